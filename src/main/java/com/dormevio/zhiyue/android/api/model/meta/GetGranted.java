/*
 * A public data field whose GrantedData lists granted devices and adds a salt string and an int
 * status.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class GetGranted {
    /**
     * One granted entry: a device id and its name.
     */
    public static class Granted {
        private String deviceId;
        private String name;

        public String getDeviceId() {
            return deviceId;
        }

        public String getName() {
            return name;
        }
    }

    public static class GrantedData {
        private List<GetGranted.Granted> granted;
        private String salt;
        private int status;

        public List<GetGranted.Granted> getGranted() {
            return granted;
        }

        public String getSalt() {
            return salt;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * data has no getter, so callers read the field directly; it is null until filled.
     */
    public GetGranted.GrantedData data;
}

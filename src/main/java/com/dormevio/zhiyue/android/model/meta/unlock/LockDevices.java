package com.dormevio.zhiyue.android.model.meta.unlock;

/**
 * A door lock the unlock service has met: its MAC, cipher id, protocol version, model name and when
 * it was last seen (ms). The list is kept as JSON in the user settings.
 */
public class LockDevices {
    private String mac;
    private String cipher_id;
    private String protocol_version;
    private String model;
    private long time;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCipher_id() {
        return cipher_id;
    }

    public void setCipher_id(String cipher_id) {
        this.cipher_id = cipher_id;
    }

    public String getProtocol_version() {
        return protocol_version;
    }

    public void setProtocol_version(String protocol_version) {
        this.protocol_version = protocol_version;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

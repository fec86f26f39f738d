/*
 * Adds the sign-in data to the shared code and message: DataBean carries the count of signed days
 * and whether today is signed. Both classes are Serializable, so the whole answer can be put into
 * an Intent or a Bundle.
 */
package com.dormevio.zhiyue.android.view.activity.live2.model;

import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;

import java.io.Serializable;

/** The live server's answer to the sign-in period: how many days are signed and whether today is. */
public class GetLiveSignTimesResponse extends BaseResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int count;
        private boolean todaySign;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isTodaySign() {
            return todaySign;
        }

        public void setTodaySign(boolean todaySign) {
            this.todaySign = todaySign;
        }
    }
}

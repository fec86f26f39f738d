/*
 * Holds one NotifyDataMeta; there is no constructor argument, so the value stays null until
 * setNotifyData is called.
 */
package app.live.model;

import com.dormevio.zhiyue.android.utils.im.NotifyDataMeta;

/**
 * NOTIFY数据
 **/
public class NotifyDataHolder {
    public NotifyDataMeta notifyData;

    public NotifyDataMeta getNotifyData() {
        return notifyData;
    }

    public void setNotifyData(NotifyDataMeta notifyData) {
        this.notifyData = notifyData;
    }
}

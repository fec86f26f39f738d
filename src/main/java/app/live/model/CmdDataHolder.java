/*
 * Wraps one CmdDataMeta so it can be passed around as a single object.
 */
package app.live.model;

import com.dormevio.zhiyue.android.utils.im.CmdDataMeta;

/**
 * CMD数据
 **/
public class CmdDataHolder {

    public CmdDataMeta cmdData;

    public CmdDataHolder(CmdDataMeta cmdData){
        this.cmdData = cmdData;
    }

    public CmdDataMeta getCmdData(){
        return cmdData;
    }
}

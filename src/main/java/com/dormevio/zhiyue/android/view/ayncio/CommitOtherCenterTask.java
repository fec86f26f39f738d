package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.model.meta.ReportedData;

/**
 * Records a visit to another user's personal page with the model's other reports for the server;
 * a callback, when given, gets the record.
 */
public class CommitOtherCenterTask {

    private final ZhiyueModel model;

    public CommitOtherCenterTask(ZhiyueModel model) {
        this.model = model;
    }

    public void commit(String userId, AsyncQuery.QueryCallback<ReportedData> callback) {
        ReportedData report = new ReportedData();
        report.setEid("otherCenter");
        report.setEt("user");
        report.setRs(userId);
        report.setCt(String.valueOf(System.currentTimeMillis()));
        model.getCommitList().add(report);
        if (callback != null) {
            callback.handle(null, report, 1);
        }
    }
}

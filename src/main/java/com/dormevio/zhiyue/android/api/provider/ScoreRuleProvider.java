package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import java.util.List;

public class ScoreRuleProvider {
    public ScoreRuleProvider(Object arg0, ApiService arg1) {
    }

    public List<AppPayItem> b(Object arg0) {
        return null;
    }

    public List<ScoreRuleItem> c(Object arg0) {
        return null;
    }

    public void d(List<AppPayItem> arg0) {

    }

    public void e(List<ScoreRuleItem> arg0) {

    }
}

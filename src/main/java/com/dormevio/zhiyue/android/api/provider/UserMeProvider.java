package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.user.Contact;

public class UserMeProvider {
    public UserMeProvider(Object arg0, ApiService arg1) {
    }

    public Contact b(String arg0, Object arg1) {
        return null;
    }

    public VoUserMe c(String arg0, Object arg1) {
        return null;
    }

    public VoUserMe d(Object arg0) {
        return null;
    }

    public VoCorporateProfile e(String arg0, String arg1, Object arg2) {
        return null;
    }

    public void f(Contact arg0) {

    }

    public void g(VoUserMe arg0) {

    }

    public void h(String arg0) {

    }
}

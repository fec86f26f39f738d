/*
 * Loads a contact, the user's data (with or without an argument) and a corporate profile through
 * the inherited load. It writes contact and user data back through save or saveText. The savers
 * write bare keys with no suffix. Of the readers, only d reads a bare key, "VoUserMe", which is
 * the key g and h write.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.Logger;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the user me data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class UserMeProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "UserMeProvider";

    public UserMeProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public Contact loadUserContact(String s1, ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // Keyed "Contact_" plus s1, while f writes the bare key "Contact".
        return load(excuteType, null, "Contact" + "_" + s1, Contact.class, () -> api.fetch(ApiEndpoints.userContactUrl(), false, "s1", s1));
    }

    public VoUserMe c(String s1, ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // Keyed per s1, so s1 "7" gives "VoUserMe_7", kept apart from the bare key that d uses.
        return load(excuteType, null, "VoUserMe" + "_" + s1, VoUserMe.class, () -> api.fetch(ApiEndpoints.userMeUrl(), false, "s1", s1));
    }

    public VoUserMe d(ContentProviderTemplateMethod.ExcuteType type) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(type, null, "VoUserMe", VoUserMe.class, () -> api.fetch(ApiEndpoints.userMeUrl(), false));
    }

    public VoCorporateProfile loadCorporateProfile(String s1, String s2, ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // Both arguments enter the key and the request, so "a","b" give "VoCorporateProfile_a_b".
        return load(excuteType, null, "VoCorporateProfile" + "_" + s1 + "_" + s2, VoCorporateProfile.class, () -> api.fetch(ApiEndpoints.corporateProfileUrl(), false, "s1", s1, "s2", s2));
    }

    public void f(Contact contact) throws JsonFormaterException, IOException {
        save("Contact", contact);
    }

    public void g(VoUserMe me) throws JsonFormaterException {
        // An IOException on save is logged and dropped, but a JsonFormaterException still reaches
        // the caller.
        try {
            save("VoUserMe", me);
        } catch (IOException e) {
            Logger.error(TAG, "could not keep " + "VoUserMe", e);
        }
    }

    public void h(String data) {
        try {
            // Stores the text unparsed under the same key g writes, so whichever of the two runs
            // last wins. A failed write is only logged.
            saveText("VoUserMe", data);
        } catch (IOException e) {
            Logger.error(TAG, "could not keep " + "VoUserMe", e);
        }
    }
}

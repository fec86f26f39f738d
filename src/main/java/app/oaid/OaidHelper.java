package app.oaid;

import android.content.Context;

/**
 * Asks the device for its advertising id (OAID). The vendors' OAID service is not on this
 * machine (a stand-in): the answer is always an error, and the app goes on without the id.
 */
public class OaidHelper {

    public interface OaidCallback {
        void onError(String message);

        void onSuccess(String oaid, boolean limited);
    }

    public static void requestOaid(Context context, OaidCallback callback) {
        callback.onError("OAID service not available");
    }
}

package push;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;

/**
 * The intent a push notification opens: the app's launcher screen, carrying the push's message
 * type and number.
 */
public class IntentFactory {

    public static Intent createPushIntent(Context context, PushVO push, int msgType, int num) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("msgType", msgType);
        intent.putExtra("num", num);
        return intent;
    }

    /** createPushIntent under the short name the WeChat entry screen calls. */
    public static Intent b(Context context, PushVO push, int msgType, int num) {
        return createPushIntent(context, push, msgType, num);
    }
}

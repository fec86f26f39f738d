package push;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;

import json.JsonSerializer;

/**
 * The intents the app's notifications open: a push opens the app's launcher screen, carrying the
 * push's message type and number and the push itself (EXTRA_PUSH, in JSON), which the launcher hands
 * on to the main screen; a draft whose upload failed opens the post form with the draft.
 */
public class IntentFactory {
    public static final String EXTRA_PUSH = "push";

    public static Intent createPushIntent(Context context, PushVO push, int msgType, int num) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("msgType", msgType);
        intent.putExtra("num", num);
        if (push != null) {
            try {
                intent.putExtra(EXTRA_PUSH, JsonSerializer.toJson(push));
            } catch (JsonFormaterException e) {
                Logger.error("IntentFactory", "push not carried", e);
            }
        }
        return intent;
    }

    /** The post form holding a draft whose upload failed, so the user can send it again. */
    public static Intent createDraftIntent(Context context, Object draft) {
        try {
            return PublishActivityFactory.postForm(context, "contribution", draft, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (JsonFormaterException e) {
            return createPushIntent(context, null, 0, 0);
        }
    }
}

package upload;

import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.article.Reward;

/**
 * The broadcasts an article upload sends to the posting screen ("post.intent.action.UiUpdateService"):
 * the clip the upload is for, its status (1 uploading, 2 posted, 3 failed or ended), the posted
 * article's id (the id the push page opens) and the reward the post earned.
 */
public class UiUpdateIntents {
    public static final String ACTION = "post.intent.action.UiUpdateService";

    public static Intent createStatusIntent(String clipId, int status, Reward reward) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("clipId", clipId);
        intent.putExtra("status", status);
        intent.putExtra("reward", reward);
        return intent;
    }

    public static Intent createResultIntent(String clipId, int status, String articleId, Reward reward) {
        return createStatusIntent(clipId, status, reward).putExtra("pushId", articleId);
    }

    public static String getClipId(Intent intent) {
        return intent.getStringExtra("clipId");
    }

    public static int getStatus(Intent intent) {
        return intent.getIntExtra("status", 0);
    }

    public static String getPushId(Intent intent) {
        return intent.getStringExtra("pushId");
    }
}

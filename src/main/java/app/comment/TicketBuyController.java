package app.comment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.view.widget.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import media.CommentConfig;
import profile.IntentExtras;

/**
 * The base of a comment list: it keeps the comments, makes each row from the config's layout and
 * lets the subclass bind it; an avatar opens its author's page, and one voice plays at a time.
 */
public abstract class TicketBuyController extends BaseAdapter {

    protected final Context context;
    protected final ZhiyueModel model;
    protected final CommentConfig config;
    protected final List<ArticleComment> comments = new ArrayList<>();

    /** The id of the comment whose voice plays, null when none does. */
    protected String playingVoiceId;

    protected final BaseViewHolder.VoiceListener voiceListener = new BaseViewHolder.VoiceListener() {
        @Override
        public void onVoiceStart(String voiceId) {
            playingVoiceId = voiceId;
        }

        @Override
        public void onVoiceStop(String voiceId) {
            if (voiceId != null && voiceId.equals(playingVoiceId)) {
                playingVoiceId = null;
            }
        }
    };

    public TicketBuyController(Context context, ZhiyueModel model, CommentConfig config) {
        this.context = context;
        this.model = model;
        this.config = config;
    }

    public abstract View bindView(View convertView, ArticleComment comment, int position);

    public abstract void bindHolder(View convertView, ArticleComment item);

    public void setComments(List<ArticleComment> list) {
        comments.clear();
        if (list != null) {
            comments.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** A tap on the avatar opens the author's page. */
    public void bindAvatarClick(ImageView avatar, final String userId, final String imageId, final String userName) {
        avatar.setOnClickListener(v -> {
            Activity activity = ActivityUtils.getActivity(context);
            if (activity != null) {
                IntentExtras.openUserProfile(activity, userId, imageId, userName, false, null);
            }
        });
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, config.getItemLayout(), null);
        }
        return bindView(convertView, comments.get(position), position);
    }
}

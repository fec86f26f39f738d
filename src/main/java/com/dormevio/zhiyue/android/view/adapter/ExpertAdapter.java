/*
 * Binds expert rows in a RecyclerView. Each row shows the name, the avatar or a placeholder, a
 * combined skill line, an optional verification icon and text, and an approval count. The
 * private-message button first reports a click event and then either opens a chat with the expert
 * or, for an anonymous user, opens the login screen. Only the two-argument constructor loads the
 * ZhiyueModel that the login check reads.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import image.ImageLoader;

public class ExpertAdapter extends BGARecyclerViewAdapter<ExpertsMetaMainImp> {

    private int sPostion;

    private ZhiyueModel zhiyueModel;

    public ExpertAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public ExpertAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @Override
    public BGARecyclerViewHolder createViewHolderImp(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, final ExpertsMetaMainImp item) {
        helper.getTextView(R.id.tv_ile_title).setText(item.getName());

        if (StringUtils.isNotBlank(item.getAvatar())) {
            ImageLoader.followed().displayImage(item.getAvatar(), helper.getImageView(R.id.riv_ile_portrait));
        } else {
            ImageLoader.followed().displayImage("profile_unknown.png", helper.getImageView(R.id.riv_ile_portrait));
        }

        // Builds the skill line from profession and skill description, joined by "｜" only when
        // both are present. For example, "设计" plus "UI" gives "设计｜UI", and only "UI" gives "UI".
        // When both are empty, getSkillField is shown instead.
        StringBuilder skillField = new StringBuilder();
        if (!TextUtils.isEmpty(item.getProfession())) {
            skillField.append(item.getProfession());
        }
        if (skillField.length() > 0 && !TextUtils.isEmpty(item.getSkillDesc())) {
            skillField.append("｜");
        }
        if (!TextUtils.isEmpty(item.getSkillDesc())) {
            skillField.append(item.getSkillDesc());
        }
        helper.getTextView(R.id.tv_ile_skill).setText(!TextUtils.isEmpty(skillField.toString()) ? skillField.toString() : item.getSkillField());

        // The icon's visibility is set in both branches because row views are recycled and would
        // otherwise keep the previous item's state; the same applies to the verification text
        // below.
        if (StringUtils.isNotBlank(item.getVicon())) {
            helper.getImageView(R.id.iv_ile_v).setVisibility(View.VISIBLE);
            ImageLoader.followed().displayIcon(item.getVicon(), helper.getImageView(R.id.iv_ile_v));
        } else {
            helper.getImageView(R.id.iv_ile_v).setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(item.getVcontent())) {
            helper.getTextView(R.id.tv_ile_job).setVisibility(View.VISIBLE);
            helper.getTextView(R.id.tv_ile_job).setText("官方认证：" + item.getVcontent());
        } else {
            helper.getTextView(R.id.tv_ile_job).setVisibility(View.GONE);
        }

        helper.getTextView(R.id.tv_ile_zan_count).setText(item.getLikeCount() + "名圈友认可");
        helper.getTextView(R.id.tv_ile_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported before the login check, so taps by anonymous users are
                // counted as well.
                submit(EventReporter.ActionTarget.PRIVATE_MESSAGE, item.getUserId());
                if (isLogin()) {
                    ChatActivityLauncher.startChat(ExpertAdapter.this.mContext, "", item.getName(), item.getUserId());
                }
            }
        });
    }

    /**
     * Returns true for a signed-in user. Otherwise it opens login and returns false; the cast
     * requires the adapter's context to be an Activity.
     */
    private boolean isLogin() {
        if (zhiyueModel.getUser().isAnonymous()) {
            VipLoginActivity.start((android.app.Activity) mContext);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports only when the app clips include an expert clip meta; otherwise the tap is not
     * reported.
     */
    private void submit(final String target, final String targetid) {
        ClipMeta clipMeta = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getExpertClipMeta();
        if (clipMeta != null) {
            new EventReporter().report(EventReporter.ActionLabels.EXPERT_LIST, "", clipMeta.getId(), target, "", targetid, "");
        }
    }

    @Override
    public ExpertsMetaMainImp getItem(int position) {
        return super.getItem(position);
    }

    public void setsPostion(int sPostion) {
        this.sPostion = sPostion;
    }
}

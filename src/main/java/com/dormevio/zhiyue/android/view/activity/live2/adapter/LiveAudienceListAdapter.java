/*
 * Feeds a RecyclerView of live-room audience members in one of three list modes fixed at
 * construction. getItemCount and getItemViewType together decide the rows. Image mode shows up to
 * three avatars plus a fourth "more" cell. Master mode splits users by mic index into off-mic rows
 * with an invite button and on-mic rows. The third mode shows plain user rows. onCreateViewHolder
 * maps each view type to a holder and layout, and onBindViewHolder fills the holder by its class,
 * reading the same list by position; the list is held by reference and swapped whole through
 * updateData.
 */
package com.dormevio.zhiyue.android.view.activity.live2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveMicUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;

import java.util.List;

import image.ImageLoader;

public class LiveAudienceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //listType
    public static final int TYPE_AUDIENCE_LIST_IMAGE = 1;
    public static final int TYPE_AUDIENCE_LIST_MASTER = 2;
    public static final int TYPE_AUDIENCE_LIST_NOT_MASTER = 3;

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; the values 11
     * to 15 do not overlap the list-type values 1 to 3 above.
     */
    private static final int VIEW_TYPE_AUDIENCE_IMAGE = 11;
    private static final int VIEW_TYPE_AUDIENCE_MORE = 12;
    private static final int VIEW_TYPE_AUDIENCE_DOWN_MIC = 13;
    private static final int VIEW_TYPE_AUDIENCE_ON_MIC = 14;
    private static final int VIEW_TYPE_AUDIENCE = 15;

    private AudienceListener mListener;
    /**
     * One of the three TYPE_AUDIENCE_LIST_ values; any other value falls through to the plain
     * audience rows in getItemViewType.
     */
    private final int mListType;
    /**
     * The caller's list, held by reference and not copied; it may be null, which getItemCount
     * reports as zero rows.
     */
    private List<LiveMicUserBean> mLiveAudiences;

    public LiveAudienceListAdapter(List<LiveMicUserBean> liveAudiences, int listType) {
        this.mLiveAudiences = liveAudiences;
        this.mListType = listType;
    }

    @Override
    public int getItemViewType(int position) {
        // In image mode position 3, the fourth row, is the more cell and positions 0 to 2 are
        // avatars; getItemCount caps this mode at 4, so no later position arises.
        if (mListType == TYPE_AUDIENCE_LIST_IMAGE) {
            if (position==3) {
                return VIEW_TYPE_AUDIENCE_MORE;
            }
            return VIEW_TYPE_AUDIENCE_IMAGE;
        }
        if (mListType == TYPE_AUDIENCE_LIST_MASTER) {
            // Master mode reads the user's mic index: 0 gives the off-mic row with the invite
            // button, and any other value, e.g. 1 or 2, gives the on-mic row.
            final LiveMicUserBean liveAudience = mLiveAudiences.get(position);
            final int index = liveAudience.getIndex();
            if (index == 0) {
                return VIEW_TYPE_AUDIENCE_DOWN_MIC;
            }
            return VIEW_TYPE_AUDIENCE_ON_MIC;
        }
        //TYPE_AUDIENCE_LIST_NOT_MASTER
        return VIEW_TYPE_AUDIENCE;
    }

    /**
     * Chooses what to fill by the holder's class, not the view type, so each branch matches the
     * holder onCreateViewHolder made for that type. A MoreViewHolder matches no branch and stays
     * as inflated, though the user at its position is still fetched.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LiveUserBean audience = mLiveAudiences.get(position);
        // Null entries are skipped and the holder is not touched.
        if (audience == null) {
            return;
        }
        if (holder instanceof HeadImageViewHolder) {
            final HeadImageViewHolder viewHolder = (HeadImageViewHolder) holder;
            ImageLoader.instance().load(viewHolder.headImageOf(viewHolder), audience.getHeadImg());

        } else if (holder instanceof DownMicViewHolder) {
            final DownMicViewHolder viewHolder = (DownMicViewHolder) holder;
            ImageLoader.instance().load(viewHolder.headImageOf(viewHolder), audience.getHeadImg());
            viewHolder.nickNameOf(viewHolder).setText(audience.getNickname());
            // Sex code 2 selects the female icon; every other value shows the male icon.
            final int sexIconId = audience.getSex() == 2 ? R.drawable.ic_live_user_female : R.drawable.ic_live_user_male;
            viewHolder.sexImageOf(viewHolder).setImageResource(sexIconId);
            viewHolder.inviteButtonOf(viewHolder).setOnClickListener(v -> {

            });
        } else if (holder instanceof OnMicViewHolder) {
            final OnMicViewHolder viewHolder = (OnMicViewHolder) holder;
            ImageLoader.instance().load(viewHolder.headImageOf(viewHolder), audience.getHeadImg());
            viewHolder.nickNameOf(viewHolder).setText(audience.getNickname());
            final int sexIconId = audience.getSex() == 2 ? R.drawable.ic_live_user_female : R.drawable.ic_live_user_male;
            viewHolder.sexImageOf(viewHolder).setImageResource(sexIconId);

        } else if (holder instanceof AudienceViewHolder) {
            final AudienceViewHolder viewHolder = (AudienceViewHolder) holder;
            ImageLoader.instance().load(viewHolder.headImageOf(viewHolder), audience.getHeadImg());
            viewHolder.nickNameOf(viewHolder).setText(audience.getNickname());
            final int sexIconId = audience.getSex() == 2 ? R.drawable.ic_live_user_female : R.drawable.ic_live_user_male;
            viewHolder.sexImageOf(viewHolder).setImageResource(sexIconId);

        }
    }

    /**
     * Inflating with the parent but attachToRoot false gives the row the parent's layout params
     * while leaving the attaching to RecyclerView.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AUDIENCE_IMAGE) {
            return new HeadImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_audience_list_head_image_item, parent, false));
        }
        if (viewType == VIEW_TYPE_AUDIENCE_MORE) {
            return new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_audience_list_more_item, parent, false));
        }
        if (viewType == VIEW_TYPE_AUDIENCE_DOWN_MIC) {
            return new DownMicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_audience_list_down_mic_item, parent, false));
        }
        if (viewType == VIEW_TYPE_AUDIENCE_ON_MIC) {
            return new OnMicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_audience_list_on_mic_item, parent, false));
        }
        // Reached by VIEW_TYPE_AUDIENCE and by any unrecognized type.
        return new AudienceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_audience_list_item, parent, false));
    }

    /**
     * Swaps in a new list reference and rebinds every row with no per-item diffing; the list mode
     * does not change.
     */
    public void updateData(final List<LiveMicUserBean> data) {
        this.mLiveAudiences = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mLiveAudiences == null) return 0;
        int count = mLiveAudiences.size();
        if (mListType == TYPE_AUDIENCE_LIST_IMAGE) {
            // Image mode caps the count at 4. With 10 users there are 4 rows: three avatars plus
            // the more cell. With 3 users there are 3 avatar rows and no more cell. With exactly 4
            // users there are three avatars, and the fourth position shows as the more cell.
            if (count > 3) return 4;
            return mLiveAudiences.size();
        }
        return count;
    }


    /**
     * Holder for the more cell; it keeps no views and onBindViewHolder fills nothing in it.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder {


        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    //头像
    public static class HeadImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding does not search the view tree again.
         */
        public final ImageView headImage;

        public HeadImageViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_user_head_image);
        }

        /**
         * Static accessor returning the given holder's field; the bind code passes the holder to
         * itself, as in viewHolder.headImageOf(viewHolder).
         */
        public static ImageView headImageOf(HeadImageViewHolder holder) {
            return holder.headImage;
        }
    }

    //下麦,邀请上麦
    public static class DownMicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Off-mic row: avatar, nickname, sex icon and the invite button, whose click listener
         * onBindViewHolder sets on each bind.
         */
        public final ImageView headImage;
        public final TextView nickName;
        public final ImageView sexImage;
        public final Button inviteButton;

        public DownMicViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_user_head_image);
            nickName = itemView.findViewById(R.id.tv_user_nick_name);
            sexImage = itemView.findViewById(R.id.iv_user_sex);
            inviteButton = itemView.findViewById(R.id.btn_invite_join_mic);
        }

        public static ImageView headImageOf(DownMicViewHolder holder) {
            return holder.headImage;
        }

        public static TextView nickNameOf(DownMicViewHolder holder) {
            return holder.nickName;
        }

        public static ImageView sexImageOf(DownMicViewHolder holder) {
            return holder.sexImage;
        }

        public static Button inviteButtonOf(DownMicViewHolder holder) {
            return holder.inviteButton;
        }
    }

    //上麦状态
    public static class OnMicViewHolder extends RecyclerView.ViewHolder {
        /**
         * On-mic row with the same three views as the off-mic row but no invite button.
         */
        public final ImageView headImage;
        public final TextView nickName;
        public final ImageView sexImage;

        public OnMicViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_user_head_image);
            nickName = itemView.findViewById(R.id.tv_user_nick_name);
            sexImage = itemView.findViewById(R.id.iv_user_sex);
        }

        public static ImageView headImageOf(OnMicViewHolder holder) {
            return holder.headImage;
        }

        public static TextView nickNameOf(OnMicViewHolder holder) {
            return holder.nickName;
        }

        public static ImageView sexImageOf(OnMicViewHolder holder) {
            return holder.sexImage;
        }
    }

    /**
     * Row used when the list is in neither image nor master mode; it has the same views as
     * OnMicViewHolder and is bound the same way.
     */
    public static class AudienceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView headImage;
        public final TextView nickName;
        public final ImageView sexImage;

        public AudienceViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_user_head_image);
            nickName = itemView.findViewById(R.id.tv_user_nick_name);
            sexImage = itemView.findViewById(R.id.iv_user_sex);
        }

        public static ImageView headImageOf(AudienceViewHolder holder) {
            return holder.headImage;
        }

        public static TextView nickNameOf(AudienceViewHolder holder) {
            return holder.nickName;
        }

        public static ImageView sexImageOf(AudienceViewHolder holder) {
            return holder.sexImage;
        }
    }

    public void setOnLiveAudienceListAdapterListener(AudienceListener listener) {

    }

    public interface AudienceListener {

    }
}

/*
 * Drives a paged list of live-room cards with an optional no-more footer at the end. setData
 * replaces the list and clears the footer flag, and addData appends a page with a range insert.
 * setNoMoreData appends a null entry, which getItemViewType turns into a footer and
 * onBindViewHolder skips. Each card bind reports an exposure event, and each card tap reports a
 * click event before calling the item listener.
 */
package com.dormevio.zhiyue.android.view.activity.live2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomBean;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import java.util.List;

import image.ImageLoader;
import app.json.GsonUtils2;

public class LiveRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_CARD = 0;
    public static final int VIEW_TYPE_FOOTER = 1;

    private final Context mContext;
    private List<LiveRoomBean> mLiveRoomList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * True once setNoMoreData has added the null footer entry; setData resets it.
     */
    private boolean isNoMoreData = false;

    public LiveRoomListAdapter(Context context, List<LiveRoomBean> liveRoomList) {
        this.mContext = context;
        this.mLiveRoomList = liveRoomList;
    }

    /**
     * Builds the same payload as the exposure report, with the room id and its status as text,
     * serialized with GsonUtils2; the only difference is the first report argument, "1" here and
     * "2" for exposure.
     */
    private void onLiveItemClickTrack(final String roomId, final String status) {
        final EventInfoBean eventInfoBean = new EventInfoBean();
        eventInfoBean.setT("900029");

        EiSourceBean eiSourceBean = new EiSourceBean();
        eiSourceBean.setPage("livelist"); //埋点规则 直播列表
        eiSourceBean.setCe("livecard"); //埋点规则 直播列表item

        eventInfoBean.setS(eiSourceBean);

        EiDataBean eiDataBean = new EiDataBean();
        eiDataBean.setRoomId(roomId);
        eiDataBean.setRoomState(status);

        eventInfoBean.setD(eiDataBean);
        EventReporter eventReporter = new EventReporter();
        eventReporter.report("1", "10018", GsonUtils2.toJson(eventInfoBean));
    }

    private void onLiveItemExposureTrack(final String roomId, final String status) {
        final EventInfoBean eventInfoBean = new EventInfoBean();
        eventInfoBean.setT("900029");

        EiSourceBean eiSourceBean = new EiSourceBean();
        eiSourceBean.setPage("livelist"); //埋点规则 直播列表
        eiSourceBean.setCe("livecard"); //埋点规则 直播列表item

        eventInfoBean.setS(eiSourceBean);

        EiDataBean eiDataBean = new EiDataBean();
        eiDataBean.setRoomId(roomId);
        eiDataBean.setRoomState(status);

        eventInfoBean.setD(eiDataBean);
        EventReporter eventReporter = new EventReporter();
        eventReporter.report("2", "10018", GsonUtils2.toJson(eventInfoBean));
    }

    /**
     * Appends to the held list and announces only the new range: with 10 rooms and a page of 5,
     * positions 10 to 14 are inserted. The held list must be non-null and mutable.
     */
    public void addData(List<LiveRoomBean> data) {
        int start = mLiveRoomList.size();
        mLiveRoomList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LiveRoomBean roomBean = mLiveRoomList.get(position);
        // The footer's null entry stops here, so the footer gets no data and no exposure event.
        if (roomBean == null) {
            return;
        }
        // Fires on every bind, so a card scrolled off and back on is reported again.
        onLiveItemExposureTrack(roomBean.getId(), String.valueOf(roomBean.getStatus()));

        if (holder instanceof RoomViewHolder) {
            final RoomViewHolder viewHolder = (RoomViewHolder) holder;
            ImageLoader.instance().display(viewHolder.userPicOf(viewHolder), roomBean.getImg());
            // Status 0 gets the in-progress badge and text and shows the host's region; any other
            // status gets the record badge and an empty region.
            final int resId = roomBean.getStatus() == 0 ? R.drawable.bg_live_room_item_progress : R.drawable.bg_live_room_item_record;
            viewHolder.roomTypeOf(viewHolder).setBackgroundResource(resId);
            viewHolder.roomTypeOf(viewHolder).setText(roomBean.getStatus() == 0 ? mContext.getResources().getString(R.string.live_progress) : mContext.getResources().getString(R.string.live_record));
            // Sex code 2 shows the female icon and any other value the male icon; getHomeUser must
            // be non-null here.
            final int idResId = roomBean.getHomeUser().getSex() == 2 ? R.drawable.ic_live_user_female : R.drawable.ic_live_user_male;
            viewHolder.sexIconOf(viewHolder).setImageResource(idResId);
            viewHolder.nicknameViewOf(viewHolder).setText(roomBean.getHomeUser().getNickname());
            viewHolder.regionViewOf(viewHolder).setText(roomBean.getStatus() == 0 ? roomBean.getHomeUser().getRegion() : "");
            // The click event uses the room captured at bind, while the listener gets the room at
            // the holder's current layout position, read at tap time.
            viewHolder.itemLayoutOf(viewHolder).setOnClickListener(v -> {
                onLiveItemClickTrack(roomBean.getId(), String.valueOf(roomBean.getStatus()));
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mLiveRoomList.get(holder.getLayoutPosition()));
                }
            });
        }
    }

    /**
     * The footer type gets the no-more layout; every other type gets a room card.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_no_more_item, parent, false));
        }
        return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_room_item, parent, false));
    }

    /**
     * Takes the caller's list by reference, clears the footer flag and rebinds every row.
     */
    public void setData(List<LiveRoomBean> data) {
        isNoMoreData = false;
        mLiveRoomList = data;
        notifyDataSetChanged();
    }

    /**
     * Adds the footer as a null entry in the shared list; no notify method is called here.
     */
    public void setNoMoreData() {
        isNoMoreData = true;
        mLiveRoomList.add(null);
    }

    @Override
    public int getItemCount() {
        return mLiveRoomList == null ? 0 : mLiveRoomList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer only while the flag is set: 12 rooms plus the null entry
        // make size 13, so position 12 is the footer.
        if (isNoMoreData && position == mLiveRoomList.size() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_CARD;
    }


    public void setOnLiveRoomItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Generic, but used raw here; the adapter passes it a LiveRoomBean.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T t
        );
    }


    /**
     * Card views looked up once per holder; the static accessors below return these fields.
     */
    public static class RoomViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout itemLayout;
        public final ImageView userPic;
        public final TextView roomType;
        public final ImageView sexIcon;
        public final TextView nicknameView;
        public final TextView regionView;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.cl_live_room_item);
            userPic = itemView.findViewById(R.id.iv_user_pic);
            roomType = itemView.findViewById(R.id.tv_room_type);
            sexIcon = itemView.findViewById(R.id.iv_user_sex);
            nicknameView = itemView.findViewById(R.id.tv_user_nickname);
            regionView = itemView.findViewById(R.id.tv_user_region);
        }

        public static ImageView userPicOf(RoomViewHolder holder) {
            return holder.userPic;
        }

        public static TextView roomTypeOf(RoomViewHolder holder) {
            return holder.roomType;
        }

        public static ImageView sexIconOf(RoomViewHolder holder) {
            return holder.sexIcon;
        }

        public static TextView nicknameViewOf(RoomViewHolder holder) {
            return holder.nicknameView;
        }

        public static TextView regionViewOf(RoomViewHolder holder) {
            return holder.regionView;
        }

        public static ConstraintLayout itemLayoutOf(RoomViewHolder holder) {
            return holder.itemLayout;
        }
    }


    /**
     * Holds the no-more layout; nothing is bound into it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

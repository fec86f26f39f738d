/*
 * Feeds a RecyclerView of exactly eight LiveAudioView seats from two EntryMaps, one of streams and
 * one of user info, read at the same index. onBindViewHolder hands both entries and the current
 * role to the holder, which stores them so a click can report the seat's adapter position, stream
 * and user info to the shared listener. setmCurRole redraws every seat because the role decides
 * the label an empty seat shows.
 */
package com.dormevio.zhiyue.android.view.activity.live2.nine;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.view.activity.live2.view.LiveAudioView;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import liveroom.EntryMap;
import liveroom.Stream;

public class NineAudioLiveMicUserAdapter extends RecyclerView.Adapter<NineAudioLiveMicUserAdapter.AudioViewViewHolder> {
    /**
     * Assigned from a raw EntryMap in the constructor, so the compiler does not check that its
     * entries are Stream objects.
     */
    private EntryMap<Stream> micUsers;
    private EntryMap<LiveUserBean> micUserInfos;
    private UserConsole.RoleEnum mCurRole;
    private OnMicUserClickListener mListener;


    public NineAudioLiveMicUserAdapter(EntryMap micUsers, EntryMap<LiveUserBean> micUserInfos, UserConsole.RoleEnum curRole, OnMicUserClickListener listener) {
        this.micUsers = micUsers;
        this.micUserInfos = micUserInfos;
        this.mCurRole = curRole;
        this.mListener = listener;
    }

    public void setmCurRole(UserConsole.RoleEnum mCurRole) {
        this.mCurRole = mCurRole;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewViewHolder holder, int position) {
        // Shifts by one so list position 0 reads map index 1 and position 7 reads index 8; index 0
        // is never shown by this adapter.
        int abslutePosition = position + 1;

        holder.setData(micUsers.getByIndex(abslutePosition), micUserInfos.getByIndex(abslutePosition), mCurRole);
    }

    @NonNull
    @Override
    public AudioViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AudioViewViewHolder holder = new AudioViewViewHolder(new LiveAudioView(parent.getContext()));
        holder.setListener(mListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Fixed count whatever the maps hold, so getByIndex is asked for indexes 1 to 8 even when
        // fewer users are present.
        return 8;
    }

    public interface OnMicUserClickListener {
        void onItemClick(View v, int position, Stream curMicUser, LiveUserBean curMicUserInfo);
    }

    public static class AudioViewViewHolder extends RecyclerView.ViewHolder {
        private LiveAudioView mAudioView;
        private OnMicUserClickListener mListener;
        private Stream micUser;
        private LiveUserBean micUserInfo;

        public AudioViewViewHolder(@NonNull View itemView) {
            super(itemView);
            mAudioView = (LiveAudioView) itemView;

            mAudioView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder
                        // has been removed from the adapter since the click was queued.
                        mListener.onItemClick(v, getAdapterPosition(), micUser, micUserInfo);
                    }
                }
            });
        }

        public void setData(Stream curMicUser, LiveUserBean curMicUserInfo, UserConsole.RoleEnum curRole) {
            micUser = curMicUser;
            micUserInfo = curMicUserInfo;
            // Null user info becomes empty name and head image strings, and an empty head image
            // makes the seat draw as empty.
            mAudioView.bindData(curMicUser, curMicUserInfo == null ? "" : curMicUserInfo.getNickname(), curMicUserInfo == null ? "" : curMicUserInfo.getHeadImg(), curRole);
        }

        public void setListener(OnMicUserClickListener listener) {
            mListener = listener;
        }
    }
}

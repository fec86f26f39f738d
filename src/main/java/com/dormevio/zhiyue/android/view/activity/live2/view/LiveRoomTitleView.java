/*
 * Shows a live room header made of three parts: the master's user card, a horizontal list of
 * audience users and an exit button. setTitleData fills all three and keeps the master bean, so a
 * later tap on the card can report that user's id. updateAudienceData refreshes only the list.
 * Taps are forwarded to a single TitleViewListener. A touch listener on the list turns each finger
 * lift into a click, so the whole list acts as one button.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live2.adapter.LiveAudienceListAdapter;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveMicUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import java.util.List;

public class LiveRoomTitleView extends ConstraintLayout implements View.OnClickListener, View.OnTouchListener {

    private LiveUserView mLuvLiveMasterInfo;
    private RecyclerView mRvLiveAudienceList;
    private Button mBtnExitRoom;

    private LiveAudienceListAdapter mLiveAudienceListAdapter;
    private LiveUserBean mMasterInfo;

    private TitleViewListener mOnLiveRoomTitleViewListener;

    /**
     * This constructor and the two-argument one chain into the three-argument constructor, so the
     * set-up runs exactly once.
     */
    public LiveRoomTitleView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first, because initRecyclerView and initListener both use the views it
     * looks up.
     */
    public LiveRoomTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mLuvLiveMasterInfo.setOnClickListener(this);
        mRvLiveAudienceList.setOnClickListener(this);
        mRvLiveAudienceList.setOnTouchListener(this);
        mBtnExitRoom.setOnClickListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager liveAudienceLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvLiveAudienceList.setLayoutManager(liveAudienceLayoutManager);

        // The adapter starts without data; setTitleData or updateAudienceData supplies the list
        // later.
        mLiveAudienceListAdapter = new LiveAudienceListAdapter(null, 1);
        mRvLiveAudienceList.setAdapter(mLiveAudienceListAdapter);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_room_title_view, this);
        mLuvLiveMasterInfo = view.findViewById(R.id.luv_live_master_info);
        mRvLiveAudienceList = view.findViewById(R.id.rv_live_audience_list);
        mBtnExitRoom = view.findViewById(R.id.btn_exit_room);
    }

    /**
     * The MASTER role gets the "关闭" label and every other role gets "离开". A null master leaves the
     * old card on screen, because setUserInfo ignores null, but it clears mMasterInfo.
     */
    public void setTitleData(LiveUserBean liveMasterBean, List<LiveMicUserBean> audienceData, UserConsole.RoleEnum liveAudienceRole) {
        mMasterInfo = liveMasterBean;
        mLuvLiveMasterInfo.setUserInfo(liveMasterBean);
        mLiveAudienceListAdapter.updateData(audienceData);
        mBtnExitRoom.setText(liveAudienceRole == UserConsole.RoleEnum.MASTER ? "关闭" : "离开");
    }

    public void setOnLiveRoomTitleViewListener(TitleViewListener listener) {
        mOnLiveRoomTitleViewListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnLiveRoomTitleViewListener == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.luv_live_master_info) {
            // Sends an empty string when no master bean is held.
            mOnLiveRoomTitleViewListener.onClickMasterInfo(mMasterInfo == null ? "" : mMasterInfo.getUserId());

        } else if (id == R.id.rv_live_audience_list) {
            mOnLiveRoomTitleViewListener.onClickAudienceList();

        } else if (id == R.id.btn_exit_room) {
            mOnLiveRoomTitleViewListener.onClickExitRoom();

        }
    }


    public void updateAudienceData(List<LiveMicUserBean> audienceList) {
        mLiveAudienceListAdapter.updateData(audienceList);
    }


    /**
     * Any ACTION_UP on the list, including one that ends a scroll, fires performClick, which
     * reaches onClick with the list's id. Returning false leaves the event to the RecyclerView, so
     * scrolling still works.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mRvLiveAudienceList != null) {
                mRvLiveAudienceList.performClick();
            }
        }
        return false;
    }

    public interface TitleViewListener {
        void onClickMasterInfo(String userId);

        void onClickAudienceList();

        void onClickExitRoom();
    }


}

/*
 * Shows a site-wide ranking with two boards, an amount board "win" and a floor board "do", both
 * fetched by one request in loadData. On success initData picks the header for the current board
 * and fills the top three slots, each with its own like listener. It passes the remaining entries
 * to a ListController for that board, created on first use, and sets up the share button. Tab
 * clicks change type and run initData again. Reaching the end of a list calls loadMoreListData,
 * which pages using the shared next cursor. Like taps on list rows go through grabWinnerLikeMap
 * and doLikeToWinner.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvavia.R;
import cn.dorvavia.R.id;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.MyGrabManager;
import com.dormevio.zhiyue.android.model.meta.grab.GrabShareMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.community.GrabBoardShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.ayncio.ArticleShareCommiter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery.QueryCallback;
import com.dormevio.zhiyue.android.view.commen.CommonListController.FeedPosition;
import com.dormevio.zhiyue.android.view.commen.CommonListAdapter.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.CommonListController.ItemHolder;
import com.dormevio.zhiyue.android.view.commen.ListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.share.ShareChannel;
import app.share.ShareInfo2;
import app.share.ShareTargetList;
import app.share.ShareTaskManager;
import profile.ActionCallback;
import profile.IntentExtras;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 全站英雄榜
 */
public class GrabBoardAllActivity extends FrameActivity {

	/**
	 * Light red marks the selected tab and the current user's rows; white marks the tab that is
	 * not selected.
	 */
	final static int COLOR_WHITE = Color.parseColor("#ffffff");
	final static int COLOR_LIGHT_RED = Color.parseColor("#f24275");
	/**
	 * These two values are compared against type throughout, and they are also sent to the server
	 * as the board type in like and paging requests.
	 */
	private static final String GRAB_WINNER_BOARD_TYPE_DOERS = "do";
	private static final String GRAB_WINNER_BOARD_TYPE_WINNERS = "win";
	/**
	 * The board now shown, "win" or "do". onCreate and the tab clicks set it; the like queries and
	 * loadMoreListData read it.
	 */
	String type;

	/**
	 * Each board has its own header inflated from the same layout, so switching tabs swaps which
	 * header is used instead of refilling one.
	 */
	View boardFloorHeaderView = null;
	View boardAllHeaderView = null;
	/**
	 * Points to whichever of the two headers matches type and is passed to the list controllers as
	 * their header.
	 */
	View boardHeaderView;
	// 首席赢家视图，第一名，第二名，第三名
	View firstWinnerView ;
	View secondWinnerView;
	View thirdWinnerView;

	ProgressBar header_progress;

	ShareTaskManager shareSNSManager;
	ZhiyueModel zhiyueModel;
	MyGrabManager myGrabManager;
	/**
	 * The last map entry visited by doLikeToWinner.
	 */
	GrabWinnerMeta currGrabWinner;
	/**
	 * Row likes waiting to be sent, keyed by row holder. A row click adds to it, and
	 * doLikeToWinner sends each entry and then replaces the map.
	 */
	Map<GrabWinnerViewHolder, GrabWinnerMeta> grabWinnerLikeMap;
	RelativeLayout header;
	LoadMoreListView grabWinnerListView;
	LoadMoreListView grabFloorListView;
	TextView grab_result_last_fresh_time;
	ListController winnerListController;
	ListController floorListController;
	/**
	 * The paging cursor for the board now shown. "-1" means there are no more pages.
	 */
	String next;
	/**
	 * Holds the last row callback built by doLikeToWinner.
	 */
	QueryCallback<ActionMessage> callback;
	/**
	 * 抢红包,榜单api
	 */
	GrabWinDetailMeta grabWinDetailMeta;
	/**
	 * The two boards from the last full load. initWinnerGridView runs only when both have items.
	 */
	GrabWinBoardMeta winners, doers;

	/**
	 * Scroll state that onScroll recomputes on each scroll event.
	 */
	private int boardHeaderMainHeight = 0;
	private int currrentY;

	/**
	 * 金额榜和楼层榜的按钮
	 */
	TextView tv_tab_money_board;
	TextView tv_tab_floor_board;

	/**
	 * The tab bar inside the current list header.
	 */
	LinearLayout lay_board_result_tab;


	/**
	 * The tab bar that belongs to the activity layout. Its tab clicks do the same as the header
	 * tabs.
	 */
	LinearLayout lay_board_result_tab_activity;
	TextView tv_tab_money_board_activity;
	TextView tv_tab_floor_board_activity;
	ImageButton ib_agr_share;

	/**
	 * Sends a request for each queued row like. For every entry it builds a callback tied to that
	 * entry's holder and meta, then starts a request with the tabType, userId and flag passed in.
	 * The callback decides between like and unlike from the meta's agreed flag when the response
	 * arrives.
	 */
	private void doLikeToWinner(final String tabType, final String userId, final int flag) {
		Iterator iter = grabWinnerLikeMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			final GrabWinnerViewHolder holder = (GrabWinnerViewHolder) entry.getKey();
			final GrabWinnerMeta currGrabWinner = (GrabWinnerMeta) entry.getValue();
			// Overwritten on each pass, so after the loop it holds the last entry.
			this.currGrabWinner = currGrabWinner;

			callback = new QueryCallback<ActionMessage>() {
				@Override
				public void handle(Exception e, ActionMessage result, int tag) {
					// Re-enabled whether or not the request succeeded.
					holder.likeLayout.setEnabled(true);
					if (e == null && result != null) {
						// An agreed flag of 0 means the request was a like: the icon changes and
						// the count goes up, for example from 4 to 5, and the flag becomes 1.
						if (currGrabWinner.getAgreed() == 0) {
							holder.likeIcon.setImageResource(R.drawable.ico_like_grab_user_down);
							final int like_nums = currGrabWinner.getAgrees() + 1;
							currGrabWinner.setAgrees(like_nums);
							currGrabWinner.setAgreed(1);
							holder.likeCount.setText(like_nums + "");
						} else if (currGrabWinner.getAgreed() == 1) {
							holder.likeIcon.setImageResource(R.drawable.ico_like_grab_user_up);
							final int like_nums = currGrabWinner.getAgrees() - 1;
							currGrabWinner.setAgrees(like_nums);
							currGrabWinner.setAgreed(0);
							// An unlike that brings the count to zero shows the plain label
							// instead of "0".
							if (like_nums <= 0) {
								holder.likeCount.setText(getString(R.string.like_with_num));
							} else {
								holder.likeCount.setText(like_nums + "");
							}
						}
					} else {
						notice("点赞失败，请重试");
					}
				}

				@Override
				public void onBegin() {
					notice(getString(R.string.grab_notice_setting));
					// The row stays disabled while its request is pending, so it cannot be sent
					// twice.
					holder.likeLayout.setEnabled(false);
				}
			};

			new AsyncQuery<ActionMessage>() {
				@Override
				public void query(AsyncQuery<ActionMessage>.ResultBox box) throws Exception {
					// The flag is sent as "0" or "1" and comes from the row's agreed state at
					// click time.
					ActionMessage actionMessage = ZhiyueApplication.getInstance().getZhiyueModel().doLikeToGrabWinner("0", tabType, userId, flag + "");
					box.result = actionMessage;
				}
			}.setCallback(callback).execute();
		}
		// The map is replaced after the loop, so each queued entry is sent only once.
		grabWinnerLikeMap = new HashMap();
	}

	/**
	 * Needs grabWinDetailMeta with non-null data, which loadData checks before calling this. It
	 * runs again on every tab click, so the header, refresh time, share listener and lists are
	 * rebuilt for the new type each time.
	 */
	private void initData() {
		GrabWinDetailDataMeta dataMeta = grabWinDetailMeta.getData();
		winners = dataMeta.getWinners();
		doers = dataMeta.getDoers();
		initHeaderView();
		// Stays 0 when type matches neither board.
		Long timeStamp = 0L;
		if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_WINNERS)) {
			timeStamp = winners.getTime();
		} else if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_DOERS)) {
			timeStamp = doers.getTime();
		}
		String lastFreshtime = DateUtils.formatDateTime(timeStamp);
		grab_result_last_fresh_time.setText(getString(R.string.text_last_time_refresh_grab_all_board) + lastFreshtime);

		// The share button is shown only once data has loaded.
		ib_agr_share.setVisibility(View.VISIBLE);
		ib_agr_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The meta is checked again at click time, since a later failed load can replace
				// it.
				if (grabWinDetailMeta != null && grabWinDetailMeta.getData() != null) {
					GrabShareMeta shareMeta = grabWinDetailMeta.getData().getShare();
					if (shareMeta != null) {
						// The listener goes on the share manager kept by zhiyueModel. Only a
						// successful share is reported, through ArticleShareCommiter, and
						// onDestroy clears the listener.
						shareSNSManager.setListener(new ShareTaskManager.StateListener() {
							@Override
							public void onSuccess(ShareInfo2 shareInfo) {
								final String shareFrom = "";
								String shareRankId = null;

								new ArticleShareCommiter(zhiyueModel).commit(shareInfo.getTitle(), shareFrom, shareInfo.getDesc(), shareInfo.getUrl(), null, 8, shareRankId);
							}

							@Override
							public void onError(ShareInfo2 shareInfo) {

							}

							@Override
							public void onCancelled(ShareInfo2 shareInfo) {

							}
						});
						String title = shareMeta.getTitle();
						String desc = shareMeta.getDesc();
						String aid = "0";
						int share_type = 0;
						String share_url = shareMeta.getUrl();
						List<ImageInfo> imgs = null;
						// An image is attached only when the share meta has a non-blank image, and
						// that image becomes the share image URL below.
						if (StringUtils.isNotBlank(shareMeta.getImage())) {
							List<String> images = new ArrayList<String>();
							images.add(shareMeta.getImage());
							imgs = ShareInfo.toImageInfos(images);
						}

						ShareInfo shareInfo = new GrabBoardShareInfo(title, aid, desc, share_type, share_url, imgs, ZhiyueApplication.getInstance().getAppConfig().getShareSource());
						if (imgs != null && !imgs.isEmpty()) {
							ImageInfo img = imgs.get(0);
							shareInfo.setImageUrl(ZhiyueApplication.getInstance().getImageUrlResolver().getImageUrl(img.getImageId(), img));

						}
						ShareTargetList shareTargetList = new ShareTargetList(getActivity());
						List<ShareChannel> shareTargets = null;
						shareTargets = shareTargetList.getUxShareTargets();
						// The channels from getUxShareTargets are passed to the dialog along with
						// the built share info.
						DialogUtils.showShareDialog(ZhiyueApplication.getInstance(), getActivity(), getLayoutInflater(), shareTargets, shareInfo, 3);
					}
				}
			}
		});
		// This runs last because it depends on the header views and type set above.
		initWinnerGridView();

	}

	/**
	 * 初始化标题头
	 */
	private void initHeaderView() {

		// Picks the header for the current board. If type matches neither value, the previous
		// header stays.
		if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_WINNERS)) {
			boardHeaderView = boardAllHeaderView;
		} else if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_DOERS)) {
			boardHeaderView = boardFloorHeaderView;
		}
		// Every header child view is looked up again from the chosen header, so these fields
		// always point into the header of the board shown.
		grab_result_last_fresh_time = (TextView) boardHeaderView.findViewById(id.grab_result_last_fresh_time);
		tv_tab_money_board =  boardHeaderView.findViewById(R.id.tv_tab_money_board);
		tv_tab_floor_board = boardHeaderView.findViewById(R.id.tv_tab_floor_board);
		lay_board_result_tab = boardHeaderView.findViewById(R.id.lay_board_result_tab);
		firstWinnerView = boardHeaderView.findViewById(R.id.first_lay);
		secondWinnerView = boardHeaderView.findViewById(R.id.second_lay);
		thirdWinnerView = boardHeaderView.findViewById(R.id.third_lay);
		// Styles the tabs of both tab bars to match type.
		if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_WINNERS)) {
			setTabMoney();
		} else if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_DOERS)) {
			setTabDo();
		}
		//切换事件
		tv_tab_money_board.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets type first because setTabMoney and initData both read it.
				type = GRAB_WINNER_BOARD_TYPE_WINNERS;
				setTabMoney();
				initData();
			}
		});
		tv_tab_floor_board.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern as the money tab, switching to the floor board.
				type = GRAB_WINNER_BOARD_TYPE_DOERS;
				setTabDo();
				initData();
			}
		});
	}

	/**
	 * Looks up views in the content layout, so it must run after setContentView. The two headers
	 * are inflated without a parent so the list controllers can attach them later.
	 */
	private void initView() {
		boardAllHeaderView = getLayoutInflater().inflate(R.layout.activity_grab_all_board_list_header, null);
		boardFloorHeaderView = getLayoutInflater().inflate(R.layout.activity_grab_all_board_list_header, null);

		header = (RelativeLayout) findViewById(id.header);
		header_progress = (ProgressBar) findViewById(id.header_progress);
		ib_agr_share = findViewById(id.ib_agr_share);
		grabWinnerListView = (LoadMoreListView) findViewById(id.grab_all_board__winner_list);
		grabFloorListView = (LoadMoreListView) findViewById(id.grab_all_board_floor_list);
		lay_board_result_tab_activity = findViewById(R.id.lay_board_all_tab_activity);
		tv_tab_money_board_activity = findViewById(R.id.tv_tab_money_board_activity);
		tv_tab_floor_board_activity = findViewById(R.id.tv_tab_floor_board_activity);
		// The activity-level tabs do the same as the header tabs.
		tv_tab_money_board_activity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = GRAB_WINNER_BOARD_TYPE_WINNERS;
				setTabMoney();
				initData();
			}
		});
		tv_tab_floor_board_activity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = GRAB_WINNER_BOARD_TYPE_DOERS;
				setTabDo();
				initData();
			}
		});

	}

	/**
	 * Lays out the board now shown. It does nothing unless both boards loaded with at least one
	 * item each, even though only one board is shown.
	 */
	private void initWinnerGridView() {

		if (grabWinDetailMeta != null && grabWinDetailMeta.getData() != null && winners != null && doers != null) {
			if (winners.getItems() != null && winners.getItems().size() > 0 && doers.getItems() != null && doers.getItems().size() > 0) {
				List<GrabWinnerMeta> items = new ArrayList<GrabWinnerMeta>();
				List<GrabWinnerMeta> winner = new ArrayList<GrabWinnerMeta>();
				List<GrabWinnerMeta> winnerListData = new LinkedList<GrabWinnerMeta>();

				if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_WINNERS)) {
					items = winners.getItems();
				} else if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_DOERS)) {
					items = doers.getItems();
				}
				// 前三名之后的数据
				List<GrabWinnerMeta> restItems = null;
				// Up to three items all go to the podium. With more, the first three go to the
				// podium and the rest to the list, so 7 items give 3 podium slots and 4 list rows.
				if (items.size() > 0 && items.size() <= 3) {
					winner = items;
				} else if (items.size() > 3) {
					winner = items.subList(0, 3);
					restItems = items.subList(3, items.size());
				}

				if (winner.size() > 0) {
					for (int i = 0; i < winner.size(); i++) {
						final GrabWinnerMeta finalWinnerItem = winner.get(i);
						if (finalWinnerItem != null) {
							// Visibility depends only on how many podium entries there are. With 2
							// entries the third slot becomes INVISIBLE, which keeps its space in
							// the layout.
							if (winner.size() == 1) {
								firstWinnerView.setVisibility(View.VISIBLE);
								secondWinnerView.setVisibility(View.INVISIBLE);
								thirdWinnerView.setVisibility(View.INVISIBLE);
							} else if (winner.size() == 2) {
								firstWinnerView.setVisibility(View.VISIBLE);
								secondWinnerView.setVisibility(View.VISIBLE);
								thirdWinnerView.setVisibility(View.INVISIBLE);
							} else if (winner.size() == 3) {
								firstWinnerView.setVisibility(View.VISIBLE);
								secondWinnerView.setVisibility(View.VISIBLE);
								thirdWinnerView.setVisibility(View.VISIBLE);
							}
							switch (i) {
								case 0:
									// A blank avatar loads a fixed drawable URI instead.
									if (StringUtils.isNotBlank(finalWinnerItem.getAvatar())) {
										ImageLoader.getInstance().displayImage(finalWinnerItem.getAvatar(), (ImageView) firstWinnerView.findViewById(id.first_user_avatar), ImageLoader.defaultOptions());
									} else {
										ImageLoader.getInstance().displayImage("drawable://2131231560", (ImageView) firstWinnerView.findViewById(id.first_user_avatar), ImageLoader.defaultOptions());
									}
									// Tapping the avatar opens that user's profile.
									firstWinnerView.findViewById(id.first_user_avatar).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											ActionCallback actionCallback = new ActionCallback(finalWinnerItem.getUserId());
											IntentExtras.openProfile(GrabBoardAllActivity.this, finalWinnerItem.getUserId(), false, actionCallback);
										}
									});
									((TextView) firstWinnerView.findViewById(id.user_name_first)).setText(finalWinnerItem.getName());
									// The amount goes through a string to a double and is divided
									// by 100, so 1234 shows as "12.34元". The floor board shows the
									// floor followed by "楼".
									double winnerMoney = Double.valueOf(finalWinnerItem.getAmount() + "");

									if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_WINNERS)) {
										((TextView) firstWinnerView.findViewById(id.user_money_first)).setText((winnerMoney / 100) + "元");
									} else if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_DOERS)) {
										((TextView) firstWinnerView.findViewById(id.user_money_first)).setText(finalWinnerItem.getFloor() + "楼");
									}
									// With a count above zero, the agreed flag picks the label,
									// like_with_num or the liked text, and the bracketed count
									// follows it. A count of zero shows the plain label.
									if (finalWinnerItem.getAgrees() > 0) {
										if (finalWinnerItem.getAgreed() == 0) {
											String like_numFormat = finalWinnerItem.getAgrees() + "";
											if (finalWinnerItem.getAgrees() >= 10000) {
												like_numFormat = finalWinnerItem.getAgrees() / 10000 + "万";
											}
											String like_num = getString(R.string.like_with_num) + "(" + like_numFormat + ")";
											int sizeDiffIndex = like_num.indexOf("(");
											((Button) firstWinnerView.findViewById(id.btn_like_user_first)).setText(setTextSizeDiff(like_num, sizeDiffIndex));
										} else if (finalWinnerItem.getAgreed() == 1) {
											String like_numFormat = finalWinnerItem.getAgrees() + "";
											if (finalWinnerItem.getAgrees() >= 10000) {
												like_numFormat = finalWinnerItem.getAgrees() / 10000 + "万";
											}
											String like_num = getString(R.string.grab_winner_user_liked_text) + "(" + like_numFormat + ")";
											int sizeDiffIndex = like_num.indexOf("(");
											((Button) firstWinnerView.findViewById(id.btn_like_user_first)).setText(setTextSizeDiff(like_num, sizeDiffIndex));
										}
									} else {
										((Button) firstWinnerView.findViewById(id.btn_like_user_first)).setText(getString(R.string.like_with_num));
									}
									// Each load sets a new listener tied to this winner, replacing
									// the earlier one.
									firstWinnerView.findViewById(id.btn_like_user_first).setOnClickListener(new FirstWinnerLikeListener(this, finalWinnerItem));
									break;
								case 1:
									if (StringUtils.isNotBlank(finalWinnerItem.getAvatar())) {
										ImageLoader.getInstance().displayImage(finalWinnerItem.getAvatar(), (ImageView) secondWinnerView.findViewById(id.second_user_avatar), ImageLoader.defaultOptions());
									} else {
										ImageLoader.getInstance().displayImage("drawable://2131231560", (ImageView) secondWinnerView.findViewById(id.second_user_avatar), ImageLoader.defaultOptions());
									}
									secondWinnerView.findViewById(id.second_user_avatar).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											ActionCallback actionCallback = new ActionCallback(finalWinnerItem.getUserId());
											IntentExtras.openProfile(GrabBoardAllActivity.this, finalWinnerItem.getUserId(), false, actionCallback);
										}
									});
									((TextView) secondWinnerView.findViewById(id.user_name_second)).setText(finalWinnerItem.getName());
									double winnerMoneySecond = Double.valueOf(finalWinnerItem.getAmount() + "");
									if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_WINNERS)) {
										((TextView) secondWinnerView.findViewById(id.user_money_second)).setText((winnerMoneySecond / 100) + "元");
									} else if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_DOERS)) {
										((TextView) secondWinnerView.findViewById(id.user_money_second)).setText(finalWinnerItem.getFloor() + "楼");
									}
									if (finalWinnerItem.getAgrees() > 0) {
										if (finalWinnerItem.getAgreed() == 0) {
											String like_numFormat = finalWinnerItem.getAgrees() + "";
											if (finalWinnerItem.getAgrees() >= 10000) {
												like_numFormat = finalWinnerItem.getAgrees() / 10000 + "万";
											}

											String like_num = getString(R.string.like_with_num) + "(" + like_numFormat + ")";
											int sizeDiffIndex = like_num.indexOf("(");
											((Button) secondWinnerView.findViewById(id.btn_like_user_second)).setText(setTextSizeDiff(like_num, sizeDiffIndex));
										} else if (finalWinnerItem.getAgreed() == 1) {
											String like_numFormat = finalWinnerItem.getAgrees() + "";
											if (finalWinnerItem.getAgrees() >= 10000) {
												like_numFormat = finalWinnerItem.getAgrees() / 10000 + "万";
											}
											String like_num = getString(R.string.grab_winner_user_liked_text) + "(" + like_numFormat + ")";
											int sizeDiffIndex = like_num.indexOf("(");
											((Button) secondWinnerView.findViewById(id.btn_like_user_second)).setText(setTextSizeDiff(like_num, sizeDiffIndex));
										}
									} else {
										((Button) secondWinnerView.findViewById(id.btn_like_user_second)).setText(getString(R.string.like_with_num));
									}
									// The second slot gets the same treatment with its own
									// listener class.
									secondWinnerView.findViewById(id.btn_like_user_second).setOnClickListener(new SecondWinnerLikeListener(this, finalWinnerItem));
									break;
								case 2:
									if (StringUtils.isNotBlank(finalWinnerItem.getAvatar())) {
										ImageLoader.getInstance().displayImage(finalWinnerItem.getAvatar(), (ImageView) thirdWinnerView.findViewById(id.third_user_avatar), ImageLoader.defaultOptions());
									} else {
										ImageLoader.getInstance().displayImage("drawable://2131231560", (ImageView) thirdWinnerView.findViewById(id.third_user_avatar), ImageLoader.defaultOptions());
									}
									thirdWinnerView.findViewById(id.third_user_avatar).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											ActionCallback actionCallback = new ActionCallback(finalWinnerItem.getUserId());
											IntentExtras.openProfile(GrabBoardAllActivity.this, finalWinnerItem.getUserId(), false, actionCallback);
										}
									});
									((TextView) thirdWinnerView.findViewById(id.user_name_third)).setText(finalWinnerItem.getName());
									double winnerMoneyThird = Double.valueOf(finalWinnerItem.getAmount() + "");
									if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_WINNERS)) {
										((TextView) thirdWinnerView.findViewById(id.user_money_third)).setText((winnerMoneyThird / 100) + "元");
									} else if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_DOERS)) {
										((TextView) thirdWinnerView.findViewById(id.user_money_third)).setText(finalWinnerItem.getFloor() + "楼");
									}
									if (finalWinnerItem.getAgrees() > 0) {
										if (finalWinnerItem.getAgreed() == 0) {
											String like_numFormat = finalWinnerItem.getAgrees() + "";
											if (finalWinnerItem.getAgrees() >= 10000) {
												like_numFormat = finalWinnerItem.getAgrees() / 10000 + "万";
											}
											String like_num = getString(R.string.like_with_num) + "(" + like_numFormat + ")";
											int sizeDiffIndex = like_num.indexOf("(");
											((Button) thirdWinnerView.findViewById(id.btn_like_user_third)).setText(setTextSizeDiff(like_num, sizeDiffIndex));
										} else if (finalWinnerItem.getAgreed() == 1) {
											String like_numFormat = finalWinnerItem.getAgrees() + "";
											if (finalWinnerItem.getAgrees() >= 10000) {
												like_numFormat = finalWinnerItem.getAgrees() / 10000 + "万";
											}
											String like_num = getString(R.string.grab_winner_user_liked_text) + "(" + like_numFormat + ")";
											int sizeDiffIndex = like_num.indexOf("(");
											((Button) thirdWinnerView.findViewById(id.btn_like_user_third)).setText(setTextSizeDiff(like_num, sizeDiffIndex));
										}
									} else {
										((Button) thirdWinnerView.findViewById(id.btn_like_user_third)).setText(getString(R.string.like_with_num));
									}
									// The third slot gets the same treatment with its own listener
									// class.
									thirdWinnerView.findViewById(id.btn_like_user_third).setOnClickListener(new ThirdWinnerLikeListener(this, finalWinnerItem));

									break;
								default:
									break;
							}
						}
					}
				}
				//列表数据添加
				if (restItems != null && restItems.size() > 0) {
					// index marks where the next current-user row goes, so those rows move to the
					// front in their original order: [A, me, B] becomes [me, A, B].
					int index = 0;
					for (GrabWinnerMeta item : restItems) {
						String currentUserId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
						// 当前用户排在列表最前
						if (item != null && StringUtils.isEqual(currentUserId, item.getUserId())) {
							winnerListData.add(index, item);
							index++;
						} else {
							winnerListData.add(item);
						}
					}

					// Pull gestures do not start a refresh in either list.
					grabWinnerListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
					grabFloorListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
					if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_WINNERS)) {
						// The controller is created the first time this board is shown; later
						// calls reuse it and only replace its items.
						if (winnerListController == null) {
							winnerListController = new ListController<GrabWinnerMeta>(getActivity(), R.layout.grab_result_board_item, grabWinnerListView, boardHeaderView, new ItemBinder<GrabWinnerMeta>() {
								@Override
								public void bind(View v, final GrabWinnerMeta winnerItem, FeedPosition position) {
									if (winnerItem == null) {
										return;
									}
									// The holder is read from the view's tag. createHolder below
									// builds it.
									final GrabWinnerViewHolder holder = (GrabWinnerViewHolder) v.getTag();
									holder.rank.setText(winnerItem.getRank() + "");
									// The current user's rank and name are coloured light red, and
									// other rows use resource colours.
									if (StringUtils.isEqual(winnerItem.getUserId(), zhiyueModel.getUserId())) {
										holder.rank.setTextColor(COLOR_LIGHT_RED);
									} else {
										holder.rank.setTextColor(getResources().getColor(R.color.iOS7_c__district));
									}

									if (StringUtils.isNotBlank(winnerItem.getAvatar())) {
										ImageLoader.getInstance().displayImage(winnerItem.getAvatar(), holder.avatar, ImageLoader.defaultOptions());
									} else {
										ImageLoader.getInstance().displayImage("drawable://2131231560", holder.avatar, ImageLoader.defaultOptions());
									}

									holder.name.setText(winnerItem.getName());
									if (StringUtils.isEqual(winnerItem.getUserId(), zhiyueModel.getUserId())) {
										holder.name.setTextColor(COLOR_LIGHT_RED);
									} else {
										holder.name.setTextColor(getResources().getColor(R.color.iOS7_a__district));
									}
									double winnerMoney = Double.valueOf(winnerItem.getAmount() + "");
									// Same amount-to-yuan division as the podium, followed by the
									// unit string.
									holder.money.setText((winnerMoney / 100) + getString(R.string.pay_account_unit));
									if (winnerItem.getAgrees() > 0) {
										holder.likeCount.setText(winnerItem.getAgrees() + "");
									} else {
										holder.likeCount.setText(getString(R.string.like_with_num));
									}
									if (winnerItem.getAgreed() == 0) {
										holder.likeIcon.setImageResource(R.drawable.ico_like_grab_user_up);
									} else if (winnerItem.getAgreed() == 1) {
										holder.likeIcon.setImageResource(R.drawable.ico_like_grab_user_down);
									}
									holder.likeLayout.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// The row is queued and sent right away. The flag is 0
											// when the row is not yet liked and 1 when it is.
											grabWinnerLikeMap.put(holder, winnerItem);
											if (winnerItem.getAgreed() == 0) {
												doLikeToWinner(type, winnerItem.getUserId(), 0);
											} else if (winnerItem.getAgreed() == 1) {
												doLikeToWinner(type, winnerItem.getUserId(), 1);
											}
										}
									});
									v.setTag(holder);
								}
							}, new ListController.FeedLoadCallback() {
								@Override
								public void onLoadMore(List<Object> al) {
									// Called when the list asks for more; it fetches the next page
									// using next.
									loadMoreListData();
								}

								@Override
								public void onLoadFinished(boolean hasMore) {

								}
							}) {
								@Override
								public ItemHolder createHolder(View v) {
									GrabWinnerViewHolder holder = new GrabWinnerViewHolder();
									holder.rank = (TextView) v.findViewById(id.num);
									holder.avatar = (RoundImageView) v.findViewById(id.user_avatar);
									holder.name = (TextView) v.findViewById(io.rong.sight.R.id.name);
									holder.likeCount = (TextView) v.findViewById(id.btn_like);
									holder.likeIcon = (ImageView) v.findViewById(id.ico_btn_like);
									holder.likeLayout = (LinearLayout) v.findViewById(id.lay_btn_like);
									holder.money = (TextView) v.findViewById(id.money);
									return holder;
								}
							};
						}
						winnerListController.setItems(winnerListData);

						grabWinnerListView.setVisibility(View.VISIBLE);
						grabFloorListView.setVisibility(View.GONE);

						/**
						 * 加载更多
						 */
						boolean hasItems = (winners.getItems() != null && winners.getItems().size() > 0);
						// More pages exist unless the server's next is "-1". next is saved for
						// loadMoreListData.
						boolean hasMore = !StringUtils.isEqual(winners.getNext(), "-1");
						next = winners.getNext();
						winnerListController.finishLoading();
						// Shows the empty message when there are no items; otherwise passes on
						// whether more pages exist.
						if (!hasItems) {
							//给出提示
							winnerListController.showEmptyMessage(getString(R.string.no_community_message));
						} else {
							winnerListController.setHasMore(hasMore);
						}

					} else if (StringUtils.isEqual(type, GRAB_WINNER_BOARD_TYPE_DOERS)) {
						if (floorListController == null) {
							// Built the same way as the amount board, but rows show the floor
							// instead of the amount.
							floorListController = new ListController<GrabWinnerMeta>(getActivity(), R.layout.grab_board_list_item, grabFloorListView, boardHeaderView, new ItemBinder<GrabWinnerMeta>() {
								@Override
								public void bind(View v, final GrabWinnerMeta winnerItem, FeedPosition position) {
									if (winnerItem == null) {
										return;
									}
									final GrabWinnerViewHolder holder = (GrabWinnerViewHolder) v.getTag();
									holder.rank.setText(winnerItem.getRank() + "");
									if (StringUtils.isEqual(winnerItem.getUserId(), zhiyueModel.getUserId())) {
										holder.rank.setTextColor(COLOR_LIGHT_RED);
									} else {
										holder.rank.setTextColor(getResources().getColor(R.color.iOS7_c__district));
									}

									if (StringUtils.isNotBlank(winnerItem.getAvatar())) {
										ImageLoader.getInstance().displayImage(winnerItem.getAvatar(), holder.avatar, ImageLoader.defaultOptions());
									} else {
										ImageLoader.getInstance().displayImage("drawable://2131231560", holder.avatar, ImageLoader.defaultOptions());
									}

									holder.name.setText(winnerItem.getName());
									if (StringUtils.isEqual(winnerItem.getUserId(), zhiyueModel.getUserId())) {
										holder.name.setTextColor(COLOR_LIGHT_RED);
									} else {
										holder.name.setTextColor(getResources().getColor(R.color.iOS7_a__district));
									}
									// Shows the floor number followed by the floor unit string.
									holder.money.setText(winnerItem.getFloor() + getString(R.string.text_grab_floor_unit));
									if (winnerItem.getAgrees() > 0) {
										holder.likeCount.setText(winnerItem.getAgrees() + "");
									} else {
										holder.likeCount.setText(getString(R.string.like_with_num));
									}
									if (winnerItem.getAgreed() == 0) {
										holder.likeIcon.setImageResource(R.drawable.ico_like_grab_user_up);
									} else if (winnerItem.getAgreed() == 1) {
										holder.likeIcon.setImageResource(R.drawable.ico_like_grab_user_down);
									}

									holder.likeLayout.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											grabWinnerLikeMap.put(holder, winnerItem);
											if (winnerItem.getAgreed() == 0) {
												doLikeToWinner(type, winnerItem.getUserId(), 0);
											} else if (winnerItem.getAgreed() == 1) {
												doLikeToWinner(type, winnerItem.getUserId(), 1);
											}
										}
									});
									v.setTag(holder);
								}
							}, new ListController.FeedLoadCallback() {
								@Override
								public void onLoadMore(List<Object> al) {
									loadMoreListData();
								}

								@Override
								public void onLoadFinished(boolean hasMore) {

								}
							}) {
								@Override
								public ItemHolder createHolder(View v) {
									GrabWinnerViewHolder holder = new GrabWinnerViewHolder();
									holder.rank = (TextView) v.findViewById(id.num);
									holder.avatar = (RoundImageView) v.findViewById(id.user_avatar);
									holder.name = (TextView) v.findViewById(io.rong.sight.R.id.name);
									holder.likeCount = (TextView) v.findViewById(id.btn_like);
									holder.likeIcon = (ImageView) v.findViewById(id.ico_btn_like);
									holder.likeLayout = (LinearLayout) v.findViewById(id.lay_btn_like);
									holder.money = (TextView) v.findViewById(id.money);
									return holder;
								}
							};

						}
						// The floor board is fed the same list built above from the doers items.
						floorListController.setItems(winnerListData);

						grabWinnerListView.setVisibility(View.GONE);
						grabFloorListView.setVisibility(View.VISIBLE);

						/**
						 * 加载更多
						 */
						final boolean hasItems = (doers.getItems() != null && doers.getItems().size() > 0);
						boolean hasMore = !StringUtils.isEqual(doers.getNext(), "-1");
						next = doers.getNext();
						floorListController.finishLoading();
						if (!hasItems) {
							floorListController.showEmptyMessage(getString(R.string.no_community_message));
						} else {
							floorListController.setHasMore(hasMore);
						}
					}

				} else {
					// With no list entries past the podium, the header goes straight into
					// root_header_view, and that view's earlier children are removed first.
					LinearLayout headerLayout = (LinearLayout) findViewById(id.root_header_view);
					headerLayout.removeAllViews();
					headerLayout.addView(boardHeaderView);
				}

				//listview 滚动事件处理
				grabWinnerListView.setOnScrollListener(new LoadMoreListView.ScrollListener() {

					// Keyed by the first visible position, storing the height and top last seen
					// for that row.
					public SparseArray positions = new SparseArray<>(0);
					public int firstVisible = 0;

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						switch (scrollState) {
							case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
								// Image requests pause while the list is moving and resume once it
								// is idle.
								com.bumptech.glide.Glide.with(GrabBoardAllActivity.this).resumeRequests();
								break;
							case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
							case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
								com.bumptech.glide.Glide.with(GrabBoardAllActivity.this).pauseRequests();
								break;
							default:
								break;
						}
					}

					public class ItemPosition {

						public int height = 0;
						public int top = 0;
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						this.firstVisible = firstVisibleItem;
						View v = view.getChildAt(0);
						if (v != null) {
							// The stored entry for this position is reused when there is one, so
							// it is updated in place.
							ItemPosition position = (ItemPosition) positions.get(firstVisibleItem);
							if (position == null)
								position = new ItemPosition();
							position.height = v.getHeight();
							position.top = v.getTop();
							positions.append(firstVisibleItem, position);
						}
						// The estimated scroll offset is compared with the refresh-time label
						// height. A height of 0 means the label has not been laid out yet.
						currrentY = computeScrollY();
						boardHeaderMainHeight = grab_result_last_fresh_time.getHeight();
						if (currrentY > boardHeaderMainHeight && boardHeaderMainHeight > 0) {
							lay_board_result_tab_activity.setVisibility(View.GONE);
						} else {
							lay_board_result_tab_activity.setVisibility(View.GONE);
						}

					}

					// Adds the stored heights of the rows above the first visible one and
					// subtracts its top. With heights 100 and 120 stored for rows 0 and 1 and row
					// 2 at top -30, the result is 250. Rows never seen as first visible add
					// nothing.
					public final int computeScrollY() {
						int height = 0;
						for (int i = 0; i < this.firstVisible; ++i) {
							ItemPosition position = (ItemPosition) positions.get(i);
							if (position != null)
								height += position.height;

						}
						ItemPosition position = (ItemPosition) positions.get(firstVisible);
						if (position == null)
							position = new ItemPosition();
						return height - position.top;
					}
				});
				// The floor list gets its own listener, so each list keeps its own position cache.
				grabFloorListView.setOnScrollListener(new LoadMoreListView.ScrollListener() {

					public SparseArray positions = new SparseArray<>(0);
					public int firstVisible = 0;

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						switch (scrollState) {
							case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
								com.bumptech.glide.Glide.with(GrabBoardAllActivity.this).resumeRequests();
								break;
							case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
							case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
								com.bumptech.glide.Glide.with(GrabBoardAllActivity.this).pauseRequests();
								break;
							default:
								break;
						}
					}

					public class ItemPosition {

						public int height = 0;
						public int top = 0;
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						this.firstVisible = firstVisibleItem;
						View v = view.getChildAt(0);
						if (v != null) {
							ItemPosition position = (ItemPosition) positions.get(firstVisibleItem);
							if (position == null)
								position = new ItemPosition();
							position.height = v.getHeight();
							position.top = v.getTop();
							positions.append(firstVisibleItem, position);
						}
						currrentY = computeScrollY();
						boardHeaderMainHeight = grab_result_last_fresh_time.getHeight();
						if (currrentY > boardHeaderMainHeight && boardHeaderMainHeight > 0) {
							lay_board_result_tab_activity.setVisibility(View.GONE);
						} else {
							lay_board_result_tab_activity.setVisibility(View.GONE);
						}
					}

					public final int computeScrollY() {
						int height = 0;
						for (int i = 0; i < this.firstVisible; ++i) {
							ItemPosition position = (ItemPosition) positions.get(i);
							if (position != null)
								height += position.height;
						}
						ItemPosition position = (ItemPosition) positions.get(firstVisible);
						if (position == null)
							position = new ItemPosition();
						return height - position.top;
					}
				});
			}
		}
	}

	/**
	 * The row views one list item binds. It also serves as the key in grabWinnerLikeMap, so the
	 * like callback can update that row.
	 */
	public class GrabWinnerViewHolder extends ItemHolder {

		public TextView rank;
		public RoundImageView avatar;
		public TextView name;
		public TextView likeCount;
		public LinearLayout likeLayout;
		public ImageView likeIcon;
		public TextView money;
	}

	/**
	 * Fetches both boards in one request. The progress bar shows while it runs and initData is
	 * called only when the request succeeds.
	 */
	private void loadData() {
		new AsyncQuery<GrabWinDetailMeta>() {
			@Override
			public void query(AsyncQuery<GrabWinDetailMeta>.ResultBox box) throws Exception {
				ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
				GrabWinDetailMeta result = model.grabWinDetail("0", "");
				box.result = result;
			}
		}.setCallback(new QueryCallback<GrabWinDetailMeta>() {
			@Override
			public void handle(Exception e, GrabWinDetailMeta result, int tag) {
				header_progress.setVisibility(View.INVISIBLE);
				// The result is stored even when the load fails, and the share click checks it for
				// null.
				grabWinDetailMeta = result;
				if (e != null) {
					notice(getString(R.string.load_fail) + ":" + e.getMessage());
				} else if (result == null) {
					notice(R.string.load_fail);
				} else if (result.getCode() != 0 || grabWinDetailMeta.getData() == null) {
					notice(getString(R.string.load_fail) + ":" + grabWinDetailMeta.getMessage());
				} else {
					initData();
				}
			}

			@Override
			public void onBegin() {
				header_progress.setVisibility(View.VISIBLE);
			}
		}).execute();
	}

	/**
	 * Fetches the next page for the current board and appends it to that board's controller.
	 */
	private void loadMoreListData() {
		// type is captured here so that a tab switch during the request does not send the page to
		// the wrong board.
		final String loadType = type;
		new AsyncQuery<GrabWinBoardMeta>() {
			@Override
			public void query(AsyncQuery<GrabWinBoardMeta>.ResultBox box) throws Exception {
				// Asks for 20 entries starting at the saved cursor.
				GrabWinBoardMeta result = ZhiyueApplication.getInstance().getZhiyueModel().loadMoreGrabResultListData("0", loadType, next, "20");
				box.result = result;
			}
		}.setCallback(new QueryCallback() {
			@Override
			public void handle(Exception e, Object result, int tag) {
				header_progress.setVisibility(View.INVISIBLE);
				if (e == null && result != null) {
					GrabWinBoardMeta grabWinBoardMeta = (GrabWinBoardMeta) result;
					final boolean hasItems = (grabWinBoardMeta.getItems() != null && grabWinBoardMeta.getItems().size() > 0);
					boolean hasMore = !StringUtils.isEqual(grabWinBoardMeta.getNext(), "-1");
					// The cursor is updated only when the user is still on the board the page was
					// fetched for, so the other board's cursor is not overwritten.
					if (StringUtils.isEqual(loadType, type)) {
						next = grabWinBoardMeta.getNext();
					}
					// The page goes to the board it was requested for, even if the tab has changed
					// since.
					if (StringUtils.isEqual(loadType, GRAB_WINNER_BOARD_TYPE_WINNERS)) {
						winnerListController.finishLoading();
						winnerListController.appendItems(grabWinBoardMeta.getItems());
						if (!hasItems) {
							winnerListController.showEmptyMessage(getString(R.string.no_community_message));
						} else {
							winnerListController.setHasMore(hasMore);
						}
					} else if (StringUtils.isEqual(loadType, GRAB_WINNER_BOARD_TYPE_DOERS)) {
						floorListController.finishLoading();
						floorListController.appendItems(grabWinBoardMeta.getItems());
						if (!hasItems) {
							floorListController.showEmptyMessage(getString(R.string.no_community_message));
						} else {
							floorListController.setHasMore(hasMore);
						}
					}
				} else {
					notice("加载失败，请重试");
				}
			}

			@Override
			public void onBegin() {
				header_progress.setVisibility(View.VISIBLE);
			}
		}).execute();
	}

	/**
	 * 切换金额榜
	 */
	private void setTabMoney() {
		//字体颜色改变
		tv_tab_money_board_activity.setTextColor(COLOR_LIGHT_RED);
		tv_tab_floor_board_activity.setTextColor(COLOR_WHITE);
		//背景颜色改变
		tv_tab_money_board_activity.setBackgroundResource(R.drawable.shape_4_2);
		tv_tab_floor_board_activity.setBackgroundResource(R.drawable.shape_4_3);
		//字体颜色改变
		tv_tab_money_board.setTextColor(COLOR_LIGHT_RED);
		tv_tab_floor_board.setTextColor(COLOR_WHITE);
		//背景颜色改变
		tv_tab_money_board.setBackgroundResource(R.drawable.shape_4_2);
		tv_tab_floor_board.setBackgroundResource(R.drawable.shape_4_3);

	}

	/**
	 * 切换楼层榜
	 */
	private void setTabDo() {
		tv_tab_money_board_activity.setTextColor(COLOR_WHITE);
		tv_tab_floor_board_activity.setTextColor(COLOR_LIGHT_RED);
		//背景颜色改变
		tv_tab_money_board_activity.setBackgroundResource(R.drawable.shape_4_1);
		tv_tab_floor_board_activity.setBackgroundResource(R.drawable.shape_4_4);
		//字体颜色改变
		tv_tab_money_board.setTextColor(COLOR_WHITE);
		tv_tab_floor_board.setTextColor(COLOR_LIGHT_RED);
		//背景颜色改变
		tv_tab_money_board.setBackgroundResource(R.drawable.shape_4_1);
		tv_tab_floor_board.setBackgroundResource(R.drawable.shape_4_4);

	}

	/**
	 * Draws the text before sizeDiffIndex at 14dp and the rest at 11dp, converted to pixels. For
	 * "Like(12)" the index is 4, so "Like" is large and "(12)" small. The index must lie within
	 * the text.
	 */
	final Spannable setTextSizeDiff(String text, int sizeDiffIndex) {
		Spannable WordtoSpan = new SpannableString(text);
		int mainSpSize = DensityUtils.dpToPx(getActivity(), 14);
		int diffSpSize = DensityUtils.dpToPx(getActivity(), 11);
		// 设置索引之前部分的字号
		WordtoSpan.setSpan(new AbsoluteSizeSpan(mainSpSize), 0, sizeDiffIndex, 33);
		// 设置索引之后部分的字号
		WordtoSpan.setSpan(new AbsoluteSizeSpan(diffSpSize), sizeDiffIndex, text.length(), 33);
		return WordtoSpan;
	}

	/**
	 * The order matters: the layout is set before initView looks up views, type and the map exist
	 * before any click, and initView runs before loadData so initData finds its views.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_grab_board_all);

		super.initSlidingMenu();

		setHeaderTitle(R.string.grab_reward_all_board);
		// The amount board is shown first.
		type = GRAB_WINNER_BOARD_TYPE_WINNERS;

		// Created before any row can be clicked, since the row click adds to this map.
		grabWinnerLikeMap = new HashMap<GrabWinnerViewHolder, GrabWinnerMeta>();

		zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
		shareSNSManager = zhiyueModel.getShareSNSManager();
		myGrabManager = zhiyueModel.getMyGrabManager();

		// loadData starts the async load. initData runs in its callback once the load succeeds.
		initView();
		loadData();
	}

	@Override
	protected void onDestroy() {
		// The share manager is the app's one, so its listener must not outlive this screen.
		if (shareSNSManager != null) {
			shareSNSManager.setListener(null);
		}
		super.onDestroy();
	}
}

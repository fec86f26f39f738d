/*
 * Adapts a list of article comments to list rows, optionally with a header view in row 0 and
 * native feed ads mixed in. getView maps each list position to a comment index and hands the row
 * to a CommentViewHolder. The holder fills in the author, the text, images or video, up to two
 * inline replies, and the like and reply controls; tapping the row opens an option menu. Like
 * requests finish in LikeCallback and delete requests in DeleteCallback; both change the shared
 * comments list or its items and then call notifyDataSetChanged. highlightId and anchorId single
 * out one comment: it flashes once or has its reply thread opened once, and then both are reset to
 * zero.
 */
package app.forum.comment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiEndpoints;

import app.comment.callback.CommentDeleteListener;
import app.comment.callback.CommentReplyListener;

import cn.dorvavia.R;

import config.AdapterConfig;

import app.json.IosOptionDialog;
import dialog.MenuHelper;
import app.json.OptionItem;

import event.ReplyEvent;

import image.ImageLoader;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSTBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NativeAdUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.factory.ImgViewerActivityFactory;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.ayncio.AccountApiTask;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.DeleteCommentTask;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.MentionTextView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import profile.ActionCallback;
import profile.IntentExtras;

import app.util.ClipboardHelper;

/**
 * 评论列表适配器
 * 
 */
public class CommentAdapter extends BaseCommentAdapter {
	private final Activity activity;
	private View headerView;
	private String authorName;
	private final AdapterConfig config;
	private ZhiyueModel zhiyueModel;

	/**
	 * Side length in pixels of each cell built by ImageGridAdapter; set once in the constructor.
	 */
	private int imageSize = 0;			// 图片大小
	private int col = 2;
	/**
	 * Read once when the adapter is created; used as the target width for sized image URLs in
	 * bindImages.
	 */
	private int screenWidth = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
	private LinearLayout headerLayout = null;

    /**
     * When false, bind hides the like control on every row and sets no click handler on it.
     */
    private boolean likeEnabled;
	private String ownerId;
	/**
	 * Only mode 0 changes behaviour: the empty-list placeholder loses its icon and its padding.
	 * The shorter constructor passes 1.
	 */
	private int mode;

	private float density; // 屏幕密度
	private int bodyWidth;
	private int contentWidth;
	private int imageWidth;
	private int smallGap;
	private int largeGap;

	/**
	 * Inflates with a null parent, so the layout's root layout params come from whatever list the
	 * row is added to. The holder stored in the tag is how getView tells a reusable comment row
	 * apart from a header, ad or placeholder view.
	 */
	private View createCommentView(ArticleComment articleComment) {
		View v = activity.getLayoutInflater().inflate(R.layout.layout_new_article_detail_comment, null);
		v.setTag(new CommentViewHolder(v,articleComment));
		return v;
	}
	
	/**
	 * Returns false so the touch is not consumed, and the row's click listener and the menu still
	 * get the event; touchCallback is only told when a press starts.
	 */
	private View.OnTouchListener onItemTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (touchCallback != null) {
					touchCallback.onViewItemTouched();
				}
			}
			return false;
		}
	};

	private CommentDeleteListener listener;

	private UserInfo user;

	private boolean highlight;
	private EiDataBean eiData;
	private EventInfoBean eventInfo;
	private EiSTBean eiST;

	private CommentReplyListener finalListener;

	/**
	 * Same as the full constructor with mode 1, which shows the normal empty-list placeholder.
	 */
	public CommentAdapter(Activity activity, View headerView, UserInfo user, AdapterConfig config,
			List<ArticleComment> data, CommentReplyListener replyListener,
			CommentDeleteListener listener, boolean likeEnabled, String ownerId, boolean highlight) {
		this(activity, headerView, user, config, data, replyListener, listener, likeEnabled, ownerId, highlight, 1);
	}
	
	public CommentAdapter(Activity activity, View headerView, UserInfo user, AdapterConfig config,
			List<ArticleComment> data, CommentReplyListener replyListener,
			CommentDeleteListener listener, boolean likeEnabled, String ownerId,
			boolean highlight, int mode) {
		this.activity = activity;
		this.headerView = headerView;
		this.config = config;
		finalListener = replyListener;
		// The adapter keeps the caller's list instance rather than a copy, so setComments and the
		// delete callback change that same list.
		comments = data;
		this.listener = listener;
		this.user = user;
		this.highlight = highlight;
		this.likeEnabled = likeEnabled;
		this.ownerId = ownerId;
		this.mode = mode;

		// The model kept here is used to compare the current user id with a comment's author when
		// the menu is built, and for DeleteCommentTask.
		ZhiyueApplication application = (ZhiyueApplication) activity
                .getApplication();
        zhiyueModel = application.getZhiyueModel();

		density = activity.getResources().getDisplayMetrics().density; // 屏幕密度
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		contentWidth = (int) (width - 56 * density - 153 * density);
		bodyWidth = contentWidth*124/166;

		imageWidth = (int) ((width - 56 * density - 131 * density -12*density)/2);

		smallGap = DensityUtils.dipToPx(activity, 8);
		largeGap = DensityUtils.dipToPx(activity, 12);
		// With col 2 this is (width − 56dp − 69dp − 16dp) / 3. For example, a 1080 px screen at
		// density 3 gives (1080 − 168 − 207 − 48) / 3 = 219 px per grid cell.
		imageSize = (int) ((width - 56 * density - 23 * 3 * density - (col * 4 * 2)*density)/3);
	}

    /**
     * Replaces the four report beans with new empty ones before each like or unlike report, so
     * fields from the previous report never end up in the next serialized JSON.
     */
    private void resetEiData() {
		this.eiData=null;
		this.eiData=new EiDataBean();
		this.eiSource=null;
		this.eiSource=new EiSourceBean();
		this.eventInfo=null;
		this.eventInfo=new EventInfoBean();
		this.eiST=null;
		this.eiST=new EiSTBean();
	}
	private EiSourceBean eiSource;


	@Override
	public int getCount() {
		// Worked example: with 10 comments this returns 10 + 1 + 1 + 10/9 = 13 rows. Row 0 is the
		// header, rows 5 and 10 are ads, rows 1–4 hold comments 0–3, rows 6–9 hold comments 4–7,
		// and rows 11–12 hold comments 8–9.
		if (headerView != null) {
			// With a header, an empty list still yields two rows: the header and a loading or
			// "none" placeholder. Otherwise it is one header row, one row per comment and the ad
			// rows that getView puts between them (row 5 and every tenth row).
			return comments.size() == 0 ? comments.size() + 2 : comments.size() + 1 + (comments.size() > 4 ? 1 : 0) + comments.size() / 9;
		} else {
			// Without a header there are no ad or placeholder rows, so an empty list produces no
			// rows at all.
			return comments.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed; getView reads comments directly by its mapped index.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh wrapper is built for every header request. The old wrapper is emptied first
		// because a View can have only one parent, and adding headerView while it is still
		// attached would throw IllegalStateException.
		if (position == 0 && headerView != null) {
			if (headerLayout != null) {
				headerLayout.removeAllViews();
				headerLayout = null;
			}
			headerLayout = new LinearLayout(activity);
			headerLayout.addView(headerView, fullWidthParams);
			return headerLayout;
		}
        if (headerView != null) {
            // With a header, row 5 and every row divisible by 10 show a feed ad between the
            // comment rows. getCount reserves these rows. Row 0 is the header and is handled
            // above.
            if(position==5||position%10==0){
                View adView = NativeAdUtils.createAdView(activity,NativeAdUtils.NativeAdSlot.feed);
                adView.setBackgroundColor(Color.WHITE);

                return adView;
            }

            // Shifts the list position past the header and the ad rows before it so it indexes
            // comments.
            position -= 1 + (position > 5 ? 1 : 0) + position / 10;
        }
		// Reached only when a header makes getCount report placeholder rows for an empty list. The
		// placeholder view carries no holder tag, so a later comment row will not try to reuse it.
		if (comments.size() == 0) {
			if (loading) {
				return activity.getLayoutInflater().inflate(
						R.layout.forum_post_loading, null);
			} else {
				View noneView = activity.getLayoutInflater().inflate(
						R.layout.forum_post_none, null);
				// Mode 0 hides the empty-state image and removes the container's padding, so only
				// the message remains.
				if(mode == 0){
					noneView.findViewById(R.id.fpn_iv_none).setVisibility(View.GONE);
					((LinearLayout)noneView.findViewById(R.id.fpn_ll_forum_post_none)).setPadding(0, 0, 0, 0);
				}
				return noneView;
			}
		} else if (convertView == null || convertView.getTag() == null
				|| !(convertView.getTag() instanceof CommentViewHolder)) {
			// A new row is inflated when there is nothing to recycle or the recycled view is a
			// header wrapper, ad or placeholder. The comment given to the holder here only seeds
			// it; bind below sets the row's content each time.
			convertView = createCommentView(comments.get(position));
		}

		// After the index shift, this is the comment shown by this row; with the 10-comment
		// example, list position 11 becomes index 11 − 1 − 1 − 1 = 8.
		ArticleComment comment = comments.get(position);
		CommentViewHolder viewHolder = (CommentViewHolder) convertView.getTag();
		viewHolder.bind(comment,position);

		// Set on every bind, so recycled rows keep reporting touch-downs.
		convertView.setOnTouchListener(onItemTouch);

		// Runs after bind so that the flash acts on the row's freshly bound background view.
		highlightAnchor(convertView, comment);
		return convertView;
	}

	/**
	 * Refills the existing list in place and clears the loading flag, so an empty result now shows
	 * the "none" placeholder instead of the spinner.
	 */
	@Override
	public void setComments(List<ArticleComment> comments) {
		loading = false;
		// When no list was ever supplied, nothing is copied and no refresh is requested.
		if (this.comments != null) {
			this.comments.clear();
			if (comments != null) {
				this.comments.addAll(comments);
			} else {
				// A null argument leaves the list empty.
				this.comments.addAll(new ArrayList<ArticleComment>());
			}
			// 删除信息判断
			checkDeletedAnchor();
			notifyDataSetChanged();
		}
	}
	/**
	 * 删除判断
     */
	private void checkDeletedAnchor() {
		// Skipped unless a highlight id is set. Ids are compared as strings, so a highlightId of
		// 42 matches the id "42" but not "042". When no loaded comment matches, a toast is shown
		// and highlightId is cleared, so highlightAnchor will not look for it.
		if(!(highlightId>0)){
			return;
		}
		boolean deleted = true;
		String highlightIds = String.valueOf(highlightId);
		for (int i = 0; i < comments.size(); i++) {
			String id = comments.get(i).getId();
			if (TextUtils.equals(id,highlightIds)) {
				deleted = false;
				break;
			}
		}
		if (deleted) {
			ToastUtils2.show(activity,"该评论已删除");
			highlightId=0;
		}
	}

	// 高亮显示评论内容并闪烁
	private void highlightAnchor(View view, ArticleComment notice){
		// The flash background is looked up on each call, because recycled rows may be bound to a
		// different comment than before.
		View bg = view.findViewById(R.id.comment_anim_bg);
		// Only the first row bound with the highlighted id reacts. Both ids are reset afterwards,
		// so scrolling that row back into view does not flash it again or reopen the thread.
		if (highlightId > 0 && TextUtils.equals(notice.getId(), String.valueOf(highlightId))) {
			// 全部回复弹出
			if (anchorId > 0) {
				notice.setAnchorId(anchorId);
				finalListener.onAllBtnCLick(notice);
			} else {
				// 闪烁
				bg.setBackgroundColor(Color.parseColor("#F2FFC2B0"));
				ObjectAnimator animator = ObjectAnimator.ofFloat(bg, "alpha", 0f, 1f, 0f);
				animator.setDuration(1500);
				animator.start();
			}
			highlightId = 0; // 闪一次就够了
			anchorId = 0;
		} else {
			// Rows that are not highlighted are made transparent, because a recycled row may still
			// have the alpha left by an earlier flash.
			bg.setAlpha(0);
		}
	}


	/**
	 * 回复的内容
	 */

	private void bindRepliesFor(ArticleComment comment, List<CommentBvo> replies, Context context, LinearLayout container, ImageView rep_img, TextView all_tv,ArticleComment roomId) {
		// Does nothing for a null or empty reply list; the caller hides the reply area in that
		// case. At most two replies are shown, because bindQuoteText ignores any index past the
		// two text views. The container's tag holds those two views, so a recycled row reuses them
		// instead of adding more.
		if(replies == null || replies.size() == 0){
			return;
		}
		container.setVisibility(View.VISIBLE);
		rep_img.setVisibility(View.VISIBLE);
		List<MentionTextView> quoteTexts = null;
		// 复用已创建的两个回复文本
		Object tag = container.getTag();
		// On reuse, both lines are hidden first; bindQuoteText then shows only the ones it fills,
		// so a row that had two replies and now has one does not keep a stale second line.
		if (tag != null && tag instanceof List) {
			quoteTexts = (List<MentionTextView>) tag;
			quoteTexts.get(0).setVisibility(View.GONE);
			quoteTexts.get(1).setVisibility(View.GONE);
		} else {
			quoteTexts = new ArrayList<MentionTextView>(2);
			MentionTextView quoteText = new MentionTextView(context);
			quoteText.setTextColor(context.getResources().getColor(R.color.text_sub__district));
			quoteTexts.add(quoteText);
			MentionTextView quoteText1 = new MentionTextView(context);
			quoteText1.setTextColor(context.getResources().getColor(R.color.text_sub__district));
			quoteTexts.add(quoteText1);
			container.setTag(quoteTexts);
			// The same layout params object is passed to both addView calls, so both lines get the
			// same full width and 2dp top margin.
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			quoteText.setMaxLines(2);
			quoteText.setLineSpacing(7 * density, (float) 0.9);
			quoteText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			ll.setMargins(0, DensityUtils.dipToPx(context, 2), 0, 0);
			container.addView(quoteText, 0, ll);
			quoteText1.setMaxLines(2);
			quoteText1.setLineSpacing(7 * density, (float) 0.9);
			quoteText1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			ll.setMargins(0, DensityUtils.dipToPx(context, 2), 0, 0);
			container.addView(quoteText1, 1, ll);
		}
		container.requestLayout();
		int i = 0;
		for (CommentBvo reply : replies) {
			bindQuoteText(comment, reply, i, quoteTexts, 0);
			i++;
		}
		//开始适配1条回复布局
		if(i == 1){
			quoteTexts.get(1).setVisibility(View.GONE);
		}

		// The total comes from the parent comment, not from the list passed in. With a count of 5
		// the link reads "共5条回复>"; with 2 or fewer it is hidden.
		int replyCount = roomId.getReplyCount();
		if(replyCount>2){
			all_tv.setVisibility(View.VISIBLE);
			all_tv.setText("共"+replyCount+"条回复>");
		}else {
			if(all_tv != null){
				all_tv.setVisibility(View.GONE);
			}
		}

		// Tapping anywhere in the reply box opens the full thread for the parent comment.
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finalListener.onAllBtnCLick(roomId);
			}
		});
	}

	/**
	 * 回复的内容
	 */
	private int bindQuoteText(ArticleComment articleComment, CommentBvo reply,
							  int quoteIndex, List<MentionTextView> quoteTexts, int noitemPX) {
		// Returns 0 without changes when the index is past the available views, which limits a row
		// to two reply lines. A reply is shown as "name：text". When it quotes someone other than
		// the parent comment, it is shown as "name 回复 quoted：text" instead.
		if (quoteIndex >= quoteTexts.size()) {
			return 0;
		}
		StringBuilder sb = new StringBuilder();
		String description = reply.getName() == null ? "" : reply.getName();
		CommentQuoteBvo quote = reply.getQuote();
		int quoteType = reply.getType();
		String s = reply.getText();
		int nameEnd = 0;// 基础位置
		int atStart = 0;// 发送者颜色
		int atEnd = 0;// 被发送者颜色
		if (quote == null) {
			sb.append(description);// 评论名称
			sb.append("："); // 评论名称与内容间距
			sb.append(s);
			nameEnd = description.length();
		} else {
			if (articleComment != null
					&& articleComment.getId() != null
					&& !TextUtils.isEmpty(articleComment
					.getId())
					&& articleComment
					.getId()
					.equals(reply.getParentCommentId())) {
				sb.append(description);// 评论名称
				sb.append("："); // 评论名称与内容间距
				sb.append(s);
				nameEnd = description.length();
			} else {
				sb.append(description); // 评论名称
				sb.append(" 回复 ");// 回复评论间距
				sb.append(quote.getName());// 被回复名称
				sb.append("：");
				sb.append(s);
				// Worked example: sender "Ann" and quoted name "Bo" give "Ann 回复 Bo：hi". nameEnd =
				// 3 + 4 + 2 = 9 covers "Ann 回复 Bo" in grey, and atStart 3 to atEnd 7 recolours the
				// four characters " 回复 ".
				nameEnd = description.length() + 4
						+ quote.getName().length();
				atStart = description.length();
				atEnd = description.length() + 4;
			}
		}
		if (quoteType == 1) {
			sb.append("[语音]");
			// Voice replies, and the image and video markers below, shorten the grey span to just
			// the sender's name. The quoted name then takes the text's default colour.
			nameEnd = description.length();
		}
		if (StringUtils.isNotEmpty(reply.getImages())) {
			// One "[图片]" marker is added for each ';'-separated entry; for example, "a;b;c" adds
			// three markers.
			String[] imagesUrl = StringUtils.split(reply.getImages(), ";");
			for (int j2 = 0; j2 < imagesUrl.length; j2++) {
				sb.append("[图片]");
			}
			nameEnd = description.length();
		}
		if (reply.getVideo() != null && !TextUtils.isEmpty(reply.getVideo().getMp4()) && !TextUtils.isEmpty(reply.getVideo().getImage())) {
			sb.append("[视频]");
			nameEnd = description.length();
		}
		String bodyText = sb.toString();
		if (TextUtils.isEmpty(bodyText))
			return 0;
		SpannableString formatted = new SpannableString(bodyText);
		// The second span is applied later, so where the two spans overlap the reply-word colour
		// wins. When there is no quote, atStart and atEnd are both 0 and the second span covers
		// nothing.
		formatted.setSpan(
				new ForegroundColorSpan(Color.parseColor("#999999")), 0,
				nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 基础颜色（如果发送者的第一个颜色和被发送者的最后一个颜色在一起的话，被覆盖
		formatted.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						R.color.text_sub__district)), atStart, atEnd,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 被回复者的颜色
		int height = View.MeasureSpec.UNSPECIFIED;
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, height);
		MentionTextView quoteText = quoteTexts.get(quoteIndex);
		quoteText.setVisibility(View.VISIBLE);
		quoteText.setText(formatted, reply.getAtUsers(), false);
		// 设置行间距
		quoteText.setLineSpacing(7 * density, (float) 0.9);

		return quoteIndex;

	}

	/**
	 * Used to add headerView into its wrapper row at full width.
	 */
	private LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Holds the looked-up child views of one inflated comment row, so they are found once per view
	 * rather than on every bind. The comment passed to the constructor only seeds the holder; bind
	 * works with the comment it is given and binds that comment's data.
	 */
	public class CommentViewHolder {
		private EmoticonTextView contentText;
		private LinearLayout likeLayout;
		private ImageView likeIcon;
		private TextView likeText;
		private LinearLayout replyLayout;
		private View replyText;
		private ImageView replyIcon;
		private View itemView;
		private View divider;
		private GridViewForEmbed imageGrid;
		private ArticleComment comment;
		private LinearLayout  commentList;
		private LinearLayout  commentContainer;//评论list
		private TextView moreCommentsText;
		private ImageView commentIcon;
		private List<ImageView> imageViews;
		private MenuHelper menuDialog;
		private UserInfoHelper userInfoHelper;
		public CommentViewHolder(View itemView,ArticleComment comment) {
			this.itemView = itemView;
			this.comment = comment;
			contentText = (EmoticonTextView) itemView
					.findViewById(R.id.comment_post_text);
			imageGrid = (GridViewForEmbed) itemView.findViewById(R.id.post_images_grid);
			replyText = itemView.findViewById(R.id.tv_fp_reply);
			replyIcon = (ImageView) itemView.findViewById(R.id.iv_fp_reply);
			replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_fp_reply);
			likeText = (TextView) itemView.findViewById(R.id.tv_fp_like);
			likeIcon = (ImageView) itemView.findViewById(R.id.iv_fp_like);
			likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_fp_like);
			imageViews = new ArrayList<ImageView>();
			divider = itemView.findViewById(R.id.line_article_item);
			commentList = (LinearLayout) itemView.findViewById(R.id.lin_comment_list);
			commentContainer = (LinearLayout) itemView.findViewById(R.id.lin_comment_container);
			moreCommentsText  = (TextView) itemView.findViewById(R.id.text_comment_more);
			commentIcon = (ImageView) itemView.findViewById(R.id.img_icon3);
			userInfoHelper = new UserInfoHelper(itemView);
		}

		/**
		 * A null comment hides the row and returns early, leaving its old listeners in place.
		 * Otherwise every visible part is set or cleared explicitly, because the view may be a
		 * recycled row that last showed another comment.
		 */
		public void bind(final ArticleComment comment, int position) {
			if (comment == null) {
				itemView.setVisibility(View.GONE);
				return;
			}

			final UserInfo user = comment.getUser();
			// Without a user object the row falls back to the comment's own name and avatar
			// fields. The profile taps are switched off in that case, because there is no full
			// user to open.
			if (user != null) {			
				if (userInfoHelper != null) {
					Logger.debug("ForumPostAdapter-->deliberateImage11:",comment.getDeliberateImage());
					// A creation time of 0 or less is shown as the literal "0" rather than
					// formatted. The null-user branch below formats the time without this check.
					userInfoHelper.bindUser(activity, comment.getCreater(), ownerId, comment.getCreateTime() > 0 ? DateUtils.formatTime(comment.getCreateTime()) : "0",
							             user, userOptions, comment.getDeliberateImage(), comment.getDeleted());
					// authorName is shared by the whole adapter, so it holds the author of the
					// most recently bound row, not of any particular comment.
					authorName = user.getName();
				}
				itemView.findViewById(R.id.user_info_layout).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								ActionCallback callback = new ActionCallback(comment.getCreater());
								callback.setSource(sourceType);
								IntentExtras.openUserProfile(activity, comment.getCreater(), comment.getUserImageId(), comment.getUserName(), false, callback);
							}
						});
				itemView.findViewById(R.id.layout_avatar_and_comment_no).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ActionCallback callback = new ActionCallback(comment.getCreater());
								callback.setSource(sourceType);
								IntentExtras.openUserProfile(activity, comment.getCreater(), comment.getUserImageId(), comment.getUserName(), false, callback);
							}
						});
			} else {
				UserInfo userInfo = new UserInfo();
				// Cleared and made unclickable as on a new row, so a tap reaches the row's menu.
				itemView.findViewById(R.id.user_info_layout).setOnClickListener(null);
				itemView.findViewById(R.id.user_info_layout).setClickable(false);
				itemView.findViewById(R.id.layout_avatar_and_comment_no).setOnClickListener(null);
				itemView.findViewById(R.id.layout_avatar_and_comment_no).setClickable(false);
				userInfo.setName(comment.getUserName());
				userInfo.setAvatar(comment.getUserImageId());
				authorName = userInfo.getName();
				if (userInfoHelper != null) {
					Logger.debug("ForumPostAdapter-->deliberateImage22:",comment.getDeliberateImage());
					userInfoHelper.bindUser(activity, comment.getCreater(), ownerId, DateUtils.formatTime(comment.getCreateTime()),
							            userInfo, userOptions, comment.getDeliberateImage(), comment.getDeleted());
				}	
			}
			// Reply and like are hidden both when actions are turned off for the whole adapter
			// and, per comment, when the comment is marked deleted (value 1).
			if (actionsEnabled){
				if (comment.getDeleted() != 1) {
					// 回复和赞正常显示
					replyLayout.setVisibility(View.VISIBLE);
					likeLayout.setVisibility(View.VISIBLE);
				} else {
					// 隐藏回复和赞
					replyLayout.setVisibility(View.GONE);
					likeLayout.setVisibility(View.GONE);
				}
			} else {
				replyLayout.setVisibility(View.GONE);
				likeLayout.setVisibility(View.GONE);
			}
			replyLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (finalListener != null) {
						// The old sticky ReplyEvent is removed before a new one is posted, so
						// subscribers that register later receive only this reply's event.
						EventBus.getDefault().removeStickyEvent(ReplyEvent.class);
						EventBus.getDefault().postSticky(new ReplyEvent(66, "", "", "", ""));

						finalListener
								.onReply(comment.getId(),comment.getUserName());
					}
				}
			});

			// The icon's selected state mirrors comment.getLiked(). The click handler below reads
			// that state to decide between like and unlike.
			if(likeEnabled){
				if(comment.getLiked()==0){
					likeIcon.setSelected(false);
					likeIcon.setBackgroundResource(R.drawable.icon_article_detail_cancle_zan);
					likeText.setTextColor(Color.parseColor("#999999"));
				}else{
					likeIcon.setSelected(true);
					likeIcon.setBackgroundResource(R.drawable.icon_article_detail_zan);
					likeText.setTextColor(Color.parseColor("#333333"));
				}				
				if(comment.getLikes()>0){
					likeText.setText(StringUtils.formatCount(comment.getLikes()));
				}else {
					likeText.setText(R.string.like_with_num);
				}
				likeLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The control stays disabled until LikeCallback.handle re-enables it, so
						// repeated taps cannot send several requests for one comment.
						likeLayout.setEnabled(false);
						likeLayout.setClickable(false);
						int action;
						// A selected icon means the comment is already liked, so this sends an
						// unlike (action 1, reported as "2"). Otherwise it sends a like (action 0,
						// reported as "1").
						if(likeIcon.isSelected()){
							action = 1;
							resetEiData();eiData.setAction("2");eiData.setComId(comment.getId());eventInfo.setD(eiData);eiST.setAgree("7");eventInfo.setSt(eiST);
							Gson gson = new Gson();
							EventReporter eventReporter = new EventReporter();
							String json = gson.toJson(eventInfo);
							eventReporter.report("10010",json);
						}else{
							action = 0;
							resetEiData();eiData.setAction("1");eiData.setComId(comment.getId());eventInfo.setD(eiData);eiST.setAgree("7");eventInfo.setSt(eiST);
							Gson gson = new Gson();
							EventReporter eventReporter = new EventReporter();
							String json = gson.toJson(eventInfo);
							eventReporter.report("10010",json);
						}
						AccountApiTask tak = new AccountApiTask(ZhiyueApplication
								.getInstance().getZhiyueModel());
						final String commentId = comment.getId();
						tak.likeComment(commentId, action,articleId, new LikeCallback(comment,likeLayout,action));
					}
				});
			}else {
				likeLayout.setVisibility(View.GONE);
			}
			// Attached on every bind, so the menu always acts on the comment currently shown in
			// this row.
			itemView.setOnClickListener(new CommentMenuListener(this, comment));

			if (user != null && !TextUtils.isEmpty(user.getTextTag())) {
				contentText.setPadding(0, DensityUtils.dipToPx(activity, 12), 0, 0);
			} else {
				contentText.setPadding(0, 0, 0, 0);
			}
			// Only type 0 comments are shown; any other type collapses the whole row. The video
			// and reply sections below are still bound for such rows.
			if (comment.getType() != 0) {
				itemView.setVisibility(View.GONE);
			} else {
				itemView.setVisibility(View.VISIBLE);
				if (StringUtils.isNotEmpty(comment.getText())) {
					contentText.setText(comment.getText(), comment.getAtUsers(), false);
					contentText.setVisibility(View.VISIBLE);
				} else {
					contentText.setVisibility(View.GONE);
				}
				// When images are turned off for the app, both image areas are hidden, even if the
				// comment has images.
				if (((ZhiyueApplication) activity.getApplication()).isImageEnabled()) {					
					String[] images = comment.getImages();
					if (images != null && images.length > 0) {
						
						List<String> imageDetailUrls = new ArrayList<String>(images.length);
						ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
						for (String image : images) {
							// The viewer URLs are sized to the screen width, with a height of 0;
							// the thumbnails use the raw image names.
							imageDetailUrls.add(ApiEndpoints.toSizedImageUrl(image,
									app.getSystemManager()
									.getDisplayMetrics().widthPixels, 0));
						}
						
						// userInfoHelper is always set in the constructor, so the grid path is
						// taken only when menuDialog is non-null. In every other case bindImages
						// lays out the thumbnails.
						if (userInfoHelper == null || menuDialog != null) {
							imageGrid.setAdapter(new ImageGridAdapter(images, imageDetailUrls));
							imageGrid.setVisibility(View.VISIBLE);
							if(itemView.findViewById(R.id.root_img_comment) != null){
								itemView.findViewById(R.id.root_img_comment).setVisibility(View.GONE);
							}
						} else {
							bindImages(activity,images);
						}
						
					} else {
						imageGrid.setVisibility(View.GONE);
						if(itemView.findViewById(R.id.root_img_comment) != null){
							itemView.findViewById(R.id.root_img_comment).setVisibility(View.GONE);
						}
					}
				} else {
					imageGrid.setVisibility(View.GONE);
					if(itemView.findViewById(R.id.root_img_comment) != null){
						itemView.findViewById(R.id.root_img_comment).setVisibility(View.GONE);
					}
				}
			}
			ImageView videoImg = (ImageView) itemView.findViewById(R.id.img_video);
			RelativeLayout relaVideo = (RelativeLayout) itemView.findViewById(R.id.rela_video);
			// A video is shown only when both its cover image and its mp4 address are non-empty;
			// otherwise the video area is hidden.
			if (comment.getVideo() != null && !TextUtils.isEmpty(comment.getVideo().getImage()) && !TextUtils.isEmpty(comment.getVideo().getMp4())) {
				if (relaVideo != null) {
					//有视频信息
					relaVideo.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().display(ApiEndpoints.toImageUrl(comment.getVideo().getImage()), videoImg);
					relaVideo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							VideoPreviewActivity.start(activity, comment.getVideo().getMp4(), true);
						}
					});
				}
			}else{
				if(relaVideo != null){
					relaVideo.setVisibility(View.GONE);
				}
			}
			// Shows the inline reply area only when the comment has child replies; bindRepliesFor
			// then fills at most two lines and the "all replies" link.
			if(comment.getChildList()!=null&&comment.getChildList().size()>0){
					commentList.setVisibility(View.VISIBLE);
					commentContainer.setVisibility(View.VISIBLE);
					commentIcon.setVisibility(View.VISIBLE);
				ArticleComment finalComment = comment;
				bindRepliesFor(comment,finalComment.getChildList(),activity,commentContainer,commentIcon,moreCommentsText,comment);
			}else{
				commentList.setVisibility(View.GONE);
				commentContainer.setVisibility(View.GONE);
				commentIcon.setVisibility(View.GONE);
			}
		}


		/**
		 * Clears and rebuilds the thumbnails on every call, because the row may be recycled. The
		 * single-image path uses the second and third '.'-separated parts of the name as integer
		 * width and height. The names must have more than three parts and those parts must be
		 * integers, or Integer.valueOf throws. A single name without '.' or with too few parts
		 * leaves the area empty but visible.
		 */
		public void bindImages(Context context,String[] reportImage) {
			if(itemView.findViewById(R.id.root_img_comment) != null){
				itemView.findViewById(R.id.root_img_comment).setVisibility(View.VISIBLE);
			}
			FrameLayout root_img_comment = (FrameLayout) itemView.findViewById(R.id.root_img_comment);
			root_img_comment.removeAllViews();
			if (reportImage != null && reportImage.length > 0 && reportImage.length == 1) {
				// 单图展示
				root_img_comment.removeAllViews();
				RoundImageView iv = new RoundImageView(context);
				if(reportImage[0].contains(".")){
					// 单图蒙层显示
					String[] ss = reportImage[0].split("\\.");
					if(ss != null && ss.length > 0 && ss.length > 3){
						/**
						 * 宽高比: 宽/高
						 */
						int Twidth = Integer.valueOf(ss[1]);
						int Theight = Integer.valueOf(ss[2]);
						double ratio = 0;
						ratio =  Twidth/Double.valueOf(Theight);

						// Worked example: "a.800.600.jpg" is landscape and wider than 376, so the
						// ratio is 1.33 and the height is (int)(376 / 1.33) / 2 = 141dp, with a
						// fixed width of 188dp.
						if(Twidth>Theight){//横图
							if(Twidth > 376){
								iv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dipToPx(context, 188),DensityUtils.dipToPx(context, (int)(376/ratio)/2)));
								LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 188),DensityUtils.dipToPx(context, (int)(376/ratio)/2));
								ls.setMargins(DensityUtils.dipToPx(context, 52), 0, 0, 0);
								root_img_comment.setLayoutParams(ls);
							}else {
								iv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dipToPx(context, Twidth/2),DensityUtils.dipToPx(context, Theight/2)));
								LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, Twidth/2),DensityUtils.dipToPx(context, Theight/2));
								ls.setMargins(DensityUtils.dipToPx(context, 52), 0, 0, 0);
								root_img_comment.setLayoutParams(ls);
							}
						}else if(Theight > Twidth){//竖图
							if(Theight > 376){
								iv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dipToPx(context, Twidth>280?280/2:Twidth/2),DensityUtils.dipToPx(context, 188)));
								LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, Twidth>280?280/2:Twidth/2),DensityUtils.dipToPx(context, 188));
								ls.setMargins(DensityUtils.dipToPx(context, 52), 0, 0, 0);
								root_img_comment.setLayoutParams(ls);
							}else {
								if(Twidth > 280){
									iv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dipToPx(context, 140),DensityUtils.dipToPx(context, Theight/2)));
									LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 140),DensityUtils.dipToPx(context, Theight/2));
									ls.setMargins(DensityUtils.dipToPx(context, 52), 0, 0, 0);
									root_img_comment.setLayoutParams(ls);
								}else {
									iv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dipToPx(context, Twidth/2),DensityUtils.dipToPx(context, Theight/2)));
									LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, Twidth/2),DensityUtils.dipToPx(context, Theight/2));
									ls.setMargins(DensityUtils.dipToPx(context, 52), 0, 0, 0);
									root_img_comment.setLayoutParams(ls);
								}
							}
						}else {
							// 1：1 长度只能280
								if(Twidth > 280){
									iv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dipToPx(context, 140),DensityUtils.dipToPx(context, 140)));
									LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 140),DensityUtils.dipToPx(context, 140));
									ls.setMargins(DensityUtils.dipToPx(context, 52), 0, 0, 0);
									root_img_comment.setLayoutParams(ls);
								}else {
									iv.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dipToPx(context, Twidth/2),DensityUtils.dipToPx(context, Theight/2)));
									LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, Twidth/2),DensityUtils.dipToPx(context, Theight/2));
									ls.setMargins(DensityUtils.dipToPx(context, 52), 0, 0, 0);
									root_img_comment.setLayoutParams(ls);
								}
						}
						iv.setType(1);
						iv.setBorderRadius(0);
						iv.setBackgroundResource(R.color.bg_gray2);
						iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
						ImageLoader.getInstance().display(ApiEndpoints.toImageUrl(reportImage[0]), iv);
						root_img_comment.addView(iv);
						iv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								List<String> list2 = new ArrayList<String>();
								list2.add(ApiEndpoints.toSizedImageUrl(reportImage[0], ZhiyueApplication.getInstance().getSystemManager()
										.getDisplayMetrics().widthPixels, 0));
								ImgViewerActivityFactory.showImages(context, list2, 0,null, null, null, false);
							}
						});
					}
				}
			}else {
				// 多图展示
				root_img_comment.removeAllViews();
				// Thumbnails are 75dp squares with a 1dp gap, laid out by margins inside a
				// FrameLayout. Only the first nine get views, but every image is added to the
				// viewer list, so the viewer can page through all of them.
				int Twidth = DensityUtils.dipToPx(context, 75);
				final List<String> list = new ArrayList<String>();
				int j = 0;
				for (final String image : reportImage) {
					if(j >= 9){
						list.add(ApiEndpoints.toSizedImageUrl(image,
								screenWidth, 0));
					}else {
						list.add(ApiEndpoints.toSizedImageUrl(image,
								screenWidth, 0));
						// 图片展示
						RoundImageView iv = new RoundImageView(context);
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Twidth, Twidth);
						// 左距+(本身宽度+本身间隔距离) * 个数
						if(reportImage.length == 4 && j == 2){
							// 四个之后
							params.setMargins((DensityUtils.dipToPx(context, 1)+Twidth)*(j%2), (DensityUtils.dipToPx(context, 1)+Twidth)*(j/2), 0, 0);
						}else if(reportImage.length == 4 && j == 3){
							// 四个之后
							params.setMargins((DensityUtils.dipToPx(context, 1)+Twidth)*(j%2), (DensityUtils.dipToPx(context, 1)+Twidth)*(j/2), 0, 0);
						}else {
							// 正常的
							params.setMargins((DensityUtils.dipToPx(context, 1)+Twidth)*(j%3), (DensityUtils.dipToPx(context, 1)+Twidth)*(j/3), 0, 0);
						}
						iv.setLayoutParams(params);
						iv.setType(1);
						iv.setBorderRadius(0);
						iv.setBackgroundResource(R.color.bg_gray2);
						iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
						ImageLoader.getInstance().displayWithFallback(iv, image, Twidth, Twidth,null);
						root_img_comment.addView(iv);
						// The index is stored on the view because j keeps changing in the loop and
						// so cannot be captured by the anonymous listener.
						iv.setTag(R.id.image_delete,j);
						iv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Each thumbnail opens the viewer at its own image.
								ImgViewerActivityFactory.showImages(activity, list, (Integer) v.getTag(R.id.image_delete),null, null, null, false);
							}
						});
						j++;
					}
				}
				// The height is the number of rows times (75dp + 1dp), with a partial row rounded
				// up. For four images that is a 150dp-wide, two-row box; five images give 5/3 + 1
				// = 2 rows.
				if(j == 4){
					// 固定两行高度
					LinearLayout.LayoutParams ls = null;
					if(j%3 == 0){
						ls = new LinearLayout.LayoutParams(Twidth*2,(Twidth+DensityUtils.dipToPx(context, 1))*(j/3));
					}else {
						ls = new LinearLayout.LayoutParams(Twidth*2,(Twidth+DensityUtils.dipToPx(context, 1))*(j/3+1));
					}
					ls.setMargins(DensityUtils.dipToPx(context, 52), 0, 0, 0);
					root_img_comment.setLayoutParams(ls);
				}else {
					//  高度动态变化
					if(j%3 == 0){
						LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(Twidth+DensityUtils.dipToPx(context, 1))*(j/3));
						ls.setMargins(DensityUtils.dipToPx(context, 52), 0, 0, 0);
						root_img_comment.setLayoutParams(ls);
					}else {
						LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(Twidth+DensityUtils.dipToPx(context, 1))*(j/3+1));
						ls.setMargins(DensityUtils.dipToPx(context, 52), 0, 0, 0);
						root_img_comment.setLayoutParams(ls);
					}
				}
			}
			
		}

		/**
		 * Serves one plain, uncached ImageView per cell for at most nine images. A tap opens the
		 * viewer at that cell's index in the full-size URL list.
		 */
		public class ImageGridAdapter extends BaseAdapter {

			private String[] urls;
			private List<String> urlList;

			public ImageGridAdapter(String[] urls, List<String> urlList) {
				this.urls = urls;
				this.urlList = urlList;
			}

			@Override
			public int getCount() {
				if (urls != null && urls.length > 0)
					return urls.length > 9 ? 9 : urls.length;
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return urls[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ImageView iv_pic = createImageView(urls[position]);

				iv_pic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ImgViewerActivityFactory.showImages(activity, urlList, position,null, null, null, false);
					}
				});
				return iv_pic;
			}

			private ImageView createImageView(String url) {
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						imageSize, imageSize);
				ImageView iv = new ImageView(activity);
				iv.setLayoutParams(lp);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setFocusable(false);
				ImageLoader.getInstance().displaySized(iv, url, 300, 300);
				return iv;
			}

		}

		/**
		 * Builds the option menu for one comment. The item ids it assigns (0 reply, 1 copy, 2
		 * like, 3 report, 4 delete) are what MenuItemClickHandler switches on.
		 */
		public class CommentMenuListener implements View.OnClickListener {
			protected final CommentViewHolder holder;
			private ArticleComment comment;
			CommentMenuListener(CommentViewHolder holder, ArticleComment comment) {
				this.holder = holder;
				this.comment = comment;
			}

			@Override
			public void onClick(final View view) {
				// Deleted comments get no menu at all.
				if (comment.getDeleted() == 1) {
					return;
				}
				List<OptionItem> menus = new ArrayList<OptionItem>();
				OptionItem likeItem = new OptionItem("点赞", 2);
				if(comment.getLiked()!=0){//点赞
					likeItem.setLabel("取消点赞");
				}
				OptionItem replyItem = new OptionItem("回复", 0);
				OptionItem copyItem = new OptionItem("复制", 1);
				OptionItem inform = new OptionItem("举报", 3);
				// Delete replaces report when the comment's delete flag is 1 or the signed-in user
				// wrote it, so these two options never appear together.
				if(comment.getDelCmt() == 1||(comment.getUser() != null&&//删除
						StringUtils.equal(zhiyueModel.getUserId(), comment.getUser().getUserId()))) {
					inform = new OptionItem("删除", 4);
				}
				//增加评论
				menus.add(replyItem);
				//如果是文字评论可以复制
				if(comment.getType() == 0 && StringUtils.isNotEmpty(comment.getText())) {
					menus.add(copyItem);
				}
				menus.add(likeItem);
				menus.add(inform);

				IosOptionDialog.showOptionDialog(activity, menus, new MenuItemClickHandler(this));
			}

			public class MenuItemClickHandler implements IosOptionDialog.OptionSelectListener {
				private final CommentMenuListener menu;
				MenuItemClickHandler(CommentMenuListener menu) {
					this.menu = menu;
				}

				/**
				 * Compares the selected view's tag with the ids given to the OptionItems.
				 */
				@Override
				public void onSelect(View view) {
					Integer tag = (Integer) view.getTag();
					if (tag == 0) {
						if (finalListener != null) {
							EventBus.getDefault().removeStickyEvent(ReplyEvent.class);
							EventBus.getDefault().postSticky(new ReplyEvent(66, "", "", "", ""));
							finalListener.onReply(menu.comment.getId(),menu.comment.getUserName());
						}

					} else if(tag == 2) {
						// Follows the same steps as the row's like button and reads the holder's
						// icon state, so both paths agree on whether this is a like or an unlike.
						menu.holder.likeLayout.setEnabled(false);
						menu.holder.likeLayout.setClickable(false);
						int action;
						if(menu.holder.likeIcon.isSelected()){
							action = 1;
							resetEiData();eiData.setAction("2");eiData.setComId(menu.comment.getId());eventInfo.setD(eiData);eiST.setAgree("7");eventInfo.setSt(eiST);
							Gson gson = new Gson();
							EventReporter eventReporter = new EventReporter();
							String json = gson.toJson(eventInfo);
							eventReporter.report("10010",json);
						}else{
							action = 0;
							resetEiData();eiData.setAction("1");eiData.setComId(menu.comment.getId());eventInfo.setD(eiData);eiST.setAgree("7");eventInfo.setSt(eiST);
							Gson gson = new Gson();
							EventReporter eventReporter = new EventReporter();
							String json = gson.toJson(eventInfo);
							eventReporter.report("10010",json);
						}
						AccountApiTask tak = new AccountApiTask(ZhiyueApplication
								.getInstance().getZhiyueModel());
						final String commentId = menu.comment.getId();
						tak.likeComment(commentId, action,articleId, new LikeCallback(menu.comment,menu.holder.likeLayout,action));
					} else if (tag == 3) {

						InformActivity.start(activity,menu.comment.getId(), 2);
					} else if (tag == 1){
						ClipboardHelper clipboardHelper = new ClipboardHelper(activity);
						clipboardHelper.copyText(menu.comment.getText());
						ToastUtils2.showResource(activity,R.string.copy_success);
					} else if (tag == 4){
						// The comment is changed only after the server replies, inside
						// DeleteCallback.
						DeleteCommentTask task = new DeleteCommentTask(zhiyueModel, menu.comment.getId());
						task.execute(new DeleteCallback(this));
					}
				}

				public class DeleteCallback implements DeleteCommentTask.Callback {
					private final MenuItemClickHandler handler;
					public DeleteCallback(MenuItemClickHandler handler) {
						this.handler = handler;
					}

					/**
					 * Success needs both no exception and code 0; anything else shows the failure
					 * toast and leaves the comment untouched.
					 */
					@Override
					public void handle(Exception e, ActionMessage result) {
						if (e == null && result.getCode() == 0) {
							// The comment is marked deleted first, so if it stays in the list it
							// renders as a placeholder with no images and with reply, like and
							// menu turned off.
							handler.menu.comment.setText("此评论已删除");
                            String[] images=new String[0];
							handler.menu.comment.setImages(images);
                            handler.menu.comment.setDeleted(1);
                            ToastUtils2.show(activity, activity.getString(R.string.comment_delete_success));

                            // A comment is removed from the list only when it has no child
                            // replies. A comment with replies stays as a deleted placeholder, so
                            // its thread remains visible, and the observer is told which case
                            // happened.
                            if(comments !=null&&comments.size()>0&&comments.contains(handler.menu.comment)&&(handler.menu.comment.getChildList()==null||handler.menu.comment.getChildList().size()==0)){
								if (observer != null) {
									observer.onCommentRemoved(handler.menu.comment,true);
								}
								comments.remove(handler.menu.comment);
								if (listener != null) {
									listener.onDeletedComment();
								}
                            }else {
								if (observer != null) {
									observer.onCommentRemoved(handler.menu.comment,false);
								}
								if (listener != null) {
									listener.onDeletedComment();
								}
                            }


							notifyDataSetChanged();
						} else {
							ToastUtils2.show(activity, activity.getString(R.string.comment_delete_fail));
						}
					}
				}
			}

		}
	}
	/**
	 * 点赞
	 */
	private class LikeCallback implements AsyncQuery.QueryCallback<LikeCommentMeta> {

		/**
		 * The icon and text are looked up inside the layout passed in, so the callback updates the
		 * same like control that started the request.
		 */
		private ArticleComment comm;
		private LinearLayout layout;
		private int action;
		private ImageView likeIcon;
		private TextView likeText;

		public LikeCallback(ArticleComment comm, LinearLayout layout, int action) {
			this.comm = comm;
			this.layout = layout;
			this.action = action;
			this.likeIcon = (ImageView) layout.findViewById(R.id.iv_fp_like);
			this.likeText = (TextView) layout.findViewById(R.id.tv_fp_like);
		}

		@Override
		public void onBegin() {

		}

		/**
		 * Returns early without touching any views once the activity is finishing. In every other
		 * path the like control is enabled again, whether the request succeeded, was refused with
		 * a message, or failed with an exception.
		 */
		@Override
		public void handle(Exception e, LikeCommentMeta data, int id) {
			if (activity.isFinishing()) {
				return;
			}
			if (e == null && data != null) {
				int code = data.getCode();
				if (-1 == code) {
					ToastUtils2.show(activity, data.getMessage());
				} else if (0 == code) {
					if (action == 0) {

						applyLike(comm);
						if(itemCallback != null) {
							itemCallback.onItemLiked(comm);
						}
					}else if (action == 1) {
						applyUnlike(comm);
						if(itemCallback != null) {
							itemCallback.onItemUnliked(comm);
						}
					}
				} else {
					ToastUtils2.show(activity, data.getMessage());
				}

				layout.setEnabled(true);
				layout.setClickable(true);
			} else {
				ToastUtils2.show(activity, "操作失败");
				
				layout.setEnabled(true);
				layout.setClickable(true);
			}
		}

		// 点赞
		private void applyLike(ArticleComment comment) {
			// Adds one to the stored count and marks the comment liked; for example, 4 likes
			// become 5, shown through formatCount. notifyDataSetChanged then rebinds rows from the
			// updated comment.
			int likes = comment.getLikes() + 1;
			comment.setLiked(1);
			comment.setLikes(likes);
			likeIcon.setBackgroundResource( R.drawable.icon_article_detail_zan);
			likeText.setTextColor(Color.parseColor("#333333"));
			likeIcon.setSelected(true);
			likeText.setText(StringUtils.formatCount(likes));
			ToastUtils2.show( activity, "点赞" + "成功");
			notifyDataSetChanged();
		}

		// 取消点赞
		private void applyUnlike(ArticleComment comment) {
			// Subtracts one and clears the liked flag. When the result drops below 1, for example
			// 1 → 0, the plain like label replaces the number.
			int likes = comment.getLikes() - 1;
			comment.setLiked(0);
			comment.setLikes(likes);
			likeIcon.setSelected(false);
			likeIcon.setBackgroundResource(R.drawable.icon_article_detail_cancle_zan);
			likeText.setTextColor(Color.parseColor("#999999"));
			if(likes<1){
				likeText.setText(activity.getString(R.string.like_with_num));
			}else {
				likeText.setText(StringUtils.formatCount(likes));
			}
			ToastUtils2.show( activity, "已取消点赞");
			notifyDataSetChanged();
		}

	}
}

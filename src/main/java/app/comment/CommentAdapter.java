/*
 * Binds ArticleComment rows into recycled list item views. bindView caches child views in a
 * CommentViewHolder stored as the view's tag, then fills in author info, like state, a text or
 * voice body, an image grid, a quote block, a vendor badge, the avatar and a pin flag. Text
 * comments with images get an ImagePagerAdapter, which builds cells through createThumbnail and
 * opens the image viewer on tap. Taps on the user-info area open the profile screen from here,
 * while avatar taps go through the superclass's bindAvatarClick.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.view.activity.factory.ImgViewerActivityFactory;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.widget.BaseViewHolder;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiEndpoints;
import json.UserInfoView;

import media.CommentConfig;
import media.TimeFormatter;

import profile.ActionCallback;
import profile.IntentExtras;

import app.util.DeviceInfo;

/**
 * 评论列表
 * 
 */
public class CommentAdapter extends TicketBuyController {

	/**
	 * Reassigned on every bindView call, so it refers only to the row bound last, not to any
	 * particular row.
	 */
	public CommentViewHolder holder;

	public final ImageLoader imageLoader;

	/**
	 * Resolved from the constructor context through ActivityUtils, then used for resources, the
	 * application object and starting activities.
	 */
	public Activity activity;

	public final LayoutInflater inflater;

	/**
	 * Passed to UserInfoView.bind along with each comment's creator id.
	 */
	public String currentUserId;

	/**
	 * Comes from the constructor's userId argument and is attached to the ActionCallback when a
	 * user-info area is tapped.
	 */
	public String sourceTag;

	/**
	 * context, zhiyueModel and config go to the superclass. context is expected to resolve to an
	 * Activity, because bindView and createThumbnail dereference activity.
	 */
	public CommentAdapter(Context context, ZhiyueModel zhiyueModel,
						  ImageLoader imageLoader, CommentConfig config, LayoutInflater inflater,
						  String currentUserId, String userId) {
		super(context, zhiyueModel, config);
		this.imageLoader = imageLoader;
		this.inflater = inflater;
		this.activity = ActivityUtils.getActivity(context);
		this.currentUserId = currentUserId;
		this.sourceTag = userId;
	}

	@Override
	public View bindView(View convertView, final ArticleComment comment,
			int position) {

		// Called on the reused view before any rebinding, and paired with
		// BitmapRecycler.releaseView just before the method returns.
		BitmapRecycler.recycleView(convertView);

		Object tagObj = convertView.getTag();
		holder = null;
		// A view with no tag has never been bound: each child is looked up once and cached in a
		// new holder stored as the tag, so later reuses skip findViewById.
		if (tagObj == null) {

			holder = new CommentViewHolder();
			holder.rootView = convertView;
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.creatorAvatar);
			holder.creatorName = (TextView) convertView
					.findViewById(R.id.creatorName);
			holder.levelText = (TextView) convertView.findViewById(R.id.owner_user_level);
			holder.creatorFlag = (TextView)convertView
					.findViewById(R.id.creatorFlag);

			holder.creatorLocLayout = (LinearLayout)convertView
					.findViewById(R.id.createor_loc);

			holder.creatorLoc = (TextView) convertView
					.findViewById(R.id.creatorLoc);

			holder.publishDate = (TextView)convertView
					.findViewById(R.id.publish_date);

			holder.callCreatorText = (TextView)convertView
					.findViewById(R.id.lay_call_creator);
			holder.postText = (EmoticonTextView)convertView
					.findViewById(R.id.post_text);

			holder.postVoice = (LinearLayout)convertView
					.findViewById(R.id.post_voice);
			holder.pauseButton = (ImageView) convertView
					.findViewById(R.id.btn_pause);
			holder.playButton = (ImageView) convertView
					.findViewById(R.id.btn_play);
			holder.continueButton = (ImageView) convertView
					.findViewById(R.id.btn_continue);
			holder.commentLength = (TextView) convertView
					.findViewById(R.id.comment_length);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);

			holder.postImagesGrid = (GridViewForEmbed) convertView
					.findViewById(R.id.post_images_grid);

			holder.quoteLayout = (LinearLayout) convertView
					.findViewById(R.id.lay_comment_quote);

			holder.quoteName = (TextView) convertView
					.findViewById(R.id.text_quote_name);
			holder.quoteFloor = (TextView)convertView
					.findViewById(R.id.text_quote_floor);

			holder.quoteMessage = (EmoticonTextView)convertView
					.findViewById(R.id.text_quote_message);

			holder.imageReply = (RelativeLayout)convertView.findViewById(R.id.image_reply);
			holder.fpLikeText = (TextView)convertView.findViewById(R.id.tv_fp_like);
			holder.fpLikeIcon = (ImageView) convertView.findViewById(R.id.iv_fp_like);
			holder.fpLikeLayout = (LinearLayout)convertView.findViewById(R.id.ll_fp_like);
			holder.likeCountText = (TextView)convertView.findViewById(R.id.tv_comment_like_count);
			holder.fpReplyText = (TextView)convertView.findViewById(R.id.tv_fp_reply);
			holder.fpReplyIcon = (ImageView) convertView.findViewById(R.id.iv_fp_reply);
			holder.fpReplyLayout = (LinearLayout)convertView.findViewById(R.id.ll_fp_reply);
			holder.divider = convertView.findViewById(R.id.line_article_item);

			holder.userInfoView = new UserInfoView(convertView, null);
			holder.init(activity);
			holder.userIcon = (ImageView) convertView
					.findViewById(R.id.user_icon);
			holder.commentField = convertView.findViewById(R.id.comment_field);
			holder.flagTop = convertView.findViewById(R.id.flag_top);
			convertView.setTag(holder);
		} else {
			// A reused view's tag is cast to CommentViewHolder, so rows passed in here must only
			// ever carry this holder type as their tag.
			holder = (CommentViewHolder) tagObj;
		}
		// With a UserInfo present, the row gets full user info and a profile click handler.
		// Otherwise a minimal UserInfo with only name and avatar is bound and the handler is
		// cleared, so a recycled row cannot keep a previous comment's listener.
		final UserInfo user = comment.getUser();
		if (user != null) {
			// The floor label formats comment.getFloor() through the forum_replayer_no string, and
			// the creation time goes through DateUtils.formatTime.
			holder.userInfoView.bind(activity, comment.getCreater(), currentUserId, DateUtils.formatTime(comment.getCreateTime()), String.format(activity.getString(R.string.forum_replayer_no),comment.getFloor()), user,0);
			convertView.findViewById(R.id.lay_user_info).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The click is reported first; then the creator's profile opens with an
					// ActionCallback carrying sourceTag.
					new EventReporter().report(EventReporter.ActionLabels.USER_PROFILE, EventReporter.ActionCodes.CLICK, comment.getId(), EventReporter.ActionTarget.USER, EventReporter.ActionSource.COMMENT, comment.getCreater(), "");
					ActionCallback actionCallback = new ActionCallback(comment.getCreater());
					actionCallback.setSourceTag(sourceTag);
					IntentExtras.startUserActivity(activity, comment.getCreater(), comment.getUserImageId(), comment.getUserName(), false, actionCallback);

				}
			});
		} else {
			UserInfo noLevelUser = new UserInfo();
			noLevelUser.setName(comment.getUserName());
			noLevelUser.setAvatar(comment.getUserImageId());
			holder.userInfoView.bind(activity, comment.getCreater(), currentUserId, DateUtils.formatTime(comment.getCreateTime()), String.format(activity.getString(R.string.forum_replayer_no),comment.getFloor()), noLevelUser,0);
			convertView.findViewById(R.id.lay_user_info).setOnClickListener(null);
		}
		// Any nonzero liked value selects the like icon. Both branches set the state, so a reused
		// row never keeps a stale selection.
		if (comment.getLiked() == 0) {
			holder.fpLikeIcon.setSelected(false);
		}else {
			holder.fpLikeIcon.setSelected(true);
		}
		// A like count of zero or less shows empty text rather than a number; positive counts go
		// through StringUtils.formatCount.
		if (comment.getLikes() > 0) {
			holder.likeCountText.setText(StringUtils.formatCount(comment.getLikes()));
		}else {
			holder.likeCountText.setText("");
		}
		// Reset to visible first, because the default branch below hides rows of unknown type and
		// a recycled row would otherwise stay hidden.
		convertView.setVisibility(View.VISIBLE);
		// Type 0 is text with optional images and type 1 is voice; any other type hides the whole
		// row.
		switch (comment.getType()) {
			case 0:
				holder.postText.setText(comment.getText());
				holder.postText.setVisibility(View.VISIBLE);
				holder.postVoice.setVisibility(View.GONE);
				// Images appear only when the application has them enabled. Each URL is sized to
				// the screen width in pixels, with 0 passed as the second dimension.
				ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
				if (app.isImageEnabled()) {
					String[] images = comment.getImages();
					if (images != null && images.length > 0) {
						List<String> thumbnails = new ArrayList<String>(
								images.length);
						for (String image : images) {
							thumbnails.add(ApiEndpoints
									.toSizedImageUrl(
											image,
											app.getDisplayMetrics()
													.widthPixels,
											0));
						}
						// The grid builds its cells from the original URLs, while the sized list
						// goes to the image viewer when a cell is tapped.
						holder.postImagesGrid.setAdapter(new ImagePagerAdapter(images, thumbnails));
						holder.postImagesGrid.setVisibility(View.VISIBLE);
					} else {
						holder.postImagesGrid.setVisibility(View.GONE);
					}
				} else {
					holder.postImagesGrid.setVisibility(View.GONE);
				}
				break;
			case 1:
				holder.postImagesGrid.setVisibility(View.GONE);
				// The voice player needs API level HONEYCOMB_MR1 or later; older devices get a
				// notice in the text view instead.
				if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB_MR1) {
					// playVoice gets the voiceListener from the superclass and the comment id,
					// with false as the last argument.
					holder.playVoice(activity, voiceListener, null,
							comment.getId(), false);
					holder.postText.setVisibility(View.GONE);
					holder.postVoice.setVisibility(View.VISIBLE);
					holder.setDuration(TimeFormatter.format(comment.getSecond()));
				} else {
					holder.postText.setVisibility(View.VISIBLE);
					holder.postVoice.setVisibility(View.GONE);
					holder.postText
							.setText(R.string.voice_view_system_version_too_low);
				}
				break;
			default:
				convertView.setVisibility(View.GONE);
				break;
		}

		// With no quote the block is hidden. Otherwise the quoted comment's name, message and
		// floor are filled in, the floor using the same forum_replayer_no format.
		if (comment.getQuote() == null) {
			holder.quoteLayout.setVisibility(View.GONE);
		} else {
			holder.quoteLayout.setVisibility(View.VISIBLE);
			holder.quoteName.setText(comment.getQuote().getName());
			holder.quoteMessage.setText(comment.getQuote()
					.getMessage());
			holder.quoteFloor.setText(String.format(activity.getString(R.string.forum_replayer_no),comment
					.getQuote().getFloor()));
		}


		// Expects a non-null user name. Names over 8 characters are cut to their first 7 plus
		// "...", so a 10-character name shows 7 characters and an ellipsis; an 8-character name
		// stays whole.
		String userName = comment.getUserName();
		if (userName.length() > 8) {
			String shortName = userName.substring(0, 7);
			holder.creatorName.setText(shortName + "...");
		} else {
			holder.creatorName.setText(userName);
		}
		// A non-empty role title takes precedence over the numeric level, which is formatted with
		// the level_text string.
		if (comment.getUser() != null && StringUtils.isNotEmpty(comment.getUser().getRoleTitle())) {
			holder.levelText.setText(comment.getUser().getRoleTitle());
		} else {
			holder.levelText.setText(String.format(context.getString(R.string.level_text), String.valueOf(comment.getUserLevel())));
		}
		// The concatenation turns a null source into the text "null", so src is never null in the
		// comparisons below.
		String src = "" + comment.getSource();
		// userIcon may be absent from the layout. When present, it shows a small badge for either
		// of the two Vender tags, compared ignoring case, and is hidden for any other source.
		if (holder.userIcon != null) {
			if (src.equalsIgnoreCase(Vender.SINA_WEIBO_TAG)){
				holder.userIcon.setImageResource(R.drawable.sns_small_sinaweibo);
				holder.userIcon.setVisibility(View.VISIBLE);
			}else if(src.equalsIgnoreCase(Vender.TENGXUN_WEIBO_TAG)){
				holder.userIcon.setImageResource(R.drawable.sns_small_qqweibo);
				holder.userIcon.setVisibility(View.VISIBLE);
			}else{
				holder.userIcon.setVisibility(View.GONE);
			}
		}

		holder.publishDate.setText(DateUtils.formatTime(comment
				.getCreateTime()));

		String userImageId = comment.getUserImageId();
		// A null or empty image id falls back to the default avatar drawable.
		if (StringUtils.isNotEmpty(userImageId)) {
			imageLoader.display(userImageId,
					0, 0, holder.avatar);
		} else {
			holder.avatar
					.setImageResource(R.drawable.default_avatar_v1);
		}
		// Avatar taps open a profile only for comments whose source is neither Vender tag; for
		// those two sources the listener is cleared.
		if (!StringUtils.isEqual(src, Vender.SINA_WEIBO_TAG) && !StringUtils.isEqual(src, Vender.TENGXUN_WEIBO_TAG)) {
			super.bindAvatarClick(holder.avatar,comment.getCreater(),userImageId, userName);
		}else{
			holder.avatar.setOnClickListener(null);
		}

		// flagTop may be absent from the layout; it is shown only for pinned comments, meaning any
		// nonzero pin value.
		if (holder.flagTop != null) {
			holder.flagTop.setVisibility(comment.getPin() == 0 ? View.GONE : View.VISIBLE);
		}

		BitmapRecycler.releaseView(convertView);

		return convertView;
	}

	/**
	 * Builds a square cell 66 dp wide, for example 198 px at density 3.0, with layout params for
	 * an AbsListView parent and a center crop. The image is requested at 300 by 300 from the
	 * image.ImageLoader singleton, not from the adapter's imageLoader field.
	 */
	public final ImageView createThumbnail(final String url) {
		float density = ((ZhiyueApplication)activity.getApplication()).getDisplayMetrics().density;
		int thumb_width = (int) (density * 66.0F);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				thumb_width, thumb_width);
		ImageView iV = new ImageView(activity);
		iV.setLayoutParams(params);
		iV.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iV.setFocusable(false);
		image.ImageLoader.getInstance().loadInto(iV, url, 300, 300);
		return iV;
	}

	/**
	 * Feeds the embedded image grid: each cell is a thumbnail built from images, and tapping a
	 * cell opens the image viewer on the thumbnails list at that position.
	 */
	public class ImagePagerAdapter extends BaseAdapter{

		public List<String> thumbnails;
		public String[] images;

		public ImagePagerAdapter(String[] images, List<String> thumbnails) {
			this.images = images;
			this.thumbnails = thumbnails;
		}

		@Override
		public int getCount() {
			if (images != null && images.length > 0) {
				// Caps the grid at 9 cells, so 12 images show 9; null or empty images give 0.
				return images.length > 9 ? 9 : images.length;
			}
			return 0;
		}

		@Override
		public Object getItem(int i) {
			return images[i];
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View view, ViewGroup viewGroup) {
			String imageUrl = images[i];
			ImageView imageView = createThumbnail(imageUrl);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ImgViewerActivityFactory.startViewer(activity, thumbnails, i, null, null, null, false);
				}
			});
			return imageView;
		}
	}

	@Override
	public void bindHolder(View convertView, ArticleComment item) {
		CommentViewHolder holder = (CommentViewHolder) convertView.getTag();

	}

	/**
	 * Cached child views of one comment row. The voice controls assigned in bindView, such as the
	 * play, pause and continue buttons, the progress bar and commentLength, are declared in
	 * BaseViewHolder.
	 */
	public class CommentViewHolder extends BaseViewHolder {

		public ImageView avatar;

		public TextView creatorName;
		public TextView levelText;
		public TextView creatorFlag;
		public LinearLayout creatorLocLayout;
		public TextView creatorLoc;
		public TextView publishDate;
		public TextView callCreatorText;

		public LinearLayout postVoice;
		public EmoticonTextView postText;
		public GridViewForEmbed postImagesGrid;
		public LinearLayout quoteLayout;
		public TextView quoteName;
		public TextView quoteFloor;
		public EmoticonTextView quoteMessage;
		public RelativeLayout imageReply;
		public TextView fpLikeText;
		public ImageView fpLikeIcon;
		public LinearLayout fpLikeLayout;
		public TextView likeCountText;
		public TextView fpReplyText;
		public ImageView fpReplyIcon;
		public LinearLayout fpReplyLayout;
		public View divider;


		/**
		 * These may be null when the layout lacks them; bindView checks userIcon and flagTop
		 * before using them.
		 */
		public ImageView userIcon;
		public View commentField;
		public View flagTop;
		public UserInfoView userInfoView;
	}

}

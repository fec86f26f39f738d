/*
 * Builds a read-only preview of a post draft. The constructor inflates the preview layout, works
 * out the image widths and fills every part once through refresh. refresh binds the child views
 * first, then writes the current user with the formatted post time, the image list, the title and
 * the text with its mentioned users. The inner adapter turns each draft image into a row: local
 * videos get a centered thumbnail with a play overlay, and pictures are sized to the preview
 * width. Every row opens a viewer when tapped.
 */
package app.json;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dorvavia.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.ImageUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.factory.ImgViewerActivityFactory;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.MentionTextView;

import imageloader.AppImageLoader;

import java.security.MessageDigest;
import java.util.List;

/*
 * 文章帖子预览布局视图
 */
public class TougaoPreviewView {
	/**
	 * Source of the current user shown in the header.
	 */
	private final ZhiyueModel model;
	private Activity activity;
	/** 预览布局视图View实例 */
	private View rootView;
	/** 文章草稿实体 */
	private TougaoDraft draft;
	/** 头部视图 */
	private ArticleCreatorInfoView userInfoView;
	/** 显示图片ListView */
	private ListViewForEmbed imageListView;
	/** 文章帖子标题 */
	private TextView titleView;
	/** 文章帖子内容 */
	private MentionTextView contentView;
	/** 链接栏 */
	private ViewGroup linkBar;
	/** 预览图片的最大宽度 */
	private int imageMaxWidth;
	/**
	 * Raw display width in pixels, used only to center video thumbnails, while imageMaxWidth comes
	 * from DensityUtils.
	 */
	private int screenWidth;
	private TextView tipsView;

	public TougaoPreviewView(Activity activity, TougaoDraft draft) {
		this.activity = activity;
		this.rootView = this.activity.getLayoutInflater().inflate(
				R.layout.forum_article_preview_item, null);
		this.draft = draft;
		userInfoView = new ArticleCreatorInfoView(rootView.findViewById(R.id.lay_user_info));
		// Must be set before refresh runs, because refresh reads the user from it.
		model = ZhiyueApplication.getInstance().getModel();

		// 预览图片
		imageMaxWidth = DensityUtils.screenWidth - DensityUtils.dp2px(activity, 30);
		// imageMaxWidth above leaves 30dp of side margin: on a 1080-pixel screen where 30dp is 90
		// pixels, it is 990.
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

		// Runs last because it needs rootView, draft, userInfoView and model from the lines above.
		refresh();
	}

	/**
	 * refresh calls this first, so these fields stay null until the first refresh.
	 */
	private void bindViews() {
		imageListView = (ListViewForEmbed) rootView
				.findViewById(R.id.lv_tgpre_imgs);
		titleView = (TextView) rootView
				.findViewById(R.id.tv_tgpre_title);
		contentView = (MentionTextView) rootView
				.findViewById(R.id.tv_tgpre_content);

		tipsView = (TextView) rootView
				.findViewById(R.id.tv_check_tips);
		linkBar = (ViewGroup) rootView
				.findViewById(R.id.rl_tgpre_link_bar);
	}

	private void refresh() {
		bindViews();
		User user = model.getUser();
		// The header shows the logged-in user from the model and the draft's post time formatted
		// by DateUtils.
		userInfoView.bindUser(activity, user, DateUtils.formatTime(draft.getPost_time()));
		bindImages();
		titleView.setText(draft.getTitle());
		contentView.setText(draft.getPostText(), draft.getAtUsers());
	}

	/**
	 * 绑定图片列表
	 */
	private void bindImages() {
		List<ImageDraftImpl> list = draft.getImages();
		// Each refresh builds a new adapter over the draft's current list; a null list gives no
		// rows, because getCount returns 0.
		ImageListAdapter mAdapter = new ImageListAdapter(list);
		imageListView.setAdapter(mAdapter);
	}
	public View getRootView() {
		return rootView;
	}

	/**
	 * 显示图片ListView的设配器对象
	 */
	class ImageListAdapter extends BaseAdapter {
		/** 图片列表的集合 */
		private List<ImageDraftImpl> images;

		public ImageListAdapter(List<ImageDraftImpl> images) {
			this.images = images;
		}

		@Override
		public int getCount() {
			return images == null ? 0 : images.size();
		}

		@Override
		public Object getItem(int position) {
			return images == null ? null : images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {		
			// A new ImageView is created on every call and convertView is not reused, so each row
			// is built and loaded afresh.
			ImageView imageView = new ImageView(activity);
			// A null entry yields an empty ImageView with default layout params.
			if (images.get(position) != null) {
				ImageDraftImpl image = images.get(position);
				int height = 0;
				int width = 0;
				if (image.isLocal()) {
					if (image.getType() == ImageDraftImpl.TYPE.VIDEO) {
						// 视频
						AbsListView.LayoutParams parentParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
						LinearLayout linearLayout = new LinearLayout(activity);
						linearLayout.setLayoutParams(parentParams);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
						// Centers the 300-pixel thumbnail against the full screen width, then
						// shifts it left by 15dp: on a 1080-pixel screen that is 390 pixels minus
						// 15dp.
						params.leftMargin = (screenWidth - 300) / 2 - DensityUtils.dp2px(activity, 15);
						imageView.setLayoutParams(params);
						linearLayout.addView(imageView);

						// When the activity is finishing the load is skipped and the thumbnail
						// stays blank; Glide refuses loads for a destroyed activity.
						if (activity != null && !activity.isFinishing()) {
							Glide.with(activity)
									.asBitmap()
									.load(image.getVideoPath())
									.override(300, 300)
									.transform(new BitmapTransformation() {
										@Override
										protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
											// The decoded frame goes to ImageUtils.overlayDrawable
											// with the play icon and the 300 and 80 sizes;
											// outWidth and outHeight are ignored.
											return ImageUtils.overlayDrawable(activity, bitmap, R.drawable.iv_video_open, 300, 300, 80, 80);
										}

										@Override
										public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
											// Feeds a fixed string into the disk cache key, so
											// bitmaps made by this transformation are cached apart
											// from plain loads of the same video.
											messageDigest.update("ForumPreview2131232700".getBytes());
										}

										@Override
										public boolean equals(Object o) {
											// Identity equality means two instances of this
											// transformation never compare equal, although they
											// share one hash code.
											return this == o;
										}

										@Override
										public int hashCode() {
											return -1568597334;
										}
									})
									.into(new CustomTarget<Bitmap>() {
										@Override
										public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
											// The bitmap is set straight onto the row's ImageView;
											// the clear and failure callbacks leave it as it is.
											imageView.setImageBitmap(resource);
										}

										@Override
										public void onLoadCleared(@Nullable Drawable placeholder) {
										}

										@Override
										public void onLoadFailed(Drawable errorDrawable) {
										}
									});
						}

						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping the thumbnail opens the video preview screen for the
								// same local path.
								VideoPreviewActivity.start(activity, image.getVideoPath());
							}
						});

						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

						// Returns the wrapping layout instead of the ImageView and skips the
						// sizing and loading below.
						return linearLayout;
					} else {
						// 先获取这张图片的宽和高
						BitmapFactory.Options options = new BitmapFactory.Options();
						// With inJustDecodeBounds set, only the size is read from the file and no
						// pixels are allocated, so the call returns no bitmap.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(image.getPath(), options);
						int localHeight = options.outHeight;
						int localWidth = options.outWidth;
						// The measured size is written back into the draft image, and the sizing
						// below reads it from there.
						image.setHeight(localHeight);
						image.setWidth(localWidth);

						// The pixel width is compared as if it were dp. Example: with
						// imageMaxWidth 990, a 2000x1000 photo becomes width 990 and height (1000
						// / 2000) * 990 = 495.
						if (DensityUtils.dp2px(activity, image.getWidth()) > imageMaxWidth) {
							// 如果图片的宽大于最大宽度就按比例修正高
							height = (int) ((image.getHeight() / (float) image.getWidth()) * imageMaxWidth);
							width = imageMaxWidth;
						} else {
							// 得到实际图片宽和高
							width = image.getWidth();
							height = image.getHeight();
							// 根据像素密度转成手机相应尺寸
							width = DensityUtils.dp2px(activity, width);
							// Smaller images keep their shape but have each side converted as if
							// it were dp: 200x100 becomes 600x300 at density 3.
							height = DensityUtils.dp2px(activity, height);
						}
					}
				} else {
					if (StringUtils.isNotBlank(image.getPath()) && image.getPath().contains(".")) {
						// A remote path is split on every dot. With more than three pieces, the
						// second and third are read as width and height and must be integers, or
						// Integer.valueOf throws.
						String[] strs = image.getPath().split("\\.");
						if (strs != null && strs.length > 0) {
							if (strs.length > 3) {
								width = imageMaxWidth;
								int w = Integer.valueOf(strs[1]);
								int h = Integer.valueOf(strs[2]);
								// Example: with imageMaxWidth 990, a path x.640.480.jpg gives w
								// 640 and h 480, so height = 990 * 480 / 640 = 742. With three
								// pieces or fewer, width and height stay 0.
								height = (width * h) / w;
							}
						}
					}
				}
				// The row is always imageMaxWidth wide, so a height of 0 gives a zero-high row.
				// The padding below splits the spare width: width 600 in 990 leaves 195 pixels on
				// each side.
				imageView.setLayoutParams(new AbsListView.LayoutParams(imageMaxWidth, height));
				//调节图片到中间
				imageView.setPadding((imageMaxWidth - width) / 2, 5, (imageMaxWidth - width) / 2, 5);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				if (image.isLocal()) {
					AppImageLoader.getInstance().displayImage("file://" + image.getPath(), imageView, AppImageLoader.getDefaultOptions());
				} else {
					// Remote pictures are requested at the computed width and height.
					AppImageLoader.getInstance().displaySizedImage(imageView, image.getPath(), width, height, null, AppImageLoader.getDefaultOptions());
				}

				// 添加点击监听
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转到图片查看器
						ImgViewerActivityFactory.start(activity, images,
								position, null, null, null, false, 0);
					}
				});
			}
			return imageView;
		}
	}
}

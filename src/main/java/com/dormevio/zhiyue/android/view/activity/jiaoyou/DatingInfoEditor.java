/*
 * Runs a form for creating or editing a dating profile: nickname, signature, birth date, gender,
 * up to three tags, and a cover plus four gallery images. initView reads an optional item and club
 * id from the Intent, binds the views, wires the listeners, requests the tag list, and then fills
 * the form from the item when editing or from the current user when creating. On submit,
 * validateInput checks the form and uploadDating sends the image drafts in the background. The
 * message text the upload returns is passed as the image id to submitDating, which posts the
 * profile and finishes the activity when the response code is 0. The ok button's clickable state
 * is shared across these steps, so it stays disabled while a request is running.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.JsonResponseCallback;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouListTagBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.view.activity.ImageSelectHelper;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.ChangeLineView;
import com.dormevio.zhiyue.android.view.widget.DatePickerHelper;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import app.json.ActivityController;

import draft.ImageBatchUploader;

import http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatingInfoEditor extends ActivityController {
	public final ZhiyueModel model;
	public Dialog progressDialog;

	public DatingInfoEditor(Activity activity) {
		super(activity, null);

		// Keeps the model from the inherited application field; submitDating uses it to post the
		// profile and to update the current user.
		model = application.getZhiyueModel();
	}

	/**
	 * initView overwrites this with the Intent extra, which is null if the extra is absent.
	 */
	public String clipId = ""; // 俱乐部ID
	/**
	 * Stays empty when creating; fillForm copies the edited item's id here, and submitDating
	 * always sends it.
	 */
	public String itemId = "";

	public TextView okText;

	public View birthLayout;
	public TextView birthText, nicknameTip, signatureTip;
	public DatePickerHelper birthPicker;
	public EditText nicknameEdit, signatureEdit;
	public ChangeLineView tagsView;

	public RelativeLayout coverLayout;
	public LinearLayout galleryLayout;
	public ImageView coverImage, image1, image2, image3, image4;
	/**
	 * Each image slot maps to its own selection helper, filled by initImageHandlers; until then
	 * every lookup returns null.
	 */
	public HashMap<ImageView, ImageSelectHelper> imageHandlers = new HashMap<ImageView, ImageSelectHelper>();

	public RadioGroup sexGroup;
	public RadioButton manRadio, womanRadio;

	/**
	 * "0" means no choice yet; the radio listener sets "1" for man and "2" for woman.
	 */
	public String gender = "0";// 标记性别
	/**
	 * These stay 0 until a date is set; any zero makes the picker open at 1990-01-01.
	 */
	public int birthYear, birthMonth, birthDay;

	public ImageView selectedImage;// 记录当前选择的是哪个ImageView 拍照 选择照片要使用 在点击时记录

	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Request codes 6 and 7 are the ones each ImageSelectHelper is built with in
		// initImageHandler; only the helper of the last clicked image gets the result.
		if ((requestCode == 7 || requestCode == 6) && resultCode == Activity.RESULT_OK) {// 选择图片
			// 拍照，选择图片的回调处理
			if (selectedImage != null) {
				imageHandlers.get(selectedImage).onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public boolean initView(Bundle savedInstanceState, Object params) {
		super.initView(savedInstanceState, params);
		if (params != null && params instanceof Intent) {
			Intent intent = (Intent) params;
			// With no "data" extra, editingItem stays null and the screen runs in create mode.
			editingItem = (JiaoyouItemsBean) intent.getSerializableExtra("data");
			clipId = intent.getStringExtra("clipId");
		}

		// This must be set before findViews, which reads it to decide whether the gender radios
		// are locked.
		isCreating = (editingItem == null);

		findViews();

		setListeners();
		// The tag request is asynchronous; renderTags reads editingItem, which is already set at
		// this point.
		loadDatingTags();
		// 调整封面大小
		adjustCoverHeight();

		// Must run before fillForm, because setImages calls loadImage on the mapped helpers and a
		// missing entry would throw a NullPointerException.
		initImageHandlers();

		if (editingItem != null) {
			fillForm(editingItem);
		} else {
			fillFormFromUser();
		}
		return true;
	};

	public String getGender2() {
		return gender;
	}

	/**
	 * 获取所选标签ID
	 */
	public String getSelectedTagIds() {
		// Joins the view tags (tag ids) in click order, e.g. ids 3 and 7 give "3,7," and the
		// trailing comma is cut to "3,7"; with nothing selected the result is "".
		String sids = "";
		for (int i = 0; i < selectedTags.size(); i++) {
			sids += selectedTags.get(i).getTag() + ",";
		}
		if (sids.length() > 0) {
			return sids.substring(0, sids.length() - 1);
		}
		return sids;
	}

	/**
	 * True only in edit mode, and only when the id matches one of the edited item's tags.
	 */
	public final boolean isTagChecked(String tagId) {

		if (TextUtils.isEmpty(tagId)) {
			return false;
		}
		if (null == editingItem) {
			return false;
		}
		List<JiaoYouTagsBean> tags = editingItem.getTags();
		if (null == tags || 0 == tags.size()) {
			return false;
		}
		for (int i = 0; i < tags.size(); i++) {
			if (tagId.equals(tags.get(i).getTagId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Always returns five entries in slot order cover, image1 to image4; a slot with no helper, no
	 * draft or an empty path gives null, so positions stay aligned for the upload.
	 */
	public List<ImageDraftImpl> getImageDrafts() {
		ArrayList<ImageDraftImpl> list = new ArrayList<ImageDraftImpl>();

		ImageView[] imgs = new ImageView[] { coverImage, image1, image2, image3, image4 };

		for (int i = 0; i < 5; i++) {
			ImageSelectHelper handler = imageHandlers.get(imgs[i]);
			if (handler == null) {
				list.add(null);
				continue;
			}

			if (handler.getImageDraft() == null) {
				list.add(null);
				continue;
			}

			if (!TextUtils.isEmpty(handler.getImageDraft().getPath())) {
				list.add(handler.getImageDraft());
			} else {
				list.add(null);
			}
		}

		return list;
	}

	public final void setListeners() {

		birthLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker is made on first click and reused; its listener is replaced on every
				// click.
				if (null == birthPicker) {
					birthPicker = new DatePickerHelper(activity);
				}
				birthPicker.setOnDateSetListener(new DatePickerHelper.OnDateSetListener() {
					@Override
					public void onDateSet(String strYear, String strMonth, String strDay) {
						birthYear = Integer.parseInt(strYear);
						birthMonth = Integer.parseInt(strMonth);
						birthDay = Integer.parseInt(strDay);
						birthText.setText(strYear + "年" + strMonth + "月" + strDay + "日");
					}
				});

				// Any unset field falls back to 1990-01-01; otherwise the picker reopens at the
				// stored date.
				if (0 == birthYear || 0 == birthMonth || 0 == birthDay)
					birthPicker.show(1990, 1, 1);
				else
					birthPicker.show(birthYear, birthMonth, birthDay);
			}
		});

		nicknameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length against 12 as a counter; it does not limit the input
				// itself.
				nicknameTip.setText(s.toString().length() + "/12");

			}
		});

		signatureEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				signatureTip.setText(s.toString().length() + "/40");

			}
		});

		sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Ids other than the two radios leave gender unchanged.
				switch (checkedId) {
				case R.id.ajui_rb_man:
					gender = "1";
					break;
				case R.id.ajui_rb_woman:
					gender = "2";
					break;
				}
			}
		});
	}

	public List<TextView> selectedTags = new ArrayList<TextView>();
	public List<TextView> tagViews = new ArrayList<TextView>();

	/**
	 * Builds one selectable TextView per tag and stores the tag id as the view tag, which
	 * getSelectedTagIds reads back. A null entry ends the loop, so tags after it are not shown.
	 */
	public final void renderTags(ArrayList<JiaoYouTagsBean> tags) {
		if (null == tags || 0 == tags.size())
			return;
		for (int i = 0; i < tags.size(); i++) {
			final JiaoYouTagsBean bean = tags.get(i);
			if (null == bean)
				return;
			final TextView tagText = new TextView(activity);
			tagText.setBackgroundResource(R.drawable.selector_info_tag_bg);
			tagText.setTextColor(getResources2().getColorStateList(R.color.selector_info_tag_text_color));
			tagText.setText(bean.getName());
			tagText.setTag(bean.getTagId());
			tagText.setTextSize(16);
			tagText.setPadding(DensityUtils.dp2px(activity, 11), DensityUtils.dp2px(activity, 4), DensityUtils.dp2px(activity, 11), DensityUtils.dp2px(activity, 4));
			tagText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking a selected tag deselects it; otherwise the tag is added only while
					// fewer than three are selected.
					if (selectedTags.contains(tagText)) {
						tagText.setSelected(!tagText.isSelected());
						selectedTags.remove(tagText);
						return;
					}
					if (selectedTags.size() >= 3) {
						showToastText("最多可选择3个标签");
						return;
					}
					tagText.setSelected(!tagText.isSelected());
					selectedTags.add(tagText);

				}

			});
			// Preselects by performClick, so the tag goes through the same listener and counts
			// toward the limit of three.
			if (isTagChecked(bean.getTagId()))
				tagText.performClick();
			tagsView.addView(tagText);
			tagViews.add(tagText);
		}

	}

	public final void findViews() {
		okText = (TextView) activity.findViewById(R.id.ajui_tv_ok);

		birthLayout = activity.findViewById(R.id.ajui_ll_birth);
		birthText = (TextView) activity.findViewById(R.id.ajui_tv_birth);

		nicknameEdit = (EditText) activity.findViewById(R.id.ajui_et_nickname);
		nicknameTip = (TextView) activity.findViewById(R.id.ajui_tv_nickname_tip);

		signatureEdit = (EditText) activity.findViewById(R.id.ajui_et_xuanyan);
		signatureTip = (TextView) activity.findViewById(R.id.ajui_et_xuanyan_tip);

		tagsView = (ChangeLineView) activity.findViewById(R.id.ajui_aps);

		galleryLayout = (LinearLayout) activity.findViewById(R.id.ajui_gallery);

		coverImage = (ImageView) activity.findViewById(R.id.ajui_iv_cover);
		image1 = (ImageView) activity.findViewById(R.id.ajui_iv_image1);
		image2 = (ImageView) activity.findViewById(R.id.ajui_iv_image2);
		image3 = (ImageView) activity.findViewById(R.id.ajui_iv_image3);
		image4 = (ImageView) activity.findViewById(R.id.ajui_iv_image4);

		coverLayout = (RelativeLayout) activity.findViewById(R.id.ajui_rl_cover);

		sexGroup = (RadioGroup) activity.findViewById(R.id.ajui_rg_sex);
		manRadio = (RadioButton) activity.findViewById(R.id.ajui_rb_man);
		womanRadio = (RadioButton) activity.findViewById(R.id.ajui_rb_woman);

		// In edit mode both radios consume every touch by returning true, so the user cannot
		// change the checked button; fillForm's sexGroup.check still sets it in code.
		if (!isCreating) {
			manRadio.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						showToastText("性别不能修改");
					}
					return true;
				}
			});

			womanRadio.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						showToastText("性别不能修改");
					}
					return true;
				}
			});
		}

	}

	public void submitDating(String headerid) {
		okText.setClickable(false);

		String tagsids = getSelectedTagIds();
		final String name = nicknameEdit.getText().toString();
		// Builds yyyyMMdd with zero padding, e.g. 1990, 3, 7 gives "19900307".
		String birthday = birthYear + "" + (birthMonth < 10 ? "0" + birthMonth : birthMonth) + "" + (birthDay < 10 ? "0" + birthDay : birthDay);
		final String signature = signatureEdit.getText().toString().trim();
		final String imageId = headerid;

		model.datingPost(this, clipId, tagsids, name, imageId, birthday, signature, itemId,gender,
				new JsonResponseCallback<ActionMessage>() {

					@Override
					public void onResponse(HttpResponse response) throws IOException {
						super.onResponse(response);

						// Re-enabled as soon as any response arrives, before the outcome is
						// checked.
						okText.setClickable(true);

						if (response.isSuccess()) {
							ActionMessage msg = (ActionMessage) response.getData();
							if (0 == msg.getCode()) {
								// When creating, marks the user as a dating user, stores the
								// gender and returns a detail with name, image id and signature to
								// the caller.
								if (isCreating) {
									model.getUser().setIsDatingUser(1);
									model.getUser().setGender(gender);

									JiaoyouItemsBean detail = new JiaoyouItemsBean();
									detail.setName(name);
									detail.setImageId(imageId);
									detail.setDescription(signature);

									activity.setResult(Activity.RESULT_OK, new Intent().putExtra("data", detail));

								} else {
									// 编辑情况下
									activity.setResult(Activity.RESULT_OK);
								}
								activity.finish();
							} else {
								// A non-zero code shows the server message as a toast if it has
								// one; the activity stays open.
								String errorMsg = msg.getMessage();
								if (!TextUtils.isEmpty(errorMsg)) {
									showToastText(errorMsg);
								}
							}
						}
					}

					@Override
					public Class<ActionMessage> parserResultBean() {
						return ActionMessage.class;
					}
				});
	}

	public JiaoyouItemsBean editingItem;
	public boolean isCreating;

	/**
	 * Accepts only an 8-character yyyyMMdd string. parseInt drops leading zeros, so "19900307"
	 * shows as 1990年3月7日.
	 */
	public void setBirthday(String birth) {
		if (TextUtils.isEmpty(birth) || 8 != birth.length())
			return;

		birthYear = Integer.parseInt(birth.substring(0, 4));
		birthMonth = Integer.parseInt(birth.substring(4, 6));
		birthDay = Integer.parseInt(birth.substring(6, 8));
		birthText.setText(birthYear + "年" + birthMonth + "月" + birthDay + "日");
	}

	public void setImages(String imageId) {

		if (TextUtils.isEmpty(imageId))
			return;

		// A single id with no comma goes to the cover only.
		if (!imageId.contains(",")) {
			imageHandlers.get(coverImage).loadImage(imageId);
			return;
		}

		// The -1 limit keeps trailing empty parts, so "a,,,," gives five entries. With fewer than
		// five parts nothing is loaded, and empty parts leave their slot as it is.
		String[] images = imageId.split(",", -1);
		if (images.length >= 5) {
			if (!TextUtils.isEmpty(images[0]))
				imageHandlers.get(coverImage).loadImage(images[0]);
			if (!TextUtils.isEmpty(images[1]))
				imageHandlers.get(image1).loadImage(images[1]);
			if (!TextUtils.isEmpty(images[2]))
				imageHandlers.get(image2).loadImage(images[2]);
			if (!TextUtils.isEmpty(images[3]))
				imageHandlers.get(image3).loadImage(images[3]);
			if (!TextUtils.isEmpty(images[4]))
				imageHandlers.get(image4).loadImage(images[4]);
		}
	}

	public void initImageHandler(final ImageView imageView) {
		// Builds the helper with a 60dp size and request codes 6 and 7, which onActivityResult
		// matches.
		final ImageSelectHelper handler = new ImageSelectHelper(activity, ((ZhiyueApplication) activity.getApplication()).getImageFetcher(),
				false, DensityUtils.dp2px(activity, 60), 6,
				7, imageView);

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recorded before selecting, so the activity result can be routed to this slot's
				// helper.
				selectedImage = imageView;
				handler.selectImage(v);
			}

		});
		imageHandlers.put(imageView, handler);
	}

	public final void initImageHandlers() {
		initImageHandler(coverImage);
		initImageHandler(image1);
		initImageHandler(image2);
		initImageHandler(image3);
		initImageHandler(image4);
	}

	public void uploadDating(final List<ImageDraftImpl> imageDrafts) {

		new AsyncQuery<ActionMessage>() {

			@Override
			public void query(AsyncQuery<ActionMessage>.QueryResult result) throws Exception {
				ImageBatchUploader uploader = new ImageBatchUploader();
				// A non-null message from the uploader is passed on as it is; otherwise a code-0
				// message carrying the uploader's joined messages is built, and handle uses that
				// text as the image id.
				ActionMessage msg = uploader.uploadImagesComma(model, imageDrafts);
				if (msg != null) {
					result.data = msg;
				} else {
					result.data = new ActionMessage(0, uploader.joinedMessages);
				}
			}

		}.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {

			@Override
			public void handle(Exception ex, ActionMessage msg, int flag) {
				okText.setClickable(true);
				// Dismisses only while the dialog is showing and the activity is not finishing.
				if (progressDialog != null && progressDialog.isShowing() && !getActivity().isFinishing()) {
					progressDialog.dismiss();
				}

				if (ex != null || msg == null) {
					showToastText("上传失败");
					return;
				}
				if (msg.getCode() != 0) {
					showToastText(msg.getMessage());
					return;
				}
				String headerid = msg.getMessage();
				// An empty id stops here without a toast; the button has already been re-enabled.
				if (TextUtils.isEmpty(headerid))
					return;

				// submitDating disables the button again until its own response arrives.
				submitDating(headerid);

			}

			@Override
			public void onBegin() {
				// The dialog is created once on the first upload and reused after that.
				if (progressDialog == null)
					progressDialog = DialogUtils.createProgressDialog(getActivity(), getActivity().getLayoutInflater(),
							R.string.msg_sending);
				progressDialog.show();
			}
		}).execute();
	};

	public final void fillForm(JiaoyouItemsBean item) {
		if (item == null)
			return;

		itemId = item.getId();
		if (TextUtils.isEmpty(itemId))
			itemId = "";

		String nickName = item.getName();
		if (TextUtils.isEmpty(nickName))
			nickName = "";

		nicknameEdit.setText(nickName);

		int sex = item.getSex();
		// Sex 1 checks man and any other non-zero value checks woman; 0 leaves both unchecked.
		// check fires the group listener, which sets the gender field. The local gender only
		// shadows that field.
		if (sex != 0) {
			String gender = sex == 1 ? "1" : "2";
			int checkedId = gender.equals("1") ? R.id.ajui_rb_man : R.id.ajui_rb_woman;
			sexGroup.check(checkedId);
		}

		String signature = item.getDescription();

		if (TextUtils.isEmpty(signature))
			signature = "";
		signatureEdit.setText(signature);

		// Expects yyyyMMdd; any other length leaves the birth fields unset.
		setBirthday(item.getBirthday());

		setImages(item.getImageId());

	}

	public final void fillFormFromUser() {
		// 性别默认为没有勾选，自己选择
		String gender = model.getUser().getGender();
		if (!TextUtils.isEmpty(gender) && !gender.equals("0")) {
			int checkedId = gender.equals("1") ? R.id.ajui_rb_man : R.id.ajui_rb_woman;
			sexGroup.check(checkedId);
		}

		// 生日(如19900101)默认从前台表个人中心拿取month-day
		String birth = model.getUser().getBirth();
		// The user's birth is read as "M-D", e.g. "3-7" becomes "19900307" with the year fixed at
		// 1990. The value is used only when the split gives exactly two parts.
		if (!TextUtils.isEmpty(birth) && birth.contains("-")) {
			String birthArray[] = birth.split("-");
			if (birthArray != null && birthArray.length == 2) {
				birth = "1990" + (birthArray[0].length() == 1 ? ("0" + birthArray[0]) : birthArray[0])
						+ (birthArray[1].length() == 1 ? ("0" + birthArray[1]) : birthArray[1]);
				setBirthday(birth);
			}
		}
	}

	/**
	 * Checks nickname, displayed birth text and cover draft in that order and stops at the first
	 * failure; gender and tags are not checked.
	 */
	public boolean validateInput() {
		if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
			showToastText("花名不能为空!");
			return false;
		}

		if (TextUtils.isEmpty(birthText.getText().toString())) {
			showToastText("出生日期不能为空!");
			return false;
		}

		ImageSelectHelper handler = imageHandlers.get(coverImage);
		if (handler == null || handler.getImageDraft() == null || TextUtils.isEmpty(handler.getImageDraft().getPath())) {
			showToastText("必须为自己添加封面!");
			return false;
		}

		return true;
	}

	public void onSubmitClick() {
		// Disabled before validation so repeated taps cannot start two uploads; it is restored
		// only if validation fails.
		okText.setClickable(false);

		if (validateInput()) {
			uploadDating(getImageDrafts());
		} else {
			okText.setClickable(true);
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
	}

	@Override
	public void loadData() {
	}

	/**
	 * 调整封面图大小
	 */
	public final void adjustCoverHeight() {
		// Posting defers the work until after layout, so the cover width has been measured. For
		// example, a width of 300px with 12dp equal to 36px gives a height of 372px.
		galleryLayout.post(new Runnable() {

			@Override
			public void run() {
				int width = coverLayout.getMeasuredWidth();
				ViewGroup.LayoutParams params = galleryLayout.getLayoutParams();
				params.height = width + DensityUtils.dp2px(activity, 12) * 2;
				galleryLayout.setLayoutParams(params);
			}
		});

	}

	public void loadDatingTags() {
		// A failed request, a null bean or an empty tag list renders nothing.
		ZhiyueApplication.getInstance().getZhiyueModel().datingListTag(this, new JsonResponseCallback<JiaoYouListTagBean>() {
			@Override
			public void onResponse(HttpResponse response) throws IOException {
				super.onResponse(response);
				if (response.isSuccess()) {
					JiaoYouListTagBean bean = (JiaoYouListTagBean) response.getData();
					if (null == bean)
						return;
					ArrayList<JiaoYouTagsBean> tags = bean.getData();
					if (null == tags || 0 == tags.size())
						return;
					renderTags(tags);
				}
			}

			@Override
			public Class<JiaoYouListTagBean> parserResultBean() {
				return JiaoYouListTagBean.class;
			}
		});
	}

	@Override
	public void trackPageView(Object arg, boolean ready) {
	}

	@Override
	public boolean isReady() {
		// Always false.
		return false;
	}
}

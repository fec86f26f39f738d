/*
 * Screen where a user applies to become a live anchor by entering a direction, a phone number and
 * one uploaded video. Picking a video returns through onActivityResult, which starts
 * VideoDraftUploader. A successful upload stores draftVideoId, and resetCommitState enables the
 * commit button only when all three inputs are valid. Commit re-validates, then sends the
 * application in an AsyncQuery. A response code of 0 toasts the server message, sets RESULT_OK and
 * closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.live2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;
import com.dormevio.zhiyue.android.view.activity.ImageUploadController;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import text.filter.ChineseLengthFilter;
import liveapi.LiveApiConstants;
import cn.dorvavia.R;

import java.util.List;
import java.util.Locale;

import org.apache.http.HttpException;

import draft.VideoDraftUploader;

/**
 * 成为主播
 */
public class LiveAnchorApplyActivity extends ZhiyueActivity implements View.OnClickListener {

    /**
     * Used only when logging a non-zero apply response.
     */
    private static final String TAG = "LiveAnchorApplyActivity";
    ZhiyueApplication zhiyueApplication;
    private ZhiyueModel zhiyueModel;

    private ImageView backBtn;
    private EditText directionEdit;
    private EditText phoneEdit;
    private TextView commitBtn;
    private Dialog loadingDialog;

    private GridView gvAddImg;

    /**
     * Empty or null until an upload succeeds, then set to "boxImgId#serverImgUrl" (for example
     * "42" and "u" give "42#u"). Deleting the video sets it back to "".
     */
    private String draftVideoId; //服务端返回的 video id
    /**
     * Shown both while typing (at exactly 11 characters) and when commit finds an invalid number.
     */
    private final String invalidMsg = "您输入的是一个无效的手机号码，请重新输入";

    private ImageUploadController imagesUploadController;
    /**
     * Given to ImageUploadController as its request code and matched in onActivityResult to
     * recognise the picker's result.
     */
    public final static int REQUEST_CODE_IMAGE_PICKER_FLAG = 199;
    /**
     * Only one video is allowed, which is why getDraft reads just the first draft.
     */
    public int MAX_IMG_COUNT = 1; //只能上传一个 视频 草稿

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. initView must find the views before initListener attaches to them.
        // The loading dialog must exist before any upload. initData creates the
        // imagesUploadController that onActivityResult relies on.
        super.onCreate(savedInstanceState);
        this.zhiyueApplication = ZhiyueApplication.getInstance();
        this.zhiyueModel = zhiyueApplication.getZhiyueModel();
        setContentView(R.layout.activity_live_anchor_apply);
        initView();
        initLoadingDialog();
        initListener();
        initData();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only once 11 characters are present and the number is rejected,
                // so partial typing stays silent.
                if (s != null) {
                    String phone = s.toString();
                    int len = phone.length();
                    if (len == 11 && !StringUtils.isPhoneNumber(phone)) {
                        ToastUtils2.showToast(LiveAnchorApplyActivity.this, invalidMsg, Gravity.CENTER, 0, 0);
                    }
                }
                // Runs on every edit, including the invalid case, so the button state always
                // reflects the current text.
                resetCommitState();
            }
        });
        directionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCommitState();
            }
        });
    }

    /**
     * Enables commit only if the trimmed phone is exactly 11 characters and passes isPhoneNumber,
     * the trimmed direction is non-empty, and draftVideoId is non-empty. Otherwise the button is
     * disabled. Both text watchers and the upload success callback call this.
     */
    private void resetCommitState() {
        String direction = directionEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(phone) && phone.length()==11 && StringUtils.isPhoneNumber(phone) && !TextUtils.isEmpty(direction) && !TextUtils.isEmpty(draftVideoId)){
            commitBtn.setEnabled(true);
        }else{
            commitBtn.setEnabled(false);
        }
    }

    private void initLoadingDialog() {
        // Creates the dialog once and reuses it for every upload.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this);
        }

    }

    private void initView() {
        backBtn = findViewById(R.id.iv_back);
        directionEdit = findViewById(R.id.live_anchor_direction);
        phoneEdit = findViewById(R.id.live_anchor_phone);
        commitBtn = findViewById(R.id.live_anchor_commit);
        gvAddImg = findViewById(R.id.live_anchor_video_grid);

        // setFilters replaces any filters from the layout. The phone filter is built with 11 and
        // the direction filter with 30.
        InputFilter[] phoneFilter = new InputFilter[1];
        ChineseLengthFilter lengthFilter = new ChineseLengthFilter(11);
        phoneFilter[0] = lengthFilter;
        phoneEdit.setFilters(phoneFilter);

        InputFilter[] directionFilter = new InputFilter[1];
        ChineseLengthFilter lengthFilter2 = new ChineseLengthFilter(30);
        directionFilter[0] = lengthFilter2;
        directionEdit.setFilters(directionFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The controller is reset before it receives the picker result. uploadVideo then uploads
        // whatever draft the controller now holds, and returns without showing the dialog if it
        // holds none.
        if (requestCode == REQUEST_CODE_IMAGE_PICKER_FLAG) {
            imagesUploadController.reset(false);
            imagesUploadController.onActivityResult(requestCode, resultCode, data);
            uploadVideo();
        }
    }


    /**
     * Returns null when the controller has no drafts; otherwise returns the first, which is the
     * only one allowed.
     */
    private ImageDraftImpl getDraft() {
        List<ImageDraftImpl> draft = imagesUploadController.getImageDrafts();
        if (draft == null || draft.size() == 0) {
            return  null;
        }
        return draft.get(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.live_anchor_commit) {
            // The button is normally disabled unless inputs are valid, but this re-checks anyway.
            // The && chain stops at the first failing check, so at most one toast appears. A
            // missing draftVideoId shows no toast. On success each getter runs a second time to
            // supply the arguments.
            if (!TextUtils.isEmpty(getValidDirection())
                    && !TextUtils.isEmpty(getValidPhone())
                    && !TextUtils.isEmpty(draftVideoId)) {
                anchorApply(getValidDirection(), getValidPhone(), draftVideoId);
            }
        }
    }

    private String getValidDirection() {
        String directioin = directionEdit.getText().toString().trim();
        if (TextUtils.isEmpty(directioin)) {
            ToastUtils2.showToast(LiveAnchorApplyActivity.this, "直播方向不能为空", Gravity.CENTER, 0, 0);
            return null;
        }
        return directioin;
    }

    private String getValidPhone() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(LiveAnchorApplyActivity.this, "电话号码不能为空", Gravity.CENTER, 0, 0);
            return null;
        }
        // No separate length check here; acceptance rests on StringUtils.isPhoneNumber.
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils2.showToast(LiveAnchorApplyActivity.this, invalidMsg, Gravity.CENTER, 0, 0);
            return null;
        }
        return phone;
    }

    private void anchorApply(final String direction, final String phone,final String draftVideoId) {
        new AsyncQuery<ArticleComments>() {
            @Override
            public void query(AsyncQuery.QueryResult2 result) throws Exception {
                // An HttpException or a DataParserException reaches handle as error and is
                // toasted.
                try {
                    result.result = zhiyueModel.anchorApply(direction,phone,draftVideoId);
                } catch (HttpException e) {
                    result.error = e;
                    e.printStackTrace();
                } catch (DataParserException e) {
                    result.error = e;
                    e.printStackTrace();
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<BaseResponse>() {

            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception error, BaseResponse result, int flag) {
                // When error is null, result is used without a null check.
                if (error != null) {
                    ToastUtils2.showError(LiveAnchorApplyActivity.this, error);
                } else {
                    // Only code 0 closes the screen, with RESULT_OK telling the caller the
                    // application was sent. Any other code is only logged, so the user stays on
                    // the page with no message.
                    if (0 == result.getCode()) {
                        ToastUtils2.showToast(LiveAnchorApplyActivity.this, result.getMessage(), Gravity.CENTER, 0, 0);
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        Logger.log(TAG, String.format(Locale.getDefault(), "request get live auth fail!!!, code: %d, message: %s", result.getCode(), result.getMessage()));
                    }
                }
            }
        }).execute();
    }

    private void initData() {

        setupPostImgController(new ImageUploadController.ImageCountListener() {
            @Override
            public void onImageDeleted() {
                draftVideoId = "";
                commitBtn.setEnabled(false);
            }
        });
    }

    public void setupPostImgController(ImageUploadController.ImageCountListener imageCountListener) {
        // Sizes are given in dp and converted to pixels for the screen density. The 100dp value is
        // passed twice, followed by the 84dp value.
        int picSize = DensityUtils.dp2px(getActivity(), 100.0F);
        int addPicSize = DensityUtils.dp2px(getActivity(), 84.0F);

        imagesUploadController = new ImageUploadController(
                getActivity(), gvAddImg, MAX_IMG_COUNT, picSize,
                picSize, addPicSize, REQUEST_CODE_IMAGE_PICKER_FLAG
        );
        imagesUploadController.setImageCountListener(imageCountListener);
        imagesUploadController.setUploadType(LiveApiConstants.UPLOAD_TYPE);
        imagesUploadController.setMediaType(2);
    }


    public void uploadVideo() {
        ImageDraftImpl draft = getDraft();
        if (draft == null) {
            return;
        }

        // The dialog cannot be dismissed by the user during the upload. Only the success and
        // failure callbacks dismiss it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        VideoDraftUploader uploader = new VideoDraftUploader(this, draft,
                new VideoDraftUploader.UploadCallback() {

                    @Override
                    public void success(String serverImgUrl, String boxImgId, String localImgPath) {
                        // The callback can arrive after the activity has started finishing; in
                        // that case nothing is touched.
                        if (isFinishing()) {
                            return;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                        // Both the URL and the box id must be non-empty to store draftVideoId.
                        // Otherwise the controller is reset and draftVideoId keeps its previous
                        // value. resetCommitState then runs in either case.
                        if (!TextUtils.isEmpty(serverImgUrl) && !TextUtils.isEmpty(boxImgId)) {
                            draftVideoId = boxImgId + "#" + serverImgUrl;
                            imagesUploadController.onUploadSuccess();
                        } else {
                            imagesUploadController.reset(false);
                        }
                        resetCommitState();
                    }

                    @Override
                    public void progress(String localImgPath, double percent) {

                    }

                    @Override
                    public void onFailure(String mThumbUrl) {
                        if (isFinishing()) {
                            return;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                        // Failure leaves draftVideoId and the controller unchanged and only tells
                        // the user to retry.
                        ToastUtils2.showToast(LiveAnchorApplyActivity.this, "上传视频失败，请重试", Gravity.CENTER, 0, 0);
                    }

                });
        uploader.upload();
    }
}

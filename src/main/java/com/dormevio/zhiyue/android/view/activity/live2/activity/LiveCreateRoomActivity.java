/*
 * Lets a host enter a live title and pick a cover image, uploads the cover, and asks the server to
 * create a video live room. Picking an image through the image picker and editing the title both
 * update the start button, which is enabled only when both are non-empty. Pressing it runs the
 * upload in an AsyncQuery. A successful upload's message text becomes the photo argument of the
 * create-room request, and a code-0 room response finishes this screen and opens the host's video
 * room. A loading dialog that cannot be cancelled stays up from upload start until an upload
 * failure or the create-room response.
 */
package com.dormevio.zhiyue.android.view.activity.live2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.livebase.model.CreateLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.imagepicker.ImagePicker;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import cn.dorvavia.R;

import app.live.dialog.BeKickedDialog;

import text.filter.ChineseLengthFilter;

import http.HttpResponse;

import callback.JsonResponseCallback;

import com.imagepicker.manager.ImageLoaderHolder;

import liveapi.LiveApiConstants;

import draft.ImageBatchUploader;

public class LiveCreateRoomActivity extends ZhiyueActivity
    implements View.OnClickListener, TextWatcher {

  private static final String TAG = "LiveCreateRoomActivity";

  /**
   * Request code checked in onActivityResult; a RESULT_OK result with it shows BeKickedDialog.
   */
  private static final int REQUEST_CODE_BE_KICK_OUT_ROOM = 0X0065;

  /**
   * Request code given to the image picker in onSelectLiveImg; its result sets the cover image
   * through setLiveImg.
   */
  private static final int REQUEST_CODE_ADD_LIVE_IMG = 0X0066;

  private ImageView mIvBack;
  private EditText mEtLiveTitle;
  private ImageView mIvLiveImg;
  private TextView mTvLiveImgAdd;
  private Button mBtnStartLive;
  /**
   * Local path of the chosen cover; it is null until setLiveImg runs, and it is read both to
   * enable the start button and as the upload source.
   */
  private String mLiveImgPath;
  private Dialog mLiveLoadingDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_create_room);
    initView();
    initListener();
    // The dialog is created once, after the views, and reused for every press of the start button.
    initLoadingDialog();
  }

  public void initView() {
    mIvBack = findViewById(R.id.iv_back);
    mEtLiveTitle = findViewById(R.id.et_live_title);
    mIvLiveImg = findViewById(R.id.iv_live_img);
    mTvLiveImgAdd = findViewById(R.id.tv_live_img_add);
    mBtnStartLive = findViewById(R.id.btn_start_live);
  }

  private void initLoadingDialog() {
    mLiveLoadingDialog = DialogUtils.createLoadingDialog(this);  // 获取加载中对话框

    // The dialog cannot be dismissed by touch or back, so it stays up until a failed upload or
    // the create-room response handler dismisses it.
    mLiveLoadingDialog.setCanceledOnTouchOutside(false);

    mLiveLoadingDialog.setCancelable(false);
  }

  public void initListener() {
    mIvBack.setOnClickListener(this);
    mIvLiveImg.setOnClickListener(this);
    mBtnStartLive.setOnClickListener(this);
    mEtLiveTitle.addTextChangedListener(this);
    // Caps title input with ChineseLengthFilter at a limit of 40; each text change reaches
    // afterTextChanged, which recomputes whether the start button is enabled.
    mEtLiveTitle.setFilters(new InputFilter[] {new ChineseLengthFilter(40)});
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back) {
      finish();
    } else if (id == R.id.iv_live_img) {
      onSelectLiveImg();
    } else if (id == R.id.btn_start_live) {
      // Title and cover path are read at click time and captured by the async query's callbacks,
      // so later edits don't change a request already in flight.
      String liveTitle = mEtLiveTitle.getText().toString();
      String liveImgPath = mLiveImgPath;
      onCreateVideoRoom(liveTitle, liveImgPath);
    }
  }

  /**
   * Picks a power-of-two down-sampling factor. Example: bounds of 4000x3000 with 800x600 requested
   * give halves of 2000x1500; factor 1 passes (2000>=800, 1500>=600) and becomes 2, 1000x750
   * passes and becomes 4, then 500 fails, so 4 is returned and the image decodes to about
   * 1000x750. Bounds already within the request return 1.
   */
  private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    int height = options.outHeight;
    int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((halfHeight / inSampleSize) >= reqHeight
          && (halfWidth / inSampleSize) >= reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  /**
   * Decodes twice. The first pass, with inJustDecodeBounds, fills only outWidth/outHeight, which
   * size the factor against the cover view's current size. The second pass decodes the pixels at
   * that factor. Returns whatever BitmapFactory returns, which is null for an undecodable file.
   */
  private Bitmap compressBitmap(String path) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);

    options.inSampleSize = calculateInSampleSize(options, mIvLiveImg.getWidth(), mIvLiveImg.getHeight());
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(path, options);
  }

  // 请求创建视频直播
  public void onCreateVideoRoom(String liveTitle, String liveImg) {
    new AsyncQuery<ActionMessage>() {
      @Override
      public void query(AsyncQuery<ActionMessage>.QueryResult result) {
        ImageBatchUploader imageBatchUploader = new ImageBatchUploader();

        // The draft carries the cover's width, height and EXIF rotation. Width and height are read
        // through PLMediaFile, which is released at once, before the upload starts.
        ImageDraftImpl tmp = new ImageDraftImpl(liveImg, true); // 进行上传直播封面图处理
            PLMediaFile file = new PLMediaFile(liveImg);
            int width = file.getVideoWidth();
            int height = file.getVideoHeight();
            file.release();
            tmp.setWidth(width);
            tmp.setHeight(height);
            tmp.setRotate(getImageRotation(liveImg));

        // The cover is wrapped in a one-element list because the uploader takes a batch.
        ActionMessage message = imageBatchUploader.uploadImagesSemicolon(ZhiyueApplication.getInstance().getZhiyueModel(),
            Collections.singletonList(tmp));

        if (message != null) {
          result.value = message;
        } else {
          message = new ActionMessage(0, imageBatchUploader.joinedMessages);
          result.value = message;
        }
      }
    }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
      @Override
      public void handle(Exception e, ActionMessage message, int sequence) {
        // A null message means the query produced no value, and the exception e is logged. Both
        // failure paths dismiss the dialog only if it is showing and the activity isn't finishing,
        // and they leave the user on this screen to retry.
        if (message == null) {
          Logger.error(TAG, "upload live img error ", e);
          if (mLiveLoadingDialog != null && mLiveLoadingDialog.isShowing() && !isFinishing()) {
            mLiveLoadingDialog.dismiss();
          }
          return;
        }

        if (message.getCode() != 0) {
          Logger.debug(TAG, "upload live img fail, message: " + message.getMessage());
          if (mLiveLoadingDialog != null && mLiveLoadingDialog.isShowing() && !isFinishing()) {
            mLiveLoadingDialog.dismiss();
          }
          return;
        }

        Logger.debug(TAG, "upload live img success, img id: " + message.getMessage());
        // The dialog is left showing here; the create-room response handler dismisses it.
        requestLiveCreateRoom(liveTitle, message.getMessage());
      }

      @Override
      public void onBegin() {
        // Shown when the upload begins. It is dismissed on upload failure or in the create-room
        // response handler.
        if (mLiveLoadingDialog != null) {
          mLiveLoadingDialog.show();
        }
      }
    }).execute();
  }

  /**
   * Finishes this screen before starting the host room with role MASTER, room VIDEO and the full
   * response as DATA, so this screen is no longer in the back stack once the room opens.
   */
  private void createVideoRoom(CreateLiveRoomResponse createLiveRoomResponse) {
    finish();
    Intent intent = new Intent(this, LiveMasterVideoRoomActivity.class);
    intent.putExtra("ROLE_TYPE", UserConsole.RoleEnum.MASTER);
    intent.putExtra("ROOM_TYPE", UserConsole.RoomEnum.VIDEO);
    intent.putExtra("DATA", createLiveRoomResponse);
    startActivity(intent);
  }

  /** 创建直播间 */
  private void requestLiveCreateRoom(String title, String photo) {
    // Sends the title and uploaded photo with LiveApiConstants.clipId and the fixed arguments 0
    // and 1. parserResultBean tells JsonResponseCallback to parse the body as
    // CreateLiveRoomResponse, which is read back through getData.
    ZhiyueApplication.getInstance().getZhiyueModel().createLiveRoom(this,
            LiveApiConstants.clipId, title, 0, 1,
            photo, new JsonResponseCallback<CreateLiveRoomResponse>() {
              @Override
              public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);

                Logger.debug(
                    TAG,
                    String.format(
                        "request create live room, url: %s, params: %s, result: %s",
                        httpResponse.getUrl(), httpResponse.getParams(), httpResponse.getResult()));

                // The dialog is dismissed before the outcome is checked, so every response,
                // whether success or failure, ends the loading state begun in onBegin.
                if (mLiveLoadingDialog != null && mLiveLoadingDialog.isShowing()) {
                  if (!isFinishing()) {
                    mLiveLoadingDialog.dismiss();
                  }
                }

                if (httpResponse.isSuccess()) {
                  Logger.debug(TAG, "request create live room success!");
                  CreateLiveRoomResponse createLiveRoomResponse = (CreateLiveRoomResponse) httpResponse.getData();

                  // Only code 0 opens the room. Other codes and HTTP failures are only logged,
                  // which leaves the user here with the dialog gone.
                  if (createLiveRoomResponse.getCode() == 0) {
                      createVideoRoom(createLiveRoomResponse);
                  } else {
                    Logger.debug(
                        TAG,
                        String.format(
                            Locale.getDefault(),
                            "request create live room fail!!!, code: %d, message: %s",
                            createLiveRoomResponse.getCode(),
                            createLiveRoomResponse.getMessage()));
                  }
                } else {
                  Logger.debug(
                    TAG,
                    String.format(
                        Locale.getDefault(),
                        "request create live room fail!!!, code: %d, message: %s",
                            httpResponse.getCode(), httpResponse.getMessage()));
                }
              }

              @Override
              public Class<CreateLiveRoomResponse> parserResultBean() {
                return CreateLiveRoomResponse.class;
              }
            });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are ignored, so backing out of the picker keeps any cover chosen earlier.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_BE_KICK_OUT_ROOM:
          new BeKickedDialog(this).show();
          break;
        case REQUEST_CODE_ADD_LIVE_IMG:
          // Only the first selected path is used. On RESULT_OK the list is taken to be non-null
          // and non-empty.
          ArrayList<String> images = data.getStringArrayListExtra("selectItems");
          String imagePath = images.get(0);
          setLiveImg(imagePath);
          break;
      }
    }
  }

  /**
   * Stores the path, loads it into the cover view and hides the add prompt. Exceptions from the
   * loader are printed and ignored, so the path is kept even if the image fails to display. The
   * button rule matches afterTextChanged.
   */
  public void setLiveImg(String imgPath) {
    mLiveImgPath = imgPath;
    try {
      ImageLoaderHolder.getInstance().getImageLoader().loadImage(mIvLiveImg, imgPath);
    } catch (Exception e) {
      e.printStackTrace();
    }
    mTvLiveImgAdd.setVisibility(View.GONE);
    mBtnStartLive.setEnabled(!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(mEtLiveTitle.getText().toString()));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Example: with the title "abc" and no cover yet, the button stays disabled; it becomes
    // enabled only once both the title and mLiveImgPath are non-empty.
    mBtnStartLive.setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mLiveImgPath));
  }

  /**
   * The camera is offered and videos are hidden; the result returns through onActivityResult with
   * REQUEST_CODE_ADD_LIVE_IMG.
   */
  public void onSelectLiveImg() {
    ImagePicker.getInstance()
        .setShowCamera(true)
        .setShowVideo(false)
        .startForResult(this, REQUEST_CODE_ADD_LIVE_IMG);
  }

  /**
   * Maps EXIF orientation to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180 and 270.
   * Normal, undefined or mirrored values give 0. A blank path also yields 0, and so does any
   * Throwable thrown while reading, which is logged.
   */
  private int getImageRotation(String path) {
    int rotation = 0;
    try {
      if (StringUtils.isBlank(path)) {
        return rotation;
      }
      ExifInterface exifInterface = new ExifInterface(path);
      int orientation =
          exifInterface.getAttributeInt(
              ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotation = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          rotation = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotation = 270;
          break;
        default:
          rotation = 0;
          break;
      }
    } catch (Throwable e) {
      Logger.error(TAG, "getImageRotation error ", e);
    }

    return rotation;
  }

  /**
   * Resizes this activity's window to 246 by 315 dp, converted to pixels through DensityUtils;
   * returns without change if there is no window.
   */
  public void show() {
    if (getWindow() == null) {
      return;
    }
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = DensityUtils.dp2px(this, 246);
    params.height = DensityUtils.dp2px(this, 315);
    getWindow().setAttributes(params);
  }
}

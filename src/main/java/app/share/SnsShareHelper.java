/*
 * Runs WeChat and QQ image sharing for one image URL. getShareItems turns the user's bound vendors
 * into channel tiles, showShareDialog shows them in a grid, and a tap routes by channel type to
 * shareToWeixin or shareToQq. Each share path first starts a background call to the model's
 * shareArticle and checks that the SDK and client app are available. It then has Glide load the
 * image, saves it as a local JPEG and hands it to the matching SDK. Failures and QQ success reach
 * the caller through the optional ShareCallback, and each WeChat send is also added to the model's
 * share manager under its transaction id.
 */
package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.AppNameUtils;
import com.dormevio.zhiyue.android.view.activity.vip.QqShareApi;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import cn.dorvavia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Description: 微信、朋友圈、QQ、Q空间分享
 */

public class SnsShareHelper {
    /**
     * showShareDialog and shareToQq cast this to Activity, so it must be one when they are used.
     */
    public Context context;
    public ZhiyueModel model;
    public ZhiyueApplication app;
    public String imageUrl;//分享图片资源
    /**
     * Filled once by getShareItems and reused on later calls.
     */
    public List<ShareChannel> shareItems = new ArrayList<>();
    /**
     * WeChat app id read from the application once, used to create wxApi.
     */
    public final String appId;
    //微信接口
    public IWXAPI wxApi;
    /**
     * Optional. Each failure path passes (false, reason). Only a completed QQ share passes (true,
     * "").
     */
    public ShareCallback callback;
    //QQ 接口
    public final QqShareApi qqApi;
    /**
     * When set, every QQ SDK result is forwarded to it before the callback runs.
     */
    public QqShareListener qqListener;

    public interface ShareCallback {
        void onResult(boolean success, String msg);
    }

    /**
     * Only stores the image URL. Nothing is loaded until a share method runs.
     */
    public SnsShareHelper(Context context, String imageUrl) {
        this.context = context;
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
        app = ZhiyueApplication.getInstance();
        appId = app.getWxAppId();
        // Passing true asks the WeChat SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        qqApi = app.getQqShareApi();
        this.imageUrl = imageUrl;

    }

    /**
     * Checks by the QQ client's package name, so it returns false when QQ isn't installed even if
     * qqApi exists.
     */
    public static boolean isQqInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return AppNameUtils.isAppInstalled("com.tencent.mobileqq", packageManager);
    }

    /**
     * Builds a content URI through the app's FileProvider, whose authority is the pkgName resource
     * plus ".cuttFileProvider". It grants the WeChat package read access so WeChat can open the
     * file, and returns null for a missing file.
     */
    public String getFileUri(Context mContext, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        Uri uri = FileProvider.getUriForFile(mContext, app.getResources().getString(R.string.pkgName) + ".cuttFileProvider", file);
        mContext.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    /**
     * Android 7.0 (API 24) or later. Together with isWxApiSupportFileUri it chooses between a
     * content URI and a plain path.
     */
    public boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public boolean isWxApiSupportFileUri(Context context) {
        // Compares the API level reported by the installed WeChat with the packageBigToRun
        // threshold.
        return wxApi.getWXAppSupportAPI() >= packageBigToRun;
    }

    private static final int packageBigToRun = 654314752;


    public List<ShareChannel> getShareItems() {
        // Returns the cached list once it has entries. If the user or the vendors are missing, the
        // empty list comes back unfilled and a later call tries again.
        if (shareItems != null && shareItems.size() > 0) {
            return shareItems;
        }
        User user = model.getUser();
        if (user == null || user.getVendors() == null) {
            return shareItems;
        }
        Vendors vendors = user.getVendors();
        if (vendors != null && vendors.size() > 0) {
            int mSize = vendors.size();
            for (int i = 0; i < mSize; i++) {
                Vender vendor = vendors.get(i);
                // Each WeChat vendor adds types 0 and 1 and each QQ vendor adds types 2 and 3.
                // These are the codes handleShareType switches on.
                if (Vender.WEIXIN_TAG.equals(vendor.getId())) {
                    ShareChannel weixinFriend =
                            new ShareChannel(context, R.drawable.ico_share_article_wx,
                                    context.getString(R.string.text_share_to_wx_friend), 40,
                                    40, 8,
                                    0);
                    ShareChannel weixinPengyou =
                            new ShareChannel(context, R.drawable.ico_share_article_wxpy,
                                    context.getString(R.string.article_share_to_pengyou), 40,
                                    40, 8,
                                    1);

                    shareItems.add(weixinFriend);
                    shareItems.add(weixinPengyou);
                } else if (Vender.QQ_TAG.equals(vendor.getId())) {
                    ShareChannel qqFriend =
                            new ShareChannel(context, R.drawable.ico_share_article_qq,
                                    context.getString(R.string.article_share_to_qq), 40,
                                    40, 8,
                                    2);
                    ShareChannel qzone =
                            new ShareChannel(context, R.drawable.ico_share_article_qz,
                                    context.getString(R.string.article_share_to_qzone_text), 40,
                                    40, 8,
                                    3);

                    shareItems.add(qqFriend);
                    shareItems.add(qzone);
                }
            }
        }
        return shareItems;
    }

    /**
     * Runs model.shareArticle off the main thread. Both share methods pass a vendor tag as the id.
     */
    public class ShareArticleTask extends AsyncTask<Void, Void, ActionMessage> {
        public final String articleId;

        public ShareArticleTask(String articleId) {
            this.articleId = articleId;
        }

        @Override
        public ActionMessage doInBackground(Void... params) {
            // Network and parse failures become an ActionMessage with code -1 and a localized
            // message instead of an exception.
            try {
                return model.shareArticle(articleId);
            } catch (HttpException e) {
                e.printStackTrace();
                return new ActionMessage(-1, context.getText(
                        R.string.error_network_connection_fail).toString());
            } catch (DataParserException e) {
                e.printStackTrace();
                return new ActionMessage(-1, context.getText(
                        R.string.error_server_return_data_fail).toString());
            }
        }

        @Override
        public void onPostExecute(ActionMessage result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            result.getCode();
        }
    }

    /**
     * Starts ShareArticleTask before any check, so the task runs even when the share is then
     * refused. Each guard below shows a toast, reports (false, reason) to the callback and stops.
     */
    public void shareToWeixin(boolean isMoments) {
        new ShareArticleTask(Vender.WEIXIN_TAG).execute();
        if (wxApi == null) {
            ToastUtils2.showToast(context, "初始化微信接口失败");
            if (callback != null) {
                callback.onResult(false, "初始化微信接口失败");
            }
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils2.showToastRes(context, R.string.login_weixin_not_install);
            if (callback != null) {
                callback.onResult(false, "您还未安装微信客户端，请先安装后重试");
            }
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils2.showToast(context, "分享图片资源获取失败");
            if (callback != null) {
                callback.onResult(false, "分享图片资源获取失败");
            }
            return;
        }

        // Glide delivers the bitmap later on the main thread. This method returns before the image
        // is loaded or sent.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        try {
                            String filePath;
                            // Newer WeChat on Android 7.0 or later gets a content URI to a file in
                            // app-specific storage. Otherwise the absolute path under the file
                            // manager's root is passed. Both paths use the name shareImage.jpg, so
                            // each share overwrites the last saved image.
                            if (isWxApiSupportFileUri(context) && isNougatOrLater()) {
                                filePath = saveImageAndGetUri("shareImage.jpg", resource);
                            } else {
                                filePath = saveImage("shareImage.jpg", resource);
                            }
                            WXImageObject imageObject = new WXImageObject();
                            imageObject.setImagePath(filePath);
                            WXMediaMessage mediaMessage = new WXMediaMessage();
                            mediaMessage.mediaObject = imageObject;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The timestamp makes each send's transaction unique, for example
                            // "img1700000000000". The same string becomes the sid and id of the
                            // ShareInfo2 added below.
                            req.transaction = "img" + String.valueOf(System.currentTimeMillis());
                            req.message = mediaMessage;
                            // isMoments posts to the WeChat timeline. Otherwise the image goes to
                            // a chat session.
                            req.scene = isMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                            String sid = req.transaction;
                            ShareInfo2 shareInfo = new ShareInfo2(sid, sid,
                                    "wx", "", "",
                                    "", "");
                            app.getZhiyueModel().getShareSNSManager().add(shareInfo);

                            // false means the request wasn't handed to WeChat. No success result
                            // is sent to the callback on this path.
                            if (!getWxApi().sendReq(req)) {
                                ToastUtils2.showNotice(context, context.getString(R.string.text_notice_share_wx));
                                if (getCallback() != null) {
                                    getCallback().onResult(false, "");
                                }
                            }

                        } catch (Exception e) {
                            // Exceptions from saving or sending are logged and reported to the
                            // callback.
                            e.printStackTrace();
                            ToastUtils2.showToast(context, "分享失败");
                            if (getCallback() != null) {
                                getCallback().onResult(false, "分享失败");
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Glide couldn't load the URL. This is reported with the same message as
                        // an empty URL.
                        ToastUtils2.showToast(context, "分享图片资源获取失败");
                        if (getCallback() != null) {
                            getCallback().onResult(false, "分享图片资源获取失败");
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

    }

    /**
     * 保存图片
     *
     * @param resource
     * @throws Exception
     */

    public String saveImageAndGetUri(String sid,
                                     Bitmap resource) throws Exception {
        // sid becomes the file name inside a shareData folder of the app's external files
        // directory.
        String filePath = context.getExternalFilesDir(null) + "/shareData";
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String tmpFile = filePath + "/" + sid;
        FileOutputStream fos = new FileOutputStream(tmpFile);
        // Writes the JPEG at quality 100 and closes the stream before the file is wrapped in a
        // content URI.
        resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
        File file = new File(tmpFile);
        return getFileUri(context, file);
    }

    /**
     * Same write as saveImageAndGetUri but into a cutt folder under the file manager's root.
     * Returns the absolute path, which the WeChat fallback and shareToQq pass on as is.
     */
    public String saveImage(String sid, Bitmap resource) throws Exception {
        String filePath = ZhiyueApplication.getInstance().getSystemManagers().getFileManager().getRootDir().getAbsolutePath() + "/cutt";
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String tmpFile = filePath + "/" + sid;
        FileOutputStream fos = new FileOutputStream(tmpFile);
        resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
        return tmpFile;
    }

    public void showShareDialog() {
        // Builds a dialog with a 4-column grid of channels spaced 16dp apart. The cancel button
        // and the lay_preview area both dismiss it.
        final int paddingPixel = DensityUtils.dp2px(context, 16);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Dialog dialog = new Dialog(context,
                R.style.normal_dialog);
        View contentView = inflater.inflate(
                R.layout.dialog_cutt_share_sns, null);

        GridView gridView = (GridView) contentView.findViewById(R.id.share_grid);
        gridView.setNumColumns(4);
        gridView.setVerticalSpacing(paddingPixel);

        // The lambda is the adapter's completion listener, so the dialog closes after any tile is
        // tapped.
        ShareGridAdapter adapter = new ShareGridAdapter(getShareItems(), () -> dialog.dismiss());
        gridView.setAdapter(adapter);

        Button cancel = (Button) contentView.findViewById(io.rong.imkit.R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });

        contentView.findViewById(R.id.lay_preview).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Fills the screen width and the screen height minus the status bar. Reading the status
        // bar height casts context to Activity.
        dialog.getWindow().setLayout(DensityUtils.screenWidth, DensityUtils.screenHeight - ImmersionBar.getStatusBarHeight((Activity) context));

    }

    /**
     * Turns ShareChannel tiles into grid cells and routes taps through handleShareType.
     */
    public class ShareGridAdapter extends BaseAdapter {
        public List<ShareChannel> items;
        public int columns = 0;
        public int count = 0;
        public ShareHelper.OnCompleteListener listener;

        public ShareGridAdapter(List<ShareChannel> items, ShareHelper.OnCompleteListener listener) {
            this.items = items;
            this.listener = listener;
            // Records the list size at construction, so items added to the list later aren't
            // counted.
            this.columns = items.size();
        }

        @Override
        public int getCount() {
            // A positive count overrides that size. With 4 items and count 0 the grid shows 4
            // cells.
            return count > 0 ? count : columns;
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }


        /**
         * The type codes come from getShareItems. Any code outside 0 to 3 does nothing.
         */
        public void handleShareType(int type) {
            switch (type) {
                // 微信好友
                case 0:
                    shareToWeixin(false);
                    break;
                // 微信朋友圈
                case 1:
                    shareToWeixin(true);
                    break;
                // qq好友
                case 2:
                    shareToQq(false);
                    break;
                // qzone
                case 3:
                    shareToQq(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Returns the channel's own view instead of reusing convertView, and binds a new click
            // handler each time.
            final ShareChannel item = items.get(position);
            View view = item.getView();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils2.showToast(context, "正在把钱塞进红包....");
                    // The share starts before the listener fires, so the dialog closes right away,
                    // long before any share result arrives.
                    handleShareType(item.getType());
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
            return view;
        }
    }

    private IWXAPI getWxApi() {
        return wxApi;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }


    private QqShareApi getQqApi() {
        return qqApi;
    }

    private QqShareListener getQqListener() {
        return qqListener;
    }


    /**
     * As in shareToWeixin, the article task starts first and each guard reports (false, reason).
     * Unlike WeChat, QQ always gets the absolute path from saveImage.
     */
    public void shareToQq(boolean isQzone) {
        //设置分享
        new ShareArticleTask(Vender.QQ_TAG).execute();
        if (qqApi == null) {
            ToastUtils2.showToast(context, "暂不支持QQ分享");
            if (callback != null) {
                callback.onResult(false, "暂不支持QQ分享");
            }
            return;
        }
        if (!isQqInstalled(context)) {
            ToastUtils2.showToast(context, "您还未安装QQ，请先安装后重试");
            if (callback != null) {
                callback.onResult(false, "您还未安装QQ");
            }
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils2.showToast(context, "分享图片资源获取失败");
            if (callback != null) {
                callback.onResult(false, "分享图片资源获取失败");
            }
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        try {
                            String imagePath = saveImage("shareImage.jpg", resource);

                            // An empty path ends the attempt here with no toast and no callback.
                            if (TextUtils.isEmpty(imagePath)) {
                                return;
                            }

                            // Parameters for the QQ SDK's shareToQQ: the local image path, the app
                            // name and request type 5, plus cflag 1 only for Qzone.
                            Bundle params = new Bundle();
                            params.putString("imageLocalUrl", imagePath);
                            params.putString("appName", context.getString(com.qq.e.R.string.app_name));
                            params.putInt("req_type", 5);

                            if (isQzone) {
                                //分享给QQ空间的类型
                                params.putInt("cflag", 1);
                            }

                            // Casts context to Activity. Each outcome goes to qqListener first,
                            // then to the callback.
                            getQqApi().shareToQQ((Activity) context, params, new IUiListener() {
                                @Override
                                public void onCancel() {
                                    if (getQqListener() != null) {
                                        getQqListener().onCancel();
                                    }
                                    if (getCallback() != null) {
                                        getCallback().onResult(false, "分享失败");
                                    }
                                }

                                @Override
                                public void onComplete(Object o) {
                                    if (getQqListener() != null) {
                                        getQqListener().onComplete(o);
                                    }
                                    ToastUtils2.showToast(context, context.getString(R.string.text_share_succeed));
                                    if (getCallback() != null) {
                                        getCallback().onResult(true, "");
                                    }
                                }

                                @Override
                                public void onError(UiError uiError) {
                                    if (getQqListener() != null) {
                                        getQqListener().onError(uiError);
                                    }
                                    String msg;
                                    // Passes on the SDK's error text when it isn't blank, and the
                                    // generic failure text otherwise.
                                    if (uiError != null && StringUtils.isNotBlank(uiError.errorMessage)) {
                                        msg = uiError.errorMessage;
                                    } else {
                                        msg = "分享失败";
                                    }
                                    if (getCallback() != null) {
                                        getCallback().onResult(false, msg);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils2.showToast(context, "分享失败");
                            if (getCallback() != null) {
                                getCallback().onResult(false, "分享失败");
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtils2.showToast(context, "分享图片资源获取失败");
                        if (getCallback() != null) {
                            getCallback().onResult(false, "分享图片资源获取失败");
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {

                    }
                });

    }


}

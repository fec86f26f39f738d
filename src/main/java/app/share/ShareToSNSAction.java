/*
 * Shows a panel of share channels and sends the current ShareInfo to the chosen one: WeChat chat
 * or Moments, QQ, QQ Zone, Weibo, the app QR code, the clipboard or the browser. ShareAdapter
 * turns each channel into a clickable view; a click calls selectChannel, which runs the matching
 * share method, reports a click event and then calls the host's DismissListener. The WeChat path
 * builds a web-page message, finds a thumbnail, shrinks it under the size cap and sends it. The QQ
 * paths first download or write an image file, then call the QQ API. Results go to ShareListener;
 * reportShare commits the share to the server by item type, and Weibo goes through a login gate
 * that either opens the share screen or starts account binding.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.FileUtils2;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.ShareActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunitySettings;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.factory.ImgViewerActivityFactory;
import com.dormevio.zhiyue.android.view.activity.vip.FirstOperationScoreDialog;
import com.dormevio.zhiyue.android.view.activity.vip.FirstOperationScoreDialog.OperationType;
import com.dormevio.zhiyue.android.view.activity.vip.QqShareApi;
import com.dormevio.zhiyue.android.view.ayncio.ArticleShareCommiter;
import com.dormevio.zhiyue.android.view.ayncio.LoginGate;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.SocialShareTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.util.ClipboardHelper;
import app.shared.BitmapTransformUtils;
import cn.dorvavia.R;
import image.ImageLoader;
import listener.ImageLoadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public, and the static accessors below let inner and anonymous classes reach them
 * through an explicit instance.
 */
public class ShareToSNSAction {

    /**
     * Called by ShareAdapter after a clicked channel's share method has been started, so the host
     * can close its panel.
     */
    public interface DismissListener {
        void onComplete();
    }

    /**
     * Built by initShareLauncher and used by LoginShareCallback when the Weibo account is not yet
     * bound.
     */
    public interface ShareLauncher {
        void launch(ShareInfo shareInfo, String shareSNS);
    }

    /**
     * Source of the URL, title, summary, images and ids for every channel; no method here assigns
     * it after the constructor.
     */
    public ShareInfo shareInfo;
    public ShareLauncher shareLauncher;
    public ZhiyueApplication app;
    public Context context;
    /**
     * Static, so it is shared by all instances: every constructor call overwrites it, and the last
     * instance built decides the flag that getShareFlag passes to vender binding.
     */
    public static int shareFlag = 1;
    public IWXAPI wxApi;
    public String appId;
    /**
     * When non-blank, replaces the summary as the text of the share screen opened after a Weibo
     * login.
     */
    public String customText;
    public QqShareApi qqApi;
    public ActionMessageListener actionListener;
    public BackDialogListener backDialogListener;
    public EventInfoBean eventInfo;
    public ShareListener shareListener;
    /**
     * Selects the WeChat title and description rules; values 0 and 3 also make sendToWx record the
     * share locally and hand the result to BackDialogListener instead of reportShare.
     */
    public int shareType;

    /**
     * Shows the app QR code with the share description; app type 4 reads share data from the
     * ZhiyueModel, any other type from the default model. If the model already returns share data
     * it opens the viewer at once, otherwise it fetches it asynchronously first.
     */
    public final void showAppQrCode() {
        final boolean isExpo = app.getAppSettings().getAppType() == 4;
        final CommunitySettings community = app.getCommunitySettings();

        SocialShare shareApp = (isExpo ? app.getZhiyueModel() : app.getDefaultModel()).getShareApp();
        if (shareApp != null) {
            ImgViewerActivityFactory.startSingleImage(context, community.appInfo.qrCodeUrl, "0", "应用二维码", shareApp.getDesc(), true);
        } else {
            // load the share info first, then show the QR code
            new SocialShareTask(isExpo ? app.getZhiyueModel() : app.getDefaultModel())
                    .setCallback(new SocialShareTask.Callback() {
                        // When the fetch yields null, no viewer opens and nothing is shown to the
                        // user.
                        @Override
                        public void onResult(SocialShare share) {
                            if (share != null) {
                                // Runs inside the anonymous callback, so the context comes through
                                // the static accessor; community is the final local captured from
                                // the enclosing method.
                                ImgViewerActivityFactory.startSingleImage(getContext(ShareToSNSAction.this), community.appInfo.qrCodeUrl, "0", "应用二维码", share.getDesc(), true);
                            }
                        }
                    })
                    .execute(new Void[0]);
        }
    }

    /**
     * Receives true or false per attempt. For WeChat, true means the request was handed to the
     * WeChat app, not that the user finished sharing.
     */
    public interface ShareListener {
        void onShareResult(boolean success);
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * The adapter gets a copy of the eventInfo reference only now, so setEventInfo must be called
     * before this for clicks to be reported.
     */
    public void setGridAdapter(GridView gridView, List<ShareChannel> channels,
                               DismissListener dismissListener) {
        ShareAdapter adapter = new ShareAdapter(channels, dismissListener);
        if (eventInfo != null) {
            adapter.setEventInfo(eventInfo);
        }
        gridView.setAdapter(adapter);
    }

    /**
     * Same as setGridAdapter, but count caps how many channels the grid shows; see
     * ShareAdapter.getCount.
     */
    public void setGridAdapterWithCount(GridView gridView, List<ShareChannel> channels,
                                        DismissListener dismissListener, int count) {
        ShareAdapter adapter = new ShareAdapter(channels, dismissListener, count);
        if (eventInfo != null) {
            adapter.setEventInfo(eventInfo);
        }
        gridView.setAdapter(adapter);
    }

    /**
     * List variant of setGridAdapter with no cap on the number of channels.
     */
    public void setListAdapter(ListView listView, List<ShareChannel> channels,
                               DismissListener dismissListener) {
        ShareAdapter adapter = new ShareAdapter(channels, dismissListener);
        if (eventInfo != null) {
            adapter.setEventInfo(eventInfo);
        }
        listView.setAdapter(adapter);
    }

    /**
     * Static bridges from here on only forward to an instance's fields or methods; the adapter,
     * image callbacks and login callback call them with ShareToSNSAction.this.
     */
    public static boolean prepareThumb(ShareToSNSAction action, WXMediaMessage wxMediaMessage, Bitmap bitmap, boolean keepBitmap) {
        return action.compressThumb(wxMediaMessage, bitmap, keepBitmap);
    }

    public static void sendMessage(ShareToSNSAction action, WXMediaMessage wxMediaMessage, boolean isToFriendTimeline) {
        action.sendToWx(wxMediaMessage, isToFriendTimeline);
    }

    public static Context getContext(ShareToSNSAction action) {
        return action.context;
    }

    public static int getShareFlag() {
        return shareFlag;
    }

    public static ShareInfo getShareInfo(ShareToSNSAction action) {
        return action.shareInfo;
    }

    public static String getCustomText(ShareToSNSAction action) {
        return action.customText;
    }

    public static ShareLauncher getShareLauncher(ShareToSNSAction action) {
        return action.shareLauncher;
    }

    public static void showAppQrCodeFor(ShareToSNSAction action) {
        action.showAppQrCode();
    }

    public static QqShareApi getQqApi(ShareToSNSAction action) {
        return action.qqApi;
    }

    /**
     * Forwards to shareQqImages, which posts to QQ Zone and not to a QQ chat.
     */
    public static void callShareQqImages(ShareToSNSAction action, QqShareApi qqShareApi,
                                         Bundle bundle) {
        action.shareQqImages(qqShareApi, bundle);
    }

    public static void callShareQqImage(ShareToSNSAction action, QqShareApi qqShareApi,
                                        Bundle bundle) {
        action.shareQqImage(qqShareApi, bundle);
    }

    /**
     * Forwards to reportShare; the QQ callbacks pass true so the score dialog may be shown.
     */
    public static void callReportShare(ShareToSNSAction action, String shareSNS,
                                       boolean isSuccess) {
        action.reportShare(shareSNS, isSuccess);
    }

    public static ShareListener getShareListener(ShareToSNSAction action) {
        return action.shareListener;
    }

    public static BackDialogListener getBackDialogListener(ShareToSNSAction action) {
        return action.backDialogListener;
    }

    public static ActionMessageListener getActionListener(ShareToSNSAction action) {
        return action.actionListener;
    }

    /**
     * Affects only adapters created afterwards, since each ShareAdapter keeps its own reference.
     */
    public void setEventInfo(EventInfoBean eventInfo) {
        this.eventInfo = eventInfo;
    }

    /**
     * The boolean is true when the server confirmed a share in reportShare, and false when it is
     * called right after a WeChat send for shareType 0 or 3; the string is the channel code passed
     * along, "3" or "4" there.
     */
    public interface BackDialogListener {
        void onBackDialogDo(boolean b, String str);
    }

    /**
     * Receives the server reply from reportShare for item types 0, 1, 5, 6 and 7 when the reply
     * code is 0.
     */
    public interface ActionMessageListener {
        void onActionMessage(ActionMessage actionMessage);
    }

    // Cuts the string until its byte length is below maxBytes.
    public static String truncateBytes(String str, int maxBytes) {
        // A null input gives an empty string, so callers can pass a missing title or summary
        // directly.
        if (str == null) {
            return "";
        }
        // Uses the platform default charset, UTF-8 on Android. Example with maxBytes 512 and 200
        // three-byte characters (600 bytes): cut to min(170, 199) = 170 characters, 510 bytes,
        // which is below 512 and is returned.
        if (str.getBytes().length >= maxBytes) {
            // Math.min makes each pass drop at least one character, so for a positive maxBytes the
            // recursion ends by the empty string at the latest; four-byte characters shrink one
            // character per pass after the first cut.
            return truncateBytes(str.substring(0, Math.min(maxBytes / 3, str.length() - 1)), maxBytes);
        }
        return str;
    }

    /**
     * Inner class, so its click handling calls the enclosing instance's share methods directly;
     * each row's view comes from the ShareChannel and convertView is not reused.
     */
    public class ShareAdapter extends BaseAdapter {
        /**
         * Taken from the list size in the constructor; later changes to the list do not change it.
         */
        public int count = 0;
        /**
         * Zero or less means no cap.
         */
        public int maxCount;
        public DismissListener dismissListener;
        public EventInfoBean eventInfo;
        public List<ShareChannel> items;
        /**
         * Starts empty and is set by selectChannel; it becomes the event source when the click is
         * reported.
         */
        public String label;

        public void setEventInfo(EventInfoBean eventInfoBean) {
            this.eventInfo = eventInfoBean;
        }

        /**
         * The argument is the channel type from ShareChannel.getType, not the adapter position.
         * Type 5 and unknown types start no share and leave label unchanged, yet the click event
         * is still reported with the previous label.
         */
        public void selectChannel(int itemIndex) {
            // Types 0 and 1 are WeChat chat and Moments, 2 QQ, 3 QQ Zone, 4 Weibo, 6 the app QR
            // code, 7 copy link, 8 open in browser.
            switch (itemIndex) {
                case 0:
                    shareWechat(false);
                    this.label = "微信";
                    break;
                case 1:
                    shareWechat(true);
                    this.label = "朋友圈";
                    break;
                case 2:
                    shareQq();
                    this.label = "QQ";
                    break;
                case 3:
                    shareQqZone();
                    this.label = "QQ空间";
                    break;
                case 4:
                    shareWeibo();
                    this.label = "微博";
                    break;
                case 6:
                    showAppQrCodeFor(ShareToSNSAction.this);
                    this.label = "二维码";
                    break;
                case 7:
                    shareClipboard();
                    this.label = "复制链接";
                    break;
                case 8:
                    this.label = "浏览器";
                    shareBrowser();
                    break;
                default:
                    break;
            }
            // Reporting runs after the share was started. It writes the label into the shared
            // EventInfoBean, so the same bean seen by the host is changed; any exception,
            // including from JSON serialisation, is logged and not rethrown so the click still
            // completes.
            try {
                if (this.eventInfo != null) {
                    if (this.eventInfo.getS() != null) {
                        this.eventInfo.getS().setSource(this.label);
                    }
                    new EventReporter().commitNewClick("5", "10023", new Gson().toJson(this.eventInfo));
                }
            } catch (Exception e) {
                Logger.d("ShareToSNSAction", "jumpSNS commitNewClick error ", e);
            }
        }

        /**
         * No cap: maxCount 0 makes getCount return the full list size. The list must not be null,
         * since size() is read here.
         */
        public ShareAdapter(List<ShareChannel> list, DismissListener dismissListener) {
            this.maxCount = 0;
            this.label = "";
            this.items = list;
            this.dismissListener = dismissListener;
            this.count = list.size();
        }

        /**
         * maxCount limits the visible items; a value at or above the list size has no effect.
         */
        public ShareAdapter(List<ShareChannel> list, DismissListener dismissListener, int maxCount) {
            this.label = "";
            this.items = list;
            this.dismissListener = dismissListener;
            this.maxCount = maxCount;
            this.count = list.size();
        }

        @Override
        public int getCount() {
            // Example with 8 channels: maxCount 4 gives 4, maxCount 10 gives 8, maxCount 0 gives
            // 8. The cap keeps the first maxCount items, since positions start at 0.
            if (this.maxCount <= 0 || this.maxCount >= this.count) {
                return this.count;
            }
            return this.maxCount;
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The click listener is set anew on every call, so a view reused by the channel always
            // acts for that channel.
            final ShareChannel shareChannel = this.items.get(position);
            View itemView = shareChannel.getView();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The share is started first and the dismiss listener runs afterwards, within
                    // the same click.
                    selectChannel(shareChannel.getType());
                    if (dismissListener != null) {
                        dismissListener.onComplete();
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * Main constructor: stores the share data, overwrites the static shareFlag, creates the WeChat
     * API for the app's WeChat id and takes the QQ API from the application, which may be null and
     * then makes the QQ paths show a notice.
     */
    public ShareToSNSAction(Context context, ZhiyueApplication zhiyueApplication,
                            ShareInfo shareInfo,
                            int sType,
                            ActionMessageListener listener, BackDialogListener backDialogListener, int flag,
                            String customText) {
        this.app = zhiyueApplication;
        this.context = context;
        this.shareInfo = shareInfo;
        this.shareType = sType;
        this.customText = customText;
        shareFlag = flag;
        this.appId = zhiyueApplication.getWxAppId();
        this.wxApi = WXAPIFactory.createWXAPI(context, this.appId, true);
        this.qqApi = zhiyueApplication.getQqShareApi();

        initShareLauncher();

        this.actionListener = listener;
        this.backDialogListener = backDialogListener;
    }

    /**
     * Convenience form with no back-dialog listener and no custom text.
     */
    public ShareToSNSAction(Context context, ZhiyueApplication zhiyueApplication,
                            ShareInfo shareInfo,
                            int sType,
                            ActionMessageListener listener, int flag) {
        this(context, zhiyueApplication, shareInfo, sType, listener, null, flag, null);
    }

    /**
     * Opens the share URL with an ACTION_VIEW intent. A blank URL opens nothing but still reports
     * true; an exception such as no activity to handle the intent reports false and is logged.
     */
    public void shareBrowser() {
        try {
            if (StringUtils.isNotBlank(shareInfo.getUrl())) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(shareInfo.getUrl()));
                context.startActivity(intent);
            }
            if (shareListener != null) {
                shareListener.onShareResult(true);
            }
        } catch (Exception e) {
            if (shareListener != null) {
                shareListener.onShareResult(false);
            }
            Logger.d("ShareToSNSAction", "shareBrowser error ", e);
        }
    }

    /**
     * Copies the URL and shows a notice. As in shareBrowser, a blank URL still reports true and
     * only an exception reports false.
     */
    public void shareClipboard() {
        try {
            if (StringUtils.isNotBlank(shareInfo.getUrl())) {
                new ClipboardHelper(context).copy(shareInfo.getUrl());
                ToastUtils2.showRes(context, R.string.copied);
            }
            if (shareListener != null) {
                shareListener.onShareResult(true);
            }
        } catch (Exception e) {
            if (shareListener != null) {
                shareListener.onShareResult(false);
            }
            Logger.d("ShareToSNSAction", "shareClipboard error ", e);
        }
    }

    /**
     * Shares to a QQ chat. The bundle gets an empty title when none is set, and summary and
     * targetUrl only when non-blank; the image is either downloaded or the launcher icon written
     * to a cache file, and shareQqImage is called once a file path exists.
     */
    public void shareQq() {
        if (qqApi == null) {
            ToastUtils2.show(context, "暂不支持QQ分享");
            if (shareListener != null) {
                shareListener.onShareResult(false);
            }
            return;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.getTitle() != null ? shareInfo.getTitle() : "");
        String description = shareInfo.getSummary();
        if (StringUtils.isNotBlank(description)) {
            params.putString("summary", description);
        }
        if (StringUtils.isNotBlank(shareInfo.getUrl())) {
            params.putString("targetUrl", shareInfo.getUrl());
        }
        params.putString("appName", shareInfo.getAppName());

        // When the share info yields an image for the display width, it is downloaded first;
        // otherwise the launcher icon is used.
        ShareInfo.ShareImage images = shareInfo.getShareImage(app.getDisplayWidth());
        if (images != null) {
            ToastUtils2.showRes(context, R.string.share_loading);
            // The bundle is final so the download callback can add the path. On failure only a
            // notice is shown and ShareListener is not called.
            app.getImageDownloader().download(images.url, new BitmapRecycler.LoadCallback() {
                @Override
                public void onLoaded(boolean success, String key, File file) {
                    if (success) {
                        params.putString("imageUrl", file.getPath());
                        ShareToSNSAction.callShareQqImage(ShareToSNSAction.this, ShareToSNSAction.getQqApi(ShareToSNSAction.this), params);
                    } else {
                        ToastUtils2.showRes(ShareToSNSAction.getContext(ShareToSNSAction.this), R.string.error_load_image_fail);
                    }
                }
            });
        } else {
            // Fallback image: the launcher icon is written once to "copy-ic_launcher" in the cache
            // directory and that file is reused on later shares. If the icon is not a
            // BitmapDrawable nothing is shared and no listener is called; exceptions are only
            // printed.
            try {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_launcher);
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    String path = app.getFileStore().getCacheDirectory().getAbsolutePath() + File.separator + "copy-ic_launcher";
                    File file = new File(path);
                    if (!file.exists()) {
                        FileUtils2.saveBitmap(bitmap, file);
                    }
                    params.putString("imageUrl", path);
                    shareQqImage(qqApi, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as shareQq, but for QQ Zone: imageUrl is a one-element string list and the request
     * goes through shareQqImages.
     */
    public void shareQqZone() {
        if (qqApi == null) {
            ToastUtils2.show(context, "暂不支持QQ空间分享");
            if (shareListener != null) {
                shareListener.onShareResult(false);
            }
            return;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.getTitle() != null ? shareInfo.getTitle() : "");
        String description = shareInfo.getSummary();
        if (StringUtils.isNotBlank(description)) {
            params.putString("summary", description);
        }
        if (StringUtils.isNotBlank(shareInfo.getUrl())) {
            params.putString("targetUrl", shareInfo.getUrl());
        }
        params.putString("appName", shareInfo.getAppName());

        ShareInfo.ShareImage images = shareInfo.getShareImage(app.getDisplayWidth());
        if (images != null) {
            ToastUtils2.showRes(context, R.string.share_loading);
            app.getImageDownloader().download(images.url, new BitmapRecycler.LoadCallback() {
                @Override
                public void onLoaded(boolean success, String key, File file) {
                    if (success) {
                        ArrayList<String> imageUrls = new ArrayList<>();
                        imageUrls.add(file.getPath());
                        // QQ Zone takes imageUrl as a list, so the single downloaded path is
                        // wrapped in one.
                        params.putStringArrayList("imageUrl", imageUrls);
                        ShareToSNSAction.callShareQqImages(ShareToSNSAction.this, ShareToSNSAction.getQqApi(ShareToSNSAction.this), params);
                    } else {
                        ToastUtils2.showRes(ShareToSNSAction.getContext(ShareToSNSAction.this), R.string.error_load_image_fail);
                    }
                }
            });
        } else {
            try {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_launcher);
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    String path = app.getFileStore().getCacheDirectory().getAbsolutePath() + File.separator + "copy-ic_launcher";
                    File file = new File(path);
                    if (!file.exists()) {
                        FileUtils2.saveBitmap(bitmap, file);
                    }
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(path);
                    params.putStringArrayList("imageUrl", imageUrls);
                    shareQqImages(qqApi, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the bundle to a QQ chat. context must be an Activity or the cast throws. Cancel counts
     * as failure; completion reports the share with code "5" and may show the score dialog; an
     * error shows a failure notice plus the SDK message when there is one.
     */
    public final void shareQqImage(QqShareApi qqShareApi, Bundle params) {
        qqShareApi.shareToQq((Activity) context, params, new IUiListener() {

            @Override
            public void onCancel() {
                ToastUtils2.show(ShareToSNSAction.getContext(ShareToSNSAction.this), ShareToSNSAction.getContext(ShareToSNSAction.this).getString(R.string.text_share_fail));
                if (ShareToSNSAction.getShareListener(ShareToSNSAction.this) != null) {
                    ShareToSNSAction.getShareListener(ShareToSNSAction.this).onShareResult(false);
                }
            }

            @Override
            public void onComplete(Object response) {
                ToastUtils2.show(ShareToSNSAction.getContext(ShareToSNSAction.this), ShareToSNSAction.getContext(ShareToSNSAction.this).getString(R.string.text_share_succeed));
                // reportShare runs before ShareListener, so the server commit has already been
                // started when the host hears of success.
                ShareToSNSAction.callReportShare(ShareToSNSAction.this, "5", true);
                if (ShareToSNSAction.getShareListener(ShareToSNSAction.this) != null) {
                    ShareToSNSAction.getShareListener(ShareToSNSAction.this).onShareResult(true);
                }
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils2.show(ShareToSNSAction.getContext(ShareToSNSAction.this), ShareToSNSAction.this.context.getString(R.string.text_share_fail));
                if (uiError != null && StringUtils.isNotBlank(uiError.errorMessage)) {
                    ToastUtils2.show(ShareToSNSAction.getContext(ShareToSNSAction.this), uiError.errorMessage);
                }
                if (ShareToSNSAction.getShareListener(ShareToSNSAction.this) != null) {
                    ShareToSNSAction.getShareListener(ShareToSNSAction.this).onShareResult(false);
                }
            }
        });
    }

    /**
     * QQ Zone version of shareQqImage with the same callback handling; it reports the same channel
     * code "5".
     */
    public final void shareQqImages(QqShareApi qqShareApi, Bundle params) {
        qqShareApi.shareToQzone((Activity) this.context, params, new IUiListener() {

            @Override
            public void onCancel() {
                ToastUtils2.show(ShareToSNSAction.getContext(ShareToSNSAction.this), ShareToSNSAction.getContext(ShareToSNSAction.this).getString(R.string.text_share_fail));
                if (ShareToSNSAction.getShareListener(ShareToSNSAction.this) != null) {
                    ShareToSNSAction.getShareListener(ShareToSNSAction.this).onShareResult(false);
                }
            }

            @Override
            public void onComplete(Object response) {
                ToastUtils2.show(ShareToSNSAction.getContext(ShareToSNSAction.this), ShareToSNSAction.getContext(ShareToSNSAction.this).getString(R.string.text_share_succeed));
                ShareToSNSAction.callReportShare(ShareToSNSAction.this, "5", true);
                if (ShareToSNSAction.getShareListener(ShareToSNSAction.this) != null) {
                    ShareToSNSAction.getShareListener(ShareToSNSAction.this).onShareResult(true);
                }
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils2.show(ShareToSNSAction.getContext(ShareToSNSAction.this), ShareToSNSAction.getContext(ShareToSNSAction.this).getString(R.string.text_share_fail));
                if (uiError != null && StringUtils.isNotBlank(uiError.errorMessage)) {
                    ToastUtils2.show(ShareToSNSAction.getContext(ShareToSNSAction.this), uiError.errorMessage);
                }
                if (ShareToSNSAction.getShareListener(ShareToSNSAction.this) != null) {
                    ShareToSNSAction.getShareListener(ShareToSNSAction.this).onShareResult(false);
                }
            }
        });
    }

    /**
     * Weibo sharing needs a bound account: LoginGate checks it and calls LoginShareCallback, which
     * opens the share screen when bound or starts binding when not.
     */
    public void shareWeibo() {
        LoginGate.check(app.getZhiyueModel(), Vender.SINA_WEIBO_TAG, ContentProviderTemplateMethod.ExcuteType.LOCAL_FIRST, 2,
                new LoginShareCallback(Vender.SINA_WEIBO_TAG), shareInfo, app.getWeiboAppKey(), app.getWeiboRedirectUrl());
    }

    /**
     * Builds a WeChat web-page message from the share URL, sets title and description, then sends
     * it once a thumbnail is ready. A thumbnail already at hand sends at once; one loaded from the
     * network sends in ShareImageListener, later. Exceptions are logged and ShareListener is not
     * called.
     */
    public void shareWechat(final boolean isToFriendTimeline) {
        try {
            WXWebpageObject wXWebpageObject = new WXWebpageObject();
            wXWebpageObject.webpageUrl = this.shareInfo.getUrl();
            final WXMediaMessage message = new WXMediaMessage(wXWebpageObject);
            // Only shareType 2 sent to Moments differs: the title becomes summary plus title,
            // joined directly, e.g. "Sale" and "Today" give "SaleToday". Every other case, and any
            // case with a blank summary, uses the title alone, kept below 512 bytes.
            if (StringUtils.isNotBlank(this.shareInfo.getSummary())) {
                if (this.shareType == 2) {
                    if (isToFriendTimeline) {
                        message.title = truncateBytes(this.shareInfo.getSummary() + this.shareInfo.getTitle(), 512);
                    } else {
                        message.title = truncateBytes(this.shareInfo.getTitle(), 512);
                    }
                } else if (this.shareType == 0) {
                    message.title = truncateBytes(this.shareInfo.getTitle(), 512);
                } else if (this.shareType == 3) {
                    message.title = truncateBytes(this.shareInfo.getTitle(), 512);
                } else if (this.shareType == 4) {
                    if (isToFriendTimeline) {
                        message.title = truncateBytes(this.shareInfo.getTitle(), 512);
                    } else {
                        message.title = truncateBytes(this.shareInfo.getTitle(), 512);
                    }
                } else {
                    message.title = truncateBytes(this.shareInfo.getTitle(), 512);
                }
            } else {
                message.title = truncateBytes(this.shareInfo.getTitle(), 512);
            }
            // The description stays under 1024 bytes. shareType 3 sends an empty one to Moments
            // and never adds the suffix. Other types append the suffix only when it is non-blank.
            if (StringUtils.isNotBlank(this.shareInfo.getSuffix())) {
                if (this.shareType == 3) {
                    if (isToFriendTimeline) {
                        message.description = "";
                    } else {
                        message.description = truncateBytes(this.shareInfo.getSummary(), 1024);
                    }
                } else {
                    message.description = truncateBytes(this.shareInfo.getSummary() + this.shareInfo.getSuffix(), 1024);
                }
            } else if (this.shareType == 3) {
                if (isToFriendTimeline) {
                    message.description = "";
                } else {
                    message.description = truncateBytes(this.shareInfo.getSummary(), 1024);
                }
            } else {
                message.description = truncateBytes(this.shareInfo.getSummary(), 1024);
            }
            // Local class so the asynchronous loads below can reach message and
            // isToFriendTimeline. A null bitmap falls back to the launcher icon and still sends; a
            // failed load shows a notice, sends nothing and does not call ShareListener.
            class ShareImageListener implements ImageLoadListener<Bitmap> {
                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (bitmap == null) {
                        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(ShareToSNSAction.this), R.drawable.ic_launcher);
                        // keepBitmap is true, so compressThumb never recycles the loaded or icon
                        // bitmap and recycles only the smaller copies it makes.
                        prepareThumb(ShareToSNSAction.this, message, drawable.getBitmap(), true);
                        sendMessage(ShareToSNSAction.this, message, isToFriendTimeline);
                    } else {
                        prepareThumb(ShareToSNSAction.this, message, bitmap, true);
                        sendMessage(ShareToSNSAction.this, message, isToFriendTimeline);
                    }
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException glideException, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                    ToastUtils2.show(getContext(ShareToSNSAction.this), "获取分享信息失败，请稍后再试");
                    Logger.d("ShareToSNSAction", "WXImgListener  onException ", glideException);
                    return false;
                }
            }
            // Thumbnail sources are tried in this order: the ShareInfo's thumb bitmap if not
            // recycled, the local file decoded at 80 by 80, then the remote image loaded
            // asynchronously. Without images, thumbSource is loaded at 160 by 160, and with
            // neither the launcher icon is used.
            if (this.shareInfo.getImages() != null && !this.shareInfo.getImages().isEmpty()) {
                ShareInfo.ShareImage images = this.shareInfo.getShareImage(this.app.getDisplayWidth());
                // If images exist but none is returned for this display width, no message is sent
                // and no listener is called.
                if (images != null) {
                    Bitmap bitmap = this.shareInfo.getThumbBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        compressThumb(message, bitmap, true);
                        sendToWx(message, isToFriendTimeline);
                        return;
                    }
                    String filePath = images.localPath;
                    if (StringUtils.isNotBlank(filePath)) {
                        File imageFile = new File(filePath);
                        if (imageFile.exists()) {
                            compressThumb(message, BitmapTransformUtils.decodeSampled(imageFile.getAbsolutePath(), 80, 80), true);
                            sendToWx(message, isToFriendTimeline);
                            return;
                        }
                    }
                    // The loading notice is shown only for non-app shares; both branches load the
                    // same URL with the same listener.
                    if (bitmap == null || bitmap.isRecycled()) {
                        if (!this.shareInfo.isAppShare()) {
                            ImageLoader.getInstance().loadBitmap(this.context, images.url, new ShareImageListener());
                            ToastUtils2.showRes(this.context, R.string.share_loading);
                        } else {
                            ImageLoader.getInstance().loadBitmap(this.context, images.url, new ShareImageListener());
                        }
                    }
                }
            } else if (this.shareInfo.getThumbSource() != null) {
                ImageLoader.getInstance().loadBitmapResized(this.context, this.shareInfo.getThumbSource(), 160, 160, new ShareImageListener());
            } else {
                // The icon is cast to BitmapDrawable; if it is another drawable type the cast
                // throws and the outer catch only logs it.
                compressThumb(message, ((BitmapDrawable) ContextCompat.getDrawable(this.context, R.drawable.ic_launcher)).getBitmap(), true);
                sendToWx(message, isToFriendTimeline);
            }
        } catch (Exception e) {
            // Failures here are only logged; the host gets no ShareListener result.
            Logger.d("ShareToSNSAction", "shareToWX error ", e);
        }
    }

    /**
     * Scales both sides to 80%, about 64% of the pixels: 500 by 400 becomes 400 by 320; the filter
     * flag smooths the result.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.8f, 0.8f);
        return BitmapTransformUtils.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Scales the thumbnail down until its data is at most 32768 bytes; bitmaps made here are recycled.
    public final boolean compressThumb(WXMediaMessage wxMediaMessage, Bitmap bitmap, boolean keepBitmap) {
        // setThumbImage encodes the bitmap into thumbData. Example: 50000 bytes at 500 by 400 is
        // scaled to 400 by 320, about 32000 bytes, and returns true; each pass recurses with
        // keepBitmap false, so every copy made here is recycled after it is encoded.
        wxMediaMessage.setThumbImage(bitmap);
        byte[] thumbData = wxMediaMessage.thumbData;
        // A null thumbData counts as fitting, so the method returns true without scaling.
        if (thumbData != null && thumbData.length > 32768) {
            Bitmap scaled = scaleBitmap(bitmap);
            if (scaled != null) {
                if (!keepBitmap) {
                    bitmap.recycle();
                }
                return compressThumb(wxMediaMessage, scaled, false);
            }
            if (!keepBitmap) {
                bitmap.recycle();
            }
            // false only when scaling returned null; the message then keeps the oversized
            // thumbnail data. shareWechat does not check the result.
            return false;
        }
        if (!keepBitmap) {
            bitmap.recycle();
        }
        return true;
    }

    /**
     * Sends the message to WeChat; scene 1 is Moments and 0 a chat. For shareType 3 and 0 it first
     * records a ShareInfo2 with channel "4" for Moments or "3" for chat and uses the article id as
     * the transaction; other types use the current time in milliseconds.
     */
    public final void sendToWx(WXMediaMessage wxMediaMessage, boolean isToFriendTimeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = wxMediaMessage;
        if (this.shareType == 3) {
            ShareInfo2 shareInfo2;
            if (isToFriendTimeline) {
                // Type 3 records the item type as a string; type 0 records an empty string there.
                // Both pass "1".
                shareInfo2 = new ShareInfo2(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), "4", this.shareInfo.getSummary(), "" + this.shareInfo.getItemType(), "1", this.shareInfo.getTrackId());
                this.app.getZhiyueModel().getShareSNSManager().add(shareInfo2);
            } else {
                shareInfo2 = new ShareInfo2(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), "3", this.shareInfo.getSummary(), "" + this.shareInfo.getItemType(), "1", this.shareInfo.getTrackId());
                this.app.getZhiyueModel().getShareSNSManager().add(shareInfo2);
            }
            req.transaction = this.shareInfo.getArticleId();
        } else if (this.shareType == 0) {
            ShareInfo2 shareInfo2;
            if (isToFriendTimeline) {
                shareInfo2 = new ShareInfo2(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), "4", this.shareInfo.getSummary(), "", "1", this.shareInfo.getTrackId());
                this.app.getZhiyueModel().getShareSNSManager().add(shareInfo2);
            } else {
                shareInfo2 = new ShareInfo2(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), "3", this.shareInfo.getSummary(), "", "1", this.shareInfo.getTrackId());
                this.app.getZhiyueModel().getShareSNSManager().add(shareInfo2);
            }
            req.transaction = this.shareInfo.getArticleId();
        } else {
            req.transaction = String.valueOf(System.currentTimeMillis());
        }
        req.scene = isToFriendTimeline ? 1 : 0;
        // sendReq returning true means the request reached the WeChat app, and success is reported
        // then. Types 3 and 0 only notify the back-dialog listener with false; other types call
        // reportShare with "4" or "3" and allow the score dialog.
        if (this.wxApi.sendReq(req)) {
            if (this.shareType == 3 || this.shareType == 0) {
                if (this.backDialogListener != null) {
                    if (isToFriendTimeline) {
                        this.backDialogListener.onBackDialogDo(false, "4");
                    } else {
                        this.backDialogListener.onBackDialogDo(false, "3");
                    }
                }
            } else if (isToFriendTimeline) {
                reportShare("4", true);
            } else {
                reportShare("3", true);
            }
            if (this.shareListener != null) {
                this.shareListener.onShareResult(true);
            }
        } else {
            // false, for example when the WeChat app is missing, shows a long notice and reports
            // failure.
            ToastUtils2.showLong(this.context, this.context.getString(R.string.text_notice_share_wx));
            if (this.shareListener != null) {
                this.shareListener.onShareResult(false);
            }
        }
    }

    /**
     * Commits the share to the server according to the item type and may then show the
     * first-operation score dialog. Without a logged-in user it returns at once, with no commit
     * and no dialog. Types with no branch commit nothing but may still show the dialog.
     */
    public final void reportShare(final String shareSNS, boolean canShowScoreDialog) {
        ZhiyueModel app = this.app.getZhiyueModel();
        if (app.getUser() == null) {
            return;
        }
        // Default for item types whose branch sets no type: 0, 1, 7, 8, 9, 13 and any type with no
        // branch.
        OperationType operationType = OperationType.SHARE_ARTICLE;
        // Item types -1 and 98 are committed as an app share with the summary only.
        if (this.shareInfo.getItemType() == -1 || this.shareInfo.getItemType() == 98) {
            new ArticleShareCommiter(app).commitAppShare(this.shareInfo.getSummary(), shareSNS, null);
            operationType = OperationType.SHARE_APP;
        } else if (this.shareInfo.getItemType() == 3) {
            new ArticleShareCommiter(app).commitCouponShare(this.shareInfo.getArticleId(), shareSNS, this.shareInfo.getSummary(), null, 3, null);
            operationType = OperationType.SHARE_COUPON;
        } else if (this.shareInfo.getItemType() == 2) {
            new ArticleShareCommiter(app).commitShare(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), shareSNS, this.shareInfo.getSummary(), null, 2, this.shareInfo.getExtraId(), null, this.shareInfo.getEntry());
            operationType = OperationType.SHARE_SHOP;
        } else if (this.shareInfo.getItemType() == 1 || this.shareInfo.getItemType() == 0 || this.shareInfo.getItemType() == 7) {
            // Types 1, 0 and 7 share this branch; like 5 and 6 below, they pass a callback that
            // notifies the back-dialog listener with true and the channel, then the action
            // listener, only when there is no exception, a reply and reply code 0.
            new ArticleShareCommiter(app).commitShare(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), shareSNS, this.shareInfo.getSummary(), null, 1, this.shareInfo.getExtraId(), new AsyncQuery.QueryCallback<ActionMessage>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception e, ActionMessage data, int statusCode) {
                    if (e == null && data != null && data.getCode() == 0) {
                        if (getBackDialogListener(ShareToSNSAction.this) != null) {
                            getBackDialogListener(ShareToSNSAction.this).onBackDialogDo(true, shareSNS);
                        }
                        if (getActionListener(ShareToSNSAction.this) != null) {
                            getActionListener(ShareToSNSAction.this).onActionMessage(data);
                        }
                    }
                }
            }, this.shareInfo.getEntry());
        } else if (this.shareInfo.getItemType() == 5) {
            new ArticleShareCommiter(app).commitShare(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), shareSNS, this.shareInfo.getSummary(), null, 5, this.shareInfo.getExtraId(), new AsyncQuery.QueryCallback<ActionMessage>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception e, ActionMessage data, int statusCode) {
                    if (e == null && data != null && data.getCode() == 0) {
                        if (getBackDialogListener(ShareToSNSAction.this) != null) {
                            getBackDialogListener(ShareToSNSAction.this).onBackDialogDo(true, shareSNS);
                        }
                        if (getActionListener(ShareToSNSAction.this) != null) {
                            getActionListener(ShareToSNSAction.this).onActionMessage(data);
                        }
                    }
                }
            }, this.shareInfo.getEntry());
            // Types 5 and 6 both count as SHARE_GRAB for the score dialog.
            operationType = OperationType.SHARE_GRAB;
        } else if (this.shareInfo.getItemType() == 6) {
            new ArticleShareCommiter(app).commitShare(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), shareSNS, this.shareInfo.getSummary(), null, 6, this.shareInfo.getExtraId(), new AsyncQuery.QueryCallback<ActionMessage>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception e, ActionMessage data, int statusCode) {
                    if (e == null && data != null && data.getCode() == 0) {
                        if (getBackDialogListener(ShareToSNSAction.this) != null) {
                            getBackDialogListener(ShareToSNSAction.this).onBackDialogDo(true, shareSNS);
                        }
                        if (getActionListener(ShareToSNSAction.this) != null) {
                            getActionListener(ShareToSNSAction.this).onActionMessage(data);
                        }
                    }
                }
            }, this.shareInfo.getEntry());
            operationType = OperationType.SHARE_GRAB;
        } else if (this.shareInfo.getItemType() == 8) {
            new ArticleShareCommiter(app).commitShare(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), shareSNS, this.shareInfo.getSummary(), null, 8, this.shareInfo.getExtraId(), null, this.shareInfo.getEntry());
        } else if (this.shareInfo.getItemType() == 9) {
            new ArticleShareCommiter(app).commitShare(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), shareSNS, this.shareInfo.getSummary(), null, 9, this.shareInfo.getExtraId(), null, this.shareInfo.getEntry());
        } else if (this.shareInfo.getItemType() == 99) {
            // Type 99 sends the id of the first image, or an empty string when there are no
            // images.
            new ArticleShareCommiter(app).commitUserShare(this.shareInfo.getSummary(), this.shareInfo.getArticleId(), this.shareInfo.getImages() != null && !this.shareInfo.getImages().isEmpty() ? this.shareInfo.getImages().get(0).getImageId() : "", shareSNS, null);
            operationType = OperationType.SHARE_USER;
        } else if (this.shareInfo.getItemType() == 13) {
            new ArticleShareCommiter(app).commitShare(this.shareInfo.getArticleId(), this.shareInfo.getItemId(), shareSNS, this.shareInfo.getSummary(), null, 13, this.shareInfo.getExtraId(), null, this.shareInfo.getEntry());
        }
        // The commits are asynchronous, so the dialog opens before the server has answered; it
        // needs an Activity context.
        if (canShowScoreDialog && (this.context instanceof Activity)) {
            new FirstOperationScoreDialog((Activity) this.context, operationType, null).show(null, null);
        }
    }

    /**
     * The launcher ignores its ShareInfo argument and starts vender binding with the channel, the
     * static shareFlag and the fixed values 2 and 3; the context must be an Activity or the cast
     * throws.
     */
    public final void initShareLauncher() {
        shareLauncher = new ShareLauncher() {
            @Override
            public void launch(ShareInfo shareInfo, String channelId) {
                ShareAction.startVenderBind((android.app.Activity) getContext(ShareToSNSAction.this), channelId, getShareFlag(), 2, 3);
            }
        };
    }

    // Opens the share screen once the vender account is bound, otherwise starts binding it.
    public class LoginShareCallback implements LoginGate.LoginListener {
        /**
         * Vender tag of the channel being shared to, passed to both the binding launcher and the
         * share screen.
         */
        public final String shareChannel;

        public LoginShareCallback(String shareChannel) {
            this.shareChannel = shareChannel;
        }

        /**
         * Not bound: binding is started and failure is reported, since nothing has been shared
         * yet.
         */
        @Override
        public void onNotLoggedIn(Object result) {
            getShareLauncher(ShareToSNSAction.this).launch(getShareInfo(ShareToSNSAction.this), this.shareChannel);
            if (ShareToSNSAction.getShareListener(ShareToSNSAction.this) != null) {
                ShareToSNSAction.getShareListener(ShareToSNSAction.this).onShareResult(false);
            }
        }

        @Override
        public void onLoggedIn(Object sender) {
            // The first match wins; each page check tests context. The number passed before
            // getEntry differs per page. Custom text, when non-blank, replaces the summary.
            if ((context instanceof ArticleForumActivity) || (context instanceof ArticleSecondHandActivity)) {
                ShareActivity.startToShareArticleForResult((android.app.Activity) context, shareChannel, getShareInfo(ShareToSNSAction.this).getArticleId(), getShareInfo(ShareToSNSAction.this).getItemId(), getShareInfo(ShareToSNSAction.this).getItemType(), StringUtils.isNotBlank(getCustomText(ShareToSNSAction.this)) ? getCustomText(ShareToSNSAction.this) : getShareInfo(ShareToSNSAction.this).getSummary(), getShareInfo(ShareToSNSAction.this).getImagePath(), getShareInfo(ShareToSNSAction.this).getImages(), getShareInfo(ShareToSNSAction.this).getLinkUrl(), 9, getShareInfo(ShareToSNSAction.this).getEntry());
            } else if (context instanceof ArticleForumNewActivity) {
                ShareActivity.startToShareArticleForResult((android.app.Activity) context, shareChannel, getShareInfo(ShareToSNSAction.this).getArticleId(), getShareInfo(ShareToSNSAction.this).getItemId(), getShareInfo(ShareToSNSAction.this).getItemType(), StringUtils.isNotBlank(getCustomText(ShareToSNSAction.this)) ? getCustomText(ShareToSNSAction.this) : getShareInfo(ShareToSNSAction.this).getSummary(), getShareInfo(ShareToSNSAction.this).getImagePath(), getShareInfo(ShareToSNSAction.this).getImages(), getShareInfo(ShareToSNSAction.this).getLinkUrl(), 99, getShareInfo(ShareToSNSAction.this).getEntry());
            } else if (context instanceof SubjectPostActivity) {
                ShareActivity.startToShareArticleForResult((Activity) context, shareChannel, getShareInfo(ShareToSNSAction.this).getArticleId(), getShareInfo(ShareToSNSAction.this).getItemId(), getShareInfo(ShareToSNSAction.this).getItemType(), StringUtils.isNotBlank(getCustomText(ShareToSNSAction.this)) ? getCustomText(ShareToSNSAction.this) : getShareInfo(ShareToSNSAction.this).getSummary(), getShareInfo(ShareToSNSAction.this).getImagePath(), getShareInfo(ShareToSNSAction.this).getImages(), getShareInfo(ShareToSNSAction.this).getLinkUrl(), 4, getShareInfo(ShareToSNSAction.this).getEntry());
            } else if (getShareInfo(ShareToSNSAction.this).isAppShare()) {
                // App shares send only the text and link with a request code from ShareInfo; no
                // article ids or images are passed.
                ShareActivity.startForAppShareResult(getContext(ShareToSNSAction.this), this.shareChannel, StringUtils.isNotBlank(getCustomText(ShareToSNSAction.this)) ? getCustomText(ShareToSNSAction.this) : getShareInfo(ShareToSNSAction.this).getSummary(), getShareInfo(ShareToSNSAction.this).getLinkUrl(), ShareInfo.appShareRequestCode(), getShareInfo(ShareToSNSAction.this).getEntry());
            } else {
                // Fallback for other contexts starts the share screen without waiting for a
                // result, so the context need not be an Activity.
                ShareActivity.start(getContext(ShareToSNSAction.this), this.shareChannel, getShareInfo(ShareToSNSAction.this).getArticleId(), getShareInfo(ShareToSNSAction.this).getItemId(), getShareInfo(ShareToSNSAction.this).getItemType(), StringUtils.isNotBlank(getCustomText(ShareToSNSAction.this)) ? getCustomText(ShareToSNSAction.this) : getShareInfo(ShareToSNSAction.this).getSummary(), getShareInfo(ShareToSNSAction.this).getImagePath(), getShareInfo(ShareToSNSAction.this).getImages(), getShareInfo(ShareToSNSAction.this).getLinkUrl(), getShareInfo(ShareToSNSAction.this).getEntry());
            }
            // Success is reported once the share screen has been started, not after the post is
            // published.
            if (getShareListener(ShareToSNSAction.this) != null) {
                getShareListener(ShareToSNSAction.this).onShareResult(true);
            }
        }
    }

}

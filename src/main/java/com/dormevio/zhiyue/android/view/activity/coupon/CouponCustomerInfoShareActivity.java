/*
 * Shows a coupon's details and, when the coupon is unused, lets the user share it as an image to
 * the WeChat timeline. The coupon arrives as JSON, either in the saved instance state or in the
 * launch intent written by start. onCreateImpl parses it and finishes with an error toast if
 * neither source yields a coupon. initViewData fills the views and picks the share button's
 * behaviour from the coupon status. A share tap builds a server image URL and loads the bitmap
 * through ImageLoader, and ShareBitmapListener passes it to sendMessageToWX, which uses the wxApi
 * that onShare creates lazily.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiEndpoints;

import cn.dorvavia.R;

import app.shared.BitmapTransformUtils;

import json.JsonParser;
import json.JsonSerializer;

import listener.ImageLoadListener;

import image.ImageLoader;

public class CouponCustomerInfoShareActivity extends FrameActivity {

    final String TAG = "CouponCustomerInfoShareActivity";

    /**
     * Key for the coupon JSON in both the launch intent extras and the saved instance state
     * bundle.
     */
    static final String Coupon_Item_Meta = "couponItemMeta";
    CouponItemMeta couponItemMeta;
    /**
     * Created on the first share tap by onShare and reused on later taps; sendMessageToWX relies
     * on it having been set there.
     */
    IWXAPI wxApi;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.coupon_customer_info_share);
        super.initSlidingMenu(false);

        // Saved state is tried first so a recreated activity keeps its coupon; a parse failure is
        // swallowed and leaves the field null, so the intent extra is tried next.
        if (savedInstanceState != null) {
            String couponItemMetaJson = savedInstanceState.getString(Coupon_Item_Meta);
            try {
                this.couponItemMeta = JsonParser.parse(couponItemMetaJson, CouponItemMeta.class);
            } catch (Exception e) {
            }
        }

        String couponItemJson = getIntent().getStringExtra(Coupon_Item_Meta);
        // The intent extra is only parsed when restoration produced nothing and the extra is not
        // blank.
        if (couponItemMeta == null && StringUtils.isNotBlank(couponItemJson)) {
            try {
                this.couponItemMeta = JsonParser.parse(couponItemJson, CouponItemMeta.class);
            } catch (Exception e) {
            }
        }

        // Without a coupon none of the views can be filled, so the screen closes; returning here
        // keeps initActivityView from dereferencing null.
        if (couponItemMeta == null) {
            ToastUtils2.showRes(this, R.string.error_data_format);
            finish();
            return;
        }

        initActivityView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BitmapRecycler.recycleView(findViewById(R.id.counpon_preview));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialization failures are ignored, so after recreation the coupon can then only come
        // from the intent extra.
        try {
            if (couponItemMeta != null) {
                outState.putString(Coupon_Item_Meta, JsonSerializer.serialize(couponItemMeta));
            }
        } catch (Exception e) {
        }
    }

    private void initActivityView() {
        initViewData();
    }

    /**
     * Validity text uses from and to: from A and to B gives "A - B", from A with a blank to gives
     * "A", and a blank from shows the all-time string whatever to holds.
     */
    private void initViewData() {
        ((TextView) findViewById(R.id.header_title)).setText(R.string.coupon_detail);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

        // 优惠券名称
        ((TextView) findViewById(R.id.tv_coupon_name)).setText(couponItemMeta.getTitle());

        // APP名称
        ((TextView) findViewById(R.id.tv_app_name)).setText(ZhiyueApplication.getInstance().getAppInfo().getName());

        // 使用时间
        String validTime = StringUtils.isBlank(couponItemMeta.getFrom()) ? getString(R.string.coupon_valid_time_all) :  couponItemMeta.getFrom() + (StringUtils.isBlank(couponItemMeta.getTo()) ? "" : " - " + couponItemMeta.getTo());
        ((TextView) findViewById(R.id.tv_coupon_exp)).setText(getString(R.string.coupon_share_use_time) + validTime);

        // 优惠券状态(0:未使用，1.已使用、2.已过期)
        if (couponItemMeta.getStatus() == 0) { // 未使用, 可分享使用
            // Only status 0 wires a click handler; statuses 1 and 2 disable and relabel the
            // button, and any other status leaves the layout's button as it is, with no handler.
            findViewById(R.id.b_share_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShare(couponItemMeta);
                }
            });
        }// 已使用
        else if (couponItemMeta.getStatus() == 1) {
            Button button = (Button) findViewById(R.id.b_share_use);
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.shape_bc_4_1_solid);
            button.setText(R.string.status_used);
        }//已过期
        else if (couponItemMeta.getStatus() == 2) {
            Button button = (Button) findViewById(R.id.b_share_use);
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.shape_bc_4_1_solid);
            button.setText(R.string.status_expired);
        }

    }

    /**
     * Returns early on a null coupon, a blank WeChat app id, failed API creation or WeChat not
     * being installed; the last two show a toast.
     */
    private void onShare(final CouponItemMeta couponItemMeta) {
        if (couponItemMeta == null) {
            return;
        }

        String appId = ZhiyueApplication.getInstance().getWxAppId();
        if (StringUtils.isBlank(appId))  return;

        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), appId, true);
        }
        if (wxApi == null) {
            ToastUtils2.showText(getActivity(), "初始化微信接口失败");
            return;
        }

        // Registration runs on every tap, before the install check.
        wxApi.registerApp(appId);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils2.showRes(getActivity(), R.string.login_weixin_not_install);
            return;
        }

        // The share image is built on the server from query parameters, e.g. coupon number 123 and
        // app id 9 give "...?couponNum=123&appId=9".
        String shareUrl = ApiEndpoints.couponShareImageUrl() + "?couponNum=" + couponItemMeta.getNum() + "&appId=" + ZhiyueApplication.getInstance().getAppId();
        ImageLoader.getInstance().loadBitmap(getActivity(), shareUrl,new ShareBitmapListener());
    }

    /**
     * Sends the loaded bitmap as an image message to the timeline scene, with the current time in
     * milliseconds as the transaction id; no thumbnail is set here.
     */
    private void sendMessageToWX(Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }


    /**
     * Sets the thumbnail and, while its encoded data exceeds 32 KB (32768 bytes), recurses with a
     * copy scaled to 80%, e.g. 100x100 then 80x80 then 64x64. It returns true once the data fits
     * and false if scaling yields null. A bitmap is recycled when needRecycle is false, and
     * recursive calls pass false, so each scaled copy is recycled after use.
     */
    private boolean setWxThumbImage(WXMediaMessage msg, Bitmap thumbImage, boolean needRecycle) {
        msg.setThumbImage(thumbImage);

        // 判断原始Bitmap大小是否符合微信要求
        if (msg.thumbData != null && msg.thumbData.length > 32 * 1024) {
            // 创建缩略图
            Bitmap thumBmp = thumBitmap(thumbImage); // 缩放为80%
            if (thumBmp != null) {
                // 是否需要回收
                if (!needRecycle) {
                    thumbImage.recycle();
                }

                // 缩略图处理
                return setWxThumbImage(msg, thumBmp, false);
            } else {
                if (!needRecycle) {
                    thumbImage.recycle();
                }

                return false;
            }
        } else {
            if (!needRecycle) {
                thumbImage.recycle();
            }
            return true;
        }
    }

    /**
     * Scales both axes by 0.8, so a 500x400 bitmap becomes 400x320.
     */
    private Bitmap thumBitmap(Bitmap thumbImage) {
        Matrix matrix = new Matrix();
        matrix.setScale(((float) 0.8), ((float) 0.8));
        return BitmapTransformUtils.createBitmap(thumbImage, 0, 0, thumbImage.getWidth(), thumbImage.getHeight(), matrix, true);
    }

    /**
     * Bridges the share image load to sendMessageToWX; both callbacks return false, leaving
     * further handling to the loader.
     */
    public class ShareBitmapListener implements ImageLoadListener<Bitmap> {
        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            if (resource == null) {
                ToastUtils2.showText(getActivity(), "分享图片资源获取失败");
            } else {
                sendMessageToWX(resource);
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // A failed load shows no message to the user.
            return false;
        }
    }

     /**
      * Serializes the coupon into the extra that onCreateImpl reads and starts for a result under
      * reqCode; if serialization throws, a toast is shown and nothing is started.
      */
     public static void start(Activity activity, CouponItemMeta couponItemMeta, int reqCode) {
        Intent intent = new Intent(activity,CouponCustomerInfoShareActivity.class);

        try {
            intent.putExtra(CouponCustomerInfoShareActivity.Coupon_Item_Meta, JsonSerializer.serialize(couponItemMeta));
        } catch (Exception e) {
            ToastUtils2.showRes(activity, R.string.error_data_format);
            return;
        }
        activity.startActivityForResult(intent, reqCode);
    }
}

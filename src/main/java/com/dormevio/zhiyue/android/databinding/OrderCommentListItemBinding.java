/*
 * Binds the order_comment_list_item layout, rooted in a LinearLayout, to twelve final fields: a
 * progress bar, a comment button, a FrameLayout, two ImageViews, three commodity TextViews, three
 * RelativeLayouts and a status TextView. inflate builds the tree and passes it to bind; bind can
 * also be called on an existing tree. bind looks up the twelve ids in a fixed order and reaches
 * the private constructor only when every one is found. Otherwise it throws with the resource name
 * of the first missing id.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class OrderCommentListItemBinding implements ViewBinding {
    /**
     * Top view of the layout; bind fills it by casting the view it receives to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Named ProgressBar, the same as its type, and filled from the id _progress_bar.
     */
    @NonNull
    public final ProgressBar ProgressBar;

    @NonNull
    public final Button btnCommentProduct;

    @NonNull
    public final FrameLayout imgOrderCommodity;

    @NonNull
    public final ImageView imgOrderCommodityItem;

    @NonNull
    public final ImageView noImgOrderItem;

    @NonNull
    public final TextView orderCommodityCount;

    @NonNull
    public final TextView orderCommodityName;

    @NonNull
    public final TextView orderCommodityPrice;

    /**
     * productInfo and productInfos are two separate RelativeLayouts, each filled from its own id.
     */
    @NonNull
    public final RelativeLayout productInfo;

    @NonNull
    public final RelativeLayout productInfos;

    @NonNull
    public final RelativeLayout statusProduct;

    @NonNull
    public final TextView statusProductText;

    /**
     * Private; only bind calls it, after confirming each view exists.
     */
    private OrderCommentListItemBinding(@NonNull LinearLayout rootView,
                                        @NonNull ProgressBar ProgressBar, @NonNull Button btnCommentProduct,
                                        @NonNull FrameLayout imgOrderCommodity,
                                        @NonNull ImageView imgOrderCommodityItem,
                                        @NonNull ImageView noImgOrderItem, @NonNull TextView orderCommodityCount,
                                        @NonNull TextView orderCommodityName,
                                        @NonNull TextView orderCommodityPrice,
                                        @NonNull RelativeLayout productInfo,
                                        @NonNull RelativeLayout productInfos,
                                        @NonNull RelativeLayout statusProduct,
                                        @NonNull TextView statusProductText) {
        this.rootView = rootView;
        this.ProgressBar = ProgressBar;
        this.btnCommentProduct = btnCommentProduct;
        this.imgOrderCommodity = imgOrderCommodity;
        this.imgOrderCommodityItem = imgOrderCommodityItem;
        this.noImgOrderItem = noImgOrderItem;
        this.orderCommodityCount = orderCommodityCount;
        this.orderCommodityName = orderCommodityName;
        this.orderCommodityPrice = orderCommodityPrice;
        this.productInfo = productInfo;
        this.productInfos = productInfos;
        this.statusProduct = statusProduct;
        this.statusProductText = statusProductText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and takes no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's root; parent, if given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.order_comment_list_item, parent, false);
        // parent must be non-null whenever attachToParent is true; a later failure in bind leaves
        // the root added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderCommentListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Checked first, so _progress_bar is the id named whenever it is missing, whatever
            // else is absent too.
            id = R.id._progress_bar;
            // From here to the end of the block, the simple name ProgressBar used in an expression
            // refers to this local variable, which obscures the class; in a type position it still
            // names the class.
            ProgressBar ProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (ProgressBar == null) {
                break missingId;
            }

            id = R.id.btn_comment_product;
            Button btnCommentProduct = ViewBindings.findChildViewById(rootView, id);
            if (btnCommentProduct == null) {
                break missingId;
            }

            id = R.id.img_order_commodity;
            // imgOrderCommodity is typed FrameLayout only by this assignment, so a view with this
            // id that is not a FrameLayout fails with ClassCastException.
            FrameLayout imgOrderCommodity = ViewBindings.findChildViewById(rootView, id);
            if (imgOrderCommodity == null) {
                break missingId;
            }

            id = R.id.img_order_commodity_item;
            ImageView imgOrderCommodityItem = ViewBindings.findChildViewById(rootView, id);
            if (imgOrderCommodityItem == null) {
                break missingId;
            }

            id = R.id.no_img_order_item;
            ImageView noImgOrderItem = ViewBindings.findChildViewById(rootView, id);
            if (noImgOrderItem == null) {
                break missingId;
            }

            id = R.id.order_commodity_count;
            TextView orderCommodityCount = ViewBindings.findChildViewById(rootView, id);
            if (orderCommodityCount == null) {
                break missingId;
            }

            id = R.id.order_commodity_name;
            TextView orderCommodityName = ViewBindings.findChildViewById(rootView, id);
            if (orderCommodityName == null) {
                break missingId;
            }

            id = R.id.order_commodity_price;
            TextView orderCommodityPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderCommodityPrice == null) {
                break missingId;
            }

            id = R.id.product_info;
            RelativeLayout productInfo = ViewBindings.findChildViewById(rootView, id);
            if (productInfo == null) {
                break missingId;
            }

            // product_infos differs from product_info only by a final s, and both are
            // RelativeLayouts, so two swapped ids in the layout would fill each field with the
            // other view without any error here.
            id = R.id.product_infos;
            RelativeLayout productInfos = ViewBindings.findChildViewById(rootView, id);
            if (productInfos == null) {
                break missingId;
            }

            id = R.id.status_product;
            RelativeLayout statusProduct = ViewBindings.findChildViewById(rootView, id);
            if (statusProduct == null) {
                break missingId;
            }

            id = R.id.status_product_text;
            TextView statusProductText = ViewBindings.findChildViewById(rootView, id);
            if (statusProductText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
            // the top view is not a LinearLayout.
            return new OrderCommentListItemBinding((LinearLayout) rootView, ProgressBar,
                    btnCommentProduct, imgOrderCommodity, imgOrderCommodityItem, noImgOrderItem,
                    orderCommodityCount, orderCommodityName, orderCommodityPrice, productInfo,
                    productInfos, statusProduct, statusProductText);
        }
        // id still holds the failing check's value, which getResourceName turns into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

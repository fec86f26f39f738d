/*
 * Collects a ticket's base fields (title, subtitle, price, market price, description, image grid
 * and purchase limit) and reads them back into a PostTicket. The static factory stores existing
 * values as arguments. onViewCreated binds the widgets first and then prefills them from those
 * arguments. getCreateTicketBase copies the current widget state into a ticket. The host must
 * forward picture results to onResult so the image grid picks them up.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ImageGridController;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.slidingmenu.lib.SlidingMenu;

import app.json.SlidingMenuHelper;

import watcher.PriceTextWatcher;

import java.util.ArrayList;
import java.util.Arrays;

public class TicketCreateBaseFragment extends Fragment {
    private static final String TAG = "TicketCreateBaseFragment";

    /**
     * Request codes handed to ImageGridController and matched again in onResult, so the host
     * activity must route results with these codes there.
     */
    public static final int TAKE_PICTURE_FLAG = 10;
    public static final int PEEK_PICTURE_FLAG = 11;

    /**
     * Upper bound on how many images the grid lets the user add.
     */
    static final int MAX_IMAGE_COUNT = 9;
    ImageGridController gridImageController;

    private GridViewForEmbed ftcb_grid_post_img;
    private EditText ftcb_et_title;//标题
    private EditText ftcb_et_slogan;//副标题
    private EditText ftcb_et_price;//价格
    private EditText ftcb_et_rawPrice;//市场价格
    private EditText ftcb_et_explain;//商品说明
    private IncreaseDecreaseCountView ftcb_ticket_max_buycount; //限购

    private String title;
    private String slogan;
    private float price;
    private float rawPrice;
    private String explain;
    /**
     * A value of 1 locks the description: the field shows a fixed notice, cannot be edited, and
     * getCreateTicketBase sends an empty introduce.
     */
    private int textType;
    /**
     * Comma-separated image list exactly as received in the arguments; it is passed back unchanged
     * in getCreateTicketBase.
     */
    private String images;
    private int canBuy;

    protected SlidingMenu menu;

    public static TicketCreateBaseFragment newInstance() {
        return new TicketCreateBaseFragment();
    }

    /**
     * The bundle keys here must match the ones read back in initData, or the prefill silently
     * finds nothing.
     */
    public static TicketCreateBaseFragment newInstance(String title, String slogan, float price, float rawPrice, String explain, int textType, String images, int canBuy) {
        TicketCreateBaseFragment fragment = new TicketCreateBaseFragment();
        Bundle args = new Bundle();
        args.putString("ticket_title", title);
        args.putString("ticket_slogan", slogan);
        args.putFloat("ticket_price", price);
        args.putFloat("ticket_rawPrice", rawPrice);
        args.putString("ticket_explain", explain);
        args.putInt("ticket_textType", textType);
        args.putString("ticket_images", images);
        args.putInt("ticket_canBuy", canBuy);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ticket_create_base, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initData because initData writes into them.
        initView(view);
        initData();
    }

    private void initView(@NonNull View view) {
        ftcb_et_title = view.findViewById(R.id.ftcb_et_title);
        ftcb_et_slogan = view.findViewById(R.id.ftcb_et_slogan);
        ftcb_et_price = view.findViewById(R.id.ftcb_et_price);
        ftcb_et_rawPrice = view.findViewById(R.id.ftcb_et_rawPrice);
        ftcb_et_explain = view.findViewById(R.id.ftcb_et_explain);
        ftcb_grid_post_img = view.findViewById(R.id.ftcb_grid_post_img);
        ftcb_ticket_max_buycount = view.findViewById(R.id.ftcb_ticket_max_buycount);

        ftcb_et_price.addTextChangedListener(new PriceTextWatcher(ftcb_et_price));
        ftcb_et_rawPrice.addTextChangedListener(new PriceTextWatcher(ftcb_et_rawPrice));

        initImageUpload();

        menu = new SlidingMenuHelper(getActivity()).createDefaultMenu();
    }

    private void initImageUpload() {
        // Both sizes are 60dp converted to pixels for the current screen density.
        gridImageController = new ImageGridController(getActivity(), ftcb_grid_post_img, MAX_IMAGE_COUNT,
                DensityUtils.dpToPx(getActivity(), 60.0F), DensityUtils.dpToPx(getActivity(), 60.0F), false,
                TAKE_PICTURE_FLAG, PEEK_PICTURE_FLAG);
    }

    /**
     * Without arguments the fields keep their defaults (null or 0), so every prefill check below
     * fails and the form starts blank.
     */
    private void initData() {
        if (getArguments() != null) {
            title = getArguments().getString("ticket_title");
            slogan = getArguments().getString("ticket_slogan");
            explain = getArguments().getString("ticket_explain");
            images = getArguments().getString("ticket_images");
            price = getArguments().getFloat("ticket_price");
            rawPrice = getArguments().getFloat("ticket_rawPrice");
            textType = getArguments().getInt("ticket_textType");
            canBuy = getArguments().getInt("ticket_canBuy");
        }

        if (StringUtils.isNotEmpty(title) && ftcb_et_title != null) {
            ftcb_et_title.setText(title);
        }

        if (StringUtils.isNotEmpty(slogan) && ftcb_et_slogan != null) {
            ftcb_et_slogan.setText(slogan);
        }

        // A price of 0 or less is treated as unset and leaves the field empty; a price of 12.5
        // shows as "12.5".
        if (price > 0 && ftcb_et_price != null) {
            ftcb_et_price.setText(String.valueOf(price));
        }

        if (rawPrice > 0 && ftcb_et_rawPrice != null) {
            ftcb_et_rawPrice.setText(String.valueOf(rawPrice));
        }

        // A purchase limit of 0 or less leaves the counter at its own default.
        if (canBuy > 0){
            ftcb_ticket_max_buycount.setCount(canBuy);
        }

        if (StringUtils.isNotEmpty(explain) && ftcb_et_explain != null){
            // The real description is not shown in this case; tapping the field only repeats the
            // notice as a toast.
            if (textType == 1){
                ftcb_et_explain.setText("请联系管理员修改");
                ftcb_et_explain.setFocusable(false);
                ftcb_et_explain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils2.showToast(getActivity(), "请联系管理员修改");
                    }
                });
            }else {
                ftcb_et_explain.setText(explain);
            }
        }

        // Splits on commas, so "a.jpg,b.jpg" becomes two grid entries; trailing empty pieces are
        // dropped by split.
        if (StringUtils.isNotEmpty(images) && gridImageController != null){
            ArrayList<String> imageList = new ArrayList<>(Arrays.asList(images.split(",")));
            gridImageController.setImages(imageList);
            gridImageController.refresh();
        }
    }

    /**
     * Fills the given ticket, or a new one when null, so callers can pass the same object through
     * the information fragment as well. Any exception, such as unparsable price text, is logged,
     * and the ticket comes back only partly filled.
     */
    public PostTicket getCreateTicketBase(PostTicket postTicket) {
        if (postTicket == null) {
            postTicket = new PostTicket();
        }

        try {
            postTicket.setTitle(ftcb_et_title.getText().toString());
            postTicket.setSlogan(ftcb_et_slogan.getText().toString());
            if (textType == 1){
                postTicket.setIntroduce("");
            }else {
                postTicket.setIntroduce(ftcb_et_explain.getText().toString());
            }
            // Takes the image string from the arguments, not from the grid; the grid's current
            // selection goes in separately just below.
            postTicket.setImages(images);

            if (gridImageController != null){
                postTicket.setSelectedImageInfos(gridImageController.getSelectedImageInfos());
            }

            // An empty price field leaves the ticket's existing price untouched. If Float.valueOf
            // throws, the market price and purchase limit are skipped as well.
            if (StringUtils.isNotEmpty(ftcb_et_price.getText().toString())) {
                postTicket.setPrice(Float.valueOf(ftcb_et_price.getText().toString()));
            }
            if (StringUtils.isNotEmpty(ftcb_et_rawPrice.getText().toString())){
                postTicket.setRawPrice(Float.valueOf(ftcb_et_rawPrice.getText().toString()));
            }
            postTicket.setCanBuy(ftcb_ticket_max_buycount.getCount());
        } catch (Exception e) {
            Logger.error(TAG, "getCreateTicketBase error : ", e);
        }

        return postTicket;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disables the grid controller once the view is gone, so it no longer acts on a destroyed
        // layout.
        if (gridImageController != null) {
            gridImageController.setEnabled(false);
        }
    }

    /**
     * Result codes other than the two picture flags fall through the switch and are ignored.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PEEK_PICTURE_FLAG:
            case TAKE_PICTURE_FLAG: {
                try {
                    if (gridImageController == null) {
                        return;
                    }
                    // Only a successful pick disables the grid before the result is delivered; a
                    // photo result or a cancelled pick goes straight to the controller.
                    if (requestCode == PEEK_PICTURE_FLAG && resultCode == Activity.RESULT_OK) {
                        gridImageController.setEnabled(false);
                    }
                    gridImageController.onActivityResult(requestCode, resultCode, data);
                    gridImageController.refresh();
                } catch (Exception ex) {
                    Logger.error(TAG, "onResult error : ", ex);
                }

                break;
            }
        }
    }
}

/*
 * Shows a ticket list through a TicketListController and ties that controller to the activity's
 * lifecycle. start puts the type and tab id into the intent, and onCreateImpl reads them back and
 * builds the controller on the layout's main container. pause, resume and destroy calls are
 * forwarded to the controller, each guarded by a null check.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.gyf.barlibrary.ImmersionBar;

public class TicketListActivity extends FrameActivityBase {

    private static final String TAG = "TicketListActivity";

    private static final String PARAM_TYPE = "type";
    private static final String PARAM_TABID = "tabId";

    private TicketListController ticketListController;
    private ZhiyueModel zhiyueModel;

    private String lbs;
    private int type;
    private int tabId;

    public static void start(Context context, int type, int tabId){
        Intent intent = new Intent(context, TicketListActivity.class);
        intent.putExtra(PARAM_TYPE, type);
        intent.putExtra(PARAM_TABID, tabId);
        context.startActivity(intent);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTheme(cn.dorvavia.R.style.app_theme);
        setContentView(cn.dorvavia.R.layout.activity_ticket_list);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

        // When the extras are missing, type defaults to 1 and tabId to 0.
        type = getIntent().getIntExtra(PARAM_TYPE, 1);
        tabId = getIntent().getIntExtra(PARAM_TABID, 0);

        initSlidingMenu(false);

        // The controller is built after setContentView because it needs the layout's root view.
        ticketListController = new TicketListController(getActivity(), findViewById(cn.dorvavia.R.id.ll_atl_main), "", type, true);
        ticketListController.init(savedInstanceState, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ticketListController != null) {
            ticketListController.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ticketListController != null) {
            ticketListController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ticketListController != null) {
            // resume runs on every return to the foreground, including right after the first
            // create.
            ticketListController.resume(null, true);
        }
    }

    @Override
    public void setStatusBar() {
        // Where ImmersionBar reports no dark status bar text, the base status bar is left as it
        // is; otherwise the bar turns white with dark icons.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(cn.dorvavia.R.color.bg_white)
                .statusBarDarkFont(true)
                .init();
    }
}

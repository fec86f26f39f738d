/*
 * A test screen whose three buttons ask the server for one popup type each. Each click runs an
 * asynchronous showTestPopup query with type 1, 2 or 3, and a toast confirms a successful result
 * while failures are logged. The model is fetched in onCreateImpl and fetched again inside the
 * query if it is still null, and the back image closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.WelvivoResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

public class ShowTestPopupActivity extends FrameActivityBase {
    @BindView(R.id.btn_ticket)
    Button btnTicket;
    @BindView(R.id.btn_commentator)
    Button btnCommentator;
    @BindView(R.id.btn_hot)
    Button btnHot;
    @BindView(R.id.img_back)
    ImageView imgBack;
    private ZhiyueModel zhiyueModel;

    /**
     * Sends the type as a string. A result counts as successful only when there is no exception
     * and the result is non-null, and only then is a per-type toast shown. Otherwise the exception
     * is logged, and it may be null when the result alone is missing.
     */
    private void loadInfo(final int type) {
        new AsyncQuery<WelvivoResult>() {

            @Override
            public void query(final AsyncQuery<WelvivoResult>.QueryContext ctx)
                    throws Exception {
                // The query fetches the model itself if zhiyueModel has not been assigned yet, so
                // it never calls through a null model.
                if (zhiyueModel == null) {
                    zhiyueModel = ZhiyueApplication.getInstance()
                            .getZhiyueModel();
                }

                ctx.result = zhiyueModel.showTestPopup(String.valueOf(type));
            }
        }.setCallback(new AsyncQuery.QueryCallback<WelvivoResult>() {

            @Override
            public void onBegin() {
            }

            @Override
            public void handle(final Exception ex,
                               final WelvivoResult messageResult,
                               final int networkStatus) {
                if (ex == null && messageResult != null) {
                    if (type == 1) {
                        Toast.makeText(ShowTestPopupActivity.this, "调取了优惠券弹窗", Toast.LENGTH_SHORT).show();
                    } else if (type == 2) {
                        Toast.makeText(ShowTestPopupActivity.this, "调取了评论员活动弹窗", Toast.LENGTH_SHORT).show();
                    } else if (type == 3) {
                        Toast.makeText(ShowTestPopupActivity.this, "调取了热文榜弹窗", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Logger.error("FrameActivityBase", "showTestPopup error : ", ex);
                }
            }
        }).execute();
    }

    @Override
    public void onCreateImpl(Bundle saveInstanceBundle) {
        super.onCreateImpl(saveInstanceBundle);
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_show_test_popup);
        // Binding must follow setContentView, because the views and the onViewClicked wiring are
        // looked up in the inflated layout.
        ButterKnife.bind(this);

        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_ticket, R.id.btn_commentator, R.id.btn_hot, R.id.img_back})
    public void onViewClicked(View view) {
        // Maps the ticket, commentator and hot buttons to popup types 1, 2 and 3. The back image
        // only closes the screen.
        switch (view.getId()) {
            case R.id.btn_ticket:
                loadInfo(1);
                break;
            case R.id.btn_commentator:
                loadInfo(2);
                break;
            case R.id.btn_hot:
                loadInfo(3);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}

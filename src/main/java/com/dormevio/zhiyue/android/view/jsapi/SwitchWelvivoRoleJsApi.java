/*
 * Lets the page switch the signed-in user between occupation roles 1 and 2. doJsApi reads the
 * current occupation and shows a confirm dialog worded for it; confirming calls switchRole, which
 * runs initWelvivo with the other role. initWelvivo asks the model for that role's menu through an
 * AsyncQuery. Only when the reply has result 0 does it store the new role in the field and on the
 * user, then rebuild the tabs of a live WelvivoMainActivity.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.InitMenuBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainController;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import java.util.List;

public class SwitchWelvivoRoleJsApi extends JsApiBase {
    public static int code = 0;

    public Activity activity;
    public ZhiyueModel model;
    /**
     * Current role, as last read from the user or confirmed by the server; the confirm listener
     * reads it when the button is tapped.
     */
    public int role = 0;

    public SwitchWelvivoRoleJsApi(Activity activity) {
        super("switchWelvivoRole", code);
        this.activity = activity;

        model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @Override
    public void doJsApi() {
        try {
            // A null user throws here; the catch below logs it and no dialog appears.
            role = model.getUser().getOccupation();
            String titleS = "";
            String msgS = "";
            if (role == 2) {
                titleS = "确认要切换角色吗";
                msgS = "切换角色后，将无法及时收到牛人的最新信息";
            } else {
                titleS = "确认要去招聘吗";
                msgS = "切换角色后，将无法及时收到职位的最新信息";
            }
            DialogUtils.showConfirmDialog(activity, LayoutInflater.from(activity),
                    titleS,
                    msgS,
                    "确认", "取消", false, new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Picks the other role: 2 becomes 1, and anything else becomes 2. The
                            // field is read at tap time, not when the dialog was built.
                            switchRole(SwitchWelvivoRoleJsApi.this, role == 2 ? 1 : 2);
                        }
                    }, new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
        } catch (Exception ex) {
            Logger.logException("SwitchWelvivoRoleJsapi", "doJsApi error ", ex);
        }
    }

    public final void initWelvivo(final int type) {
        new AsyncQuery<CommonResponseWrapper<List<InitMenuBvo>>>() {
            @Override
            public void query(Result result) throws Exception {
                try {
                    // The role is sent as a string, so 1 becomes "1"; a thrown exception is stored
                    // in result.error for the callback to report.
                    result.data = model.welvivoInit("" + type);
                } catch (Exception ex) {
                    result.error = ex;
                    Logger.error("SwitchWelvivoRoleJsapi", "postChooseJobOrResume error ", ex);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<List<InitMenuBvo>>>() {
            @Override
            public void handle(Exception ex, CommonResponseWrapper<List<InitMenuBvo>> wrapper, int flags) {
                try {
                    // A failure or empty reply shows a toast with the exception message if there
                    // is one, and the role stays unchanged.
                    if (ex != null || wrapper == null) {
                        ToastUtils2.show(activity, "设置失败 " + (ex != null ? ex.getMessage() : ""));
                        return;
                    }
                    // A non-zero result is treated as a refusal: its message is shown only when
                    // non-blank, and the role stays unchanged.
                    if (wrapper.getResult() != 0) {
                        if (StringUtils.isNotBlank(wrapper.getMessage())) {
                            ToastUtils2.show(activity, wrapper.getMessage());
                        }
                        return;
                    }
                    role = type;
                    if (model.getUser() != null) {
                        model.getUser().setOccupation(role);
                    }
                    // The query finishes later, so the activity may be gone by then; tabs are
                    // rebuilt only if it is still alive and is the Welvivo main screen.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        if (activity instanceof WelvivoMainActivity) {
                            WelvivoMainController controller = ((WelvivoMainActivity) activity).getWelvivoManController();
                            if (controller != null) {
                                controller.createTabs(wrapper.getData());
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error("SwitchWelvivoRoleJsapi", "postChooseJobOrResume handle error ", e);
                }
            }

            @Override
            public void onBegin() {

            }
        }).execute();
    }

    public static int getRole(SwitchWelvivoRoleJsApi jsApi) {
        return jsApi.role;
    }

    /**
     * Sets the role field directly, without contacting the server, and returns the value set.
     */
    public static int setRole(SwitchWelvivoRoleJsApi jsApi, int role) {
        jsApi.role = role;
        return role;
    }

    public static void switchRole(SwitchWelvivoRoleJsApi jsApi, int role) {
        jsApi.initWelvivo(role);
    }
}

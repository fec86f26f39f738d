/*
 * Runs app startup. The SDK layers are initialised first. Then named services are registered with
 * the service manager, the IM wrapper is hooked up, and the XPage router is initialised and given
 * native routes. Every route handler builds an explicit Intent on the Application context and adds
 * FLAG_ACTIVITY_NEW_TASK, because starting an activity from a non-activity context needs a new
 * task. initApp has to run before any of these routes is opened, since they only exist once it
 * adds them.
 */
package app.core;

import service.ServiceManager;
import jsbridge.ShqAppletService;
import jsbridge.NativeHttpService;
import jsbridge.RongImService;
import jsbridge.OpenPageService;
import android.app.Application;
import android.content.Intent;

import appcontext.AppContextHolder;
import base.BaseModule;
import business.BusinessModule;
import common.CommonModule;
import page.PageModule;

import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.homepage.ux.UxPersonalHomePageActivity;
import com.wellatro.bcommon.app.YdBaseApplication;
import com.wellatro.shenghuoquan.bmanagercenter.ui.auth.LifeAccountEnterpriseAuthActivity;
import com.wellatro.shenghuoquan.bmanagercenter.ui.auth.LifeAccountPersonalAuthActivity;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.wellatro.xpage.XPage;

import java.util.Map;

import route.RouteEntry;
import route.RouteHandler;

/**
 * 应用启动初始化入口，负责 SDK 与基础服务的初始化。
 */
public class AppBootstrap {

    /**
     * 初始化常用 SDK。
     *
     * @param application 应用实例
     */
    public static void initSdks(Application application) {
        // The context holder and base application are set before the four module inits, which run
        // in the order base, common, business, page. Changing this order changes what each init
        // finds already set up.
        AppContextHolder.init(application);
        YdBaseApplication.initApplication(application);
        BaseModule.INSTANCE.init(application);
        CommonModule.INSTANCE.init(application);
        BusinessModule.INSTANCE.init(application);
        PageModule.INSTANCE.init(application);
    }

    /**
     * 完成应用启动所需的初始化。
     *
     * @param application 应用实例
     */
    public static void initApp(Application application) {
        // SDKs come first, so the services registered below and the router start with the modules
        // already initialised.
        initSdks(application);

        // Each service is registered under a string key, either a literal or the service class's
        // TAG constant, and must be reached by that same key.
        ServiceManager.getInstance().register("cClientInfoService", new ClientInfoService());
        ServiceManager.getInstance().register("shareService", new ShareService());
        ServiceManager.getInstance().register("cBuriedPointService",new BuriedPointService());
        ServiceManager.getInstance().register(OpenPageService.TAG, new OpenPageService());
        ServiceManager.getInstance().register("NAHttpReqService", new NativeHttpService());
        ServiceManager.getInstance().register(RongImService.TAG, new RongImService());
        ServiceManager.getInstance().register(ShqAppletService.TAG, new ShqAppletService());
        // The IM wrapper's command forwarding and kit registration run after the IM bridge service
        // above is registered and before the router is set up.
        com.dormevio.zhiyue.android.utils.im.RongCloudWrapper.forwardCommands();
        com.dormevio.zhiyue.android.utils.im.RongCloudWrapper.registerKit();

        // The router is initialised before any addRoute call below.
        XPage.getInstance().init(application);

        // Opens the fixed-navigation screen with NAVI_TYPE 2; the params map is ignored.
        XPage.getInstance().addRoute(new RouteEntry("/FixNavActivity", "native", new RouteHandler(){
            @Override
            public void handle(Map<String, ?> params) {
                Intent intent = new Intent(application, FixNavActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("NAVI_TYPE",2);
                application.startActivity(intent);
            }
        }));

        XPage.getInstance().addRoute(new RouteEntry("/SimpleBrowser", "native", new RouteHandler(){
            @Override
            public void handle(Map<String, ?> params) {
                Intent intent = new Intent(application, SimpleBorwser.class);
                if (params != null) {
                    // String.valueOf turns a missing url key into the text "null" rather than
                    // leaving the extra unset. A null map skips the extra entirely.
                    intent.putExtra("url", String.valueOf(params.get("url")));
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        }));

        XPage.getInstance().addRoute(new RouteEntry("/personalcenter/PersonalPage", "native", new RouteHandler(){
            @Override
            public void handle(Map<String, ?> params) {
                Intent intent = new Intent(application, UxPersonalHomePageActivity.class);
                if (params != null) {
                    // As with url above, a missing userId key becomes the string "null".
                    intent.putExtra("userId", String.valueOf(params.get("userId")));
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        }));

        // The hybrid web screen that GotoPinTuanJsApi and the host settings' page opener route to.
        XPage.getInstance().addRoute(new RouteEntry("/b/xbird_business/common_web_view", "native", params -> {
            Intent intent = new Intent(application, FullscreenWebviewActivity.class);
            // A null map gives a null url extra. A page_url value that is not a String would throw
            // ClassCastException here.
            intent.putExtra("url", params == null ? null : (String) params.get("page_url"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }));

        // The manager centre's screens: the merchant's and the person's authentication (with the ID card step,
        // LifeAccountIDCardAuthFragmentV2), and the account's authentication info on the screen of its kind (2 a company).
        XPage.getInstance().addRoute(new RouteEntry("/b/manager_center/merchant_center", "native", params ->
                openManagerCenter(application, LifeAccountEnterpriseAuthActivity.class, 1)));
        // Personal auth opens with auth_type 0, while the merchant route above passes 1.
        XPage.getInstance().addRoute(new RouteEntry("/b/manager_center/life_account_auth", "native", params ->
                openManagerCenter(application, LifeAccountPersonalAuthActivity.class, 0)));
        XPage.getInstance().addRoute(new RouteEntry("/b/manager_center/life_account_info", "native", params -> {
            // Reads the account type when the route fires, so the screen follows the current
            // account. Type 2 opens the enterprise screen with auth_type 2; any other value opens
            // the personal screen with 0.
            boolean company = ZhiyueApplication.getInstance().getZhiyueModel().getLifeAccountType() == 2;
            openManagerCenter(application, company ? LifeAccountEnterpriseAuthActivity.class : LifeAccountPersonalAuthActivity.class, company ? 2 : 0);
        }));

    }

    /**
     * Shared launcher for the manager-centre routes: it puts the auth_type extra and starts the
     * given screen in a new task from the application context.
     */
    private static void openManagerCenter(Application application, Class<?> screen, int authType) {
        Intent intent = new Intent(application, screen);
        intent.putExtra("auth_type", authType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

}

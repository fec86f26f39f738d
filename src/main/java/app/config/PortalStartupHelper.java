/*
 * Reads two boolean switches from a lazily created SettingsStore and refreshes one of them from
 * the portal startup endpoint. loadPortalStartup enqueues the request; on success it posts the
 * loadXbridLocal value to the main thread, where it is stored under
 * SwitchKeys.switchXbridRemoteKey, and it saves any BuildParam through the app's API model.
 * isChangeDomainOn and isLoadXbridLocalOn read the stored values and default to true when a key
 * was never written. All of these methods share the static settings field.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.utils.SettingsStore;
import com.dormevio.zhiyue.android.utils.Logger;

import app.api.ApiEndpoints;
import callback.JsonResponseCallback;
import com.dormevio.zhiyue.android.utils.AppConfig;
import net.ApiClient;
import http.HttpResponse;

public class PortalStartupHelper {

    /**
     * Creates the shared store on first use, so this can be called before anything else has set
     * settings.
     */
    public static boolean isChangeDomainOn() {
        if (settings == null) {
            settings = new SettingsStore(ZhiyueApplication.getInstance().getApplicationContext());
        }
        return settings.getBoolean(SwitchKeys.switchXbridKey, true);
    }

    public static void loadPortalStartup() {
        ApiClient.withTag("PortalStartupUtils").enqueue(HttpResponse.newRequest().url(ApiEndpoints.portalStartupRequest().getUrl()).build(), new JsonResponseCallback<PortalStartup>() {
            @Override
            public void onResponse(HttpResponse response) {
                // A failed response leaves both the stored switch and the build parameters
                // untouched.
                if (response.isSuccess()) {
                    PortalStartup portalStartup = (PortalStartup) response.getData();
                    Logger.debug("ChangeDomain", "ChangeDomain:" + portalStartup.getChangeDomain());
                    final int loadXbridLocal = portalStartup.getLoadXbridLocal();
                    Logger.debug("PortalStartupUtils", "getPorStartup  PortalStartup  loadXbridLocal: " + loadXbridLocal);
                    // The switch is written on the main thread, so isLoadXbridLocalOn sees the new
                    // value only after this posted runnable has run.
                    new Handler(Looper.getMainLooper()).post(() -> applyLoadXbridLocal(loadXbridLocal));

                    BuildParam buildParam = portalStartup.getBuildParam();
                    if (buildParam != null) {
                        ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.saveBuildParam(buildParam);
                    }
                }
            }

            @Override
            public Class<PortalStartup> parserResultBean() {
                return PortalStartup.class;
            }

            // Stores true only for the exact value 1; 0, 2 or any other number stores false, e.g.
            // a loadXbridLocal of 2 is saved as false.
            public static void applyLoadXbridLocal(int loadXbridLocal) {
                if (getSettings() == null) {
                    setSettings(new SettingsStore(ZhiyueApplication.getInstance().getApplicationContext()));
                }
                getSettings().putBoolean(SwitchKeys.switchXbridRemoteKey, loadXbridLocal == 1);
            }
        });
    }

    public static boolean isLoadXbridLocalOn() {
        if (settings == null) {
            settings = new SettingsStore(ZhiyueApplication.getInstance().getApplicationContext());
        }
        return settings.getBoolean(SwitchKeys.switchXbridRemoteKey, true);
    }

    /**
     * Created lazily by whichever of the readers or applyLoadXbridLocal runs first; setSettings
     * can replace it.
     */
    public static SettingsStore settings = null;

    public static SettingsStore setSettings(SettingsStore settingsStore) {
        settings = settingsStore;
        return settingsStore;
    }

    public static SettingsStore getSettings() {
        return settings;
    }

    /**
     * True when either the debug flag or the test-environment flag in AppConfig is set.
     */
    public static boolean isTestEnvironment() {
        return AppConfig.debugEnabled || AppConfig.isTestEnv;
    }

    /**
     * Both reads default to true, so this returns true until both keys have been stored as false.
     */
    public static boolean hasLocalSwitch() {
        return isChangeDomainOn() || isLoadXbridLocalOn();
    }


}

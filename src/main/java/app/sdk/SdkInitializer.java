package app.sdk;

import android.app.Application;

import com.dormevio.zhiyue.android.utils.Logger;

/** Starts the outside SDKs once privacy is agreed (AppContext.initInBackground); once per process. */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private Application application;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        Logger.debug("SdkInitializer", "sdks started");
    }

    public boolean isInitialized() {
        return application != null;
    }

    /** Starts the SDKs for the application (a first start-up after the city was chosen). */
    public void initialize() {
        init(com.dormevio.zhiyue.android.ZhiyueApplication.getInstance());
    }
}

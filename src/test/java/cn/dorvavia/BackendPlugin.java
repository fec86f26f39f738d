package cn.dorvavia;

import backend.BackendServer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;

/**
 * Starts the backend stand-in (stubs/backend) for every Robolectric run, the start's and the tests', and points
 * app.api.ApiEndpoints at it before the application is created, so that no run calls the hosts the code names;
 * the signed requests' keys (SecretUtil) are pointed at the key pairs it holds.
 * Each test begins with an empty store, and with an empty main looper: what the previous test's background work
 * (an answer, a loaded picture) posted after that test had ended is dropped, as Robolectric drops what is left at a
 * test's end, so that no window of that test lays out before this test's application exists. Robolectric finds this class through META-INF/services and loads it in the
 * sandbox, beside the app's classes.
 */
public class BackendPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowPausedLooper.resetLoopers();
        try {
            BackendServer.shared().pointApiEndpoints(getClass().getClassLoader());
            BackendServer.current().pointSecretUtil(getClass().getClassLoader());
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("the backend stand-in did not start", e);
        }
    }
}

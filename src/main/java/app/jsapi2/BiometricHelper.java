package app.jsapi2;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

/**
 * The device's biometric (face or fingerprint) check, through the system's BiometricPrompt.
 */
public class BiometricHelper {

    public static final int STATUS_NO_HARDWARE = 0;
    public static final int STATUS_NOT_ENROLLED = 1;
    public static final int STATUS_AVAILABLE = 2;

    /**
     * 2 when a biometric is enrolled and can be used, 1 when the hardware has none enrolled, 0 when
     * there is no usable hardware.
     */
    public static int getAuthStatus(Context context) {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        if (manager == null) {
            return STATUS_NO_HARDWARE;
        }
        int result = manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        if (result == BiometricManager.BIOMETRIC_SUCCESS) {
            return STATUS_AVAILABLE;
        }
        return result == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ? STATUS_NOT_ENROLLED : STATUS_NO_HARDWARE;
    }

    /**
     * Asks the user for a biometric check: onSuccess runs when it passes, onCancel (may be null)
     * when the user cancels, onFailed when it ends with an error.
     */
    public static void authenticate(FragmentActivity activity, final Runnable onSuccess, final Runnable onCancel, final Runnable onFailed) {
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .setNegativeButton(activity.getString(android.R.string.cancel), activity.getMainExecutor(), (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .build();
        prompt.authenticate(new CancellationSignal(), activity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                onSuccess.run();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED && onCancel != null) {
                    onCancel.run();
                } else if (onFailed != null) {
                    onFailed.run();
                }
            }
        });
    }
}

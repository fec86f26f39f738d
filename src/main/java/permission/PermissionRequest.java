/*
 * Collects permissions and asks the system for them through a headless fragment added to the
 * activity. When that is not possible, it answers from the permissions' current state. The request
 * needs with, permissions and then request. The fragment holds the permissions and callback until
 * the system's result arrives, passes them to answer, and removes itself. answer splits the
 * results into granted and denied lists and calls onGranted before onDenied.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One permission request, as PermissionHelper builds it: with(context).permissions(permissions).request(callback). The system's prompt is
 * asked through a fragment without a view on the screen's activity (an androidx one, or the platform's on a plain
 * activity); a context that is no such activity gets the
 * answer that the permissions' current state gives.
 */
public class PermissionRequest {
    /**
     * Tag under which both fragment kinds are added.
     */
    private static final String TAG = "permission.PermissionRequest";

    private final Context context;
    /**
     * Starts as an empty array, so a request made without calling permissions answers from state
     * with empty lists, and neither callback method is called.
     */
    private String[] permissions = new String[0];

    private PermissionRequest(Context context) {
        this.context = context;
    }

    /** Whether every one of the permissions is granted now. */
    public static boolean isGranted(Context context, String[] permissions) {
        return PermissionUtils.isGranted(context, permissions);
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * FragmentActivity is checked first because it is also an Activity; checking the other way
     * round would never pick the androidx fragment. A finishing activity falls through to the
     * state-based answer.
     */
    public void request(OnPermissionCallback callback) {
        if (context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing()) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            return;
        }
        if (context instanceof android.app.Activity && !((android.app.Activity) context).isFinishing()) {
            PlainRequestFragment fragment = new PlainRequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            ((android.app.Activity) context).getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            return;
        }
        // No prompt is shown, so doNotAskAgain is always false on this path.
        answer(callback, permissions, state(context, permissions), false);
    }

    /**
     * Returns one PERMISSION_GRANTED or PERMISSION_DENIED value per permission, in the same order.
     */
    private static int[] state(Context context, String[] permissions) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
        }
        return results;
    }

    /**
     * For asked [CAMERA, LOCATION] with results [GRANTED, DENIED], this calls onGranted([CAMERA],
     * false) and then onDenied([LOCATION], flag). A permission with no matching result counts as
     * denied. A null callback gets nothing.
     */
    private static void answer(OnPermissionCallback callback, String[] permissions, int[] results, boolean doNotAskAgain) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    /** Asks the system for the permissions once it is added, hands on the answer and takes itself away. */
    public static class RequestFragment extends Fragment {
        /**
         * Set by request before the fragment is added. These fields are not saved, so a fragment
         * that the system recreates comes back with an empty array and a null callback.
         */
        String[] permissions = new String[0];
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment has no callback, so it removes itself without prompting.
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code is not checked when the result comes back.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            boolean doNotAskAgain = false;
            // doNotAskAgain becomes true if any denied permission no longer shows a rationale,
            // which is how the system reports "don't ask again".
            for (int i = 0; i < asked.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(asked[i])) {
                    doNotAskAgain = true;
                }
            }
            // An empty result array, as after an interrupted request, falls back to the current
            // state of the stored permissions.
            answer(callback, asked.length == 0 ? permissions : asked, asked.length == 0 ? state(requireContext(), permissions) : results, doNotAskAgain);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** The same request on an activity that holds no androidx fragments. */
    @SuppressWarnings("deprecation")
    public static class PlainRequestFragment extends android.app.Fragment {
        String[] permissions = new String[0];
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without a callback it does not prompt, and unlike RequestFragment it stays attached.
            if (callback != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            // This path never reports doNotAskAgain; it always passes false.
            answer(callback, asked.length == 0 ? permissions : asked, asked.length == 0 ? state(getActivity(), permissions) : results, false);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

/*
 * Drives the image picker's screens through Robolectric, using the shared ImagePickerConfig and
 * MediaCache singletons as their input. The preview test loads two media files into MediaCache,
 * opens ImagePreEditActivity at position 1 and checks that ticking the page adds to the config's
 * selection. The @After hook clears that selection so it doesn't carry into the next test. The
 * permission tests read the next activity the picker starts, looking for the system permission
 * request. The camera test goes through ImagePicker.startForResult and hands the recorded intent
 * to a new ImagePickerActivity, as a real caller's launch would.
 */
package com.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.dorvavia.R;

import com.imagepicker.activity.ImagePickerActivity;
import android.app.Activity;
import com.imagepicker.activity.ImagePreEditActivity;

import app.json.PermissionHelper;


import com.imagepicker.data.MediaFile;

import com.imagepicker.manager.ImagePickerConfig;

import java.util.Arrays;

import com.imagepicker.utils.MediaCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The picker's preview pages, opened on the grid's list as the grid's tap opens them. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /**
     * ImagePickerConfig is a process-wide singleton, so a selection made in one test survives into
     * the next unless it is cleared here.
     */
    @After
    public void clearSelection() {
        ImagePickerConfig.getInstance().clearSelection();
    }

    @Test
    public void checkingAPreviewPageChoosesThatPictureInThePicker() {
        // A limit of nine sits well above the single pick made, so the selection can't be refused
        // for reaching the maximum.
        ImagePickerConfig.getInstance().setMaxCount(9);
        // The preview pages are built from this cached list, as the grid leaves it, rather than
        // from a storage scan.
        MediaCache.getInstance().setMediaData(Arrays.asList(
                new MediaFile("/sdcard/DCIM/a.jpg", "image/jpeg", "DCIM", 0, 2000),
                new MediaFile("/sdcard/DCIM/b.jpg", "image/jpeg", "DCIM", 0, 1000)));
        // The start position of 1 must land the ViewPager on the second page, as the assertion
        // below checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreEditActivity.class)
                .putExtra("request_parame_data_origin_type", 1)
                .putExtra("imagePosition", 1);
        ImagePreEditActivity activity = Robolectric.buildActivity(ImagePreEditActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_pre_edit);
        assertEquals(1, pager.getCurrentItem());

        // Idling the main looper runs any work the click posted before the selection and the
        // complete button's label are read; the label then carries the count, 1, in parentheses.
        activity.findViewById(R.id.iv_item_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ImagePickerConfig.getInstance().getSelectedPaths().size());
        assertEquals("完成(1)", ((TextView) activity.findViewById(R.id.tv_pre_edit_complete)).getText().toString());
    }

    /** The picker lists nothing before it has storage access: opening it asks the system for the storage permissions. */
    @Test
    public void pickerAsksForStorageBeforeItScans() {
        // No permission is granted in this test, so on start the picker asks for permission
        // instead of scanning; shadowOf records that request as the next started activity.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(picker).getNextStartedActivity();
        assertNotNull(request);
        // This is the action of the intent the platform builds for a permission request, and its
        // names extra lists every permission asked for.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertTrue(Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .containsAll(Arrays.asList(PermissionHelper.STORAGE_PERMISSIONS)));
    }

    /** Back from the app's settings still without storage access, the picker asks for it again instead of scanning. */
    @Test
    public void backFromSettingsWithoutStorageThePickerAsksAgain() {
        // Only a location permission is granted, so storage stays denied even though the
        // application holds some permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ImagePickerActivity picker = controller.get();
        // Drains the first permission request, so the next started activity read below can only
        // come from the resume.
        shadowOf(picker).getNextStartedActivity();
        // Marks the activity as waiting on a permission result, as after sending the user to its
        // settings; the pause and resume then run the storage check again.
        picker.pendingPermissionResult = true;
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(picker).getNextStartedActivity();
        assertNotNull(request);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
    }

    /** The grid's camera cell, as a post's picture button opens the picker, starts the camera writing into a file of the app's. */
    @Test
    public void theCameraCellOpensTheCameraOnAFileOfTheApps() {
        // Storage and camera are both granted, so the picker scans and the camera cell opens the
        // camera without asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.STORAGE_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // startForResult only records the intent on the caller; the picker is then built from that
        // same intent, so it receives the options set here.
        ImagePicker.getInstance().clearSelected().setTitle("全部").setShowCamera(true).setMaxCount(9).startForResult(caller, 1);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((RecyclerView) picker.findViewById(R.id.rv_main_images)).getChildAt(0).performClick();

        // The camera cell is the grid's first child because showing the camera was turned on
        // above.
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output Uri's authority names the app's FileProvider, so the camera writes into a
        // file the app shares through that provider.
        assertEquals("cn.dorvavia.cuttFileProvider", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
    }
}

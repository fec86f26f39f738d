package com.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.dorvavia.R;

import com.imagepicker.activity.ImagePickerActivity;
import com.imagepicker.activity.ImagePreEditActivity;

import app.json.PermissionHelper;


import e8.MediaFile;

import i8.ImagePickerConfig;

import java.util.Arrays;

import k8.MediaCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The picker's preview pages, opened on the grid's list as the grid's tap opens them. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    @After
    public void clearSelection() {
        ImagePickerConfig.getInstance().clearSelection();
    }

    @Test
    public void checkingAPreviewPageChoosesThatPictureInThePicker() {
        ImagePickerConfig.getInstance().setMaxCount(9);
        MediaCache.getInstance().setMediaData(Arrays.asList(
                new MediaFile("/sdcard/DCIM/a.jpg", "image/jpeg", "DCIM", 0, 2000),
                new MediaFile("/sdcard/DCIM/b.jpg", "image/jpeg", "DCIM", 0, 1000)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreEditActivity.class)
                .putExtra("request_parame_data_origin_type", 1)
                .putExtra("imagePosition", 1);
        ImagePreEditActivity activity = Robolectric.buildActivity(ImagePreEditActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_pre_edit);
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.iv_item_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ImagePickerConfig.getInstance().getSelectedPaths().size());
        assertEquals("完成(1)", ((TextView) activity.findViewById(R.id.tv_pre_edit_complete)).getText().toString());
    }

    /** The picker lists nothing before it has storage access: opening it asks the system for the storage permissions. */
    @Test
    public void pickerAsksForStorageBeforeItScans() {
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(picker).getNextStartedActivity();
        assertNotNull(request);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertTrue(Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .containsAll(Arrays.asList(PermissionHelper.STORAGE_PERMISSIONS)));
    }
}

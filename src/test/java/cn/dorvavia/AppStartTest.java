/*
 * Starts the app the way the launcher does. It checks that Robolectric's application is the
 * ZhiyueApplication singleton and that its model exists. It then resolves the launcher intent's
 * activity class, brings that activity up, and checks that its bg image has a drawable scaled with
 * CENTER_CROP.
 */
package cn.dorvavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsThroughTheApplicationAndShowsTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, ZhiyueApplication.getInstance());
        // onCreate builds the AppContext, which reads the settings and builds the model.
        assertNotNull(ZhiyueApplication.getInstance().getZhiyueModel());

        // Read from the manifest, so the test follows whichever activity is declared as the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // The component's class is loaded by reflection and narrowed to an Activity subclass;
        // asSubclass throws ClassCastException if it is not one.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so the layout is in place before findViewById.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();

        ImageView bg = activity.findViewById(R.id.bg);
        assertNotNull(bg.getDrawable());
        assertEquals(ImageView.ScaleType.CENTER_CROP, bg.getScaleType());
    }
}

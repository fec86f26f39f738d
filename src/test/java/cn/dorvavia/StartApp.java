package cn.dorvavia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program's start under Robolectric (not a test: surefire's default includes skip it; tools/start.sh runs it).
 * It starts the manifest's launcher through the application class, prints the view tree with its texts and,
 * where native graphics runs (-Drobolectric.graphicsMode=NATIVE), writes target/start.png. As a user does, it goes on
 * to each screen the app opens next and, where a screen asks for the privacy agreement, taps its own agree button
 * (bt_consent), so that the start-up goes on and sends its requests, and the splash goes on to the main screen, the
 * last screen shown (and drawn); it prints what the backend stand-in answered.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        ShadowLooper.idleMainLooper();
        Activity shown = activity;
        boolean agreed = false;

        StringBuilder out = new StringBuilder("== application " + app.getClass().getName() + "\n");
        for (int screens = 0; activity != null && screens < 5; screens++) {
            shown = activity;
            out.append("== screen ").append(activity.getClass().getName()).append('\n');
            dump(activity.getWindow().getDecorView(), 0, out);
            View agree = activity.findViewById(R.id.bt_consent);
            if (agree != null && agree.isShown()) {
                out.append("== tapped the privacy agreement's agree button\n");
                agree.performClick();
                agreed = true;
                ShadowLooper.idleMainLooper();
            }
            // the next screen may wait for the start-up's answers and the splash's seconds
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                settle(1);
                next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
            }
            activity = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle(10);
        }
        // the start-up's requests run on background threads: give them a moment, then deliver their answers
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        if (!agreed) {
            out.append("== no screen asked for the privacy agreement: the start-up waits for it\n");
        }
        out.append("== backend stand-in answered ").append(BackendServer.current().served()).append('\n');
        System.out.println(out);
        View decor = shown.getWindow().getDecorView();
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream os = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("== screenshot " + png.getAbsolutePath());
        }
    }

    /** Lets background answers come in and the main looper's clock run on, a tenth of a second a round. */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void dump(View view, int depth, StringBuilder out) {
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
            }
        }
        if (view.getVisibility() != View.VISIBLE) out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" \"").append(((TextView) view).getText()).append('"');
        if (view instanceof ImageView) out.append(((ImageView) view).getDrawable() != null ? " [image]" : " [no image]");
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, out);
        }
    }
}

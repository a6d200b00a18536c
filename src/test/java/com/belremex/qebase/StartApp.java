/*
 * Launches an activity with a local back-end server running, renders its window and writes the
 * result as a PNG instead of asserting anything. The test starts the server, picks the launcher
 * intent or the -Dscreen class, builds the activity and runs the main looper until idle. It then
 * draws the decor view into a bitmap and saves it under target/. The finally block stops the
 * server whether or not launching or drawing fails.
 */
package com.belremex.qebase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belremex.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric from its manifest, with the back-end server stand-in, opens the
 * activity named by -Dscreen (default: the launcher) and writes a PNG of its window to target/.
 * Run with: mvn -B test -Dtest=StartApp [-Dscreen=fully.qualified.ActivityName]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server starts before the activity is built and is stopped in finally, so the port is
        // freed even when a later step throws.
        BackendServer server = BackendServer.start(8089);
        try {
            QuickEstimateApplication app = (QuickEstimateApplication) RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The empty default means no -Dscreen was given, and the launcher intent is kept.
            String screen = System.getProperty("screen", "");
            if (!screen.isEmpty()) {
                // setClassName uses the app's package, so the property must be the full class name
                // of an activity in the app.
                intent = new Intent().setClassName(app, screen);
            }
            // Class.forName needs the class on the test classpath, and asSubclass throws
            // ClassCastException when it is not an Activity.
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            // Runs the tasks posted to the main looper during setup, so posted layout work is done
            // before drawing.
            shadowOf(Looper.getMainLooper()).idle();

            View window = activity.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so the decor view must have been laid
            // out.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target", activityClass.getSimpleName() + ".png");
            // The path is relative to the working directory, and mkdirs creates target when it is
            // missing.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}

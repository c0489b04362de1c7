package com.zenvatix.pti.suiteditor_imrankhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start command (mvn -B test -Dtest=AppLauncher): Robolectric, the app's host here, starts the
 * manifest's launcher activity and then each activity it opens, as Android's launcher would,
 * answers a storage request as a user tapping Allow, and writes a PNG of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Ends when a screen opens no further activity.
        for (int screen = 1; intent != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Only the last request is answered.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                // Robolectric records the permission dialog as a started activity; taking it here
                // keeps it from being read as the next screen.
                shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // Robolectric does not call this back itself, so the grant is delivered by hand.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            // Runs posted work so the screen is laid out before drawing; createBitmap throws on a
            // zero width or height.
            shadowOf(Looper.getMainLooper()).idle();
            String name = "target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png";
            System.out.println("Started " + activity.getClass().getName() + ", screen in " + name);
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(name)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Waits for the activity this one opens, as the splash does after about three seconds.
            intent = null;
            // Polls for up to 50 × 100 ms = 5 seconds in real time. An activity already finishing
            // ends the run.
            for (int i = 0; i < 50 && intent == null && !activity.isFinishing(); i++) {
                Thread.sleep(100);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }
}

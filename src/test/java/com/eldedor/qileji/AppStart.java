package com.eldedor.qileji;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): starts the backend stand-in, launches what the manifest's launcher
 * intent resolves to, follows each screen the app opens by itself, and prints every activity it
 * reaches with a screenshot under target/screenshots. Run with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in listening on " + server.baseUrl());
        Intent intent = launcherIntent();
        for (int step = 1; intent != null && step <= 8; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = waitForStarted(3000);
            File shot = screenshot(activity, String.format("%02d-%s.png", step, type.getSimpleName()));
            System.out.println("reached " + type.getName() + "  screenshot: " + shot);
            intent = next;
        }
    }

    private static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name);
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}

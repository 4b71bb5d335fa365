/*
 * Launches TUBE_AAC under Robolectric's native rendering on a fixed 360x640dp xhdpi screen and
 * saves its window as a PNG. It then waits for TUBE_AAC to start another screen, polling 200 times
 * at 50 ms, about ten seconds. The intent it captures is used to build TUBE_ZZA, whatever class
 * that intent names; the looper is settled and TUBE_ZZA is saved too. If nothing is started in
 * time, the run fails with a hint.
 */
package com.melmenia.vidmedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.melmenia.vidmedia.Json.TUBE_AAC;
import com.melmenia.vidmedia.Json.TUBE_ZZA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), not a test: runs the launcher under Robolectric against the config
 * server on this machine, follows the screens it opens up to TUBE_ZZA, and saves a PNG of each
 * under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreens {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(TUBE_AAC.class).setup().get();
        save(activity);
        Intent next = null;
        // The sleep gives background threads time to post their results, and idle runs what they
        // posted. The loop ends at the first started intent.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("TUBE_AAC opened no screen: is the config server running?");
        }
        Activity entry = Robolectric.buildActivity(TUBE_ZZA.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(entry);
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out, which setup() does. Native graphics mode is what makes draw give real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Each file is named by the activity's simple class name, so one file per class is
        // overwritten on every run.
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}

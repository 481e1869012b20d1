/*
 * Runs the app's real start sequence under Robolectric with native graphics, so views can be drawn
 * into a bitmap. launch() starts the four stubs servers and calls start() to follow the chain of
 * started activities. It then walks the final window's view tree to print visible text and renders
 * that tree into a PNG. start() is shared with AppStartTest, and stopStandIns() shuts the servers
 * after every run, including one that fails.
 */
package com.free.vpn.proxy.hotspot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does (the README's start command), not a test: Robolectric reads
 * the manifest and creates the Application; the launcher activity starts, and each activity that
 * it starts in turn is shown. It prints the activity left on screen with its visible texts, and
 * writes a screenshot to target/screen.png (or -Dscreenshot=FILE). The stand-in servers of stubs/
 * run while it does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Started before any activity is built, so the servers are already listening when the
        // activities are created and the looper is idled.
        stubs.server.ConfigServer.start();
        stubs.server.AccountServer.start();
        stubs.server.AdReportServer.start();
        stubs.server.AdServer.start();
        Activity shown = start();
        System.out.println("Shown activity: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // The system property screenshot overrides the output path, and a relative path resolves
        // against the working directory.
        File file = new File(System.getProperty("screenshot", "target/screen.png"));
        screenshot(root, file);
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Runs after launch() even when launch() throws, so no server is left bound when the next test
     * class runs.
     */
    @After
    public void stopStandIns() {
        stubs.server.ConfigServer.stop();
        stubs.server.AccountServer.stop();
        stubs.server.AdReportServer.stop();
        stubs.server.AdServer.stop();
    }

    /** Starts the launcher and follows the activities it starts; returns the one left on screen. */
    static Activity start() throws Exception {
        // getLaunchIntentForPackage resolves the manifest's launcher activity and returns null
        // when none is declared; in that case the loop never runs and start() returns null.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity current = null;
        // Each round builds the activity named by the intent, drains the main looper, then takes
        // the next started intent. The cap of 10 stops two activities that start each other.
        // Example: the launcher starts the guide and the guide starts nothing, so after round two
        // the intent is null and current is the guide.
        for (int i = 0; intent != null && i < 10; i++) {
            // Only explicit intents work here, since an intent without a component makes
            // getComponent() return null.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the window's decor
            // view is attached.
            current = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            // Takes and removes the intent recorded on the Application shadow; an activity that
            // started nothing gives null, which ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return current;
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // TextView subclasses such as Button and EditText are included, but only when they hold
        // text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        // A width of 0 means the decor view was never laid out, so it is measured and laid out at
        // the display size; createBitmap needs nonzero sizes.
        if (root.getWidth() == 0) {
            int w = root.getResources().getDisplayMetrics().widthPixels;
            int h = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare file name a parent folder, and mkdirs creates a missing
        // target/.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package com.peldeto.g3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.peldeto.g3.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (not a test: its name matches no surefire test pattern, so `mvn test` skips it):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend replacement, points the app at it (g3.server), launches the manifest's MAIN/LAUNCHER
 * activity as Android would, follows the screens it opens, prints the texts on the screen and saves
 * a PNG of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        // Set before any activity starts, so the app already points at the backend on its first
        // screen.
        System.setProperty("g3.server", server.start());
        System.out.println("backend: " + server.url());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity top = null;
            // the launcher, then each screen it opens on top of itself
            for (int i = 0; i < 5 && intent != null && intent.getComponent() != null; i++) {
                System.out.println("start: " + intent.getComponent().getClassName());
                // asSubclass throws ClassCastException if the component is not an Activity.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(cls, intent).setup().get();
                settle();
                // getNextStartedActivity removes the intent it returns, so each hop sees only what
                // the current screen started.
                intent = shadowOf(top).getNextStartedActivity();
            }
            System.out.println("screen: " + top.getClass().getName());
            // the top screen's window and any window (dialog) opened over it
            View decor = top.getWindow().getDecorView();
            boolean over = false;
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                // Printing starts at the top screen's decor and includes every root listed after
                // it.
                over |= root == decor;
                if (over) printTexts(root);
            }
            // With w360dp-h640dp at xhdpi (2x), the screen is 720x1280 px. A decor with zero width
            // or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // surefire runs in target/device; basedir is the project
            File png = new File(System.getProperty("basedir", "."), "target/screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // Quality 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + png.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        } finally {
            server.stop();
        }
    }

    /** lets the server's replies and the delayed work of the first seconds run */
    private static void settle() throws InterruptedException {
        // 20 rounds of 50 ms real sleep plus 150 ms of looper time give about 1 s of real waiting
        // and 3 s of main-looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
    }

    private static void printTexts(View view) {
        // A hidden view skips its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty text falls back to the hint, so empty input fields still print their label.
            if (text == null || text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println("text: " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

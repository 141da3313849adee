/*
 * Launches the app's launcher activity under Robolectric on a 360x640dp xhdpi screen. It prints
 * every visible text or hint in the view tree and saves a drawing of the window as a PNG. start
 * gets the launch intent from the package manager, then builds and sets up that activity. It
 * drains the main looper so posted work has run. It then hands the decor view first to printTexts
 * and then to a bitmap-backed Canvas.
 */
package ir.bramerex.credit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, under Robolectric (the app's host): the manifest's launcher
 * activity, the texts it shows, and a PNG of the screen in target/screenshots. Not part of `mvn test`:
 * run it with `mvn -B -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage reads the manifest's launcher entry and returns null when
        // there is none, in which case the getComponent call on the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Idling runs whatever the activity posted during setup, so the tree printed and drawn
        // below already reflects it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + launch.getComponent().getShortClassName() + ", showing:");
        printTexts(root);
        // setup has laid out the decor view, so its width and height give the bitmap size; a zero
        // size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screenshots when it does not exist yet, so the stream below can open the
        // file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }

    /**
     * Walks depth-first in child order; a view that is not VISIBLE returns before the loop, so its
     * whole subtree is skipped too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
            TextView text = (TextView) view;
            // Text wins over hint: an empty field hinted Name prints "[Name]", while a field
            // holding Ali prints "Ali" even if it also has a hint.
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        for (int index = 0; view instanceof ViewGroup && index < ((ViewGroup) view).getChildCount(); index++) {
            printTexts(((ViewGroup) view).getChildAt(index));
        }
    }
}

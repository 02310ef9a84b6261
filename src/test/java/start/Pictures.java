package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * Pictures of the screens as the start draws them. With -Dstart.pictures (and
 * -Drobolectric.graphicsMode=NATIVE, x86_64) the tests leave in target/start/pictures/TestClass
 * a picture of each new screen the app shows them, and of its dialogs, each time it has loaded.
 */
public final class Pictures {

    private static final boolean ON = System.getProperty("start.pictures") != null;
    private static String last = "";
    private static int count;

    private Pictures() {
    }

    /** Draws the app's screen in front, and its dialogs, when they show something new. */
    static void ofScreen() {
        Activity screen = ON ? BananaActivityLifecycleCallback.getInstance().getCurrentActivity() : null;
        if (screen == null || screen.getWindow() == null) {
            return;
        }
        List<View> views = new ArrayList<>();
        views.add(screen.getWindow().getDecorView());
        views.addAll(dialogs(screen));
        StringBuilder seen = new StringBuilder(screen.toString());
        for (View view : views) {
            seen.append(AppHarness.texts(view)).append(view.getWidth()).append(view.getHeight());
        }
        if (seen.toString().equals(last)) {
            return;
        }
        last = seen.toString();
        File dir = new File("target/start/pictures/" + testClass());
        dir.mkdirs();
        String name = String.format("%02d-%s", ++count, screen.getClass().getSimpleName());
        for (int i = 0; i < views.size(); i++) {
            draw(views.get(i), new File(dir, name + (i == 0 ? "" : "-dialog" + i) + ".png"));
        }
    }

    /** The dialogs the screen shows. */
    static List<View> dialogs(Activity screen) {
        List<View> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == screen) {
                showing.add(dialog.getWindow().getDecorView());
            }
        }
        return showing;
    }

    /** Draws the view on white into a PNG file; tells what kept it from being drawn, or null. */
    static String draw(View view, File file) {
        try {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                return "nothing to draw";
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return e.toString();
        }
    }

    private static String testClass() {
        for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
            if (frame.getClassName().endsWith("Test")) {
                return frame.getClassName().substring(frame.getClassName().lastIndexOf('.') + 1);
            }
        }
        return "other";
    }
}

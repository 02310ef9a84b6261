package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.generalloanlib.module.arouter.UriHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (mvn -B -q test -Pstart): starts the app under Robolectric from the manifest's
 * Application and launcher activity, with the stand-in backend on 127.0.0.1, and writes what each
 * screen shows to target/start: NN-name.png (the screen, drawn by Robolectric's native graphics where it has them: see the pom)
 * and NN-name.txt (its texts, dialogs included), with a log of the steps in start.log.
 * -Dstart.taps=a,b taps the on-screen texts a, then b (e.g. 同意, or 不同意,仍不同意,进入浏览模式);
 * -Dstart.open=/route or a URI is opened once the taps are done.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final File OUT = new File("target/start");

    private final StringBuilder log = new StringBuilder();
    private Activity current;
    private int shot;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void start() throws Exception {
        deleteTree(OUT);
        OUT.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        log("application " + app.getClass().getName() + ", backend " + System.getProperty("banana.server"));
        AppHarness.createProviders();
        AppHarness.reportHostCertificate();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        log("launcher " + launch.getComponent().getClassName());
        open(launch);
        for (String text : list(System.getProperty("start.taps"))) {
            tap(text);
        }
        String target = System.getProperty("start.open", "").trim();
        if (!target.isEmpty()) {
            log("open " + target);
            if (target.startsWith("/")) {
                ARouter.getInstance().build(target).navigation(current);
            } else {
                UriHandler.navigate(current, target);
            }
            AppHarness.settle();
            if (!follow()) {
                capture();
            }
        }
        write(new File(OUT, "start.log"), log.toString());
    }

    /** Creates the activity the intent names, lets it load and shows it. */
    private void open(Intent intent) {
        String name = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
        String route = routeOf(name);
        log("start " + name + (route == null ? "" : " (route " + route + ")"));
        try {
            current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (Throwable e) {
            StringBuilder trace = new StringBuilder();
            for (StackTraceElement frame : e.getStackTrace()) {
                trace.append("\n      at ").append(frame);
            }
            log("  " + name + " could not be created: " + e + trace);
            return;
        }
        AppHarness.settle();
        capture();
        follow();
    }

    /** Opens the activities the current screen started, in order; tells whether there were any. */
    private boolean follow() {
        boolean opened = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                log("intent outside the app: " + next);
                continue;
            }
            open(next);
            opened = true;
        }
        return opened;
    }

    private void tap(String text) {
        View view = find(text);
        if (view == null) {
            log("tap \"" + text + "\": not on screen");
            return;
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        log("tap \"" + text + "\"");
        view.performClick();
        AppHarness.settle();
        if (!follow()) {
            capture();
        }
    }

    /** The visible view showing the text, in the newest dialog first, then in the screen. */
    private View find(String text) {
        List<Dialog> dialogs = showingDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View found = find(dialogs.get(i).getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
        }
        return current == null ? null : find(current.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void capture() {
        if (current == null) {
            return;
        }
        String name = String.format("%02d-%s", ++shot, current.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder(current.getClass().getName() + "\n");
        View screen = current.getWindow().getDecorView();
        texts(screen, texts);
        draw(screen, new File(OUT, name + ".png"));
        int n = 0;
        for (Dialog dialog : showingDialogs()) {
            View view = dialog.getWindow().getDecorView();
            texts.append("\n[dialog ").append(++n).append("]\n");
            texts(view, texts);
            draw(view, new File(OUT, name + "-dialog" + n + ".png"));
        }
        write(new File(OUT, name + ".txt"), texts.toString());
        log("  screen " + name + ":\n" + indent(texts.toString()));
    }

    /** The dialogs the current screen shows. */
    private List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (Pictures.dialogs(current).contains(dialog.getWindow().getDecorView())) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText()).trim();
            if (!text.isEmpty()) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** The view as the screen shows it; without native graphics only the texts are kept. */
    private void draw(View view, File file) {
        String failure = Pictures.draw(view, file);
        if (failure != null) {
            log("  no picture of " + file.getName() + ": " + failure);
        }
    }

    /** The ARouter route of the activity class, read from ARouter's route table. */
    @SuppressWarnings("unchecked")
    private static String routeOf(String className) {
        try {
            Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
            routes.setAccessible(true);
            for (Map.Entry<String, ?> e : ((Map<String, ?>) routes.get(null)).entrySet()) {
                Object meta = e.getValue();
                Class<?> destination = (Class<?>) meta.getClass().getMethod("getDestination").invoke(meta);
                if (destination != null && destination.getName().equals(className)) {
                    return e.getKey();
                }
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
        return null;
    }

    private void log(String line) {
        log.append(line).append('\n');
        System.out.println("[start] " + line);
    }

    private static String indent(String text) {
        return "    " + text.trim().replace("\n", "\n    ");
    }

    private static List<String> list(String csv) {
        List<String> items = new ArrayList<>();
        for (String item : (csv == null ? "" : csv).split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static void write(File file, String text) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}

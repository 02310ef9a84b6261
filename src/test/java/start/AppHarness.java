package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback;
import com.selberio.statistics.AlmerixAnalytics;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the app's tests share: letting a screen load against the stand-in backend, reading and
 * tapping what it shows, opening the screen it starts, and putting the process-wide state the
 * Application sets up once per process back before the next test's Application is made
 * (Robolectric makes one per test but keeps static state): call reset() from @After.
 */
public final class AppHarness {

    private AppHarness() {
    }

    /**
     * Runs the main thread's tasks while the app's background requests to the backend come back,
     * moving the clock on so that delayed steps (timers, countdowns) run.
     */
    public static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The newest dialog on screen, or null. */
    public static Dialog dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    /** The texts the view shows, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the visible view showing exactly this text (or its clickable parent). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not on screen:\n" + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and shows the activity the intent names, and lets it load. */
    public static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts back what the Application sets up once per process. */
    public static void reset() {
        AlmerixAnalytics.stop();
        // ARouter keeps the context it was initialised with; its own way to start over is its
        // debug-mode destroy, after which the next Application registers and initialises it again.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        try {
            Field debuggable = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("debuggable");
            debuggable.setAccessible(true);
            debuggable.setBoolean(null, false);
            BananaActivityLifecycleCallback tracker = BananaActivityLifecycleCallback.getInstance();
            for (String name : new String[]{"runningActivities"}) {
                Field list = BananaActivityLifecycleCallback.class.getDeclaredField(name);
                list.setAccessible(true);
                ((Collection<?>) list.get(tracker)).clear();
            }
            for (String name : new String[]{"currentActivity", "resumedActivityClass"}) {
                Field field = BananaActivityLifecycleCallback.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(tracker, null);
            }
            Field startCount = BananaActivityLifecycleCallback.class.getDeclaredField("startCount");
            startCount.setAccessible(true);
            startCount.setInt(tracker, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldevio.android.networklib.domain.DomainManager;
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback;
import com.lanvano.generalloanlib.utils.ExceptionHelper;
import com.selberio.statistics.AlmerixAnalytics;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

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
     * Has the host report a signing certificate for the app, as a device does for every installed
     * package (Robolectric reports none, where the app's signature check at launch fails on the
     * missing list): a certificate of the host's own making, not the vendor's, so the check sees a
     * foreign signature.
     */
    public static void reportHostCertificate() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("standin-host-certificate".getBytes(StandardCharsets.UTF_8))};
    }

    /**
     * Runs the main thread's tasks while the app's background requests to the backend come back,
     * moving the clock on so that delayed steps (timers, countdowns) run; with -Dstart.pictures,
     * draws the screen it leaves (Pictures).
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
        Pictures.ofScreen();
    }

    /**
     * Creates the content providers the manifest declares, as the system does when it starts the
     * app's process (Robolectric only registers them, creating each on first use).
     */
    public static void createProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits up to ten seconds for what the app does on its background threads, running the main
     * thread's tasks meanwhile; tells whether the condition came true.
     */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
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

    /** The first started activity of this class, skipping the others the app started meanwhile; null when none. */
    public static Intent started(String className) {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Opens the route the way the app does (ARouter, from the application), then creates the
     * activity it started and lets it load; null when nothing was started.
     */
    public static Activity route(String path) {
        // A device's clock counts from boot, long before the app opens a route; Robolectric's
        // starts each test at 100 ms, where the log-in interceptor's 100 ms repeat guard (its last
        // time starts at 0) takes the first log-in route for a repeat and drops it.
        if (SystemClock.elapsedRealtime() < 60_000) {
            ShadowSystemClock.simulateDeepSleep(Duration.ofMinutes(1));
        }
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        settle();
        Intent started = nextStarted();
        return started == null ? null : open(started);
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
            // Its interceptor service says once per process that the interceptors are made; the
            // next Application makes them again on ARouter's threads, to be waited for.
            Field made = Class.forName("com.alibaba.android.arouter.core.InterceptorServiceImpl")
                    .getDeclaredField("interceptorHasInit");
            made.setAccessible(true);
            made.setBoolean(null, false);
            // The app's crash handler goes over the one before it once per process; the next
            // Application would put it over itself, and an uncaught exception would loop.
            Field previous = ExceptionHelper.class.getDeclaredField("defaultHandler");
            previous.setAccessible(true);
            Thread.setDefaultUncaughtExceptionHandler(
                    (Thread.UncaughtExceptionHandler) previous.get(ExceptionHelper.getInstance()));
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
            // The analytics keep, per process, the events not sent yet and the collector channel
            // each Application registers: the next app would send them again, and twice.
            Field queued = Class.forName("com.selberio.statistics.AppEventQueue").getDeclaredField("events");
            queued.setAccessible(true);
            ((Collection<?>) queued.get(null)).clear();
            Method analytics = Class.forName("com.selberio.statistics.AlmerixAnalyticsManager").getDeclaredMethod("getInstance");
            analytics.setAccessible(true);
            Field channels = analytics.getReturnType().getDeclaredField("networkManagers");
            channels.setAccessible(true);
            ((Collection<?>) channels.get(analytics.invoke(null))).clear();
            // The process lifecycle counts the started screens of every test's app; the next app
            // starts from none, as a new process does.
            for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(ProcessLifecycleOwner.get(), field.getType() == int.class ? (Object) 0 : (Object) true);
            }
            // ButterKnife's click listeners take one click at a time, process-wide, until the main
            // thread's queue runs again; a test ending on a click leaves that queue to be dropped.
            Field oneClick = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            oneClick.setAccessible(true);
            oneClick.setBoolean(null, true);
            // The domain list is fetched once per process.
            Field fetched = DomainManager.class.getDeclaredField("initialized");
            fetched.setAccessible(true);
            ((AtomicBoolean) fetched.get(DomainManager.getInstance())).set(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.lanvano.generalloanlib.utils.exposure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewExposureHelperTest {

    @Test
    public void eachVisibleItemIsReportedOnceUntilReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View shown = new View(activity);
        View hidden = new View(activity);
        hidden.setVisibility(View.GONE);
        container.addView(shown, new FrameLayout.LayoutParams(100, 100));
        container.addView(hidden, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(container, new ViewGroup.LayoutParams(300, 300));
        shadowOf(Looper.getMainLooper()).idle();

        ViewExposureHelper helper = new ViewExposureHelper(container);
        ViewExposureExtensionKt.bindExposureHelper(container, helper);
        int[] counts = new int[2];
        ViewExposureExtensionKt.bindExposureListener(shown, () -> counts[0]++);
        ViewExposureExtensionKt.bindExposureListener(hidden, () -> counts[1]++);

        helper.checkExposure();
        helper.checkExposure();
        assertEquals(1, counts[0]);
        assertEquals(0, counts[1]);

        helper.reset();
        helper.checkExposure();
        assertEquals(2, counts[0]);

        helper.reset();
        helper.setEnabled(false);
        helper.checkExposure();
        assertEquals(2, counts[0]);
    }
}

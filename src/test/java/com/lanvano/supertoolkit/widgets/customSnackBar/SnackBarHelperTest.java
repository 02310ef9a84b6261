package com.lanvano.supertoolkit.widgets.customSnackBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A screen opened with startActivityWithToast gets, through a local broadcast, the message the
 * opened screen finishes with, and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SnackBarHelperTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOpenedScreenFinishesWithAMessageThatTheOpenerShows() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        Activity opened = Robolectric.buildActivity(Activity.class).setup().get();

        SnackBarHelper.startActivityWithToast(opener, new Intent(opener, Activity.class));
        SnackBarHelper.finishWithToast(opened, "修改成功");
        idle();

        assertTrue(opened.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReceiverAnswersOnceAndNotToAFinishingScreen() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        SnackBarHelper.startActivityWithToast(opener, new Intent(opener, Activity.class));
        SnackBarHelper.finishWithToast(Robolectric.buildActivity(Activity.class).setup().get(), "第一条");
        idle();
        ShadowToast.reset();
        // registered once, so a second message finds no receiver
        SnackBarHelper.finishWithToast(Robolectric.buildActivity(Activity.class).setup().get(), "第二条");
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        Activity leaving = Robolectric.buildActivity(Activity.class).setup().get();
        SnackBarHelper.startActivityWithToast(leaving, new Intent(leaving, Activity.class));
        leaving.finish();
        SnackBarHelper.finishWithToast(Robolectric.buildActivity(Activity.class).setup().get(), "第三条");
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

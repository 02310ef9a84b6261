package com.drarato.identity.ui;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class PageFragment extends BaseFragment {
        @Override
        public int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
        }

        @Override
        public void initView(View root) {
        }
    }

    /**
     * A fragment shown when its activity is recreated (e.g. on rotation) comes back shown.
     */
    @Test
    public void shownFragmentStaysShownAfterRecreate() {
        ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PageFragment(), "page").commitNow();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("page");
        assertFalse(restored.isHidden());
    }
}

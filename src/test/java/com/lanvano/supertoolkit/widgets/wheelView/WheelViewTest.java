package com.lanvano.supertoolkit.widgets.wheelView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvano.supertoolkit.widgets.wheelView.adapters.ListWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private static final int ITEM_HEIGHT = 40;

    @Test
    public void dragFadesTheNeighbourAndReleasePastHalfAnItemSelectsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new ListWheelAdapter<String>(activity, Arrays.asList("a", "b", "c", "d", "e")) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setHeight(ITEM_HEIGHT);
            }
        });
        List<String> events = new ArrayList<>();
        wheel.addChangingListener((w, oldValue, newValue) -> events.add("changed " + oldValue + "->" + newValue));
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("started");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("finished");
            }
        });
        Map<CharSequence, Float> fractions = new HashMap<>();
        wheel.addItemPreDrawListener((w, itemView, fraction) -> fractions.put(((TextView) itemView).getText(), fraction));
        wheel.setCurrentItem(2);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(5 * ITEM_HEIGHT, wheel.getMeasuredHeight());
        wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, wheel.getHeight(), Bitmap.Config.ARGB_8888));

        // A 10px drag towards the previous item: the selected one fades to 0.75, the previous
        // one gains 0.25 and the next one stays at 0.
        long down = SystemClock.uptimeMillis();
        touch(wheel, down, down, MotionEvent.ACTION_DOWN, 100);
        touch(wheel, down, down + 50, MotionEvent.ACTION_MOVE, 110);
        wheel.draw(canvas);
        assertEquals(0.75f, fractions.get("c"), 0.001f);
        assertEquals(0.25f, fractions.get("b"), 0.001f);
        assertEquals(0f, fractions.get("d"), 0.001f);
        assertEquals(2, wheel.getCurrentItem());

        // Held still at 30px (past half an item) and released: the wheel settles on "b".
        touch(wheel, down, down + 60, MotionEvent.ACTION_MOVE, 130);
        touch(wheel, down, down + 1000, MotionEvent.ACTION_MOVE, 130);
        touch(wheel, down, down + 1010, MotionEvent.ACTION_UP, 130);
        for (int frame = 0; frame < 50 && !events.contains("finished"); frame++) {
            SystemClock.sleep(16);
            wheel.computeScroll();
        }
        assertEquals(1, wheel.getCurrentItem());
        assertEquals(0, wheel.getScrollingOffset());
        assertEquals(Arrays.asList("changed 0->2", "started", "changed 2->1", "finished"), events);

        // Out-of-range selection is clamped, and an unchanged selection is not reported again.
        wheel.setCurrentItem(99);
        wheel.setCurrentItem(4);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals("changed 1->4", events.get(events.size() - 1));
        assertEquals(5, events.size());
    }

    @Test
    public void aTapWhoseFingerDriftsAPixelSelectsTheTappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new ListWheelAdapter<>(activity, Arrays.asList("a", "b", "c", "d", "e")));
        List<Integer> clicked = new ArrayList<>();
        wheel.addClickingListener((w, index) -> clicked.add(index));
        wheel.setCurrentItem(2);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 200, wheel.getMeasuredHeight());

        // A tap on the row below the centre ("d"), the finger moving one pixel before it lifts.
        float y = wheel.getHeight() * 0.75f;
        long down = SystemClock.uptimeMillis();
        touch(wheel, down, down, MotionEvent.ACTION_DOWN, y);
        touch(wheel, down, down + 30, MotionEvent.ACTION_MOVE, y + 1);
        touch(wheel, down, down + 60, MotionEvent.ACTION_UP, y + 1);
        assertEquals(Arrays.asList(3), clicked);
    }

    private static void touch(View view, long downTime, long eventTime, int action, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, 100, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}

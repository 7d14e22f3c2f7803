package common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tubb.smrv.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import app.fenlemex.FenleMexAdapter;
import app.fenlemex.FenleMexViewHolder;

/** A FenleMex row's end menu opens and closes by drag, and a row with swiping disabled stays shut. */
@RunWith(RobolectricTestRunner.class)
public class SwipeMenuRowTest {

    private static void drag(View row, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 20, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void endMenuOpensAndClosesByDragAndStaysShutWhenDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        FenleMexAdapter adapter = new FenleMexAdapter(new ArrayList<>(), new ArrayList<>(), activity);
        SwipeMenuLayout row = ((FenleMexViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))).swipeLayout;
        parent.addView(row);
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 480, 60);
        View content = row.getChildAt(row.getChildCount() - 1);
        int menuWidth = row.j.view.getWidth();

        drag(row, 400, 100);
        assertEquals(-menuWidth, content.getTranslationX(), 0.5f);
        assertEquals(View.VISIBLE, row.j.view.getVisibility());

        drag(row, 100, 400);
        assertEquals(0f, content.getTranslationX(), 0.5f);

        row.setSwipeEnable(false);
        drag(row, 400, 100);
        assertEquals(0f, content.getTranslationX(), 0.5f);
    }
}

package net.ralrivel.project.megrezlib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A pull down on the list asks the header listener to refresh, a pull up the footer listener to
 * load more, as the notice lists register them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshRecyclerViewTest {

    static class Screen implements PullToRefreshRecyclerViewListener, OnFooterRefreshListener {
        final List<String> calls = new ArrayList<String>();
        PullToRefreshRecyclerView source;

        @Override
        public void onRefresh(PullToRefreshRecyclerView view) {
            calls.add("refresh");
            source = view;
        }

        @Override
        public void onFooterRefresh(PullToRefreshRecyclerView view) {
            calls.add("more");
            source = view;
        }
    }

    private void drag(View view, int fromY, int toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        int step = (toY - fromY) / 4;
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshRecyclerView refreshView = new PullToRefreshRecyclerView(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        refreshView.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        refreshView.onFinishInflate();
        Screen screen = new Screen();
        refreshView.setOnHeaderRefreshListener(screen);
        refreshView.setOnFooterRefreshListener(screen);
        activity.setContentView(refreshView);
        refreshView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        refreshView.layout(0, 0, 480, 800);

        drag(refreshView, 100, 500);
        assertEquals("[refresh]", screen.calls.toString());
        assertSame(refreshView, screen.source);

        // a pull while the refresh runs does nothing
        drag(refreshView, 100, 500);
        assertEquals(1, screen.calls.size());

        refreshView.onRefreshComplete();
        // the list settles the fling of the ignored pull first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(refreshView, 600, 100);
        assertEquals("[refresh, more]", screen.calls.toString());
    }
}

package net.ralrivel.project.megrez.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import net.ralrivel.project.megrez.widget.flowlayout.FlowLayout;
import net.ralrivel.project.megrez.widget.flowlayout.OnTagClickListener;
import net.ralrivel.project.megrez.widget.flowlayout.TagAdapter;
import net.ralrivel.project.megrez.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.megrez.widget.slidemenu.SlideMenu;

/**
 * The receiver filter's tag groups, the main screen's slide menu, the study progress ring.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    @Test
    public void tagsFollowAdapterDataAndReportClickedPosition() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> data = new ArrayList<String>(Arrays.asList("2019", "2020"));
        TagAdapter<String> adapter = new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = new TextView(activity);
                view.setText(s);
                return view;
            }
        };
        final List<Integer> clicked = new ArrayList<Integer>();
        TagFlowLayout layout = new TagFlowLayout(activity);
        layout.setAdapter(adapter);
        layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                clicked.add(position);
                return true;
            }
        });
        assertEquals(2, layout.getChildCount());
        layout.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicked);

        data.add("2021");
        adapter.notifyDataChanged();
        assertEquals(3, layout.getChildCount());
        assertEquals("2021", ((TextView) layout.getChildAt(2)).getText().toString());
    }

    @Test
    public void menuOpensBesideContentAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        SlideMenu menu = new SlideMenu(activity);
        menu.setMenu(new FrameLayout(activity));
        menu.setBehindOffset(100);
        menu.attachToActivity(activity, SlideMenu.SLIDING_CONTENT);
        ShadowLooper.idleMainLooper();
        View above = (View) content.getParent();

        assertFalse(menu.isMenuShowing());
        menu.toggle();
        assertTrue(menu.isMenuShowing());
        menu.showMenu(false);
        // the menu takes the width less the offset, and the content moves right by that much
        assertTrue(menu.getWidth() > 100);
        assertEquals(-(menu.getWidth() - 100), above.getScrollX());
        menu.showContent(false);
        assertFalse(menu.isMenuShowing());
        assertEquals(0, above.getScrollX());
    }

    @Test
    public void progressRingStepsToTargetAndAddsRemainder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundProgressBar bar = new RoundProgressBar(activity);
        // 10 in steps of 3: 3, 6, 9, then the remainder 1
        bar.setProgress(10, 3);
        long deadline = System.currentTimeMillis() + 3000;
        while (bar.currentProgress < 10 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(10f, bar.currentProgress, 0.001f);
        bar.setNoProgress();
        assertEquals(0f, bar.currentProgress, 0.001f);
    }
}

package com.lansarix.pickerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.lansarix.pickerview.widget.WheelView;

import net.ralrivel.project.cjjskjdx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 从 PickerTestActivity 打开各选择器，滚动滚轮选值，点确定后检查显示的结果
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerTestActivityTest {

    private PickerTestActivity activity;

    @Before
    public void setUp() {
        // ProvinceLoadTask 在 onCreate 中启动，这里让它就地执行
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        activity = Robolectric.buildActivity(PickerTestActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Dialog open(int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static WheelView wheel(Dialog dialog, int index) {
        return (WheelView) ((ViewGroup) dialog.findViewById(R.id.picker_wheels)).getChildAt(index);
    }

    /** 像手指那样把第 index 项滚到中间，等滚轮停下 */
    private static void scrollTo(WheelView wheel, int index) {
        ViewGroup rows = (ViewGroup) wheel.getChildAt(0);
        wheel.scrollTo(0, rows.getChildAt(index).getTop() - rows.getPaddingTop());
        idle();
    }

    private static List<String> items(WheelView wheel) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            items.add(String.valueOf(wheel.getAdapter().getItem(i)));
        }
        return items;
    }

    private static String confirm(Dialog dialog) {
        dialog.findViewById(R.id.picker_confirm).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void datePickerFollowsMonthLengthsAndLeapYears() {
        Dialog dialog = open(R.id.date);
        WheelView year = wheel(dialog, 0), month = wheel(dialog, 1), day = wheel(dialog, 2);
        scrollTo(year, 2024 - 1900);
        scrollTo(month, 1);
        assertEquals(29, day.getAdapter().getItemsCount());
        scrollTo(day, 28);
        scrollTo(year, 2023 - 1900);
        assertEquals(28, day.getAdapter().getItemsCount());
        scrollTo(month, 3);
        assertEquals(30, day.getAdapter().getItemsCount());
        scrollTo(month, 0);
        assertEquals(31, day.getAdapter().getItemsCount());
        assertEquals("2023-01-28", confirm(dialog));
    }

    @Test
    public void linkedPickerOpensOnGivenCodeAndShowsPickedName() {
        assertEquals("贸易/消费/制造/营运", confirm(open(R.id.single)));
        Dialog dialog = open(R.id.single);
        scrollTo(wheel(dialog, 0), 8);
        assertEquals("政府/非盈利机构/其他", confirm(dialog));
    }

    @Test
    public void addressPickerListsCitiesAndCountiesOfTheChosenProvince() {
        Dialog dialog = open(R.id.province);
        WheelView province = wheel(dialog, 0), city = wheel(dialog, 1), county = wheel(dialog, 2);
        assertEquals(Arrays.asList("北京市"), items(city));
        scrollTo(province, 2);
        assertEquals(Arrays.asList("南京市", "苏州市"), items(city));
        assertEquals(Arrays.asList("玄武区", "秦淮区", "鼓楼区"), items(county));
        scrollTo(county, 2);
        scrollTo(city, 1);
        assertEquals(Arrays.asList("吴中区", "姑苏区"), items(county));
        scrollTo(county, 1);
        assertEquals("江苏省-苏州市-姑苏区", confirm(dialog));
    }
}

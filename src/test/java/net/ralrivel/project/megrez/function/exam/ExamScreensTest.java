package net.ralrivel.project.megrez.function.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Exam reservation and exam rooms against the stand-in server, signed in as the seed's student
 * (who has booked 会计学原理 in the open window of 2027年春季).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamScreensTest {

    @Before
    public void signIn() throws Exception {
        ScreenDriver.server();
        ScreenDriver.signInStudent();
    }

    private MySubscribeActivity openList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySubscribeActivity.class);
        intent.putExtra("stateStr", "1");
        MySubscribeActivity list = ScreenDriver.start(MySubscribeActivity.class, intent);
        assertTrue(ScreenDriver.awaitText(list, "2027-01-12"));
        return list;
    }

    @Test
    public void reservationStartShowsTheOpenWindowAndOpensTheList() throws Exception {
        ExamSubscribeBeginActivity begin = ScreenDriver.start(ExamSubscribeBeginActivity.class);
        assertTrue(ScreenDriver.awaitText(begin, "2027年春季考试批次"));
        assertTrue(ScreenDriver.visibleTexts(begin).toString(), ScreenDriver.visibleTexts(begin).contains("2026年度"));

        ScreenDriver.viewWithText(begin, "开始预约").performClick();
        Intent next = ScreenDriver.awaitNextStarted();
        assertEquals(MySubscribeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("stateStr"));
    }

    @Test
    public void reservationListShowsDatesBoutsAndEachSubjectsState() throws Exception {
        List<String> texts = ScreenDriver.visibleTexts(openList());
        assertTrue(texts.containsAll(java.util.Arrays.asList("2027-01-13", "第一场", "09:00--11:00", "会计学原理", "大学英语", "经济法")));
        // 会计学原理 is booked (cancellable), the other two can be booked
        assertEquals(1, Collections.frequency(texts, "取消预约"));
        assertEquals(2, Collections.frequency(texts, "预约"));
    }

    @Test
    public void reservingAndCancellingChangeWhatTheServerHolds() throws Exception {
        ScreenDriver.viewWithText(openList(), "预约").performClick();
        Intent planIntent = ScreenDriver.awaitNextStarted();
        assertEquals("预约", planIntent.getStringExtra("SubscribeState"));
        SubscribeExamPlanActivity plan = ScreenDriver.start(SubscribeExamPlanActivity.class, planIntent);
        assertEquals("机考", ((android.widget.TextView) plan.findViewById(R.id.exam_mode)).getText().toString());

        plan.findViewById(R.id.determine_subscribe).performClick();
        assertTrue(ScreenDriver.awaitText(plan, "取消预约"));
        assertEquals(View.GONE, plan.findViewById(R.id.rl_determine_subscribe).getVisibility());
        assertEquals(2, Collections.frequency(ScreenDriver.visibleTexts(openList()), "取消预约"));

        plan.findViewById(R.id.cancel_subscribe).performClick();
        assertTrue(ScreenDriver.awaitText(plan, "确定预约"));
        assertEquals(1, Collections.frequency(ScreenDriver.visibleTexts(openList()), "取消预约"));
    }

    @Test
    public void roomQueryOpensMyExamsAndTheExamDetail() throws Exception {
        ExamRoomNameQueryActivity query = ScreenDriver.start(ExamRoomNameQueryActivity.class);
        assertTrue(ScreenDriver.awaitText(query, "开始查询"));
        ScreenDriver.viewWithText(query, "开始查询").performClick();
        Intent next = ScreenDriver.awaitNextStarted();
        assertEquals(MyExamActivity.class.getName(), next.getComponent().getClassName());

        MyExamActivity exams = ScreenDriver.start(MyExamActivity.class, next);
        assertTrue(ScreenDriver.awaitText(exams, "会计学原理"));
        assertTrue(ScreenDriver.visibleTexts(exams).toString(), ScreenDriver.visibleTexts(exams).containsAll(java.util.Arrays.asList("2027年春季", "主校区教学楼A座", "2027-01-12")));

        ListView rooms = (ListView) ((ListView) exams.findViewById(R.id.my_exam_lv)).getChildAt(0).findViewById(R.id.child_listview);
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        ExamPlanActivity detail = ScreenDriver.start(ExamPlanActivity.class, ScreenDriver.awaitNextStarted());
        assertTrue(ScreenDriver.visibleTexts(detail).toString(), ScreenDriver.visibleTexts(detail).containsAll(java.util.Arrays.asList("会计学原理", "教学楼A101", "12", "笔试", "携带身份证")));
    }

    @Test
    public void bookingASubjectAlreadyBookedShowsTheServersAnswer() throws Exception {
        // 会计学原理's row as SubscribeClickListener would send it, had the list been stale
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeExamPlanActivity.class);
        intent.putExtra("courseResourceName", "会计学原理");
        intent.putExtra("examType", "1");
        intent.putExtra("courseResourceID", "cr1");
        intent.putExtra("studentID", "u1001");
        intent.putExtra("stationID", "st1");
        intent.putExtra("examBoutID", "bt1");
        intent.putExtra("examBatchID", "eb1");
        intent.putExtra("SubscribeState", "预约");
        SubscribeExamPlanActivity plan = ScreenDriver.start(SubscribeExamPlanActivity.class, intent);

        plan.findViewById(R.id.determine_subscribe).performClick();
        assertTrue(ScreenDriver.await(() -> "已预约该科目".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(plan.findViewById(R.id.determine_subscribe).isClickable());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.rl_determine_subscribe).getVisibility());
    }
}

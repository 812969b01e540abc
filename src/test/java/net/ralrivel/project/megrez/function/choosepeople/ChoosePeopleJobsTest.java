package net.ralrivel.project.megrez.function.choosepeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.concurrent.Callable;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.chat.ChatTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choosing people: the study-group page lists the user's teams, and a checked team is counted and
 * handed back to the chooser; the organisation page lists the department's members, each chosen
 * by touching its check box.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosePeopleJobsTest {

    @Before
    public void signIn() throws Exception {
        ChatTestSupport.signIn();
    }

    @Test
    public void checkedStudyGroupGoesBackToTheChooser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePeopleTeamActivity.class)
                .putExtra("choosePeopleResultEntity", new ChoosePeopleResultEntity());
        final ChoosePeopleTeamActivity teams = Robolectric.buildActivity(ChoosePeopleTeamActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) teams.findViewById(R.id.activity_choose_people_team_RecyclerView);
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
            }
        }));
        ScreenDriver.tap(list.getChildAt(0).findViewById(R.id.choose_people_team_list_item_CheckBox));
        // The confirm is drawn on the header with its word beside it.
        assertTrue(ScreenDriver.visibleTexts(teams).contains("确定"));
        ScreenDriver.tap(teams.findViewById(R.id.base_header_right_image_btn));

        assertTrue(teams.isFinishing());
        assertEquals(1304, shadowOf(teams).getResultCode());
        ChoosePeopleResultEntity chosen = (ChoosePeopleResultEntity) shadowOf(teams).getResultIntent()
                .getSerializableExtra("choosePeopleResultEntity");
        assertEquals("t1", chosen.getTeams().get(0).getId());
    }

    @Test
    public void eachMemberOfTheDepartmentIsChosenByItsCheckBox() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePeopleOrgActivity.class)
                .putExtra("choosePeopleResultEntity", new ChoosePeopleResultEntity());
        final ChoosePeopleOrgActivity org = Robolectric.buildActivity(ChoosePeopleOrgActivity.class, intent).setup().get();
        assertTrue(ChatTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return org.userList != null && org.userList.getAdapter() != null;
            }
        }));
        // 会计系 without the user: 李四 and 王老师, a row each
        for (String name : new String[] {"李四", "王老师"}) {
            ScreenDriver.tap(((View) ScreenDriver.viewWithText(org, name).getParent())
                    .findViewById(R.id.choose_people_member_list_item_CheckBox));
        }
        assertTrue(ScreenDriver.visibleTexts(org).contains("已选择2人"));
        ScreenDriver.tap(org.findViewById(R.id.base_header_right_image_btn));

        assertEquals(1302, shadowOf(org).getResultCode());
        ChoosePeopleResultEntity chosen = (ChoosePeopleResultEntity) shadowOf(org).getResultIntent()
                .getSerializableExtra("choosePeopleResultEntity");
        assertEquals(2, chosen.getPeople().size());
    }
}

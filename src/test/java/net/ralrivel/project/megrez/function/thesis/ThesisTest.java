package net.ralrivel.project.megrez.function.thesis;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.study.StudyDriver;
import net.ralrivel.project.megrez.function.thesis.adapter.TextViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Thesis topic selection: the student taps a topic, submits, and the server then holds the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ThesisTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
        StudyDriver.call("megrez.thesis.withdrawApplication", "userId", "u1001");
    }

    @Test
    public void chosenTopicIsSubmitted() throws Exception {
        final ChooseVolunteerActivity activity = StudyDriver.start(ChooseVolunteerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseVolunteerActivity.class));
        StudyDriver.await(() -> activity.paperAdapter != null);
        RecyclerView.ViewHolder row = activity.paperAdapter.onCreateViewHolder(activity.paperRecyclerView, 0);
        activity.paperAdapter.onBindViewHolder(row, 0);
        ((TextViewHolder) row).textView.performClick();
        activity.findViewById(R.id.choose_volunteer_commit_btn).performClick();

        StudyDriver.await(() -> {
            try {
                return StudyDriver.call("megrez.thesis.entrance", "userId", "u1001").getAsJsonObject("data").get("state").getAsInt() == 3;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        JsonObject entrance = StudyDriver.call("megrez.thesis.entrance", "userId", "u1001").getAsJsonObject("data");
        assertEquals("th1", entrance.getAsJsonArray("paperList").get(0).getAsJsonObject().get("id").getAsString());
    }
}

/*
 * Team hub screen: a disabled search box and several rows, each wired to this activity's onClick,
 * which opens the matching screen. The department row and the search box both open
 * ActivityTeamDetail. The study group row opens ActivityStudyGroup, and the friend row opens
 * MobMainActivity. onCreate has to finish before any click arrives, because onClick reads the
 * layouts it stores.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.chat.MobMainActivity;

/**
 * 班级界面
 */
public class ActivityTeam extends SubFragmentActivity implements View.OnClickListener {
    private LinearLayout searchLayout;
    private RelativeLayout departmentLayout, studyGroupLayout, friendLayout, groupChatLayout, newFriendLayout;

    @Override
    public void onClick(View v) {
        // Clicks are matched against the stored layouts' ids, so this relies on onCreate having
        // set them. The department row and the search bar both open ActivityTeamDetail. The study
        // group row opens the study group list.
        if (v.getId() == departmentLayout.getId()) {
            Intent intent = new Intent(this, ActivityTeamDetail.class);
            startActivity(intent);
        } else if (v.getId() == studyGroupLayout.getId()) {
            Intent intent = new Intent(this, ActivityStudyGroup.class);
            startActivity(intent);
        } else if (v.getId() == friendLayout.getId()) {
            // MobMainActivity receives the extra "fragmentNum" with the value 1.
            Intent intent = new Intent(this,MobMainActivity.class);
            intent.putExtra("fragmentNum", 1);
            startActivity(intent);
        } else if (v.getId() == searchLayout.getId()) {
            Intent intent = new Intent(this, ActivityTeamDetail.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The layout goes through the base class's setContentWithOptions rather than
		// setContentView. The header then shows its first and fourth elements, while the
		// sub-screens in this package show the second and fourth.
		setContentWithOptions(getLayoutInflater().inflate(R.layout.activity_team, null),false,false);
		setHeaderVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("班组");
        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        EditText etContent = (EditText) searchLayout.findViewById(R.id.et_content);
        etContent.setHint("姓名 / 手机号");
        // No typing happens here; search is reached through the click listener on searchLayout.
        etContent.setEnabled(false);
        searchLayout.setOnClickListener(this);
        departmentLayout = (RelativeLayout) findViewById(R.id.layout_my_dept);
        departmentLayout.setOnClickListener(this);
        studyGroupLayout = (RelativeLayout) findViewById(R.id.layout_study_group);
        studyGroupLayout.setOnClickListener(this);
        friendLayout = (RelativeLayout) findViewById(R.id.layout_friend);
        friendLayout.setOnClickListener(this);
        // These two rows get this activity as their click listener, so their clicks also pass
        // through onClick.
        groupChatLayout = (RelativeLayout) findViewById(R.id.layout_group_chat);
        groupChatLayout.setOnClickListener(this);
        newFriendLayout = (RelativeLayout) findViewById(R.id.layout_new_friend);
        newFriendLayout.setOnClickListener(this);
    }
}

/*
 * Hub screen for picking people. It holds one ChoosePeopleResultEntity that gathers organizations
 * and single people, teams, and friend IDs, and each part is filled by its own picker activity.
 * Tapping a row starts that picker for result with the current selection attached.
 * onActivityResult then copies back only the part that picker edits and recounts. Request codes
 * 1301, 1303 and 1305 pair with result codes 1302, 1304 and RESULT_OK, which ties each reply to
 * the picker that sent it. The confirm button returns the whole selection under "result" with
 * RESULT_OK.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.entity.OrgEntity;
import net.ralrivel.project.megrez.entity.PeopleEntity;
import net.ralrivel.project.megrez.entity.TeamEntity;
import net.ralrivel.project.megrez.function.chat.GroupPickContactsActivity;
import net.ralrivel.project.megrez.global.UserSession;

/**
 * 选择参与人主页面Activity
 */
public class ChoosePeopleActivity
    extends SubFragmentActivity implements View.OnClickListener {
    /**
     * 本校组织图标及姓名
     */
    private LinearLayout orgLayout;
    /**
     * 校内所有组织层级
     */
    private RelativeLayout myOrgLayout;
    /**
     * 校内所在组织层级
     */
    private RelativeLayout myDeptLayout;
    /**
     * 班级/小组
     */
    private RelativeLayout studyGroupLayout;
    /**
     * 好友
     */
    private RelativeLayout friendLayout;
    
    /**
     * 所在组织名称
     */
    private TextView subOrgNameText;
    /**
     * 校内所有组织名称
     */
    private TextView orgNameText;
    /**
     * 选择人数
     */
    private TextView numText;
    /**
     * 选择结果对象实体类
     */
    private ChoosePeopleResultEntity result;

    /**
     * 选择人数
     */
    private int count;
    
    /**
     * 统计并显示已选择人数
     */
    private void updateSelectedCount() {
        // The total is rebuilt from zero on each call. Orgs and teams add their reported user
        // counts, and people and friends add one each. For example, orgs of 10 and 20 users, 3
        // people, one team of 15 and 4 friends give 52.
        count = 0;
        ArrayList<OrgEntity> org = result.getOrgs();
        // A null or empty list adds nothing.
        if (org != null && !org.isEmpty()) {
            for (OrgEntity o : org) {
                count += o.getUserCount();
            }
        }
        ArrayList<PeopleEntity> people = result.getPeople();
        if (people != null && !people.isEmpty()) {
            count += people.size();
        }
        ArrayList<TeamEntity> team = result.getTeams();
        if (team != null && !team.isEmpty()) {
            for (TeamEntity t : team) {
                count += t.getUserCount();
            }
        }
        ArrayList<String> friend = result.getFriends();
        if (friend != null && !friend.isEmpty()) {
            count += friend.size();
        }
        numText.setText("已选择" + count + "人");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This reply comes from ChoosePeopleOrgActivity, which finishes with 1302. Orgs and people
        // are replaced together because that screen edits both. A null entity keeps the earlier
        // values, but the count is still redrawn.
        if (requestCode == 1301 && resultCode == 1302) {
            ChoosePeopleResultEntity resultEntity = (ChoosePeopleResultEntity) data.getSerializableExtra("choosePeopleResultEntity");
            if (resultEntity != null) {
                result.setOrgs(resultEntity.getOrgs());
                result.setPeople(resultEntity.getPeople());
            }
            updateSelectedCount();
        }
        // Reply from the team picker; only the teams are replaced.
        if (requestCode == 1303 && resultCode == 1304) {
            ChoosePeopleResultEntity resultEntity = (ChoosePeopleResultEntity) data.getSerializableExtra("choosePeopleResultEntity");
            if (resultEntity != null) {
                result.setTeams(resultEntity.getTeams());
            }
            updateSelectedCount();
        }
        // The friend picker sends back a list of ID strings under "newmembers" rather than a
        // result entity.
        if (requestCode == 1305 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> newmembers = (ArrayList<String>) data.getSerializableExtra("newmembers");
            // An empty or missing list keeps the earlier friends, so this path never clears them.
            if (newmembers != null && !newmembers.isEmpty()) {
                result.setFriends(newmembers);
            }
            updateSelectedCount();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // 校内组织按钮
            case R.id.choose_people_layout_my_dept:
                // Each picker receives the current selection, so it starts from what was chosen
                // before.
                Intent i1 = new Intent(ChoosePeopleActivity.this, ChoosePeopleOrgActivity.class);
                i1.putExtra("choosePeopleResultEntity", result); 
                startActivityForResult(i1, 1301);
                break;
            // 班级/小组按钮
            case R.id.choose_people_layout_study_group:
                Intent i2 = new Intent(ChoosePeopleActivity.this, ChoosePeopleTeamActivity.class);
                i2.putExtra("choosePeopleResultEntity", result);
                startActivityForResult(i2, 1303);
                break;
            // 好友按钮
            case R.id.choose_people_layout_friend:
                Intent i3 = new Intent(ChoosePeopleActivity.this, GroupPickContactsActivity.class);
                i3.putExtra("choosePeopleResultEntity", result); 
                // The groupId extra this activity was started with is passed on unchanged.
                i3.putExtra("groupId", getIntent().getStringExtra("groupId"));
                startActivityForResult(i3, 1305);
                break;
            // Both header confirm buttons end here.
            case R.id.base_header_right_btn:
            case R.id.base_header_right_image_btn:
                Intent data = new Intent();
                data.putExtra("result", result);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_people);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE,
                View.VISIBLE);
        // 设置右按钮图片
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightButton.setText("确定");
        // 设置右按钮监听器
        rightImageButton.setOnClickListener(this);
        // 设置页面标题
        titleText.setText("选择人");
        orgLayout = (LinearLayout) findViewById(R.id.choose_people_layout_org);
        // 校内所有组织layout
        myOrgLayout = (RelativeLayout) findViewById(R.id.choose_people_layout_my_org);
        // 校内所在组织layout
        myDeptLayout = (RelativeLayout) findViewById(R.id.choose_people_layout_my_dept);
        // 所在组织名称
        subOrgNameText = (TextView) findViewById(R.id.choose_people_tv_sub_org_name);
        // 设置当前机构名称
        subOrgNameText.setText(UserSession.getInstance().getCurrentUser().getOrgaName());
        // 设置所在组织点击事件
        myDeptLayout.setOnClickListener(this);
        // 班级/小组layout
        studyGroupLayout = (RelativeLayout) findViewById(R.id.choose_people_layout_study_group);
        studyGroupLayout.setOnClickListener(this);
        // 好友layout
        friendLayout = (RelativeLayout) findViewById(R.id.choose_people_layout_friend);
        friendLayout.setOnClickListener(this);
        // 校内所有组织名称
        orgNameText = (TextView) findViewById(R.id.choose_people_tv_org_name);
        // 设置校内所有组织名称
        orgNameText.setText(TenantResources.getInstance().getOrgName());
        // count is still 0 at this point, so the label reads zero until a picker returns.
        numText = (TextView) findViewById(R.id.choose_people_num_txt);
        // 选择人数
        numText.setText("已选择" + count + "人");
        // 选择结果对象实体类
        result = new ChoosePeopleResultEntity();
        // 学生角色隐藏组织和班级/小组选择
        if (UserSession.getInstance().getCurrentUser().getRoleCode() == RoleTypeEnum.Student.getValue()) {
            orgLayout.setVisibility(View.GONE);
            studyGroupLayout.setVisibility(View.GONE);
        } else {
            orgLayout.setVisibility(View.VISIBLE);
            studyGroupLayout.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Org-level picker. It loads the current user's organizations from the server and lets the user
 * check whole orgs or single people into the ChoosePeopleResultEntity passed from
 * ChoosePeopleActivity. updateSelection keeps orgs and people in step by dropping person entries
 * whose code matches an org being checked or unchecked. updateSelectedCount redraws the total
 * after every change. Opening one org's users returns under request 1307 and can replace that org
 * with the people picked inside it. Confirming sends the selection back with result code 1302.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.navigation.NavigationAdapter;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.entity.CommonChooseEntity;
import net.ralrivel.project.megrez.entity.OrgEntity;
import net.ralrivel.project.megrez.entity.OrgsDataEntity;
import net.ralrivel.project.megrez.entity.PeopleEntity;
import net.ralrivel.project.megrez.function.choosepeople.adapter.ChoosePeopleMemberAdapter;
import net.ralrivel.project.megrez.function.choosepeople.adapter.OrgListAdapter;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.NavigationPagesView;
import net.ralrivel.project.megrezlib.widget.OnItemLongClickListener;

public class ChoosePeopleOrgActivity extends SubFragmentActivity implements View.OnClickListener {
    NavigationPagesView navigationView;
    RecyclerView orgList;
    OrgListAdapter orgAdapter;
    RecyclerView userList;
    ChoosePeopleMemberAdapter userAdapter;
    TextView countText;
    /**
     * Because this field is static, the selection is shared by every instance of this activity.
     * onCreate replaces it each time.
     */
    static ChoosePeopleResultEntity selection;
    int count;
    
    /**
     * 当前机构代码
     */
    String orgCode;
    
    private List<String> tabTitles;
    private NavigationAdapter navAdapter;
    
    /**
     * Applies one checkbox change. isOrg chooses which list is edited, and the entity is cast to
     * OrgEntity or PeopleEntity when it is added, so the flag must match the entity's real type.
     * Both branches redraw the count at the end.
     */
    void updateSelection(boolean isChecked, boolean isOrg, CommonChooseEntity entity) {
        if (isOrg) {
            ArrayList<OrgEntity> orgs = selection.getOrgs();
            if (orgs == null) {
                // A missing list is started empty here and stored back through setOrgs below.
                orgs = new ArrayList<OrgEntity>();
            }
            if (isChecked) {
                // need to remove from members when adding org
                ArrayList<PeopleEntity> members = selection.getPeople();
                if (members != null && !members.isEmpty()) {
                    for (Iterator<PeopleEntity> itr = members.iterator(); itr.hasNext();) {
                        PeopleEntity element = itr.next();
                        // A person entry counts as belonging to this org when its code equals the
                        // org's code.
                        if (element.getCode().equals(entity.getCode())) {
                            itr.remove();
                            members.remove(element);
                        }
                    }
                }
                // add org to list
                orgs.add((OrgEntity) entity);
            }
            // remove if uncheck
            if (!isChecked && orgs.contains(entity)) {
                orgs.remove(entity);
            }
            // This runs right after the removal above. So on uncheck, person entries carrying the
            // org's code are cleared too.
            if (!isChecked && !orgs.contains(entity)) {
                // need to remove from members
                ArrayList<PeopleEntity> members = selection.getPeople();
                 
                if (members != null && !members.isEmpty()) {
                    for (Iterator<PeopleEntity> itr = members.iterator(); itr.hasNext();) {
                        PeopleEntity element = itr.next();
                        if (element.getCode().equals(entity.getCode())) {
                            itr.remove();
                            members.remove(element);
                        }
                    }
                    selection.setPeople(members);
                }
            }
            selection.setOrgs(orgs);
            updateSelectedCount();
        } else {
            // Person branch. contains guards the add, so checking the same person twice leaves one
            // entry. The match relies on the entity's equals.
            ArrayList<PeopleEntity> members = selection.getPeople();
            if (members == null) {
                members = new ArrayList<PeopleEntity>();
            }
            if (isChecked && !members.contains(entity)) {
                members.add((PeopleEntity) entity);
            }
            if (!isChecked && members.contains(entity)) {
                members.remove(entity);
            }
            selection.setPeople(members);
            updateSelectedCount();
        }
    }


    private Handler handler = new ChoosePeopleOrgHandler(this);

    /**
     * Asks for the orgs of the logged-in user and delivers the reply to handler. If there is no
     * current user, no request is sent.
     */
    private void requestOrgs() {
        LoadingDialog.showDefault(this);
        Map<String, String> requestParams = new HashMap<String, String>();
        if (sessionManager.getCurrentUser() != null) {
            requestParams.put("userId", sessionManager.getCurrentUser().getUserId());
            HttpRequestHelper.request(ApiMethods.GET_ORGS, AppConstants.apiVersion, requestParams, handler, 589864, OrgsDataEntity.class);
        }
    }

    /**
     * Same total as in ChoosePeopleActivity but without teams and friends. Each org adds its user
     * count and each person adds one, so orgs of 30 and 12 plus 5 people show 47.
     */
    void updateSelectedCount() {
        count = 0;
        ArrayList<OrgEntity> org = selection.getOrgs();
        if (org != null && !org.isEmpty()) {
            for (OrgEntity o : org) {
                count += o.getUserCount();
            }
        }
        ArrayList<PeopleEntity> userEntities = selection.getPeople();
        if (userEntities != null && !userEntities.isEmpty()) {
            count += userEntities.size();
        }
        countText.setText("已选择" + count + "人");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1308 is the result code ChoosePeopleOrgUsersActivity sets on confirm. orgCode names the
        // org that was opened.
        if (requestCode == 1307 && resultCode == 1308) {
            boolean checkedresult = data.getBooleanExtra("checkedResult", false);
            String entityCode = data.getStringExtra("orgCode");
            ChoosePeopleResultEntity resultEntity = (ChoosePeopleResultEntity) data.getSerializableExtra("choosePeopleResultEntity");
            // A false checkedResult means people were picked one by one inside the org. They are
            // merged into the selection and the org itself is dropped, so those members are not
            // counted again through the org's user count.
            if (!checkedresult) {
                //not selected
                ArrayList<PeopleEntity> orgmembers = selection.getPeople();
                if (resultEntity != null) {
                    if (orgmembers == null) {
                        orgmembers = new ArrayList<PeopleEntity>();
                    }
                    ArrayList<PeopleEntity> resultmembers = resultEntity.getPeople();
                    //person
                    if (resultmembers != null && !resultmembers.isEmpty()) {
                        for (PeopleEntity p : resultmembers) {
                            // People already in the list are skipped, so opening the same org
                            // twice adds no duplicates.
                            if (orgmembers != null && !orgmembers.isEmpty() && orgmembers.contains(p)) {
                            } else {
                                orgmembers.add(p);
                            }
                        }   
                    }
                    selection.setPeople(orgmembers);
                }
                // The org is found by matching its code string, because only the code comes back
                // in the reply.
                ArrayList<OrgEntity> selectionOrgs = selection.getOrgs();
                if (selectionOrgs != null && !selectionOrgs.isEmpty()) {
                    for (Iterator<OrgEntity> itr = selectionOrgs.iterator(); itr.hasNext();) {
                        OrgEntity element = itr.next();
                        if (element.getCode().equals(entityCode)) {
                            itr.remove();
                            selectionOrgs.remove(element);
                        }
                    }
                }
                // update count view
                updateSelectedCount();
            }
            // This runs after every 1307/1308 reply. orgAdapter may still be null if it was never
            // set.
            if (orgAdapter != null) {
                orgAdapter.setResult(selection);
            }
        }
                    
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Result code 1302 is what ChoosePeopleActivity expects for its request 1301.
            case R.id.base_header_right_btn:
            case R.id.base_header_right_image_btn:
                Intent data = new Intent();
                data.putExtra("choosePeopleResultEntity", selection);
                //返回ChoosePeopleActivity
                setResult(1302, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_people_org);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE,
                View.VISIBLE);
        // 设置右按钮图片
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightButton.setText("确定");
        // 设置右按钮监听器
        rightImageButton.setOnClickListener(this);
        titleText.setText("选择人");
        // Read here to reach the current user's org; fails if no user is logged in, unlike
        // requestOrgs.
        orgCode = sessionManager.getCurrentUser().getOrgaCode();
        navigationView = (NavigationPagesView) findViewById(R.id.activity_choose_people_org_npv_title);
        // 选择人数
        countText = (TextView) findViewById(R.id.activity_choose_people_org_num_txt);
        // Breadcrumb tabs: the school-wide org name first, then the user's own org.
        String topOrgnization = TenantResources.getInstance().getOrgName();
        String myOrg = sessionManager.getCurrentUser().getOrgaName();
        tabTitles = new ArrayList<String>();
        tabTitles.add(topOrgnization);
        tabTitles.add(myOrg);
        navAdapter = new NavigationAdapter(this, tabTitles);
        // Index 1 marks the user's own org as the current tab.
        navAdapter.selectItem(1);
        // set navigation data
        navigationView.setNavigationAdapter(navAdapter);
        // set navigation page
        navigationView.addPage(new LinearLayout(this), 0);
        // 第一个标题（学校）：同返回键，回到上一页
        navigationView.setNavigationOnItemClick(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, long id) {
                // Any other position, such as the current org tab, is ignored.
                if (position == 0) {
                    backButton.performClick();
                }
            }
        });
        
        // This overwrites any selection an earlier instance left in the static field. A missing
        // extra starts an empty one.
        selection = (ChoosePeopleResultEntity) getIntent().getSerializableExtra("choosePeopleResultEntity");
        if(selection == null){
            selection = new ChoosePeopleResultEntity();
        }
        // Started last, after the views and the selection are ready.
        requestOrgs();
    }

}

/*
 * Lists the users of one organization, whose code arrives as the "parentOrgCode" extra, and
 * returns the ones the user checked. The list is requested from the server with the reply
 * delivered to handler. The selection entity from the caller is kept and extended. On confirm,
 * checked people are merged into that selection without duplicates and sent back with result code
 * 1308. The reply also carries checkedResult and the org code, which ChoosePeopleOrgActivity uses
 * to swap the org for these people.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.entity.PeopleEntity;
import net.ralrivel.project.megrez.function.choosepeople.adapter.OrgUsersAdapter;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 选择参与人-Activity
 */
public class ChoosePeopleOrgUsersActivity extends SubFragmentActivity implements View.OnClickListener {
    RecyclerView userList;
    OrgUsersAdapter userAdapter;
    /**
     * Code of the org whose users are shown. It is sent as the request parameter and returned in
     * the reply.
     */
    String parentOrgCode;
    /**
     * 人数
     */
    TextView numText;
    /**
     * Copy of the caller's selection; onCreate ensures it is not null.
     */
    ChoosePeopleResultEntity selection;
    int checkedCount = 0;

    
    /**
     * Finds the views and sets up a vertical list.
     */
    private void initViews() {
        userList = (RecyclerView) findViewById(R.id.activity_choose_people_org_users_RecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        userList.setLayoutManager(manager);
        numText = (TextView) findViewById(R.id.activity_choose_people_org_users_num_txt);
    }
    
    private Handler handler = new ChoosePeopleOrgUsersHandler(this);
    
    /**
     * Sends parentOrgCode under the key orgaCode; the response is delivered to handler.
     */
    private void requestOrgUsers() {
        LoadingDialog.showDefault(this);
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orgaCode", parentOrgCode);
        HttpRequestHelper.request(ApiMethods.GET_ORG_USERS, AppConstants.apiVersion, requestParams,
                handler, 589880, new PeopleListTypeToken(this));
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_header_right_btn:
            case R.id.base_header_right_image_btn:
                // With no adapter yet, the list is empty, which leads to the toast below.
                List<PeopleEntity> selectedPersons = userAdapter != null ? userAdapter.getPeople() : new ArrayList<PeopleEntity>();
                List<PeopleEntity> selectedList = new ArrayList<PeopleEntity>();
                for(PeopleEntity p : selectedPersons) {
                    // Any value other than the False value counts as checked.
                    if (p.getIsChecked() != BooleanEnum.False.getValue()) {
                        selectedList.add(p);
                    }
                }
                // If nothing is checked, the user is warned and the screen stays open without
                // setting a result.
                if (selectedList == null || selectedList.isEmpty()) {
                    Toast.makeText(ChoosePeopleOrgUsersActivity.this, "请选择人！", Toast.LENGTH_LONG).show();
                    return;
                }
                boolean csr = false;
                if (selectedList.size() <= selectedPersons.size()) {
                    csr = false;
                    ArrayList<PeopleEntity> members = null;
                    if (selection != null) {
                        members = selection.getPeople();
                    }
                    if (members == null) {
                        members = new ArrayList<PeopleEntity>();
                    }
                    // Only people not already in the selection are added, so picks made earlier in
                    // other orgs are kept.
                    for (PeopleEntity p : selectedList) {
                        if (members != null && !members.isEmpty() && members.contains(p)) {
                        } else {
                            members.add(p);
                        }
                    }
                    selection.setPeople(members);
                } else {
                    csr = true;
                }
                // csr is sent as checkedResult. False tells ChoosePeopleOrgActivity to merge these
                // people and drop this org from its selection.
                Intent i = new Intent();
                i.putExtra("checkedResult", csr);
                i.putExtra("orgCode", parentOrgCode);
                i.putExtra("choosePeopleResultEntity", selection);
                setResult(1308, i);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.activity_choose_people_org_users, null));
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        // Read before requestOrgUsers, which sends it to the server.
        parentOrgCode = getIntent().getStringExtra("parentOrgCode");
        selection = (ChoosePeopleResultEntity) getIntent().getSerializableExtra("choosePeopleResultEntity");
        if (selection == null) {
            selection = new ChoosePeopleResultEntity();
        }
        // 设置右按钮图片
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightButton.setText("确定");
        // 设置右按钮监听器
        rightImageButton.setOnClickListener(this);
        titleText.setText("选择人");
        initViews();
        requestOrgUsers();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
}

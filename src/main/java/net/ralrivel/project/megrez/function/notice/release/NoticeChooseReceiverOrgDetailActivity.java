/*
 * Shows the receivers under one organization for a notice and keeps a shared selection list in
 * step as orgs and members are checked or unchecked. onCreate reads the parent org code,
 * first-level org name and inherited check state from the intent, builds a two-level navigation
 * header, and then requests the receivers under that org. The reply is sent to an OrgDetailHandler
 * built with this activity. A check change goes through applyOrgCheckState, which spreads it down
 * to child entries and up through parent orgs on the list held by AppContext, then recounts with
 * updateSelectedCount. Back and confirm both finish with result code 1214 and the count; confirm
 * first folds the temporary team and user lists into the final ones.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.navigation.NavigationAdapter;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.ChooseReceiverResultEntity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.release.attach.ChooseReceiverAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.ReceiverAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;
import net.ralrivel.project.megrezlib.widget.NavigationPagesView;

public class NoticeChooseReceiverOrgDetailActivity extends SubFragmentActivity implements View.OnClickListener {
    ScrollView contentScrollView;                                                    //Content内容
    NavigationPagesView navigationView;                                                //导航控件
    RecyclerView parentRecyclerView;                                                    //父部门
    RecyclerView membersRecyclerView;                                                //成员
    ReceiverAdapter membersAdapter;                                            //成员适配器
    ChooseReceiverAdapter parentAdapter;                                            //父部门适配器
    String parentCode;                                                                //父部门code
    private Button selectedNumButton;                                                //查看已选人数按钮
    private Button sureButton;                                                            //确定按钮
    private String firstLevelOrgName;                                                    //一级部门名称
    private NavigationAdapter navigationAdapter;// 导航适配器
    private List<String> navigationTitles;// 导航标题
    int selectedCount;                                                                //已选人数
    /**
     * Read from the "parentChecked" extra in onCreate; it falls back to BooleanEnum.False when the
     * extra is absent.
     */
    private int parentChecked;                                                        //上一节点的选中状态
    /**
     * Receives the reply to requestReceivers and is created with a reference to this activity.
     */
    private Handler handler = new OrgDetailHandler(this);

    /**
     * 切换人员接收状态
     */
    void toggleReceiver(NoticeChooseReceiverEntity selection) {
        AppContext appContext = AppContext.getInstance();
        ArrayList<NoticeChooseReceiverEntity> selectedReceivers = application.getSelectedReceivers();
        // A null list is replaced by a new list holding only the selection, and no parent state is
        // inherited in that case.
        if (null == selectedReceivers) {
            selectedReceivers = new ArrayList<NoticeChooseReceiverEntity>();
            selectedReceivers.add(selection);
        } else {
            // indexOf relies on the entity's equals, so a match means the receiver is already
            // listed and the selection object itself is not added a second time.
            int position = selectedReceivers.indexOf(selection);
            if (position == -1) {
                // A receiver that is new to the list first takes its parent org's checked state,
                // so a member of a checked org arrives checked.
                inheritParentChecked(selection);
                selectedReceivers.add(selection);
            } else {
                NoticeChooseReceiverEntity foundReceiver = selectedReceivers.get(position);
                // If the stored entry is unchecked, the selection can still become checked through
                // its parent; if the stored entry is checked, the selection is forced to checked
                // to match it.
                if (foundReceiver.getIsChecked() == BooleanEnum.False.getValue()) {
                    inheritParentChecked(selection);
                } else {
                    selection.setIsChecked(BooleanEnum.True.getValue());
                }
            }
        }
        // The same list object is stored both as the selected receivers and as the working
        // selection list.
        application.setSelectedReceivers(selectedReceivers);
        application.setSelectedReceiverList(selectedReceivers);
    }

    /**
     * 选中一个部门时，判断并修改本地数据
     */
    void applyOrgCheckState(boolean isChecked, NoticeChooseReceiverEntity checkedEntity) {
        // A null or empty list makes the whole call do nothing, including the count refresh.
        ArrayList<NoticeChooseReceiverEntity> selectedChildList = AppContext.getInstance().getSelectedReceiverList();
        if (selectedChildList != null && !selectedChildList.isEmpty()) {//选择列表不为空时
            //排序
            Collections.sort(selectedChildList, new OrgDetailParentCodeComparator(NoticeChooseReceiverOrgDetailActivity.this));
            //判断选中的是部门还是人员  如果是部门，判断是否选中或取消  更改子节点的状态
            //如果是成员，判断上级部门是否选全  更改上级部门的状态
            if (checkedEntity.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()) {
                //如果选中
                if (isChecked) {
                    // Every entry with this org code is marked, not only the first, so duplicate
                    // entries for the same org stay in step.
                    for (NoticeChooseReceiverEntity selectedEntity : selectedChildList) {
                        if (checkedEntity.getOrgCode().equals(selectedEntity.getOrgCode())) {
                            selectedEntity.setIsChecked(BooleanEnum.True.getValue());
                        }
                    }
                    // Down first, then up. checkParentOrg marks the parent checked only when no
                    // entry directly under it is still unchecked, and this entry was set to True
                    // just above.
                    checkChildren(checkedEntity.getOrgCode());
                    checkParentOrg(checkedEntity.getParentOrgCode());
                    AppContext.getInstance().setSelectedReceiverList(selectedChildList);
                    updateSelectedCount();
                } else {//如果取消
                    for (NoticeChooseReceiverEntity currentEntity : selectedChildList) {
                        if (checkedEntity.getOrgCode().equals(currentEntity.getOrgCode())) {
                            currentEntity.setIsChecked(BooleanEnum.False.getValue());
                        }
                    }
                    uncheckChildren(checkedEntity.getOrgCode());//取消勾选选中部门下的所有子节点
                    uncheckParentOrg(checkedEntity.getParentOrgCode());//取消勾选所有祖父级部门
                    AppContext.getInstance().setSelectedReceiverList(selectedChildList);
                    updateSelectedCount();
                }
            } else if (checkedEntity.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {//选择成员时
                if (isChecked) {
                    for (NoticeChooseReceiverEntity sectedEntity : selectedChildList) {
                        if (checkedEntity.getId().equals(sectedEntity.getId())) {
                            sectedEntity.setIsChecked(BooleanEnum.True.getValue());
                        }
                    }
                    //传递的是选中人员的父部门code
                    checkParentOrg(checkedEntity.getParentOrgCode());
                    // Stores the list back and recounts. The recount sorts the list again with a
                    // different comparator.
                    AppContext.getInstance().setSelectedReceiverList(selectedChildList);
                    updateSelectedCount();
                } else {
                    for (NoticeChooseReceiverEntity currentEntity : selectedChildList) {
                        if (checkedEntity.getId().equals(currentEntity.getId())) {
                            currentEntity.setIsChecked(BooleanEnum.False.getValue());
                        }
                    }
                    //传递的是取消勾选人员的父部门code
                    uncheckParentOrg(checkedEntity.getParentOrgCode());
                    AppContext.getInstance().setSelectedReceiverList(selectedChildList);
                    updateSelectedCount();
                }
            }
        }
    }

    /**
     * 继承父部门的选中状态
     */
    void inheritParentChecked(NoticeChooseReceiverEntity selection) {
        // Only upgrades the state: a checked parent copies True onto the selection, while an
        // unchecked or missing parent leaves the selection's state as it was.
        List<NoticeChooseReceiverEntity> selectedList = AppContext.getInstance().getSelectedReceiverList();
        if (selection != null && selectedList != null && !selectedList.isEmpty()) {
            for (NoticeChooseReceiverEntity entity : selectedList) {//遍历整个选中列表
                // selection.getParentOrgCode() must not be null here, because equals is called on
                // it.
                if (selection.getParentOrgCode().equals(entity.getOrgCode())) {
                    if (entity.getIsChecked() == BooleanEnum.True.getValue()) {
                        selection.setIsChecked(BooleanEnum.True.getValue());
                    }
                }
            }
        }
    }

    /**
     * 取消选中时 所有祖父级部门也取消选中
     */
    private void uncheckParentOrg(String checkedEntityParentOrgCode) {
        // Climbs the org chain one level per call. It finds the entry whose org code is the given
        // parent code, unchecks it, and recurses with that entry's own parent code until no entry
        // matches. Example: unchecking member m in team T, which sits under dept D, unchecks T and
        // then D, and leaves T's other members as they were.
        ArrayList<NoticeChooseReceiverEntity> selectedChildList = AppContext.getInstance().getSelectedReceiverList();
        if (selectedChildList != null && !selectedChildList.isEmpty()) {
            NoticeChooseReceiverEntity entity = null;
            // If several entries share the code, the last one found is the one unchecked.
            for (NoticeChooseReceiverEntity currentEntity : selectedChildList) {
                if (checkedEntityParentOrgCode.equals(currentEntity.getOrgCode())) {
                    entity = currentEntity;
                }
            }
            if (entity != null) {
                int position = selectedChildList.indexOf(entity);
                if (position == -1) {
                    return;
                }
                NoticeChooseReceiverEntity selectedEntity = selectedChildList.get(position);
                selectedEntity.setIsChecked(BooleanEnum.False.getValue());
                uncheckParentOrg(entity.getParentOrgCode());
            }
            // The list is written back at every level of the recursion.
            AppContext.getInstance().setSelectedReceiverList(selectedChildList);
        }
    }

    /**
     * 选中节点时递归判断所有祖父及父级部门是否需要自动选中
     */
    private void checkParentOrg(String checkedEntityParentOrgCode) {
        // Checks the parent only when every entry directly under it is checked, then repeats the
        // test one level up. Example: org A has members m1 (checked) and m2. Checking m2 leaves no
        // unchecked entry with parent A, so A is set to True and the test moves on to A's parent.
        ArrayList<NoticeChooseReceiverEntity> selectedChildList = AppContext.getInstance().getSelectedReceiverList();
        if (selectedChildList != null && !selectedChildList.isEmpty()) {
            NoticeChooseReceiverEntity entity = null;
            boolean hasUncheckedChild = false;//是否存在未选中的子节点
            for (NoticeChooseReceiverEntity currentEntity : selectedChildList) {
                // Every entry in the list must have a non-null parent org code, because equals is
                // called on each one.
                if (currentEntity.getParentOrgCode().equals(checkedEntityParentOrgCode)) {
                    if (currentEntity.getIsChecked() == BooleanEnum.False.getValue()) {
                        hasUncheckedChild = true;
                    }
                }
                if (checkedEntityParentOrgCode.equals(currentEntity.getOrgCode())) {
                    entity = currentEntity;
                }
            }
            // One unchecked sibling stops the climb at this level, and higher orgs are left
            // untouched.
            if (!hasUncheckedChild) {
                if (entity != null) {
                    int position = selectedChildList.indexOf(entity);
                    if (position == -1) {
                        return;
                    }
                    NoticeChooseReceiverEntity selectedEntity = selectedChildList.get(position);
                    selectedEntity.setIsChecked(BooleanEnum.True.getValue());
                    checkParentOrg(entity.getParentOrgCode());
                }
                // The list is written back only when this level was not stopped by an unchecked
                // sibling.
                AppContext.getInstance().setSelectedReceiverList(selectedChildList);
            }
        }
    }

    /**
     * 请求当前部门下的接收人数据
     */
    private void requestReceivers() {
        Map<String, String> requestParams = new HashMap<>();
        // parentCode comes from getStringExtra in onCreate, so it is null if the intent carried no
        // "parentCode" extra.
        requestParams.put("code", parentCode);
        // Loads the receivers under parentCode. The reply reaches handler with the code 589872,
        // which the handler must match.
        HttpRequestHelper.request(ApiMethods.GET_ORG_RECEIVERS, AppConstants.apiVersion, requestParams, handler, 589872, NoticeReceiverDataEntity.class);
    }

    /**
     * 取消选中时，需要取消部门下的关联的所有子部门及人员的选中状态
     */
    private void uncheckChildren(String parentOrgCode) {
        // Descends recursively. Every entry whose parent code equals the given org is unchecked,
        // and for org entries the same is done with their own code, so the whole subtree ends up
        // unchecked. Members stop the recursion.
        ArrayList<NoticeChooseReceiverEntity> selectedChildList = AppContext.getInstance().getSelectedReceiverList();
        if (selectedChildList != null && !selectedChildList.isEmpty()) {
            for (NoticeChooseReceiverEntity currentEntity : selectedChildList) {
                if (parentOrgCode.equals(currentEntity.getParentOrgCode())) {
                    currentEntity.setIsChecked(BooleanEnum.False.getValue());
                    if (currentEntity.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()) {
                        uncheckChildren(currentEntity.getOrgCode());
                    }
                }
            }
            AppContext.getInstance().setSelectedReceiverList(selectedChildList);
        }
    }

    /**
     * 更新已选人数
     */
    final void updateSelectedCount() {
        // The count is rebuilt from zero on each call, so repeated calls do not add up.
        selectedCount = 0;

        ArrayList<NoticeChooseReceiverEntity> selectedChildList = application.getSelectedReceiverList();
        NoticeChooseReceiverEntity parent = null;
        if (selectedChildList != null && !selectedChildList.isEmpty()) {
            // The skip test below assumes this order puts an org ahead of the entries beneath it.
            Collections.sort(selectedChildList, new OrgDetailOrderComparator(NoticeChooseReceiverOrgDetailActivity.this));
            for (NoticeChooseReceiverEntity entity : selectedChildList) {
                // Any value other than False counts as checked.
                if (entity.getIsChecked() != BooleanEnum.False.getValue()) {
                    // This uses contains, not equals: a parent code that includes the last counted
                    // org's code is treated as beneath it and skipped, because that org's user
                    // count already covers it. Example: org A01 with 30 users is counted, its
                    // member with parent A01 is skipped, and a later org B02 with 5 users makes
                    // the total 35.
                    if (parent == null || !entity.getParentOrgCode().contains(parent.getOrgCode())) {
                        // Both branches add the user count. Only an org becomes the new reference
                        // for skipping; a member does not.
                        if (entity.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {
                            selectedCount += entity.getUserCount();
                        } else {
                            selectedCount += entity.getUserCount();
                            parent = entity;
                        }
                    }
                }
            }
        }

        /*计算正在编辑的【临时】人数，包括【临时】接收者中的团队、人员数目总和*/
        ChooseReceiverResultEntity result = application.getChooseReceiverResult();
        // The temporary team and user counts are added on top of the list total.
        if (result != null) {
            ArrayList<NoticeChooseReceiverEntity> groupEntities = result.getTempReceiveTeamList();
            if (groupEntities != null && !groupEntities.isEmpty()) {
                for (NoticeChooseReceiverEntity group : groupEntities) {
                    selectedCount += group.getUserCount();
                }
            }
            ArrayList<NoticeChooseReceiverEntity> singleEntities = result.getTempReceiveUserList();
            if (singleEntities != null && !singleEntities.isEmpty()) {
                for (NoticeChooseReceiverEntity single : singleEntities) {
                    selectedCount += single.getUserCount();
                }
            }
        }

        // The total is shown on the button through the selected-number format string.
        selectedNumButton.setText(String.format(getString(R.string.notice_choose_receiver_selected_num), selectedCount));
    }

    /**
     * 选中时，需要同时勾选关联的所有子部门及人员
     */
    private void checkChildren(String parentOrgCode) {
        // Mirrors uncheckChildren, setting True through the whole subtree below the given org.
        ArrayList<NoticeChooseReceiverEntity> selectedChildList = AppContext.getInstance().getSelectedReceiverList();
        if (selectedChildList != null && !selectedChildList.isEmpty()) {
            for (NoticeChooseReceiverEntity currentEntity : selectedChildList) {
                if (parentOrgCode.equals(currentEntity.getParentOrgCode())) {
                    currentEntity.setIsChecked(BooleanEnum.True.getValue());
                    if (currentEntity.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()) {
                        checkChildren(currentEntity.getOrgCode());
                    }
                }
            }
            AppContext.getInstance().setSelectedReceiverList(selectedChildList);
        }
    }

    /**
     * 用当前选择及临时接收数据更新接收者列表，然后清理临时数据
     */
    private void mergeTempReceivers(){
        AppContext appContext = AppContext.getInstance();
        ArrayList<NoticeChooseReceiverEntity> selectedEntities = application.getSelectedReceiverList();
        // A null or empty working list leaves the stored selected receivers as they were.
        if (selectedEntities != null && !selectedEntities.isEmpty()) {
            // ArrayList.clone is shallow: the new list is a separate object but holds the same
            // entity objects.
            ArrayList<NoticeChooseReceiverEntity> receivers = (ArrayList<NoticeChooseReceiverEntity>) selectedEntities.clone();
            application.setSelectedReceivers(receivers);
        }

        /*临时接收数据不为空时，复制到正式接收列表*/
        ChooseReceiverResultEntity result = application.getChooseReceiverResult();
        // Each non-empty temporary list is copied into its final list. An empty or null temporary
        // list sets the final list to null instead.
        if (result != null) {
            ArrayList<NoticeChooseReceiverEntity> tempReceiveTeamList = result.getTempReceiveTeamList();
            if (tempReceiveTeamList != null && !tempReceiveTeamList.isEmpty()) {
                ArrayList<NoticeChooseReceiverEntity> copyList = (ArrayList<NoticeChooseReceiverEntity>) tempReceiveTeamList.clone();
                result.setReceiveTeamList(copyList);
            } else {
                result.setReceiveTeamList(null);
            }

            ArrayList<NoticeChooseReceiverEntity> tempReceiveUserList = result.getTempReceiveUserList();
            if (tempReceiveUserList != null && !tempReceiveUserList.isEmpty()) {
                ArrayList<NoticeChooseReceiverEntity> copyList = (ArrayList<NoticeChooseReceiverEntity>) tempReceiveUserList.clone();
                result.setReceiveUserList(copyList);
            } else {
                result.setReceiveUserList(null);
            }
        }

        // Runs last so the copies above are taken before the lists are cleared.
        application.clearReceiverLists();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 已选查看页面返回的状态
         */
        if (requestCode == 1223) {
            if (resultCode == 1224) {
                // Unlike the buttons, this path sends no totalNum extra.
                setResult(1214, new Intent());
                this.finish();
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back returns 1214 with the current count but does not merge the temporary lists.
            case R.id.base_back_btn:
                Intent intent = new Intent();
                intent.putExtra("totalNum", selectedCount);
                setResult(1214, intent);
                this.finish();
                break;
            case R.id.activity_notice_choose_receiver_org_detail_selected_num_btn:
                // A count of zero or less shows a toast instead of opening the result screen.
                if (selectedCount <= 0) {
                    Toast.makeText(NoticeChooseReceiverOrgDetailActivity.this, "请先选择接收人!", Toast.LENGTH_LONG).show();
                } else {
                    intent = new Intent(NoticeChooseReceiverOrgDetailActivity.this, NoticeChooseReceiverResultActivity.class);
                    intent.putExtra("totalNum", selectedCount);
                    // sourceTypeDetail makes the result screen answer with 1224, which
                    // onActivityResult handles.
                    intent.putExtra("sourceType", NoticeChooseReceiverResultActivity.sourceTypeDetail);
                    startActivityForResult(intent, 1223);
                }
                break;
            case R.id.activity_notice_choose_receiver_org_detail_sure_btn:
                // The merge runs before finishing, so the final lists match the current selection.
                mergeTempReceivers();
                intent = new Intent();
                intent.putExtra("totalNum", selectedCount);
                setResult(1214, intent);
                this.finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_choose_receiver_org_detail);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        titleText.setText("选择接收人");
        firstLevelOrgName = getIntent().getStringExtra("firstLevelOrgName");
        parentCode = getIntent().getStringExtra("parentCode");
        parentChecked = getIntent().getIntExtra("parentChecked", BooleanEnum.False.getValue());
        /*初始化NavigationView*/
        navigationView = (NavigationPagesView) this.findViewById(R.id.activity_notice_choose_receiver_org_detail_detail_npv_title);
        // Two-level header: index 0 is the root label and index 1 is the first-level org name,
        // which is selected as the current item.
        navigationTitles = new ArrayList<>();
        navigationTitles.add("选同事");
        navigationTitles.add(firstLevelOrgName);
        navigationAdapter = new NavigationAdapter(NoticeChooseReceiverOrgDetailActivity.this, navigationTitles);
        navigationAdapter.selectItem(1);
        navigationView.setNavigationAdapter(navigationAdapter);

        // An empty LinearLayout fills page slot 0.
        navigationView.addPage(new LinearLayout(this), 0);

        // Both recycler views are looked up inside this inflated layout, not inside the activity's
        // own layout.
        contentScrollView = (ScrollView) this.getLayoutInflater().inflate(R.layout.default_navigation_pages_view_content, null);
        /*父亲节点初始内容*/
        parentRecyclerView = (RecyclerView) contentScrollView.findViewById(R.id.rv_parent);
        MeasuredLinearLayoutManager parentLayoutManager = new MeasuredLinearLayoutManager(parentRecyclerView.getContext());
        parentRecyclerView.setLayoutManager(parentLayoutManager);

        membersRecyclerView = (RecyclerView) contentScrollView.findViewById(R.id.rv_members);
        MeasuredLinearLayoutManager membersLayoutManager = new MeasuredLinearLayoutManager(NoticeChooseReceiverOrgDetailActivity.this);
        membersRecyclerView.setLayoutManager(membersLayoutManager);

        selectedNumButton = (Button) findViewById(R.id.activity_notice_choose_receiver_org_detail_selected_num_btn);
        selectedNumButton.setOnClickListener(this);
        sureButton = (Button) findViewById(R.id.activity_notice_choose_receiver_org_detail_sure_btn);
        sureButton.setOnClickListener(this);

        // The request is sent only after the views and layout managers are set up.
        requestReceivers();
    }
}

/*
 * Lists the receivers chosen so far, split into teams and single users, and lets the user queue
 * entries for removal before confirming. onCreate reads the count and source type from the intent.
 * showSelectedReceivers then builds both lists from the checked entries of the shared selection
 * list plus the temporary team and user lists, and gives each adapter a removal listener holding
 * both lists. On confirm, queued entries are unchecked in the selection list and pruned from the
 * temporary lists. Everything is then merged into the final lists, and the screen finishes with
 * 1222 or 1224 depending on where it was opened from.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.ChooseReceiverResultEntity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.OrgTeamAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.UserAdapter;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;

public class NoticeChooseReceiverResultActivity extends SubFragmentActivity implements View.OnClickListener {
    /**
     * Values for the "sourceType" extra. On confirm, 1 leads to result 1222 and 2 leads to result
     * 1224.
     */
    public static int sourceTypeSelect = 1;
    public static int sourceTypeDetail = 2;
    int selectedCount;                                            //人数
    private ScrollView teamScrollView;                     //团队界面
    private TextView noDataText;
    private RecyclerView teamRecyclerView;                //团队列表
    private RecyclerView userRecyclerView;              //单人列表
    private Button sureButton;
    OrgTeamAdapter teamAdapter;                         //团队适配器
    /**
     * Read on confirm, then cleared and set to null. Null or empty means there is nothing to
     * remove.
     */
    ArrayList<NoticeChooseReceiverEntity> pendingRemoval;     //删除队列
    private int sourceType;                               //数据来源类型，1-选择器，2-部门
    UserAdapter userAdapter;                            //个人适配器
    /**
     * Set in showSelectedReceivers from the result entity's temporary lists. On confirm they are
     * pruned and written back as those temporary lists.
     */
    private ArrayList<NoticeChooseReceiverEntity> teamReceivers;            //临时团队数据
    private ArrayList<NoticeChooseReceiverEntity> userReceivers;            //临时个人数据

    void updateEmptyState(List<NoticeChooseReceiverEntity> teams, List<NoticeChooseReceiverEntity> users) {
        // A negative count is shown as zero.
        selectedCount = selectedCount > 0 ? selectedCount : 0;
        titleText.setText(String.format(getString(R.string.notice_choose_receiver_selected_num), selectedCount));
        // The scroll view shows if either list has entries. The no-data text appears only when
        // both are empty.
        if ((teams != null && !teams.isEmpty())
                || (users != null && !users.isEmpty())) {
            teamScrollView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        } else {
            teamScrollView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        teamScrollView = (ScrollView) findViewById(R.id.activity_notice_choose_receiver_result_org_team_sv);
        noDataText = (TextView) findViewById(R.id.activity_notice_choose_receiver_result_no_data);
        teamRecyclerView = (RecyclerView) findViewById(R.id.activity_notice_choose_receiver_result_org_team_RecyclerView);
        MeasuredLinearLayoutManager teamLayoutManager = new MeasuredLinearLayoutManager(NoticeChooseReceiverResultActivity.this);
        teamRecyclerView.setLayoutManager(teamLayoutManager);
        userRecyclerView = (RecyclerView) findViewById(R.id.activity_notice_choose_receiver_result_user_RecyclerView);
        MeasuredLinearLayoutManager userLayoutManager = new MeasuredLinearLayoutManager(NoticeChooseReceiverResultActivity.this);
        userRecyclerView.setLayoutManager(userLayoutManager);
        sureButton = (Button) findViewById(R.id.activity_notice_choose_receiver_result_sure_btn);
        sureButton.setOnClickListener(this);
    }

    /**
     * 根据已选接收者&临时接收者 初始化团队及单人的信息
     */
    private void showSelectedReceivers() {
        List<NoticeChooseReceiverEntity> teams = new ArrayList<>();
        List<NoticeChooseReceiverEntity> singles = new ArrayList<>();
        NoticeChooseReceiverEntity parent = null;

        ArrayList<NoticeChooseReceiverEntity> selectedEntities = application.getSelectedReceiverList();
        if (selectedEntities != null && !selectedEntities.isEmpty()) {
            // The skip test below assumes this sort puts an org ahead of the entries beneath it.
            Collections.sort(selectedEntities, new ResultParentCodeComparator(NoticeChooseReceiverResultActivity.this));
            /*遍历选择列表  判断是否选中  如果为部门且部门人数大于0  则显示团队  如果为用户，则显示单人*/
            for (NoticeChooseReceiverEntity entity : selectedEntities) {
                if (entity.getIsChecked() != BooleanEnum.False.getValue()) {
                    // Same rule as the count on the detail screen: once an org is taken, entries
                    // whose parent code contains its code are left out, so a fully checked org
                    // shows as one team rather than as its members.
                    if (parent == null || !entity.getParentOrgCode().contains(parent.getOrgCode())) {
                        if (entity.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {
                            singles.add(entity);
                        } else {
                            // An org with no users is not listed but still becomes the parent, so
                            // the entries beneath it are still skipped.
                            if (entity.getUserCount() > 0) {
                                teams.add(entity);
                            }
                            parent = entity;
                        }
                    }
                }
            }
        }

        ChooseReceiverResultEntity result = application.getChooseReceiverResult();
        if (result != null) {
            /*团队中包含正在编辑的【临时】团队*/
            teamReceivers = result.getTempReceiveTeamList();
            if (teamReceivers != null && !teamReceivers.isEmpty()) {
                teams.addAll(teamReceivers);
            }
            /*单人中包含正在编辑的【临时】单人*/
            userReceivers = result.getTempReceiveUserList();
            if (userReceivers != null && !userReceivers.isEmpty()) {
                singles.addAll(userReceivers);
            }
        }

        if (teams != null && !teams.isEmpty()) {
            teamAdapter = new OrgTeamAdapter(NoticeChooseReceiverResultActivity.this, teams);
            // Each removal listener receives both the team list and the single-user list.
            teamAdapter.setListener(new ResultRemoveOrgListener(NoticeChooseReceiverResultActivity.this, teams, singles));
            teamRecyclerView.setAdapter(teamAdapter);
        }

        if (singles != null && !singles.isEmpty()) {
            userAdapter = new UserAdapter(NoticeChooseReceiverResultActivity.this, singles);
            userAdapter.setListener(new ResultRemoveUserListener(NoticeChooseReceiverResultActivity.this, singles, teams));
            userRecyclerView.setAdapter(userAdapter);
        }

        // The title and the empty state are refreshed from the final lists.
        this.updateEmptyState(teams, singles);
    }

    /**
     * 用当前选择及临时接收数据更新接收者列表，然后清理临时数据
     */
    private void mergeTempReceivers(){
        AppContext appContext = AppContext.getInstance();
        ArrayList<NoticeChooseReceiverEntity> selectedEntities = application.getSelectedReceiverList();
        // Same merge as on the detail screen: a shallow copy of the working list becomes the
        // selected receivers, and the temporary lists are copied to the final ones.
        if (selectedEntities != null && !selectedEntities.isEmpty()) {
            ArrayList<NoticeChooseReceiverEntity> receivers = (ArrayList<NoticeChooseReceiverEntity>) selectedEntities.clone();
            application.setSelectedReceivers(receivers);
        }

        ChooseReceiverResultEntity result = application.getChooseReceiverResult();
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

        application.clearReceiverLists();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_notice_choose_receiver_result_sure_btn:
                // Removals are applied only on confirm. With nothing queued, the screen just
                // merges and closes.
                if (pendingRemoval != null && !pendingRemoval.isEmpty()) {
                    //先将已选列表排序
                    ArrayList<NoticeChooseReceiverEntity> selectedEntities = application.getSelectedReceiverList();
                    if (selectedEntities != null && !selectedEntities.isEmpty()) {
                        // The parent-containment test below assumes this order puts an org ahead
                        // of the entries beneath it.
                        Collections.sort(selectedEntities, new ResultSortComparator(NoticeChooseReceiverResultActivity.this));
                        NoticeChooseReceiverEntity parent = null;
                        for (NoticeChooseReceiverEntity selection : selectedEntities) {
                            // Only checked entries that are also queued for removal are changed.
                            if (selection.getIsChecked() != BooleanEnum.False.getValue() && pendingRemoval.contains(selection)) {
                                // All three branches set False. An org entry is also remembered as
                                // the parent for the containment test.
                                if (parent != null && selection.getParentOrgCode().contains(parent.getOrgCode())) {
                                    selection.setIsChecked(BooleanEnum.False.getValue());
                                } else if (selection.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {
                                    selection.setIsChecked(BooleanEnum.False.getValue());
                                } else {
                                    selection.setIsChecked(BooleanEnum.False.getValue());
                                    parent = selection;
                                }
                            }
                        }
                    }

                    if (teamReceivers != null && !teamReceivers.isEmpty()) {
                        // Removing through the iterator lets the list be pruned during the loop
                        // without a ConcurrentModificationException.
                        for (Iterator<NoticeChooseReceiverEntity> iterator = teamReceivers.iterator(); iterator.hasNext();) {
                            NoticeChooseReceiverEntity entity = iterator.next();
                            if (pendingRemoval.contains(entity)) {
                                iterator.remove();
                            }
                        }
                        ChooseReceiverResultEntity resultEntity = application.getChooseReceiverResult();
                        // A missing result entity is created so the pruned list can be stored.
                        if (resultEntity == null) {
                            resultEntity = new ChooseReceiverResultEntity();
                        }
                        resultEntity.setTempReceiveTeamList(teamReceivers);
                        application.setChooseReceiverResult(resultEntity);
                    }

                    if (userReceivers != null && !userReceivers.isEmpty()) {
                        for (Iterator<NoticeChooseReceiverEntity> iterator = userReceivers.iterator(); iterator.hasNext();) {
                            NoticeChooseReceiverEntity entity = iterator.next();
                            if (pendingRemoval.contains(entity)) {
                                iterator.remove();
                            }
                        }
                        ChooseReceiverResultEntity resultEntity = application.getChooseReceiverResult();
                        if (resultEntity == null) {
                            resultEntity = new ChooseReceiverResultEntity();
                        }
                        resultEntity.setTempReceiveUserList(userReceivers);
                        application.setChooseReceiverResult(resultEntity);
                    }

                    // The queue is emptied and dropped so a later confirm does not apply the same
                    // removals again.
                    pendingRemoval.clear();
                    pendingRemoval = null;
                }
                // The merge runs on every confirm, whether or not anything was removed.
                this.mergeTempReceivers();

                // Any other sourceType finishes without calling setResult, so the caller receives
                // the default canceled result.
                if (sourceType == sourceTypeSelect) {
                    setResult(1222);
                }
                if (sourceType == sourceTypeDetail) {
                    setResult(1224);
                }
                this.finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_notice_choose_receiver_result, null);
        setContentView(view);

        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        // Missing extras fall back to a count of 0 and to the selector source type.
        selectedCount = getIntent().getIntExtra("totalNum", 0);
        sourceType = getIntent().getIntExtra("sourceType", sourceTypeSelect);
        titleText.setText(String.format(getString(R.string.notice_choose_receiver_selected_num), selectedCount));
        initViews();
        // Called after initViews because it fills the recycler views and title text that initViews
        // and the header set up.
        showSelectedReceivers();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Lets the user pick notice receivers from their own organization. Orgs, members and teams are
 * fetched once in onCreate, and ChooseReceiverHandler shows them on a second navigation page.
 * Every check change lands in updateSelection. checkedNoticeReceiverList is the selection state;
 * it is shared by reference with the org adapter and turned into selectedCount by summing
 * userCount. The confirm button finishes with result code 1206, and a child result with codes
 * 1213/1214 can drop an org from the selection.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.release.attach.OrgReceiverAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.ReceiverAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.TeamReceiverAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.NavigationPagesView;

public class copyNoticeChooseReceiverActivity extends SubFragmentActivity implements View.OnClickListener {
    /**
     * The current user's org code, set in onCreate; ChooseReceiverHandler puts it on every member
     * row.
     */
    String orgCode;
    /**
     * 接收人列表
     */
    RecyclerView orgRecycler;
    RecyclerView memberRecycler;
    RecyclerView teamRecycler;
    OrgReceiverAdapter orgAdapter;
    ReceiverAdapter memberAdapter;
    TeamReceiverAdapter teamAdapter;

    NavigationPagesView navigationView;
    private NavigationAdapter navigationAdapter;
    private List<String> titles;
    //显示已选择的通知接收人的视图
    TextView selectedCountText;
    //总共已选人数
    int selectedCount;
    //已勾选的通知接收人
    List<NoticeChooseReceiverEntity> checkedNoticeReceiverList = new ArrayList<NoticeChooseReceiverEntity>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_btn:
                close();
                break;

            case R.id.base_header_right_image_btn:
                // Returns result code 1206 with an empty intent, so the selection itself is not
                // put into the result.
                setResult(1206, new Intent());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_choose_receiver_org_detail);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        rightImageButton.setImageResource(R.mipmap.sure);
        rightImageButton.setOnClickListener(this);
        titleText.setText("选择接收人");
        orgCode = sessionManager.getUser().getOrgaCode();

        navigationView = (NavigationPagesView) findViewById(R.id.activity_notice_choose_receiver_org_detail_detail_npv_title);
        selectedCountText = (TextView) findViewById(R.id.activity_notice_choose_receiver_detail_num_txt);

        String schoolName = TenantResources.getInstance().getOrgName();
        String orgName = sessionManager.getUser().getOrgaName();
        titles = new ArrayList<String>();
        titles.add(schoolName);
        titles.add(orgName);

        navigationAdapter = new NavigationAdapter(copyNoticeChooseReceiverActivity.this, titles);
        // Index 1, the user's org title, starts selected; index 0 is the school name.
        navigationAdapter.selectItem(1);
        navigationView.setNavigationAdapter(navigationAdapter);
        // Page 0 is an empty placeholder, so the receiver page that the handler adds lands at
        // index 1.
        LinearLayout[] initialView = {new LinearLayout(this)};
        navigationView.addPage(initialView[0], 0);

        // Called last, once navigationView and selectedCountText exist, because the handler writes
        // to both of them.
        requestReceivers();
    }

    /**
     * 动态刷新已选通知接收人的数目
     *
     * @param checkedNoticeReceiverList
     */
    void refreshSelectedCount(List<NoticeChooseReceiverEntity> checkedNoticeReceiverList) {
        // Recomputes from scratch rather than adjusting the old value; for example, an org of 25,
        // a team of 30 and one user give 56.
        selectedCount = 0;
        int selectMemberCount = 0;
        if (checkedNoticeReceiverList != null && !checkedNoticeReceiverList.isEmpty()) {
            for (NoticeChooseReceiverEntity organizationCodeEntity : checkedNoticeReceiverList) {
                selectMemberCount += organizationCodeEntity.getUserCount();
            }
        }
        selectedCount = selectMemberCount;
        selectedCountText.setText("已选择" + selectedCount + "人");
    }

    /**
     * 更新选择数目列表
     *
     * @param checkedResult
     * @param checked
     */
    void updateSelection(boolean checkedResult, NoticeChooseReceiverEntity checked) {
        // Adding happens only when the entry is not already in the list, so a repeated check event
        // does not count twice.
        if (checkedResult && !checkedNoticeReceiverList.contains(checked)) {
            // For the first selection, the entry is stored and the count is set straight from its
            // userCount, which skips the full recount below.
            if (checkedNoticeReceiverList == null || checkedNoticeReceiverList.isEmpty()) {
                checkedNoticeReceiverList.add(checked);
                selectedCount = checked.getUserCount();
                selectedCountText.setText("已选择" + selectedCount + "人");
                return;
            } else {
                // Checking an org drops the checked members with the same org code, since the
                // org's userCount already includes them.
                if (checked.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()) {
                    //删除已选列表中属于这个组织的人员
                    Iterator<NoticeChooseReceiverEntity> I = checkedNoticeReceiverList.iterator();
                    while (I.hasNext()) {
                        NoticeChooseReceiverEntity declare = I.next();
                        if (declare.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {
                            if (declare.getOrgCode().equals(checked.getOrgCode())) {
                                I.remove();
                                checkedNoticeReceiverList.remove(declare);
                            }
                        }
                    }
                }
                checkedNoticeReceiverList.add(checked);
            }
        }
        //如果被去掉了
        if (!checkedResult && checkedNoticeReceiverList.contains(checked)) {
            checkedNoticeReceiverList.remove(checked);
        }
        //如果被去掉了
        if (!checkedResult && !checkedNoticeReceiverList.contains(checked)) {
            if (checked.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()) {
                Iterator<NoticeChooseReceiverEntity> I = checkedNoticeReceiverList.iterator();
                while (I.hasNext()) {
                    NoticeChooseReceiverEntity declare = I.next();
                    //如果这个用户的组织和传进来的组织一样，则从已选列表中移除
                    if (declare.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {
                        if (declare.getOrgCode().equals(checked.getOrgCode())) {
                            I.remove();
                            checkedNoticeReceiverList.remove(declare);
                        }
                    }
                }
            }
        }
        // Every path except the first selection ends in a full recount.
        refreshSelectedCount(checkedNoticeReceiverList);
    }

    /**
     * 请求通知接收人数据
     */
    private void requestReceivers() {
        // The dialog shown here is closed by ChooseReceiverHandler when the reply arrives.
        LoadingDialog.showDefault(this);
        Map<String, String> requestMap = new HashMap<>();
        if (sessionManager.getUser() != null) {
            requestMap.put("userId", sessionManager.getUser().getUserId());
            // The reply reaches handler with arg1 set to 589864, which is the case
            // ChooseReceiverHandler handles.
            HttpRequestHelper.request(ApiMethods.NOTICE_RECEIVERS, AppConstants.apiVersion, requestMap, handler, 589864, NoticeReceiverDataEntity.class);
        }
    }

    /**
     * 关闭界面
     */
    private void close() {
        finish();
    }

    /**
     * A field initializer runs while the instance is constructed, before onCreate, so handler is
     * ready when requestReceivers passes it.
     */
    private Handler handler = new ChooseReceiverHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1213/1214 pair is handled, and data is read without a null check, so that pair
        // has to come with an intent.
        if (requestCode == 1213 && resultCode == 1214) {
            boolean checkedResult = data.getBooleanExtra("checkedResult", false);
            String orgCode = data.getStringExtra("orgCode");
            // Only an unchecked result changes anything. The org with that code is removed, and
            // the total is summed over the remaining entries in the same pass. For example,
            // entries of 20 (the removed org), 5 and 1 give 6.
            if (!checkedResult && checkedNoticeReceiverList != null && !checkedNoticeReceiverList.isEmpty()) {
                //删除已选列表中这个组织，并重新统计已选人数
                Iterator<NoticeChooseReceiverEntity> I = checkedNoticeReceiverList.iterator();
                selectedCount = 0;
                while (I.hasNext()) {
                    NoticeChooseReceiverEntity declare = I.next();
                    if (declare.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()
                            && declare.getOrgCode().equals(orgCode)) {
                        I.remove();
                        checkedNoticeReceiverList.remove(declare);
                        continue;
                    }
                    selectedCount += declare.getUserCount();
                }
                selectedCountText.setText("已选择" + selectedCount + "人");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here; held-key repeats fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            close();
            // The activity has already been closed through close; returning false leaves the event
            // marked as not handled.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows the users who receive notices through the chosen organisations and study teams, and
 * returns the ones left checked. onCreate sets up the header and list, then requestReceivers sorts
 * the chosen entities by receive type into team IDs and organisation codes. It sends both lists as
 * JSON through HttpRequestHelper under ApiMethods.RECEIVER_USERS, passing ReceiverDetailHandler,
 * which is built around this activity. On confirm, each adapter item whose check flag differs from
 * BooleanEnum.False is returned under "receiverUsers" with result code 1208.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverUsersDataEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverUsersEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.release.attach.StudyGroupAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrezlib.util.JsonUtils;

/**
 *
 * DESC：选择通知接收人的详情列表
 */
public class NoticeChooseReceiverDetailActivity extends SubFragmentActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    StudyGroupAdapter adapter;
    TextView numText;
    int selectedCount = 0;
    private Handler handler = new ReceiverDetailHandler(NoticeChooseReceiverDetailActivity.this);

    /**
     * 查找视图控件
     */
    private void initViews() {
        recyclerView = (RecyclerView)findViewById(R.id.activity_notice_choose_receiver_detail_RecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(NoticeChooseReceiverDetailActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        numText = (TextView)findViewById(R.id.activity_notice_choose_receiver_detail_num_txt);
    }

    /**
     * 请求所选组织、学习小组下的接收人
     */
    private void requestReceivers() {

        List<NoticeChooseReceiverEntity> selectedCollection = null;
        List<String> teamIds = new ArrayList<String>();
        List<String> orgCodes = new ArrayList<String>();

        // An entity goes to orgCodes when its type equals Org and to teamIds when it equals
        // StudyTeam; entities of any other type are left out of both lists.
        for(NoticeChooseReceiverEntity entity : selectedCollection) {
            if(entity.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()) {
                orgCodes.add(entity.getOrgCode());
            }
            if(entity.getReceiveType() == NoticeReceiveTypeEnum.StudyTeam.getValue()) {
                teamIds.add(entity.getId());
            }
        }

        Map<String, String> params = new HashMap<String ,String>();
        // Each list is sent as JSON text, and an empty list still sends its key; note the
        // organisation key is spelled "orgaCodes".
        params.put("teamIds", JsonUtils.toJson(teamIds));
        params.put("orgaCodes", JsonUtils.toJson(orgCodes));
        // Nothing is returned here; the call is given the handler, 589873 and the reply entity
        // class.
        HttpRequestHelper.request(ApiMethods.RECEIVER_USERS, AppConstants.apiVersion, params,
            handler, 589873, NoticeReceiverUsersDataEntity.class);

    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 标题栏 - 右边 操作按钮 - 确定
            case R.id.base_header_right_image_btn:
                ArrayList<NoticeReceiverUsersEntity> receiverUsers = new ArrayList<NoticeReceiverUsersEntity>();
                // adapter must be assigned before confirm is tapped, because it is dereferenced
                // here without a check.
                List<NoticeReceiverUsersEntity> allItems = adapter.getItems();
                if(allItems != null && !allItems.isEmpty()) {
                    for(NoticeReceiverUsersEntity entity : allItems) {
                        // Any flag other than the False value counts as checked, so an unexpected
                        // value is treated as selected.
                        if(entity.getIsChecked() != BooleanEnum.False.getValue()) {
                            receiverUsers.add(entity);
                        }
                    }
                }
                if(receiverUsers != null && !receiverUsers.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("receiverUsers", receiverUsers);
                    // The result is set only when at least one user is checked; otherwise the
                    // break keeps the screen open.
                    setResult(1208, intent);
                } else {
                    Toast.makeText(NoticeChooseReceiverDetailActivity.this, "请选择接收人！", Toast.LENGTH_LONG).show();
                    break;
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater = getLayoutInflater();
        final View view = mInflater.inflate(R.layout.activity_notice_choose_receiver_detail, null);
        setContentView(view);

        // 设置标题栏各控件的显示状态
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightImageButton.setOnClickListener(this);
        titleText.setText("已选择接收人");
        initViews();
        // Sent after initViews, so the list and the count text exist before any reply comes back.
        requestReceivers();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}

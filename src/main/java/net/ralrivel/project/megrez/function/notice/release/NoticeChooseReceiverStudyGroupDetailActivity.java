/*
 * Shows the members of one study group, fetched by the team id passed in the starting intent, and
 * hands a receiver choice back to the screen that opened it. onCreate builds the header, finds the
 * views and only then sends the request, whose reply goes to a handler that owns this activity.
 * The right arrow opens NoticeChooseReceiverDetailActivity. When that screen answers, its
 * "receiverUsers" extra is forwarded up unchanged and this screen closes.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeTeamUsersDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.release.attach.StudyGroupAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.PublicModuleMethods;

public class NoticeChooseReceiverStudyGroupDetailActivity extends SubFragmentActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    TextView numText;
    StudyGroupAdapter adapter;
    private String teamId;
    /**
     * Read once by initViews to build the "已选择N人" label, so the label shows whatever this holds at
     * that moment.
     */
    int selectedCount = 0;
    /**
     * Members the user has ticked; updateSelection keeps it free of duplicates.
     */
    private List<NoticeChooseReceiverEntity> selectedList = new ArrayList<NoticeChooseReceiverEntity>();

    /**
     * Adds data when checked and absent, removes it when unchecked and present, so repeated events
     * for the same member change nothing. Matching relies on the entity's equals through contains
     * and remove.
     */
    void updateSelection(boolean isChecked, NoticeChooseReceiverEntity data) {
        if (isChecked && !selectedList.contains(data)) {
            selectedList.add(data);
        }
        if (!isChecked && selectedList.contains(data)) {
            selectedList.remove(data);
        }
    }

    /**
     * Built at field init with a reference to this activity, so it can reach recyclerView and
     * numText once the team-user reply arrives.
     */
    private Handler handler = new StudyGroupUsersHandler(this);

    /**
     * Finds the list and count views and gives the list a vertical layout. This must run before a
     * response reaches handler, which fills these views.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.activity_notice_choose_receiver_study_group_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(NoticeChooseReceiverStudyGroupDetailActivity.this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        numText = (TextView) findViewById(R.id.activity_notice_choose_receiver_study_group_num_txt);
        numText.setText("已选择" + selectedCount + "人");
    }

    private void requestTeamUsers() {
        Map<String, String> params = new HashMap<String, String>();
        // getStringExtra yields null when the starting intent has no "teamId", so the request then
        // carries a null value.
        params.put("teamId", teamId);
        // Loads the members of the team given by teamId. The response is sent to handler, so the
        // list and count fill in only after the request returns.
        HttpRequestHelper.request(PublicModuleMethods.TEAM_USERS,
                AppConstants.apiVersion,
                params, handler,
                589876, NoticeTeamUsersDataEntity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 1211/1208 is handled, matching the startActivityForResult in onClick; any
        // other code or result is ignored and the screen stays open.
        if (requestCode == 1211 && resultCode == 1208) {
            Intent intent = new Intent();
            intent.putExtra("receiverUsers", data.getSerializableExtra("receiverUsers"));
            // Passes the chosen users one level further up under result 1212 and closes, so the
            // user lands back on this screen's caller.
            setResult(1212, intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; only the right image button is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_header_right_image_btn:// 右箭头
                Intent intent = new Intent(NoticeChooseReceiverStudyGroupDetailActivity.this, NoticeChooseReceiverDetailActivity.class);
                startActivityForResult(intent, 1211);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_notice_choose_receiver_study_group, null);
        setContentWithOptions(view, false, true);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        rightImageButton.setImageResource(R.mipmap.next);
        rightImageButton.setOnClickListener(this);
        titleText.setText("选择接收人");
        // teamId must be read before requestTeamUsers, which copies it into the request
        // parameters.
        teamId = getIntent().getStringExtra("teamId");
        // initViews runs before the request so the views exist when the reply reaches the handler.
        initViews();
        requestTeamUsers();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

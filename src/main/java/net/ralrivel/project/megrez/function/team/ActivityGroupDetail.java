/*
 * Shows the members of one study team in a list with a letter index side bar. The team id and name
 * come from the launching Intent's "TeamID" and "TeamName" extras. The name becomes the title, and
 * the id goes into a V2 studyGroupDetail request that is parsed as StudyGroupDetailDataEntity and
 * delivered to the GroupDetailHandler field. onResume builds and sends the same request again.
 * assignSortKeys and getDisplayName prepare member entries: each member gets a one-letter section
 * key taken from its display name.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.dictionary.ShowTypeEnum;
import net.ralrivel.project.megrez.entity.StudyGroupDetailDataEntity;
import net.ralrivel.project.megrez.entity.StudyGroupDetailUserEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.team.adapter.StudyGroupMemberAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrez.widget.sortlistview.CharacterParser;
import net.ralrivel.project.megrez.widget.sortlistview.SideBar;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 班组详情
 */
public class ActivityGroupDetail extends SubFragmentActivity {

    /**
     * Role code sent with each request: 4 when the session user's current role is Student and 2
     * for any other role. It is recomputed before every request.
     */
    private int roleType = 0;

    ListView groupListView;
    StudyGroupMemberAdapter groupAdapter;
    /**
     * 侧边按字母排序的方块
     */
    private SideBar sideBar;

    /**
     * 显示悬浮字母的TextView
     */
    private TextView dialogText;
    private CharacterParser sortHelper;

    private Handler handler = new GroupDetailHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_group_detail);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);

        groupListView = (ListView) findViewById(R.id.lv_study_group_detail_listView);
        dialogText = (TextView) findViewById(R.id.study_group_detail_dialog);
        sideBar = (SideBar) findViewById(R.id.study_group_detail_sidebar);
        // The side bar shows the touched letter in dialogText. Letter changes go to a
        // SectionSelectListener that holds this activity.
        sideBar.setTextView(dialogText);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SectionSelectListener(this));

        sortHelper = CharacterParser.getInstance();

        Intent intent = getIntent();
        String teamId = intent.getStringExtra("TeamID");
        String teamName = intent.getStringExtra("TeamName");

        // Caps the title at 8 ems wide, so a long team name cannot stretch the header.
        titleText.setMaxEms(8);
        setTitleText(teamName);

        Map<String, String> map = new HashMap<String, String>();
        // Compares the current role code, not the base role code that getDisplayName uses.
        if (UserSession.getInstance().getCurrentUser().getCurrentRoleCode() == RoleTypeEnum.Student.getValue()) {
            roleType = 4;
        } else {
            roleType = 2;
        }

        map.put("roleType", roleType + "");
        map.put("teamId", teamId);

        LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
        // The request uses the V2 API version, unlike the other screens in this package.
        HttpRequestHelper.request(ApiMethods.studyGroupDetail, AppConstants.apiVersionV2, map, handler,
                589847, StudyGroupDetailDataEntity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Map<String, String> map = new HashMap<String, String>();
        if (UserSession.getInstance().getCurrentUser().getCurrentRoleCode() == RoleTypeEnum.Student.getValue()) {
            roleType = 4;
        } else {
            roleType = 2;
        }
        // Re-reads "TeamID" from the same launching Intent, so every reload asks for the same
        // team.
        Intent intent = getIntent();
        String teamId = intent.getStringExtra("TeamID");
        map.put("roleType", roleType + "");
        map.put("teamId", teamId);

        LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
        HttpRequestHelper.request(ApiMethods.studyGroupDetail, AppConstants.apiVersionV2, map, handler,
                589847, StudyGroupDetailDataEntity.class);

    }

    /**
     * Changes each member in place and returns the same list; a null or empty list comes back
     * untouched. Each member's show type is set to Student, and its sort key becomes the
     * uppercased first letter of the name found for the display name's first character. For
     * example, a found name starting with "w" gives "W", and one starting with "7" fails the A–Z
     * test and gives "#". Every display name must be non-empty, and the lookup must return at
     * least one result, or substring or get(0) throws.
     */
    List<StudyGroupDetailUserEntity> assignSortKeys(List<StudyGroupDetailUserEntity> list) {
        if (list != null && !list.isEmpty()) {
            for (StudyGroupDetailUserEntity studyGroupDetailEntity : list) {
                int type = ShowTypeEnum.Student.getValue();
                studyGroupDetailEntity.setShowType(type);

                // 汉字转换成拼音
                String pinyin = CharacterParser.getInstance()
                        .search(getDisplayName(studyGroupDetailEntity).substring(0, 1)).get(0).name;
                // 取首字母
                String sortKey = pinyin.substring(0, 1).toUpperCase();
                if (sortKey.matches("[A-Z]")) {
                    studyGroupDetailEntity.setSortKey(sortKey.toUpperCase()); // 正则表达式，判断首字母是否是英文字母
                } else {
                    studyGroupDetailEntity.setSortKey("#");
                }
            }
        }
        return list;
    }

    /**
     * Returns null for a null member. The choice depends on the session user's base role code:
     * teachers and admins get the real name. Every other role gets the nickname, or the real name
     * when the nickname is blank.
     */
    public String getDisplayName(StudyGroupDetailUserEntity studyGroupDetailEntity) {
        if (studyGroupDetailEntity == null) {
            return null;
        }
        User user = UserSession.getInstance().getCurrentUser();
        String displayName;
        if (user.getRoleCode() == RoleTypeEnum.Teacher.getValue()
                || user.getRoleCode() == RoleTypeEnum.Admin.getValue()) {// 教师、管理员显示真实姓名
            displayName = studyGroupDetailEntity.getRealName();
        } else { // 学生身份显示真实姓名和昵称，其中昵称优先级高，如无昵称则显示真实姓名
            displayName = StringUtils2.isBlank(studyGroupDetailEntity.getNick()) ? studyGroupDetailEntity
                    .getRealName() : studyGroupDetailEntity.getNick();
        }
        return displayName;
    }
}

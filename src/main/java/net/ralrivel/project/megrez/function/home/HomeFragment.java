/*
 * Builds the home screen: a header with menu, notice and scan buttons, a user card with avatar,
 * name, organisation and batch/level/specialty line, and a grid of menu tiles. The layout is
 * inflated once in onCreateView and cached in rootView. onResume then refreshes the menu, the user
 * card and the tenant theme on every resume. Tile clicks flow from HomeMenuAdapter through
 * MenuClickListener into openMenuItem, which maps the tile value to an activity. Header clicks are
 * handled by onClick, and the avatar image arrives asynchronously through AvatarLoadListener.
 */
package net.ralrivel.project.megrez.function.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseFragment;
import net.ralrivel.project.megrez.brand.TenantManager;
import net.ralrivel.project.megrez.brand.TenantProfile;
import net.ralrivel.project.megrez.dictionary.HomeMenuEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.function.datumbase.DatumbaseActivity;
import net.ralrivel.project.megrez.function.educational.MyTeachingPlanActivity;
import net.ralrivel.project.megrez.function.educational.StudyInfoActivity;
import net.ralrivel.project.megrez.function.exam.ExamRoomNameQueryActivity;
import net.ralrivel.project.megrez.function.exam.ExamSubscribeBeginActivity;
import net.ralrivel.project.megrez.function.home.menu.HomeMenuAdapter;
import net.ralrivel.project.megrez.function.main.MainTabActivity;
import net.ralrivel.project.megrez.function.notice.list.NoticeActivity;
import net.ralrivel.project.megrez.function.scan.ScanActivity;
import net.ralrivel.project.megrez.function.set.SettingHelpActivity;
import net.ralrivel.project.megrez.function.study.ExamQueryActivity;
import net.ralrivel.project.megrez.function.study.NonDegreeActivity;
import net.ralrivel.project.megrez.function.study.StudyCourseActivity;
import net.ralrivel.project.megrez.function.thesis.ThesisActivity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.HomeMenuManager;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;
import net.ralrivel.project.megrezlib.widget.LineGridView;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

/**
 * Fragment类，实现首页 
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
	/* root view */
	private View rootView;

	// header component
	private LinearLayout headerLayout;
	private ImageButton headerLeftButton;
	private ImageButton headerRightButton;
	private ImageButton headerScanButton;
	private TextView headerTitle;

	// user component
	private ImageView homeLogo;
	private RoundedImageView avatarView;
	private TextView realNameView;
	private TextView learningCenterView;
	private TextView batchLevelSpecialtyView;

	// menu component
	private LineGridView menuGridView;
	/**
	 * Rebuilt on every loadMenu call, so it reflects the HomeMenuManager list as of the latest
	 * resume.
	 */
	private HomeMenuAdapter menuAdapter;

	// methods
	@Override
	public void setMenuVisibility(boolean menuVisible) {

		super.setMenuVisibility(menuVisible);
		// getView is null until onCreateView has returned a view, so the change is skipped before
		// then. Once a view exists, the whole root is shown or removed from layout to match the
		// menu visibility flag.
		if (this.getView() != null) {

			this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 打开具体的菜单项
	 * 
	 * @param menuVal 菜单项的值
	 */
	final void openMenuItem(int menuVal) {
		// Each check below is a separate if, not else-if, so if two menu constants ever shared a
		// value the later match would win.
		Intent intent = null;
		if (menuVal == HomeMenuEnum.StudyCourse.getValue()) {
			// 学习内容
			intent = new Intent(mainActivity, StudyCourseActivity.class);
		}
		if (menuVal == HomeMenuEnum.ExamReservation.getValue()) {
			// 考试预约
			intent = new Intent(mainActivity, ExamSubscribeBeginActivity.class);
		}
		if (menuVal == HomeMenuEnum.ExamInquire.getValue()) {
			// 考场查询
			intent = new Intent(mainActivity, ExamRoomNameQueryActivity.class);
		}
		if (menuVal == HomeMenuEnum.StudentInfo.getValue()) {
			// 个人学习信息
			intent = new Intent(mainActivity, StudyInfoActivity.class);
		}
		if (menuVal == HomeMenuEnum.DataBase.getValue()) {
			// 学习资料
			intent = new Intent(mainActivity, DatumbaseActivity.class);
		}
		if (menuVal == HomeMenuEnum.Notice.getValue()) {
			// 系统通知
			intent = new Intent(mainActivity, NoticeActivity.class);
		}
		if (menuVal == HomeMenuEnum.TeachPlan.getValue()) {
			// 教学计划
			intent = new Intent(mainActivity, MyTeachingPlanActivity.class);
		}
		if (menuVal == HomeMenuEnum.Help.getValue()) {
			// 移动端帮助（设置>帮助）
			intent = new Intent(mainActivity, SettingHelpActivity.class);
		}
		if (menuVal == HomeMenuEnum.StudySpace.getValue()) {
			// 自主学习空间
			intent = new Intent(mainActivity, NonDegreeActivity.class);
		}
		if (menuVal == HomeMenuEnum.ExamResultInquire.getValue()) {
			// 成绩查询
			intent = new Intent(mainActivity, ExamQueryActivity.class);
		}
		if (menuVal == HomeMenuEnum.ThesisTopicSelect.getValue()) {
			// 论文选题
			intent = new Intent(mainActivity, ThesisActivity.class);
		}
		// A value that matches none of the checks leaves intent null, so nothing is started and
		// the tap is silently ignored.
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * 加载用户信息
	 */
	private void loadUser() {
		// With no session user, the card keeps whatever text and image it already had.
		User user = UserSession.getInstance().getCurrentUser();
		if (user != null) {
			// The default avatar is shown at once, so the view is not blank or stale while the
			// remote thumbnail loads.
			avatarView.setImageResource(R.mipmap.default_avatar);
			// The URL is the API base URL followed by the thumbnail path built from the user's
			// avatar. The default drawable is passed as the placeholder, and AvatarLoadListener
			// puts the default back if the load yields no drawable.
			ImageLoader2.getInstance()
					.displayImage(
							MegrezApplication.getInstance(),
							EnvironmentConfig.getInstance().getApiBaseUrl()
									+ AppContext.getInstance().getThumbnailUrl(
											UserSession.getInstance().getCurrentUser().getAvatar()), avatarView,
							getResources().getDrawable(R.mipmap.default_avatar), new AvatarLoadListener(this));
			realNameView.setText(user.getRealName());
			learningCenterView.setText(user.getOrgaName());
			// The batch/level/specialty line applies only to students; for any other role code it
			// is removed from layout, though its text is still set below.
			batchLevelSpecialtyView.setVisibility(user.getRoleCode() == RoleTypeEnum.Student.getValue() ? View.VISIBLE
					: View.GONE);
			// Blank parts become empty strings so the format never receives null; e.g. batch
			// "2020", a blank level and specialty "Law" fill the three slots with "2020", "" and
			// "Law".
			String batchName = StringUtils2.isNotBlank(user.getBatchName()) ? user.getBatchName() : "";
			String levelName = StringUtils2.isNotBlank(user.getLevelName()) ? user.getLevelName() : "";
			String specialtyName = StringUtils2.isNotBlank(user.getSpecialtyName()) ? user.getSpecialtyName() : "";
			batchLevelSpecialtyView.setText(String.format(getString(R.string.home_batch_level_specialty), batchName,
					levelName, specialtyName));
		}
	}

	/**
	 * 加载菜单列表
	 */
	public void loadMenu() {
		// The list comes fresh from HomeMenuManager each time, so changes to it appear on the next
		// resume.
		List<HomeMenuEnum> menuList = HomeMenuManager.getInstance().getMenus();
		menuAdapter = new HomeMenuAdapter(mainActivity, menuList);
		// The adapter reports only the tapped tile's value, and MenuClickListener passes it back
		// to openMenuItem.
		menuAdapter.setOnMenuItemClickListener(new MenuClickListener(this));
		menuGridView.setAdapter(menuAdapter);
	}

	/**
	 * 应用品牌主题
	 */
	public void applyTheme() {
		// Header background and logo come from the current tenant profile and are reapplied on
		// each resume.
		TenantProfile theme = TenantManager.getInstance().getTenantProfile();
		headerLayout.setBackgroundResource(theme.getUsernamePromptRes());
		homeLogo.setImageResource(theme.getOrgNameRes());
	}

	/**
	 * 处理用户事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_left_image_btn:
			// 菜单
			((MainTabActivity) getActivity()).getSlideMenu().toggle();
			break;
		case R.id.header_right_image_btn:
			// 通知
			Intent homeIntent = new Intent(getActivity(), NoticeActivity.class);
			startActivity(homeIntent);
			break;
		case R.id.header_scan_image_btn:
			// 扫描
			startActivity(new Intent(getActivity(), ScanActivity.class));
			break;
		}
	}

	/* Fragment Life-Cycle */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Header visibility is configured in onCreate, before onCreateView inflates the layout.
		setHeaderVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// root view
		View view = null;
		// With no container there is nothing to attach to, so null is returned and the cached
		// rootView and bound fields are left untouched.
		if (container == null) {
			view = null;
		} else if (rootView != null) {
			view = rootView;
		} else {
			// Inflated without attaching, because the fragment framework adds the returned view to
			// the container itself.
			rootView = inflater.inflate(R.layout.fragment_home, container, false);
			// header component
			headerLayout = (LinearLayout) rootView.findViewById(R.id.header_llay);
			headerLeftButton = (ImageButton) rootView.findViewById(R.id.header_left_image_btn);
			headerRightButton = (ImageButton) rootView.findViewById(R.id.header_right_image_btn);
			headerScanButton = (ImageButton) rootView.findViewById(R.id.header_scan_image_btn);
			headerTitle = (TextView) rootView.findViewById(R.id.header_title);

			// user component
			homeLogo = (ImageView) rootView.findViewById(R.id.fragment_home_logo);
			avatarView = (RoundedImageView) rootView.findViewById(R.id.fragment_home_avatar);
			realNameView = (TextView) rootView.findViewById(R.id.fragment_home_real_name);
			learningCenterView = (TextView) rootView.findViewById(R.id.fragment_home_learning_center);
			batchLevelSpecialtyView = (TextView) rootView.findViewById(R.id.fragment_home_batch_level_specialty);

			// menu component
			menuGridView = (LineGridView) rootView.findViewById(R.id.fragment_home_menu_gv);

			// action
			headerLeftButton.setOnClickListener(this);
			// All three header buttons route to this fragment's onClick, which dispatches on the
			// view id.
			headerRightButton.setOnClickListener(this);
			headerScanButton.setOnClickListener(this);

			// header visible: 扫描按钮只对特定租户显示
			headerScanButton.setVisibility(TenantManager.getInstance().getTenantCode()
					.equals("1e5f1305-5577-11e3-8d48-08606e73c4e5") ? View.VISIBLE : View.GONE);

			view = rootView;
		}
		return view;
	}

	@Override
	public void onResume() {

		super.onResume();
		// Menu, user card and theme are reloaded on every resume, so changes made on other screens
		// show on return. These calls use the views bound in onCreateView, so they rely on that
		// method having received a non-null container.
		loadMenu();
		loadUser();
		applyTheme();
	}
}

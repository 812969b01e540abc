package net.ralrivel.project.megrez.function.slidemenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseFragment;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.function.datumbase.DatumbaseFragment;
import net.ralrivel.project.megrez.function.discovery.DiscoveryFragment;
import net.ralrivel.project.megrez.function.home.HomeFragment;
import net.ralrivel.project.megrez.function.message.MessageSumFragment;
import net.ralrivel.project.megrez.function.set.SettingFragment;
import net.ralrivel.project.megrez.function.contact.ContactFragment;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * 首页的侧滑菜单：当前用户的头像和姓名，以及切换首页内容的各行（首页、消息、通讯录、发现、资料库、设置）。
 * 资料库一行按角色和租户显示（TenantResources.isRoleAllowed，与发现页的资料库入口相同）。
 */
public class LeftSlideMenuFragment extends BaseFragment implements View.OnClickListener {

	private ImageView avatarView;
	private TextView realNameView;
	private TextView orgNameView;
	private View datumbaseRow;

	/**
	 * 刷新用户信息
	 */
	public void refreshUserInfo() {
		User user = UserSession.getInstance().getCurrentUser();
		if (user == null || avatarView == null) {
			return;
		}
		realNameView.setText(user.getRealName());
		orgNameView.setText(user.getOrgaName());
		avatarView.setImageResource(R.mipmap.default_avatar);
		ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(),
				EnvironmentConfig.getInstance().getApiBaseUrl() + AppContext.getInstance().getThumbnailUrl(user.getAvatar()),
				avatarView, getResources().getDrawable(R.mipmap.default_avatar), new MenuAvatarLoader());
	}

	/**
	 * 按当前用户刷新菜单：用户信息和按角色显示的行（聊天事件可能在其他线程调用，视图在主线程更新）
	 */
	public void checkUser() {
		if (UserSession.getInstance().getCurrentUser() == null || datumbaseRow == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				datumbaseRow.setVisibility(TenantResources.getInstance().isRoleAllowed() ? View.VISIBLE : View.GONE);
				refreshUserInfo();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_menu_home_txt:
			mainActivity.switchFragment(new HomeFragment());
			break;
		case R.id.left_menu_message_txt:
			mainActivity.switchFragment(new MessageSumFragment());
			break;
		case R.id.left_menu_team_txt:
			mainActivity.switchFragment(new ContactFragment());
			break;
		case R.id.left_menu_discovery_txt:
			mainActivity.switchFragment(new DiscoveryFragment());
			break;
		case R.id.left_menu_datumbase_txt:
			mainActivity.switchFragment(new DatumbaseFragment());
			break;
		case R.id.left_menu_setting_txt:
			mainActivity.switchFragment(new SettingFragment());
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_left_slide_menu, container, false);
		avatarView = (ImageView) view.findViewById(R.id.left_menu_avatar_iv);
		realNameView = (TextView) view.findViewById(R.id.left_menu_real_name_txt);
		orgNameView = (TextView) view.findViewById(R.id.left_menu_org_name_txt);
		datumbaseRow = view.findViewById(R.id.left_menu_datumbase_txt);
		view.findViewById(R.id.left_menu_home_txt).setOnClickListener(this);
		view.findViewById(R.id.left_menu_message_txt).setOnClickListener(this);
		view.findViewById(R.id.left_menu_team_txt).setOnClickListener(this);
		view.findViewById(R.id.left_menu_discovery_txt).setOnClickListener(this);
		datumbaseRow.setOnClickListener(this);
		view.findViewById(R.id.left_menu_setting_txt).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		checkUser();
	}
}

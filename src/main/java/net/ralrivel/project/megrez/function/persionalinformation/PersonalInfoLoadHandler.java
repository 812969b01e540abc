/*
 * Fills the profile screen from the reply to the personal-info request (code 589826). On success
 * the User is stored in profileUser and each field is copied into its view, with placeholder text
 * for blank or unset values. On failure only a fixed toast appears, and the views keep their old
 * contents.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.GenderEnum;
import net.ralrivel.project.megrez.dictionary.MarrageEnum;
import net.ralrivel.project.megrez.dictionary.ProfessionalEnum;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/** 获取个人信息数据 */
class PersonalInfoLoadHandler extends Handler {
	final PersionalInformationActivity activity;

	PersonalInfoLoadHandler(PersionalInformationActivity act) {
		activity = act;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoadingDialog.dismissLoading();
		switch (msg.arg1) {
		case 589826:// 获取个人信息
			if (msg.arg2 != 0) {
				String msgStr = (String) msg.obj;// 返回错误信息
				Toast.makeText(activity, "获取个人信息", Toast.LENGTH_SHORT).show();
			} else {
				activity.profileUser = (User) msg.obj;
				// The avatar loads only when its path is not blank; the path is appended to the
				// API base URL, and the default_avatar drawable is passed along with it.
				if (StringUtils2.isNotBlank(activity.profileUser.getAvatar())) {
					ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), EnvironmentConfig.getInstance().getApiBaseUrl() + activity.profileUser.getAvatar(), activity.pictureImg,
							activity.getResources().getDrawable(R.mipmap.default_avatar), null);
				}
				activity.nameText.setText(activity.profileUser.getRealName());
				if (StringUtils2.isBlank(activity.profileUser.getSiganature())) {
					activity.signatureText.setText("好懒哟，什么都没有写呢！");
				} else {
					activity.signatureText.setText(activity.profileUser.getSiganature());
				}
				// Gender values 0 and 3 both show "保密"; any other value is mapped through
				// GenderEnum.parse to its label.
				if (activity.profileUser.getGender() != 3 && activity.profileUser.getGender() != 0) {
					GenderEnum gender = GenderEnum.parse(activity.profileUser.getGender());
					activity.sexText.setText(gender.getLabel());
				} else {// 保密
					activity.sexText.setText("保密");
				}
				activity.nicknameText.setText(activity.profileUser.getNick());
				activity.hongxinNumberText.setText(activity.profileUser.getXqNo());
				activity.phoneText.setText(activity.profileUser.getMobile());
				// The birthday is shown in its string form, and null or an empty string shows
				// "保密".
				if (activity.profileUser.getBirthday() == null || ("" + activity.profileUser.getBirthday()).isEmpty()) {
					activity.birthdayText.setText("保密");
				} else {
					activity.birthdayText.setText("" + activity.profileUser.getBirthday());
				}
				// Same rule as gender: 0 and 3 show "保密", and other values show their MarrageEnum
				// label.
				if (activity.profileUser.getMarriage() != 3 && activity.profileUser.getMarriage() != 0) {
					MarrageEnum marriage = MarrageEnum.parse(activity.profileUser.getMarriage());
					activity.marriageText.setText(marriage.getLabel());
				} else {
					activity.marriageText.setText("保密");
				}
				// Profession 0 shows a prompt; the label goes into regionText, which holds the
				// profession on this screen.
				if (activity.profileUser.getProfession() == 0) {
					activity.regionText.setText("请选择您的职业");
				} else {
					ProfessionalEnum professional = ProfessionalEnum.parse(activity.profileUser.getProfession());
					activity.regionText.setText(professional.getLabel());
				}
				// A null or empty province shows a prompt; otherwise province, city and county are
				// joined with "-".
				if (activity.profileUser.getProvinceName() == null || activity.profileUser.getProvinceName().isEmpty()) {
					activity.areaText.setText("请选择您所在的省市自治区");
				} else {
					String address = activity.profileUser.getProvinceName() + "-" + activity.profileUser.getCityName() + "-" + activity.profileUser.getCountyName();
					// Longer than 10 characters is cut: "广东省-深圳市-南山区" has 11 and becomes
					// "广东省-深圳市-南山...".
					if (address.length() > 10) {
						address = address.substring(0, 10) + "...";
					}
					activity.areaText.setText(address);
				}
			}
			break;
		}
	}
}

/*
 * Fills ContactInformationActivity from a fetched User profile. On the reply matched as 589826, it
 * stores the User on the activity and locks editing when the profile is not the session user's. It
 * then formats each field: the name by role and ownership, then gender, birthday, marital status,
 * profession and region, with "保密" or an empty string for missing values. On failure it shows a
 * fixed toast.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.megrez.dictionary.GenderEnum;
import net.ralrivel.project.megrez.dictionary.MarrageEnum;
import net.ralrivel.project.megrez.dictionary.ProfessionalEnum;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class UserInfoHandler extends Handler {
	ContactInformationActivity activity;

	UserInfoHandler(ContactInformationActivity setUserInfoActivity) {
		activity = setUserInfoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589826:
			if (msg.arg2 != 0) {
				String err = (String) msg.obj;
				Toast.makeText(activity, "获取信息失败", Toast.LENGTH_SHORT).show();
			} else {
				activity.user = (User) msg.obj;
				// Ownership is judged here by username, while the non-role-2 branch below compares
				// userIds through the UserSession singleton.
				User userSession=activity.sessionManager.getCurrentUser();
                //查看别人的信息时，隐藏编辑图标且不可修改
                if(!userSession.getUsername().equals(activity.user.getUsername())){
                    activity.nameImg.setVisibility(View.GONE);
                    activity.sexImg.setVisibility(View.GONE);
                    activity.birthdayImg.setVisibility(View.GONE);
                    activity.regionImg.setVisibility(View.GONE);
                    activity.professionalImg.setVisibility(View.GONE);
                    activity.marriageImg.setVisibility(View.GONE);
                    // Hiding the icons alone would leave the fields tappable, so each editable
                    // text field is also made non-clickable.
                    activity.birthdayTxt.setClickable(false);
                    activity.sexTxt.setClickable(false);
                    activity.areaTxt.setClickable(false);
                    activity.professionalTxt.setClickable(false);
                    activity.marriageTxt.setClickable(false);
                    activity.dataTxt.setText("个人资料");
                }else{
                    activity.dataTxt.setText("我的资料");
                }
				// Both branches format gender, birthday, marriage, profession and region the same
				// way and differ only in the name. Role 2 always shows a name. Other roles show
				// the real name and its label only for the user's own profile, and hide both
				// otherwise.
				if(activity.roleCode==2){
					if(userSession.getUsername().equals(activity.user.getUsername())){
						activity.contactTxt.setText(activity.user.getRealName());
					}else{
						// Falls back to the real name when the nick is blank.
						activity.contactTxt.setText(StringUtils2.isNotBlank(activity.user.getNick()) ? activity.user.getNick() : activity.user.getRealName());
					}

					// Only codes 1 and 2 go through GenderEnum.parse. Any other value, such as 0,
					// shows "保密" instead.
					if (activity.user.getGender() == 1 || activity.user.getGender() == 2) {
						activity.sexTxt.setText(GenderEnum.parse(activity.user.getGender()).getLabel());
					}else{
						activity.sexTxt.setText("保密");
					}
					// Appending "" turns the birthday into a String, so a non-null birthday with
					// empty text still shows "保密".
					if (activity.user.getBirthday() != null && !(activity.user.getBirthday()+"").isEmpty()) {
						activity.birthdayTxt.setText(activity.user.getBirthday()+"");
					}else{
						activity.birthdayTxt.setText("保密");
					}

					// Marriage codes 0 and 3 both show "保密". Every other code goes to
					// MarrageEnum.parse.
					if (activity.user.getMarriage() == 3||activity.user.getMarriage() == 0) {
						activity.marriageTxt.setText("保密");
					}else{
						activity.marriageTxt.setText(MarrageEnum.parse(activity.user.getMarriage()).getLabel());
					}
					// Profession 0 leaves the field empty instead of calling
					// ProfessionalEnum.parse.
					if(activity.user.getProfession() == 0){
						activity.professionalTxt.setText("");
					}else{
						activity.professionalTxt.setText(ProfessionalEnum.parse(activity.user.getProfession()).getLabel());
					}

					// Only the province name is checked. When it is present, the three names are
					// joined with dashes, so province A, city B and county C show as "A-B-C".
					if (activity.user.getProvinceName() != null && !activity.user.getProvinceName().isEmpty()) {
						activity.areaTxt.setText(activity.user.getProvinceName()
								+ "-" + activity.user.getCityName() + "-"
								+ activity.user.getCountyName());
					} else {
						activity.areaTxt.setText("");
					}
				}else{
					// Compares against the UserSession singleton rather than
					// activity.sessionManager.
					if(activity.user.getUserId().equals(UserSession.getInstance().getCurrentUser().getUserId())){
						activity.contactTxt.setVisibility(View.VISIBLE);
						activity.nameTxt.setVisibility(View.VISIBLE);
						activity.contactTxt.setText(activity.user.getRealName());
					}else{
						activity.contactTxt.setVisibility(View.GONE);
						activity.nameTxt.setVisibility(View.GONE);
					}

					if (activity.user.getGender() == 1 || activity.user.getGender() == 2) {
						activity.sexTxt.setText(GenderEnum.parse(activity.user.getGender()).getLabel());
					}else{
						activity.sexTxt.setText("保密");
					}
					if (activity.user.getBirthday() != null && !(activity.user.getBirthday()+"").isEmpty()) {
						activity.birthdayTxt.setText(activity.user.getBirthday()+"");
					}else{
						activity.birthdayTxt.setText("保密");
					}

					if (activity.user.getMarriage() == 3||activity.user.getMarriage() == 0) {
						activity.marriageTxt.setText("保密");
					}else{
						activity.marriageTxt.setText(MarrageEnum.parse(activity.user.getMarriage()).getLabel());
					}
					if(activity.user.getProfession() == 0){
						activity.professionalTxt.setText("");
					}else{
						activity.professionalTxt.setText(ProfessionalEnum.parse(activity.user.getProfession()).getLabel());
					}

					if (activity.user.getProvinceName() != null && !activity.user.getProvinceName().isEmpty()) {
						activity.areaTxt.setText(activity.user.getProvinceName()
								+ "-" + activity.user.getCityName() + "-"
								+ activity.user.getCountyName());
					} else {
						activity.areaTxt.setText("");
					}
				}
			}
			break;
		}
	}
}

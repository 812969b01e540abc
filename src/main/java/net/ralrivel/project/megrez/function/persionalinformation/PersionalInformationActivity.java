/*
 * Shows the session user's profile and lets its fields be edited. onCreate shows a loading dialog,
 * wires taps to onClick through initViews, then loadProfile requests the profile with
 * requestHandler as receiver. onClick picks an action by view id: most fields open a dialog or
 * picker, and confirm buttons send userId plus the changed field to the update API, answered
 * through updateHandler. Avatar changes chain through onActivityResult: a gallery pick (request 5)
 * or camera shot (request 6) opens CropImageActivity with request 7, whose returned path is
 * decoded into pictureImg. Fields like genderCode and professionIndex carry a choice to the
 * request that sends it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.lansarix.pickerview.loop.builder.DatePickerBuilder;
import com.lansarix.pickerview.picker.address.AddressPickerBuilder;
import com.lansarix.pickerview.picker.address.model.Province;
import com.lansarix.pickerview.picker.address.task.ProvinceLoadTask;
import com.lansarix.pickerview.picker.linked.LinkedPickerBuilder;
import com.lansarix.pickerview.picker.linked.model.LinkedItem;
import net.ralrivel.project.megrezlib.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.brand.TenantManager;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.dictionary.GenderEnum;
import net.ralrivel.project.megrez.dictionary.MarrageEnum;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.persionalinformation.photo.CropImageActivity;
import net.ralrivel.project.megrez.function.persionalinformation.photo.PhotoChooserDialog;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 个人信息修改界面
 *
 */
public class PersionalInformationActivity extends SubFragmentActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	ImageView pictureImg;// 头像图片
	TextView nameText;//真实姓名
	TextView nicknameText;// 用户昵称
	TextView hongxinNumberText;// 能量号
	TextView signatureText; // 个性签名
	TextView phoneText;// 手机号
	TextView sexText;// 性别
	TextView birthdayText;// 生日
	TextView areaText;// 地区
	TextView marriageText;// 婚姻状况
	TextView regionText;// 职业
	private RelativeLayout pictureLayout; // 头像布局容器

	AlertDialog nicknameDialog;
	AlertDialog signatureDialog;
	private AlertDialog sexDialog;
	private AlertDialog marriageDialog;
	private AlertDialog professionDialog;

	private View sexView;// 显示出来的性别的对话框的设置
	private TextView hongxinNumberLabel;
	private View marriageView;

	private RadioButton manRadio; // 男的按钮
	private RadioButton womanRadio; // 女的按钮
	private Button nicknameSureBtn; // 昵称确定按钮

    /**
     * File name of the camera shot inside screenshotDir; the request-6 result rebuilds the image
     * path from it alone, so it has to name the shot before that result arrives. Being static, it
     * is shared by every instance of this activity.
     */
    static String photoName="";
    //sd卡目录
    private static  final  File externalStorageDir=Environment.getExternalStorageDirectory();
    //头像图片目录
    private static final File headerImgDir = new File(externalStorageDir,
            "megrez/headerImg/");
    //拍照图片保存目录
    public static  final File screenshotDir = new File(headerImgDir, "images/screenshots");
        
    /**
     * Nine industry labels; the profession picker in onClick builds its own list of eleven items
     * with ids 1 to 11, so positions in the two lists do not line up.
     */
    private static final String[] industryOptions = new String[] {
		"计算机/互联网/通信/电子", "会计/金融/银行/保险", "贸易/消费/制造/营运", "制药/医疗",
		"广告/媒体", "房地产/建筑", "专业服务/教育/培训", "能源/原材料", "政府/非盈利机构/其他" };
	/**
	 * Label text of the checked radio button, copied to the matching TextView; readGenderChoice
	 * and readMarriageChoice fill these.
	 */
	private String genderValue;
	private String marriageValue;
	/**
	 * Set only from the request-1000 result, then joined with "-" for areaText.
	 */
	private String provinceName, cityName, countyName;
	private EditText nicknameEdit;
	User profileUser;
	/**
	 * Province tree for the address picker; the area branch of onClick opens the picker only while
	 * this is non-null.
	 */
	ArrayList<Province> areaItems = null;
	/**
	 * Initial selection handed to AddressPickerBuilder; all three start as null.
	 */
	private String selectedProvince = null;
	private String selectedCity = null;
	private String selectedCounty = null;

	
	private String logTag= "PersonalCenterActivity";
	/**
	 * Set to true on confirm by readGenderChoice and readMarriageChoice.
	 */
	private boolean genderChanged = false;
	private boolean marriageChanged=false;
	private EditText signatureEdit;
	private boolean genderSelected = true;
	private boolean professionSelected= true;
	/**
	 * String form of the enum code, built as "" + getCode(); sent as "gender" and "marriage", and
	 * still null if no choice was ever read.
	 */
	private String genderCode = null;
	private String marriageCode = null;
	User lastUser;
	/**
	 * requestHandler receives the profile load, pickerHandler passes its messages to
	 * DataListCallback and is handed to ProvinceLoadTask, and updateHandler receives the result of
	 * every update request sent from onClick. pickerHandler is bound to the looper of the thread
	 * that constructs the activity.
	 */
	private Handler requestHandler= new PersonalInfoLoadHandler(this);
	private Handler pickerHandler = new Handler(new DataListCallback(this));
	Handler updateHandler= new UpdateResultHandler(this);
	Handler areaHandler = new ErrorToastHandler(this);
	/**
	 * Sent as the "profession" value by the professional_sure_bt branch, as its decimal string: 4
	 * becomes "4".
	 */
	private int professionIndex;
	/**
	 * Last text read from the nickname and signature edit fields on confirm.
	 */
	String nickname;
	String signature;

	

	/**
	 * Each call starts a separate thread running NicknameUpdateTask, so the caller returns at
	 * once; tapping confirm twice starts two threads.
	 */
	private void uploadNickname(String nickName) {
		new Thread(new NicknameUpdateTask(this, nickName)).start();
	}

	/**
	 * Runs from onCreate after initViews; the tenant check comes first, so the number row is
	 * hidden even when no request is sent. Without a current session user nothing is requested.
	 */
	private void loadProfile() {
		TenantManager tmgr = TenantManager.getInstance();
		String tenantCode = tmgr.getTenantCode();

		TenantResources tenantResources= TenantResources.getInstance();
		boolean isSpecialTenant = tenantResources.isSpecialTenant();
		if(isSpecialTenant)
		{
			//特殊租户，隐藏能量号
			hongxinNumberText.setVisibility(View.GONE);
			hongxinNumberLabel.setVisibility(View.GONE);
		}

		// Request parameters are the current user's userId and username; the result goes to
		// requestHandler, with ProfileUserTypeToken passed alongside for the response.
		Map<String,String> maps= new HashMap<String,String>();
		User user = UserSession.getInstance().getCurrentUser();
		if (user != null) {
			// 把User对象里面的userId和username封装到Map<String,String>中
			maps.put("userId", user.getUserId());
			maps.put("username", user.getUsername());
			// 调用HttpRequestHelper的request方法
			HttpRequestHelper.request(ApiMethods.userInfoApi, AppConstants.apiVersion, maps,
					requestHandler, 589826,
					new ProfileUserTypeToken(this));
		}
	}
	
	/**
	 * Looks up every profile field and makes the clickable ones route their taps to onClick. This
	 * must run before loadProfile, which reads hongxinNumberText and hongxinNumberLabel.
	 */
	private void initViews() {

		pictureImg = (ImageView) findViewById(R.id.personal_information_picture_img);
		pictureImg.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.name_infronation_txt);
		nameText.setOnClickListener(this);
		nicknameText = (TextView) findViewById(R.id.nickname_information_txt);
		nicknameText.setOnClickListener(this);
		hongxinNumberText = (TextView) findViewById(R.id.hongxinnumber_information_txt);
		hongxinNumberText.setOnClickListener(this);
		hongxinNumberLabel = (TextView) findViewById(R.id.hongxinnumber_txt);
		signatureText = (TextView) findViewById(R.id.signature_information_txt);
		signatureText.setOnClickListener(this);
		phoneText = (TextView) findViewById(R.id.phone_information_txt);
		phoneText.setOnClickListener(this);
		sexText = (TextView) findViewById(R.id.sex_information_txt);
		sexText.setOnClickListener(this);
		birthdayText = (TextView) findViewById(R.id.birthday_information_txt);
		birthdayText.setOnClickListener(this);
		areaText = (TextView) findViewById(R.id.area_information_txt);
		areaText.setOnClickListener(this);
		// These two come from the activity layout, not from sexView, which readGenderChoice reads.
		manRadio = (RadioButton) findViewById(R.id.persional_information_man_rb);
		womanRadio = (RadioButton) findViewById(R.id.persional_information_woman_rb);
		marriageText = (TextView) findViewById(R.id.marriage_information_txt);
		marriageText.setOnClickListener(this);
		// The avatar image and its container both lead to the photo chooser in onClick.
		pictureLayout = (RelativeLayout) findViewById(R.id.personal_information_picture_img_rel);
		pictureLayout.setOnClickListener(PersionalInformationActivity.this);
		regionText = (TextView) findViewById(R.id.region_information_txt);
		regionText.setOnClickListener(PersionalInformationActivity.this);

	}

	/**
	 * Reads the checked button in marriageView and turns its label into a code through
	 * MarrageEnum.fromLabel; for example, checking persional_information_unmarrage_rb copies that
	 * button's text into marriageValue and "" + its code into marriageCode. marriageView and
	 * marriageDialog must already exist.
	 */
	private void readMarriageChoice() {
		RadioGroup rgPwd = (RadioGroup) marriageView.findViewById(R.id.marrage_radioGroup);
		RadioButton rbPwdDefault = (RadioButton) marriageView.findViewById(R.id.persional_information_unmarrage_rb);
		RadioButton rbPwdExpired = (RadioButton) marriageView.findViewById(R.id.persional_information_marragefinish_rb);
		RadioButton rbPwdSpecify = (RadioButton) marriageView.findViewById(R.id.persional_information_secret_rb);

		// 读取当前选中的婚姻状况
		int currentPwdType = rgPwd.getCheckedRadioButtonId();
		if (currentPwdType == R.id.persional_information_unmarrage_rb) {
			marriageValue = rbPwdDefault.getText().toString();
			marriageCode = "" + MarrageEnum.fromLabel(marriageValue).getCode();
		} else if (currentPwdType == R.id.persional_information_marragefinish_rb) {
			marriageValue = rbPwdExpired.getText().toString();
			marriageCode = "" + MarrageEnum.fromLabel(marriageValue).getCode();
		} else if (currentPwdType == R.id.persional_information_secret_rb) {
			marriageValue = rbPwdSpecify.getText().toString();
			marriageCode = "" + MarrageEnum.fromLabel(marriageValue).getCode();
		}
			// These lines run whatever the branch, so the text shows the last stored label and the
			// change flag is set even when nothing was checked.
			marriageText.setText(marriageValue);
			marriageChanged =true;
		marriageDialog.dismiss();

	}

	/**
	 * Same pattern as readMarriageChoice but for gender: reads the checked button in sexView and converts
	 * its label through GenderEnum.fromLabel. sexView and sexDialog must already exist.
	 */
	private void readGenderChoice() {
		RadioGroup radioSex = (RadioGroup) sexView.findViewById(R.id.radioGroup);
		RadioButton sexMan = (RadioButton) sexView.findViewById(R.id.persional_information_man_rb);
		RadioButton sexWoman = (RadioButton) sexView.findViewById(R.id.persional_information_woman_rb);
		RadioButton sexSecret = (RadioButton) sexView.findViewById(R.id. persional_information_sex_secret_the_rb);
		int currentSexType =radioSex.getCheckedRadioButtonId();
		if (currentSexType == R.id.persional_information_man_rb) {
			genderValue = sexMan.getText().toString();
			genderCode= "" + GenderEnum.fromLabel(genderValue).getCode();
		} else if (currentSexType  == R.id.persional_information_woman_rb) {
			genderValue = sexWoman.getText().toString();
			genderCode = "" + GenderEnum.fromLabel(genderValue).getCode();
		} else if (currentSexType  == R.id.persional_information_sex_secret_the_rb) {
			genderValue = sexSecret.getText().toString();
			genderCode= "" + GenderEnum.fromLabel(genderValue).getCode();
		}
			// Runs even with nothing checked, showing whatever genderValue held before.
			sexText.setText(genderValue);
		// 按下性别确认键说明用户一定更新过性别.
		genderChanged = true ;
		genderSelected  =true;
		sexDialog.dismiss();
	}

	/**
	 * Each call inflates a fresh view and replaces signatureEdit and signatureDialog; its confirm
	 * and cancel buttons route back to onClick through their ids.
	 */
	private void showSignatureDialog() {
		View signatureView = LayoutInflater.from(this).inflate(
				R.layout.persional_formation_signal_dialog, null);

		Button signatureSure = (Button) signatureView
				.findViewById(R.id.update_signal_sure_bt);
		signatureSure.setOnClickListener(this);
		Button signatureCancel = (Button) signatureView
				.findViewById(R.id.update_name_signal_cancel_bt);
		signatureCancel.setOnClickListener(this);
		signatureEdit = (EditText) signatureView
				.findViewById(R.id.persional_information_update_signal_et);

		signatureDialog = new AlertDialog.Builder(this).create();
		// Zero spacing on every side, so no extra padding surrounds the inflated layout.
		signatureDialog.setView(signatureView, 0, 0, 0, 0);
		signatureDialog.show();
		// Not cancelable, so an outside tap does not close it; the key listener set next receives
		// its key events.
		signatureDialog.setCancelable(false);
		
		signatureDialog.setOnKeyListener(new BackKeyDismissListener(this));
		
	}

	/**
	 * Same shape as showSignatureDialog: a new view and dialog per call, with nicknameSureBtn and
	 * nicknameEdit replaced each time and both buttons routed to onClick.
	 */
	private void showNicknameDialog() {
		View nicknameView = LayoutInflater.from(this).inflate(
				R.layout.persional_formation_nickname_dialog, null);
		nicknameSureBtn = (Button) nicknameView.findViewById(R.id.update_nickname_sure_bt);
		nicknameSureBtn.setOnClickListener(this);
		Button nicknameCancel = (Button) nicknameView.findViewById(R.id.update_nickname_cancel_bt);
		nicknameCancel.setOnClickListener(this);

		nicknameEdit = (EditText) nicknameView
				.findViewById(R.id.persional_information_update_nickname_et);

		nicknameDialog = new AlertDialog.Builder(this).create();
		nicknameDialog.setView(nicknameView, 0, 0, 0, 0);
		nicknameDialog.show();
		nicknameDialog.setCancelable(false);
		
		nicknameDialog.setOnKeyListener(new BackKeyDismissListener2(this));
	}

	
	/**
	 * The dialog title is the gl_choose_title string, centered and sized 25 dip; both spans cover
	 * the whole text, from 0 to its length.
	 */
	private void showPhotoChooser() {
		PhotoChooserDialog d = new PhotoPickDialog(this, this);
		AlignmentSpan.Standard tandard = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
		AbsoluteSizeSpan dSpan = new AbsoluteSizeSpan(25, true);
		SpannableStringBuilder style = new SpannableStringBuilder();
		String itemText = getString(R.string.gl_choose_title);
		style.append(itemText);
		style.setSpan(tandard, 0, itemText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(dSpan, 0, itemText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		d.setTitle(style);
		d.show();
	}
	


	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1000 answered with result 1001 carries the province, city and county names as
		// extras.
		if (requestCode == 1000 && resultCode == 1001) {
			provinceName = data.getStringExtra("provinceName");
			cityName = data.getStringExtra("cityName");
			countyName = data.getStringExtra("countyName");
			String displayText = provinceName + "-" + cityName + "-" + countyName;
			String tempString = displayText;
			// Display is capped at 10 characters: "广东省-广州市-天河区" is 11 long, so it shows as
			// "广东省-广州市-天河...".
			if(tempString.length()>10)
				tempString = tempString.substring(0, 10)+"...";
			areaText.setText(tempString);
				// Only the province name is written to the session user; city and county stay in
				// this activity's fields.
				User user = UserSession.getInstance().getCurrentUser();
				user.setProvinceName(provinceName);
		}

		/*修改头像*/
        //选择图片回调
        if (requestCode == 5 && resultCode ==Activity.RESULT_OK) {
            String path="";
            if(data!=null){
                Uri uri= data.getData();
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    //查询选择图片
                    Cursor cursor = getContentResolver().query(
                            uri,
                            new String[] { MediaStore.Images.Media.DATA },
                            null,
                            null,
                            null);
                    //返回 没找到选择图片
                    if(null==cursor)
                        Toast.makeText(this,"图片没找到",Toast.LENGTH_SHORT).show();
                    else{
                        // The path is taken from the first row only.
                        //获取_data列的索引
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // An empty result or a missing DATA column closes the cursor and ends the
                        // method before any crop screen opens.
                        if (!cursor.moveToFirst() || columnIndex < 0) {
                            cursor.close();
                            Toast.makeText(this,"图片没找到",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //根据索引值获取到图片路径
                        path=cursor.getString(columnIndex);
                        cursor.close();
                        Log.i(logTag,"path="+path);
                        //切图界面显示
                        Intent intent=new Intent(this,CropImageActivity.class);
                        intent.putExtra("path",path);
                        startActivityForResult(intent, 7); // 剪接图片
                    }
                }
                else {
                    path=uri.getPath();
                    Log.i(logTag,"path="+path);
                    //切图界面显示
                    Intent intent=new Intent(this,CropImageActivity.class);
                    intent.putExtra("path",path);
                    startActivityForResult(intent, 7); // 剪接图片
                }
            }
        }
        //拍摄图片回调
        else if (requestCode == 6 && resultCode ==Activity.RESULT_OK) {
            // Camera shot: the file is found again only from screenshotDir and photoName, since
            // nothing from the result data is read.
            File imgFile=new File(screenshotDir,photoName);
            //切图页面显示
            Intent intent=new Intent(this,CropImageActivity.class);
            intent.putExtra("path",imgFile.getAbsolutePath());
            startActivityForResult(intent, 7); // 剪接图片
        }
        //启动切图结果回调
        else if (requestCode == 7 && resultCode ==Activity.RESULT_OK) {
            // Crop result: the returned path is decoded; BitmapFactory.decodeFile gives null for
            // an unreadable file, which then leaves the image view empty.
            if(data!=null){
                String path=data.getStringExtra("path");
                Log.i(logTag,"截取到的图片路径是 = "+path);
                Bitmap bmp= BitmapFactory.decodeFile(path);
                pictureImg.setImageBitmap(bmp);
            }
        }


	}
	
	/**
	 * Required by the listener interface; a checked change triggers nothing here.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}

	// 监听事件点击
	@Override
	public void onClick(View v) {
		// The base class sees every tap first; then the view id chooses the action below.
		super.onClick(v);
		int id = v.getId();
		switch (id) { // 根据id去分别响应每一个点击事件
		case R.id.personal_information_picture_img:
		case R.id.personal_information_picture_img_rel:
			showPhotoChooser();
			break;
		case R.id.nickname_information_txt: // 完善资料----->昵称

			showNicknameDialog();
			break;
		case R.id.update_nickname_sure_bt: // 昵称确定键
			// The dialog stays open while the upload runs; the button background changes to
			// transparent_pray and the loading dialog is shown before the thread starts.
			nickname = nicknameEdit.getText().toString();
			nicknameSureBtn.setBackgroundResource(R.color.transparent_pray);
			LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
			uploadNickname(nickname);
			break;
		case R.id.update_nickname_cancel_bt:
			nicknameDialog.dismiss();
			break;
		case R.id.signature_information_txt:
			showSignatureDialog();
			break;
		case R.id.phone_information_txt: // 绑定或更换手机号
			startActivity(new Intent(this, BindingActivity.class));
			break;
		case R.id.update_signal_sure_bt: // 点击确定时提交修改个性签名

			signature = signatureEdit.getText().toString();
			// The pattern accepts one or more characters, each a CJK ideograph from U+4E00 to
			// U+9FA5, an ASCII letter, a digit 0 to 9, a backslash, or an ASCII or full-width
			// parenthesis. For example "Hi世界(1)" matches, while "hi there" fails on the space and
			// "你好！" fails on the exclamation mark.
			StringBuffer buffer = new StringBuffer("^[");
			final String CHINESE_CHAR_REGEX = "\\u4e00-\\u9fa5";
			final String ENGLISH_CHAR_REGEX = "a-zA-Z";
			final String SPCIAL_CHAR_REGEX = "\\(\\)\\（\\）";
			final String NUMBER_CHAR_REGEX = "\\d";
			final String SLASH_CHAR_REGEX = "\\\\";
			buffer.append(CHINESE_CHAR_REGEX);
			buffer.append(ENGLISH_CHAR_REGEX);
			buffer.append(SPCIAL_CHAR_REGEX);
			buffer.append(NUMBER_CHAR_REGEX);
			buffer.append(SLASH_CHAR_REGEX);
			buffer.append("]+$");
			Pattern signalPattern = Pattern.compile(buffer.toString());
			boolean isSignalPatten = signalPattern.matcher(signature).matches();
			// The blank check comes first, so an empty signature gets the "请输入签名" prompt rather
			// than the illegal-character one, even though it also fails the pattern.
			if (!StringUtils2.isNotBlank(signature)) {
				Toast.makeText(this, "请输入签名", Toast.LENGTH_SHORT).show();
			} else {
				if(isSignalPatten){
					LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
					// Only userId and the new signature are sent; the dialog is left open here.
					Map<String, String> updatemap = new HashMap<String, String>();
				updatemap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
				updatemap.put("signature", signature);
				// 发送请求
				HttpRequestHelper.request(ApiMethods.updateInfoApi,
						AppConstants.apiVersion, updatemap,
						updateHandler,
						589862,
						new ProfileUserTypeToken3(this));
				}else{
					Toast.makeText(this, "不能输入非法的字符！", Toast.LENGTH_LONG).show();
				}
						
			}
			break;
		case R.id.update_name_signal_cancel_bt:
			signatureDialog.dismiss();
			break;
		case R.id.sex_information_txt:
			// Gender options with ids 1 to 3; the choice goes to GenderPickListener, not to
			// readGenderChoice.
			List<LinkedItem> items = new ArrayList<LinkedItem>();
			items.add(new LinkedItem("1","男"));
			items.add(new LinkedItem("2","女"));
			items.add(new LinkedItem("3","保密"));
			LinkedPickerBuilder mLinkedPickerBuilder = new LinkedPickerBuilder (this, "取消", "确定", "3", items, new GenderPickListener(this));
			mLinkedPickerBuilder.show(this);
			break;

		case R.id.birthday_information_txt:
			// Years range from 1900 to 2200 and the wheel is set to today's date formatted with
			// DateUtils.DATE_PATTERN; the choice goes to BirthdayPickListener.
			DatePickerBuilder datePickerBuilder = new DatePickerBuilder(this, new BirthdayPickListener(this))
			.setConfirmText("确定")
			.setCancelText("取消")
			.setButtonTextSize(16)
			.setViewTextSize(25)
			.setCancelTextColor(Color.parseColor("#999999"))
			.setConfirmTextColor(Color.parseColor("#009900"))
			.setMinYear(1900)
			.setMaxYear(2200)
			.setSelectedDate(DateUtils.formatDate(DateUtils.DATE_PATTERN, new Date()));
			datePickerBuilder.build().show(this);
			break;

		case R.id.area_information_txt:

			// A new ProvinceLoadTask starts on every tap and reports through pickerHandler; the
			// picker opens below only if areaItems was already set at the time of the tap,
			// starting from the stored selection.
			ProvinceLoadTask provinceLoadTask = new ProvinceLoadTask(this, pickerHandler);
			provinceLoadTask.execute();
			if(areaItems!=null){
				AddressPickerBuilder pickerBuilder = new AddressPickerBuilder(this, "取消", "确定", selectedProvince, selectedCity, selectedCounty, areaItems, new AddressPickListener(this));
				pickerBuilder.show(this);
			}
			break;

		case R.id.marriage_information_txt:
			// Marriage options: 1 已婚, 2 未婚, 3 保密; the choice goes to MarriageUpdateListener.
			List<LinkedItem> items3 = new ArrayList<LinkedItem>();
			items3.add(new LinkedItem("1","已婚"));
			items3.add(new LinkedItem("2","未婚"));
			items3.add(new LinkedItem("3","保密"));
			LinkedPickerBuilder mLinkedPickerBuilder2 = new LinkedPickerBuilder (this, "取消", "确定", "3", items3, new MarriageUpdateListener(this));
			mLinkedPickerBuilder2.show(this);
			break;

		case R.id.region_information_txt:
			// Eleven industries with ids 1 to 11, two more than industryOptions; the choice goes
			// to ProfessionUpdateListener.
			List<LinkedItem> items2 = new ArrayList<LinkedItem>();
			items2.add(new LinkedItem("1","计算机/互联网/通信/电子"));
			items2.add(new LinkedItem("2","会计/金融/银行/保险"));
			items2.add(new LinkedItem("3","贸易/消费/制造/营运"));
			items2.add(new LinkedItem("4","制药/医疗"));
			items2.add(new LinkedItem("5","广告/媒体"));
			items2.add(new LinkedItem("6","房地产/建筑"));
			items2.add(new LinkedItem("7","专业服务/教育/培训"));
			items2.add(new LinkedItem("8","服务业"));
			items2.add(new LinkedItem("9","物流/运输"));
			items2.add(new LinkedItem("10","能源/原材料"));
			items2.add(new LinkedItem("11","政府/非盈利机构/其他"));
			LinkedPickerBuilder mLinkedPickerBuilder3 = new LinkedPickerBuilder (this, "取消", "确定", "1", items2, new ProfessionUpdateListener(this));
			mLinkedPickerBuilder3.show(this);
			break;

		case R.id.persional_information_marrage_sure_bt:
			// readMarriageChoice fills marriageCode before it is sent; if no value was chosen, the display
			// falls back to "保密".
			readMarriageChoice();
			if (StringUtils2.isBlank(marriageValue)) {
				marriageText.setText("保密");
			}
			LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
			// The request carries userId and marriageCode, which stays null if readMarriageChoice
			// found nothing checked and no choice was read before.
			Map<String, String> updatemap = new HashMap<String, String>();
			updatemap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
			updatemap.put("marriage", marriageCode);
			// 发送请求
			HttpRequestHelper.request(ApiMethods.updateInfoApi,
					AppConstants.apiVersion, updatemap,
					updateHandler, 589862,
					new ProfileUserTypeToken5(this));
			break;

		case R.id.professional_sure_bt:
			// professionIndex goes out as a string, for example 0 becomes "0"; the raw Map takes
			// these keys and values without type checks.
			professionDialog.dismiss();
			LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
			Map map = new HashMap();
			map.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
			map.put("profession", professionIndex+"");
			HttpRequestHelper.request(ApiMethods.updateInfoApi,
					AppConstants.apiVersion, map,
					updateHandler, 589862,
					new ProfileUserTypeToken2(this));
			break;

		case R.id.persional_information_sex_sure_bt: // 性别确定键

			// The dialog is closed before readGenderChoice, which dismisses it again and reads
			// the checked radio button.
			sexDialog.dismiss();
			readGenderChoice();
			LoadingDialog
					.showMessage(this, getString(R.string.common_loading_dialog));
			// userId is added only when a session user exists, while gender is always added, and
			// is null if no choice was ever read.
			Map<String, String> gendermap = new HashMap<String, String>();
			User user = UserSession.getInstance().getCurrentUser();
			if (user != null) {
				gendermap.put("userId", user.getUserId());
			}
			gendermap.put("gender", genderCode);
			HttpRequestHelper.request(ApiMethods.updateInfoApi,
					AppConstants.apiVersion, gendermap,
					updateHandler, 589862,
					new ProfileUserTypeToken4(this));
			break;

		default:
			break;
		}
	}

	/**
	 * The loading dialog is shown before the profile request is made; initViews must come
	 * before loadProfile.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_information);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
				View.GONE, View.GONE);
		setTitleRes(R.string.persionla_information);
		
		LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
		initViews();

		loadProfile();
	}
	
	/**
	 * Back dismisses only the first non-null dialog in the order nickname, signature, sex,
	 * profession, marriage; the fields keep their references after dismissal, so once one is set
	 * the later ones are skipped. The activity then finishes and the key counts as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (nicknameDialog != null) {
				nicknameDialog.dismiss();
			} else if (signatureDialog != null) {
				signatureDialog.dismiss();
			} else if (sexDialog != null) {
				sexDialog.dismiss();
			} else if (professionDialog != null) {
				professionDialog.dismiss();
			} else if (marriageDialog != null) {
				marriageDialog.dismiss();
			}
			super.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
	}

	
}

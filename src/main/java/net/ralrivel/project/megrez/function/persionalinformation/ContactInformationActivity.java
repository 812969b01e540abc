/*
 * Shows a user's contact details screen and lets its fields be edited through pickers. onCreate
 * reads an optional user id, mobile number and user name from the launching intent, sends them
 * through HttpRequestHelper with requestHandler receiving the response, then binds the views. Taps
 * on the sex, birthday, area, profession and marriage fields each open a picker whose chosen value
 * goes to a listener built with this activity. The area picker also needs the province list in
 * regions, which the loader task reports through areaHandler.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.lansarix.pickerview.loop.builder.DatePickerBuilder;
import com.lansarix.pickerview.picker.address.AddressPickerBuilder;
import com.lansarix.pickerview.picker.address.model.Province;
import com.lansarix.pickerview.picker.address.task.ProvinceLoadTask;
import com.lansarix.pickerview.picker.linked.LinkedPickerBuilder;
import com.lansarix.pickerview.picker.linked.model.LinkedItem;
import net.ralrivel.project.megrezlib.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * The activity is its own click listener, so every view that registers it is routed to onClick.
 */
public class ContactInformationActivity extends SubFragmentActivity implements View.OnClickListener {

    User user;
    int roleCode;
    private String userId; // 传递过来的用户Id
    private String mobile; // 传递过来的手机号码
    private String username; // 传递过来的用户名
    LoadingDialog loadingDialog;

    /**
     * These images are looked up in initViews but get no click listener.
     */
    ImageView nameImg;
    ImageView sexImg;
    ImageView birthdayImg;
    ImageView regionImg;
    ImageView professionalImg;
    ImageView marriageImg;

    private ImageView backImg;
    TextView contactTxt;
    TextView sexTxt;
    TextView birthdayTxt;
    TextView areaTxt;
    TextView marriageTxt;
    TextView professionalTxt;
    TextView dataTxt;
    TextView nameTxt;


    /**
     * Must run after setFixedContentView in onCreate, because findViewById needs the inflated
     * layout. The back image and the five editable text fields register this activity as their
     * listener, and their ids are the cases handled in onClick.
     */
    private void initViews() {
        backImg = (ImageView) findViewById(R.id.contact_information_back_iv);
        backImg.setOnClickListener(this);

        contactTxt = (TextView) findViewById(R.id.contact_information_txt);

        sexTxt = (TextView) findViewById(R.id.sex_contact_information_txt);
        sexTxt.setOnClickListener(this);

        birthdayTxt = (TextView) findViewById(R.id.birthday_contact_information_txt);
        birthdayTxt.setOnClickListener(this);

        areaTxt = (TextView) findViewById(R.id.area_contact_information_txt);
        areaTxt.setOnClickListener(this);

        marriageTxt = (TextView) findViewById(R.id.marriage_contact_information_txt);
        marriageTxt.setOnClickListener(this);

        professionalTxt = (TextView) findViewById(R.id.professional_contact_information_txt);
        professionalTxt.setOnClickListener(this);

        nameImg = (ImageView) findViewById(R.id.name_img);
        sexImg = (ImageView) findViewById(R.id.sex_img);
        birthdayImg = (ImageView) findViewById(R.id.birthday_img);
        professionalImg = (ImageView) findViewById(R.id.professional_img);
        marriageImg = (ImageView) findViewById(R.id.marriage_img);
        regionImg = (ImageView) findViewById(R.id.region_img);
        
        dataTxt = (TextView) findViewById(R.id.data_txt);
        nameTxt = (TextView) findViewById(R.id.contact_information_name_txt);
    }

    /**
     * Each case builds its picker from scratch on every tap. The linked pickers take a list of
     * code/label items plus the code that is selected when the picker opens.
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch handles this screen's ids; any
        // other id matches no case and does nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.contact_information_back_iv:
                this.finish();
                break;
            case R.id.sex_contact_information_txt:
                // Codes "1" to "3"; the picker opens on "3", the 保密 (undisclosed) entry.
                List<LinkedItem> genderList = new ArrayList<LinkedItem>();
                genderList.add(new LinkedItem("1", "男"));
                genderList.add(new LinkedItem("2", "女"));
                genderList.add(new LinkedItem("3", "保密"));
                LinkedPickerBuilder genderPicker = new LinkedPickerBuilder(this, "取消", "确定", "3", genderList,
                        new GenderPickListener2(ContactInformationActivity.this));
                genderPicker.show(ContactInformationActivity.this);
                break;

            case R.id.birthday_contact_information_txt:
                DatePickerBuilder dateBuilder = new DatePickerBuilder(this, new BirthdayPickListener2(
                        ContactInformationActivity.this));
                // The years shown run from 1900 to 2200. The picker opens on today's date,
                // formatted with DateUtils.DATE_PATTERN.
                dateBuilder.setConfirmText("确定").setCancelText("取消").setButtonTextSize(16).setViewTextSize(25)
                        .setCancelTextColor(Color.parseColor("#999999"))
                        .setConfirmTextColor(Color.parseColor("#009900")).setMinYear(1900).setMaxYear(2200)
                        .setSelectedDate(DateUtils.formatDate(DateUtils.DATE_PATTERN, new Date())).build().show(this);
                break;
            case R.id.area_contact_information_txt:
                // The province loader is started on every tap and reports its result to
                // areaHandler.
                ProvinceLoadTask provinceLoader = new ProvinceLoadTask(this, areaHandler);
                provinceLoader.execute();
                // The picker opens only if regions was already filled before this tap; while it is
                // still null, this tap only starts the load and shows nothing.
                if (regions != null) {
                    AddressPickerBuilder addressPicker = new AddressPickerBuilder(
                            ContactInformationActivity.this, "取消", "确定", selectedProvince, selectedCity,
                            selectedDistrict, regions, new AddressPickListener2(ContactInformationActivity.this));
                    addressPicker.show(ContactInformationActivity.this);
                }

                break;
            case R.id.professional_contact_information_txt:
                // Eleven sector codes, "1" to "11"; the picker opens on "1".
                List<LinkedItem> professionList = new ArrayList<LinkedItem>();
                professionList.add(new LinkedItem("1", "计算机/互联网/通信/电子"));
                professionList.add(new LinkedItem("2", "会计/金融/银行/保险"));
                professionList.add(new LinkedItem("3", "贸易/消费/制造/营运"));
                professionList.add(new LinkedItem("4", "制药/医疗"));
                professionList.add(new LinkedItem("5", "广告/媒体"));
                professionList.add(new LinkedItem("6", "房地产/建筑"));
                professionList.add(new LinkedItem("7", "专业服务/教育/培训"));
                professionList.add(new LinkedItem("8", "服务业"));
                professionList.add(new LinkedItem("9", "物流/运输"));
                professionList.add(new LinkedItem("10", "能源/原材料"));
                professionList.add(new LinkedItem("11", "政府/非盈利机构/其他"));
                LinkedPickerBuilder professionPicker = new LinkedPickerBuilder(this, "取消", "确定", "1", professionList,
                        new ProfessionPickListener(ContactInformationActivity.this));
                professionPicker.show(ContactInformationActivity.this);
                break;
            case R.id.marriage_contact_information_txt:
                // As with the gender list, code "3" is 保密 and is preselected.
                List<LinkedItem> marriageList = new ArrayList<LinkedItem>();
                marriageList.add(new LinkedItem("1", "已婚"));
                marriageList.add(new LinkedItem("2", "未婚"));
                marriageList.add(new LinkedItem("3", "保密"));
                LinkedPickerBuilder marriagePicker = new LinkedPickerBuilder(this, "取消", "确定", "3", marriageList,
                        new MarriagePickListener(ContactInformationActivity.this));
                marriagePicker.show(ContactInformationActivity.this);
                break;
        }
    }

    /**
     * Province tree handed to the address picker; it starts null, and nothing in onClick assigns
     * it.
     */
    ArrayList<Province> regions = null;

    /**
     * Field initializers run when the activity is constructed, so these handlers exist before
     * onCreate sends the request.
     */
    private Handler areaHandler = new Handler(new AddressDataCallback(this));

    private Handler requestHandler = new UserInfoHandler(this);
    Handler contactHandler = new ContactInformationHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setFixedContentView(true, getLayoutInflater().inflate(R.layout.activity_contact_information, null));
        this.setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        
        loadingDialog = new LoadingDialog(this, this.getString(R.string.common_loading_dialog));
        loadingDialog.show();
        // Assumes a logged-in user, since the result of getCurrentUser() is dereferenced without a
        // check.
        roleCode = UserSession.getInstance().getCurrentUser().getRoleCode();
        userId = getIntent().getStringExtra("userId");
        mobile = getIntent().getStringExtra("mobile");
        username = getIntent().getStringExtra("username");
        // Only extras that were present go into the params, so an absent extra is left out rather
        // than sent as null.
        Map<String, String> params = new HashMap<String, String>();
        if (userId != null) {
            params.put("userId", userId);
        }
        if (mobile != null) {
            params.put("mobile", mobile);
        }
        if (username != null) {
            params.put("username", username);
        }
        // The response is delivered to requestHandler. The request is issued before initViews
        // binds the view fields.
        HttpRequestHelper.request(ApiMethods.SERVER_URL, AppConstants.apiVersion, params,
                requestHandler, 589826, new UserInfoType(this));

        initViews();
    }

    /**
     * Initial province, city and district passed to the address picker; no line in this class
     * assigns them, so they stay null here.
     */
    private String selectedProvince = null;
    private String selectedCity = null;
    private String selectedDistrict = null;
}

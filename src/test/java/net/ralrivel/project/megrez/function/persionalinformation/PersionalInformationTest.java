package net.ralrivel.project.megrez.function.persionalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.lansarix.pickerview.widget.WheelView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ProfileDriver;
import net.ralrivel.project.megrez.function.main.SplashActivity;
import net.ralrivel.project.megrez.function.persionalinformation.area.CityActivity;
import net.ralrivel.project.megrez.function.persionalinformation.area.CountyActivity;
import net.ralrivel.project.megrez.function.persionalinformation.area.ProvinceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My profile: the server's data shown, edits kept by the server, area drill-down, new mobile. */
@RunWith(RobolectricTestRunner.class)
public class PersionalInformationTest {

    @Test
    public void showsTheProfileAndKeepsTheNicknameAfterASignatureEdit() throws Exception {
        ProfileDriver.loginZhangsan();
        final PersionalInformationActivity profile = ProfileDriver.start(PersionalInformationActivity.class);
        assertTrue(ProfileDriver.await(() -> profile.profileUser != null));
        assertEquals("小张", profile.nicknameText.getText().toString());
        assertTrue(profile.areaText.getText().toString().startsWith("湖北省-武汉市-"));

        profile.signatureText.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.persional_information_update_signal_et)).setText("学无止境");
        dialog.findViewById(R.id.update_signal_sure_bt).performClick();

        assertTrue(ProfileDriver.await(() -> profile.lastUser != null));
        assertEquals("学无止境", ProfileDriver.held("users", "userId", "u1001", "siganature"));
        assertEquals("学无止境", profile.signatureText.getText().toString());
        assertEquals("小张", profile.nicknameText.getText().toString());
    }

    @Test
    public void aPickedBirthdayReachesTheServerAndItsReplyIsHandled() throws Exception {
        ProfileDriver.loginZhangsan();
        final PersionalInformationActivity profile = ProfileDriver.start(PersionalInformationActivity.class);
        assertTrue(ProfileDriver.await(() -> profile.profileUser != null));
        new BirthdayPickListener(profile).onDateSelected(2000, 1, 2, "2000-01-02");
        assertTrue(ProfileDriver.await(() -> profile.lastUser != null));
        assertEquals("2000-01-02", ProfileDriver.held("users", "userId", "u1001", "birthday"));
    }

    @Test
    public void areaDrillDownSavesProvinceCityAndCounty() throws Exception {
        ProfileDriver.loginZhangsan();
        ProvinceActivity provinces = ProfileDriver.start(ProvinceActivity.class);
        final ListView provinceList = (ListView) provinces.findViewById(R.id.province_lv);
        assertTrue(ProfileDriver.await(() -> provinceList.getAdapter() != null));
        click(provinceList, 1, R.id.province_container); // 湖北省

        final CityActivity cities = ProfileDriver.start(ProfileDriver.nextStarted());
        final ListView cityList = (ListView) cities.findViewById(R.id.city_lv);
        assertTrue(ProfileDriver.await(() -> cityList.getAdapter() != null));
        click(cityList, 0, R.id.city_container); // 武汉市

        final CountyActivity counties = ProfileDriver.start(ProfileDriver.nextStarted());
        final ListView countyList = (ListView) counties.findViewById(R.id.county_lv);
        assertTrue(ProfileDriver.await(() -> countyList.getAdapter() != null));
        click(countyList, 1, R.id.county_container); // 洪山区

        assertTrue(ProfileDriver.await(counties::isFinishing));
        assertEquals("420111", ProfileDriver.held("users", "userId", "u1001", "countyId"));
    }

    @Test
    public void anAreaPickedFromTheProfilesPickerIsKeptByTheServer() throws Exception {
        ProfileDriver.login("u1002", "lisi", "13800000002", 4);
        final PersionalInformationActivity profile = ProfileDriver.start(PersionalInformationActivity.class);
        assertTrue(ProfileDriver.await(() -> profile.profileUser != null));
        // the first tap loads the picker's areas, the next one opens the picker
        profile.areaText.performClick();
        assertTrue(ProfileDriver.await(() -> profile.areaItems != null));
        profile.areaText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView provinces = (WheelView) ((ViewGroup) picker.findViewById(R.id.picker_wheels)).getChildAt(0);
        ViewGroup rows = (ViewGroup) provinces.getChildAt(0);
        provinces.scrollTo(0, rows.getChildAt(2).getTop() - rows.getPaddingTop()); // 江苏省
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.findViewById(R.id.picker_confirm).performClick();

        assertTrue(ProfileDriver.await(() -> "320102".equals(ProfileDriver.held("users", "userId", "u1002", "countyId"))));
        assertEquals("320000", ProfileDriver.held("users", "userId", "u1002", "provinceId"));
    }

    @Test
    public void phoneRowLeadsToANewMobileAndReLogin() throws Exception {
        ProfileDriver.login("u9001", "admin", "13700000001", 1);
        PersionalInformationActivity profile = ProfileDriver.start(PersionalInformationActivity.class);
        profile.phoneText.performClick();

        Activity password = ProfileDriver.start(ProfileDriver.nextStarted());
        ProfileDriver.type(password, R.id.bingding_old_pwd_et, "admin123");
        password.findViewById(R.id.bingding_next_step_old_pwd_bt).performClick();

        Activity phone = ProfileDriver.start(ProfileDriver.nextStarted());
        ProfileDriver.type(phone, R.id.bingding_phone_edittext_txt, "13700000009");
        phone.findViewById(R.id.bingding_the_next_one_step_bt).performClick();

        Intent next = ProfileDriver.nextStarted();
        assertEquals(BingdingValidationActivity.class.getName(), next.getComponent().getClassName());
        Activity code = ProfileDriver.start(next);
        ProfileDriver.type(code, R.id.bingding_validation_edittext_txt, ProfileDriver.server().getSentCode("13700000009"));
        code.findViewById(R.id.bingding_the_next_two_step_bt).performClick();

        assertEquals(SplashActivity.class.getName(), ProfileDriver.nextStarted().getComponent().getClassName());
        assertEquals("13700000009", ProfileDriver.held("users", "userId", "u9001", "mobile"));
    }

    @Test
    public void resendingTheBindingCodeCountsTheNewMobilesSends() throws Exception {
        ProfileDriver.login("u1002", "lisi", "13800000002", 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BingdingValidationActivity.class)
                .putExtra("phoneNumber", "13600000001");
        Activity code = Robolectric.buildActivity(BingdingValidationActivity.class, intent).setup().get();
        code.findViewById(R.id.bingding_get_the_password_again_btn).performClick();
        assertTrue(ProfileDriver.await(() -> "为了您的账户安全，每天只能发送5次验证码，还剩4条".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPickedPhotoIsCroppedSquareAndShownAsTheAvatar() throws Exception {
        ProfileDriver.loginZhangsan();
        PersionalInformationActivity profile = ProfileDriver.start(PersionalInformationActivity.class);
        profile.pictureImg.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof PhotoPickDialog);
        ((PhotoPickDialog) chooser).pickFromGallery();
        assertEquals(Intent.ACTION_PICK, ProfileDriver.nextStarted().getAction());

        File photo = new File(profile.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        profile.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = ProfileDriver.nextStarted();
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("path"));
        Activity cropper = ProfileDriver.start(crop);
        ViewGroup content = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(1).performClick();
        Intent cropped = shadowOf(cropper).getResultIntent();
        Bitmap square = BitmapFactory.decodeFile(cropped.getStringExtra("path"));
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());

        profile.onActivityResult(7, Activity.RESULT_OK, cropped);
        assertTrue(profile.pictureImg.getDrawable() instanceof BitmapDrawable);
    }

    /** Taps a row as the area adapters take taps: on the row's container. */
    private static void click(ListView list, int position, int containerId) {
        list.getAdapter().getView(position, null, list).findViewById(containerId).performClick();
    }
}

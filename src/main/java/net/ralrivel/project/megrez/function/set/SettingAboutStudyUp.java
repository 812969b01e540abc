/*
 * Shows the about screen with the tenant logo, the app name and the installed version name, and
 * offers an update when a newer version code is known. onCreate sends an app-version request whose
 * reply goes to updateHandler, then fills the views and shows a loading dialog. Tapping the
 * version row compares latestVersionCode with the installed versionCode, then either opens the
 * update dialog or shows an up-to-date toast. The dialog's buttons are routed back into the same
 * onClick.
 */
package net.ralrivel.project.megrez.function.set;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.brand.TenantManager;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 设置页 关于中心
 */
public class SettingAboutStudyUp extends SubFragmentActivity implements
		View.OnClickListener {


	private ImageView logoImage;
	private TextView versionText;
	TextView newVersionText;
	private TextView appNameText;
	private RelativeLayout newVersionArrow;

	/**
	 * updateFlag, downloadUrl, latestVersionCode and loadingDialog have package access, so any
	 * class in this package that holds this activity can read and set them.
	 */
	int updateFlag;
	private UpdateDialog updateDialog;
	String downloadUrl;
	/**
	 * This stays 0 until assigned. A tap on the version row before then finds no newer version for
	 * any positive installed versionCode, so it shows the up-to-date toast.
	 */
	int latestVersionCode;
	LoadingDialog loadingDialog;

    private void initViewsAndLoad() {
        logoImage = (ImageView) findViewById(R.id.img_logo);
        versionText = (TextView) findViewById(R.id.version_txt);

        newVersionArrow = (RelativeLayout) findViewById(R.id.new_version_arrow_rel);
        newVersionArrow.setOnClickListener(this);

        newVersionText = (TextView) findViewById(R.id.have_new_version_txt);
        appNameText = (TextView) findViewById(R.id.img_name_txt);
        TenantManager.getInstance().getTenantCode();


        String versionName = null;

        // If the package can't be looked up, the screen falls back to showing 1.0 as the version
        // name.
        try {
            PackageInfo e = getPackageManager().getPackageInfo(MegrezApplication.getInstance().getPackageName(), 0);
            versionName = e.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0";
            e.printStackTrace();
        }

        logoImage.setImageResource(TenantManager.getInstance().getTenantProfile().getOrgNameRes());
        appNameText.setText(R.string.app_name);
        versionText.setText(versionName + "版");

        loadingDialog = new LoadingDialog(this,getString(R.string.common_loading_dialog));
        loadingDialog.show();
    }

	private void arrangeViews() {

	}


    private void showUpdateDialog() {
        // Skipped when the activity is finishing, because Android fails to show a dialog on a
        // window that is going away.
        if (!this.isFinishing()) {
            this.updateDialog = new UpdateDialog(this, R.style.New_Version_Dialog);
            this.updateDialog.show();
            // Both dialog buttons use this activity as their listener, so their taps arrive in
            // onClick below.
            Button sureBt = (Button) this.updateDialog.findViewById(R.id.update_sure_bt);
            sureBt.setOnClickListener(this);
            ImageButton cannelBt = (ImageButton) this.updateDialog.findViewById(R.id.update_cannel_bt);
            cannelBt.setOnClickListener(this);
            ((TextView)this.updateDialog.findViewById(R.id.new_version_txt)).setText("最新版本： V" + UserSession.getInstance().getCurrentUser().getAppVersionName());
            ((TextView)this.updateDialog.findViewById(R.id.new_version_size_txt)).setText("新版本大小： " + UserSession.getInstance().getCurrentUser().getAppSize() + "M");
            ((TextView)this.updateDialog.findViewById(R.id.new_version_content_txt)).setText(UserSession.getInstance().getCurrentUser().getAppSummary());
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.new_version_arrow_rel) {
            PackageInfo e = null;

            try {
                e = this.getPackageManager().getPackageInfo(MegrezApplication.getInstance().getPackageName(), 0);
                int curVersion = e.versionCode;
                // Example: a latestVersionCode of 12 against an installed code of 10 opens the
                // dialog. Equal codes, or a latestVersionCode still at 0, show the toast instead.
                if (this.latestVersionCode > curVersion) {
                    this.showUpdateDialog();
                } else {
                    Toast.makeText(this, "已是最新版本!", Toast.LENGTH_SHORT).show();
                }
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
        } else if (v.getId() == R.id.update_sure_bt) {
            // Opens downloadUrl with ACTION_VIEW, leaving the download to whichever app handles
            // that address, then closes the dialog.
            Uri uri1 = Uri.parse(this.downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
            this.startActivity(intent);
            this.updateDialog.dismiss();
        } else if (v.getId() == R.id.update_cannel_bt) {
            this.updateDialog.dismiss();
        }

    }

    /**
     * Created when the instance is constructed, before onCreate, so it exists when the request
     * below is sent.
     */
    private Handler updateHandler = new AboutVersionHandler(this);

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_set_about_studyup);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE);
        setTitleText("关于");
        Map e = new HashMap();
        e.put("appType", "2");
        // Asks for the latest app version with appType 2. updateHandler, the number 589890 and an
        // AppVersionTypeToken bound to this activity are passed for the reply.
        HttpRequestHelper.request(ApiMethods.APP_VERSION, AppConstants.apiVersion, e, this.updateHandler, 589890, new AppVersionTypeToken(this));
        this.initViewsAndLoad();
        this.arrangeViews();
    }
}

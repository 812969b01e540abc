/*
 * Settings screen that shows the size of the local data directory and clears cached files. Tapping
 * either row opens a non-cancelable confirm dialog whose buttons route back to the same onClick.
 * Confirming the cache dialog deletes the files under the database and image directories and
 * refreshes the shown size. Confirming the online-record dialog deletes the files under the
 * database directory only and shows a toast.
 */
package net.ralrivel.project.megrez.function.set;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.FileUtils;

public class GeneralActivity extends SubFragmentActivity implements View.OnClickListener {

    /**
     * 方法描述：判断文件是否存在
     *
     * @param strFile
     * @return boolean
     * @method fileExists
     */
    public static boolean fileExists(String strFile) {
        // Plain existence check on the path; it is true for files and directories alike, so a
        // directory path works here.
        File f = new File(strFile);
        if (f.exists()) {
            return true;
        } else {
            return false;
        }
    }

    private RelativeLayout clearCacheRow;            //清除缓存控件
    private RelativeLayout onlineRecordRow;        //网络记录控件
    private TextView cacheSizeText;                    //显示缓存文件大小 Text
    /**
     * Each dialog field holds the latest dialog built, which the matching button cases dismiss.
     */
    private AlertDialog clearCacheDialog;              //清除缓存提示
    private AlertDialog clearOnlineDialog;             //清除网络记录提示

    /**
     * 方法描述：注册控件OnClick监听器
     */

    private void initViews() {
        clearCacheRow = (RelativeLayout) findViewById(R.id.general_clear_cache_rel);
        clearCacheRow.setOnClickListener(this);
        onlineRecordRow = (RelativeLayout) findViewById(R.id.general_online_record_rel);
        onlineRecordRow.setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.general_cache_size_txt);
    }

    private void showCacheSize() {
        try {
            // Only databaseFilesDir is measured, although clearing the cache also empties
            // imageDir.
            long sdSize = FileUtils.getFileOrDirSize(AppConstants.databaseFilesDir);
            cacheSizeText.setText(FileUtils.formatFileSize(sdSize, 3));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes every file below f by recursion; directories themselves are not deleted, so the
     * folder tree stays. A missing path is neither file nor directory and does nothing.
     */
    public static void delete(File f) {
        if (f.isFile() && f.exists()) {
            f.delete();
        }
        if (f.isDirectory()) {
            File[] delFile = null;
            delFile = f.listFiles();
            // listFiles returns null on an I/O error; both null and empty skip the loop.
            if (delFile != null && delFile.length != 0) {
                for (int i = 0; i < delFile.length; i++) {
                    delete(delFile[i]);
                }
            }
        }
    }

    /**
     * 方法描述：网络记录清除提示
     */

    private void showClearOnlineDialog() {
        View alertView = LayoutInflater.from(this).inflate(R.layout.setting_clear_online_dialog, null);
        Button cancleBt = (Button) alertView.findViewById(R.id.setting_clear_online_cancle_bt);
        // Dialog buttons use the activity as listener, so their clicks reach the same onClick
        // switch as the rows.
        cancleBt.setOnClickListener(this);
        Button sureBt = (Button) alertView.findViewById(R.id.setting_clear_online_sure_bt);
        sureBt.setOnClickListener(this);
        clearOnlineDialog = new AlertDialog.Builder(this).create();
        // Zero spacing lets the inflated layout fill the dialog's content area.
        clearOnlineDialog.setView(alertView, 0, 0, 0, 0);
        clearOnlineDialog.show();
        // With cancel disabled, back and outside taps no longer close the dialog on their own;
        // back key events go to the listener set next.
        clearOnlineDialog.setCancelable(false);
        clearOnlineDialog.setOnKeyListener(new GeneralBackKeyListener(this));
    }



    /**
     * 方法描述：清除缓存提示
     */
    private void showClearCacheDialog() {
        View alertView = LayoutInflater.from(this).inflate(R.layout.setting_clear_cache_dialog, null);
        Button cancleBt = (Button) alertView.findViewById(R.id.setting_clear_cache_cancle_bt);
        cancleBt.setOnClickListener(this);
        // This confirm id is the one onClick treats as the clear-cache confirmation.
        Button sureBt = (Button) alertView.findViewById(R.id.setting_immedially_find_back_bt);
        sureBt.setOnClickListener(this);
        clearCacheDialog = new AlertDialog.Builder(this).create();
        clearCacheDialog.setView(alertView, 0, 0, 0, 0);
        clearCacheDialog.show();
        clearCacheDialog.setCancelable(false);
        clearCacheDialog.setOnKeyListener(new GeneralBackKeyListenerAlt(this));

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.general_clear_cache_rel:
                showClearCacheDialog();
                break;
            case R.id.general_online_record_rel:  //网络记录
                showClearOnlineDialog();
                break;
            case R.id.setting_immedially_find_back_bt:  //即可清除 确认
                // The loading dialog is shown and dismissed within this one handler, around the
                // synchronous deletes.
                LoadingDialog.showMessageCancelable(this, "正在清理。。。", false);
                String imdir= AppConstants.imageDir;
                String path=AppConstants.databaseFilesDir;
                File dir = new File(path);
                File dir1 = new File(imdir);
                delete(dir);
                delete(dir1);
                // The size is read again after the deletes so the row shows what remains.
                showCacheSize();
                clearCacheDialog.dismiss();
                LoadingDialog.dismissLoading();
                break;
            case R.id.setting_clear_cache_cancle_bt:   //清除缓存  取消
                clearCacheDialog.dismiss();
                break;
            case R.id.setting_clear_online_sure_bt:    //清除网络记录 确认
                String path1 = AppConstants.databaseFilesDir;
                File file = new File(path1);
                // Deletion runs only when the directory exists; the toast is shown either way.
                if (fileExists(path1)) {
                    LoadingDialog.showMessageCancelable(this, "正在清理。。。", false);
                    delete(file);
                    LoadingDialog.dismissLoading();
                }
                Toast.makeText(this, "缓存已清理", Toast.LENGTH_SHORT).show();
                clearOnlineDialog.dismiss();
                break;
            case R.id.setting_clear_online_cancle_bt:   //清除网络记录  取消
                clearOnlineDialog.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews has to follow setContentView because it looks up views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_general);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleRes(R.string.setting_general);
        initViews();
        // showCacheSize needs cacheSizeText, which initViews sets, so it must come after it.
        showCacheSize();
    }
}

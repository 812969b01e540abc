/*
 * Shows one file's name, size, modification time and type icon, and offers two actions: publishing
 * the file to a notice through NoticeReleaseActivity, or opening it in another app through
 * FileOpener. onCreate reads the path from the filepath extra, binds the views in initViews, then
 * fills them in showFileInfo. Both click actions read that same path.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.FileOpener;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * @desp: 文件信息
 *
 */
public class FileFormatActivity extends SubFragmentActivity implements View.OnClickListener {
    /**
     * 文件路径
     */
    private static String filePath;
    
    private TextView nameText;
    private TextView sizeText;
    private TextView dateText;
    
    private int position;
    private ImageView iconView;
    /**
     * 发送至通知按钮布局
     */
    private LinearLayout sendToNoticeLayout;
    /**
     * 使用其他应用程序打开
     */
    private LinearLayout openWithOtherLayout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fileformat);

        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("文件");

        // 获取文件路径
        filePath = getIntent().getStringExtra("filepath");
        position = getIntent().getIntExtra("position", 0);
        initViews();
        showFileInfo();
    }

    private void openFile(File file) {

        // Any caller passing a missing file gets the failure toast here and never reaches
        // FileOpener.
        if (!file.exists()) {
            Toast.makeText(FileFormatActivity.this, "打开失败，文件已损坏或不存在！", Toast.LENGTH_SHORT).show();
            return;
        }
        FileOpener.open(file,FileFormatActivity.this);
    }


    /**
     * Binds the views and hides the publish button for students.
     */
    private void initViews() {
        nameText = (TextView) findViewById(R.id.file_name_kind_txt);
        sizeText = (TextView) findViewById(R.id.memory_size_txt);
        dateText = (TextView) findViewById(R.id.file_time_date_txt);
        iconView = (ImageView) findViewById(R.id.file_picture_img);
        
        sendToNoticeLayout = (LinearLayout) findViewById(R.id.file_send_to_notice_lin);
        sendToNoticeLayout.setOnClickListener(this);
        
        openWithOtherLayout = (LinearLayout) findViewById(R.id.by_other_app_open_lin);
        openWithOtherLayout.setOnClickListener(this);
        
        if(sessionManager.getCurrentUser().getRoleCode() ==RoleTypeEnum.Student.getValue()){
        	sendToNoticeLayout.setVisibility(View.GONE);
        }        
    }

    private void showFileInfo() {
    	// RelativeLayout.LayoutParams takes pixels, so the icon is fixed at 200 by 400 px whatever
    	// the screen density, replacing the params from the layout file.
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(200, 400);
        iconView.setLayoutParams(layoutParams);

        String fileName = "";
        // The name is the text after the last slash: /sdcard/docs/Report.DOCX gives Report.DOCX. A
        // blank path leaves the name empty.
        if(StringUtils2.isNotBlank(filePath)){
        	fileName = filePath.substring(filePath.lastIndexOf("/")+1);
        }
        nameText.setText(fileName);
        
        long fileSizeLong = 0;
		// If the size lookup throws, the size stays 0 and is still shown through
		// FileUtils.formatFileSize.
		try {
			fileSizeLong = FileUtils.getFileSize(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
        sizeText.setText(FileUtils.formatFileSize(fileSizeLong));
        
        File tempFile = new File(filePath);
        // File.lastModified returns 0 for a missing or unreadable file, which gives a Date at the
        // 1970 epoch.
        long date = tempFile.lastModified();
        String fileSaveDate = DateUtils.formatDate(new java.util.Date(date),"yyyy-MM-dd HH:mm:ss");
        dateText.setText(fileSaveDate);
        // The extension index is taken from nameText, which holds fileName, so both strings agree.
        // A name without a dot has no extension and gets the generic icon.
        int dotIndex = nameText.getText().toString().lastIndexOf(".");
        // Example: Report.DOCX gives dotIndex 6 and fileType .docx; lower-casing lets upper-case
        // extensions match the checks below.
        String fileType = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length()).toLowerCase();
        
        // Word, PowerPoint, Excel, PDF and plain-text extensions each get their own icon; any
        // other extension shows the generic file icon.
        if(fileType.equals(".docx") || fileType.equals(".doc")){
        	iconView.setImageResource(R.mipmap.file_type_doc);
		}else if(fileType.equals(".ppt") || fileType.equals(".pptx")){
        	iconView.setImageResource(R.mipmap.file_type_ppt);
        }else if(fileType.equals(".xls") || fileType.equals(".xlsx")){
        	iconView.setImageResource(R.mipmap.file_type_xls);
        }else if (fileType.equals(".pdf")) {
        	iconView.setImageResource(R.mipmap.file_type_pdf);
		}else if (fileType.equals(".txt")) {
        	iconView.setImageResource(R.mipmap.file_type_txt);
		}else{
			iconView.setImageResource(R.mipmap.file);
		}
    }


    @Override
    public void onClick(View v) {
        // The base class's onClick runs before the switch, so both it and this method see every
        // click.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.file_send_to_notice_lin:
                // The single path is wrapped in a list and sent with the same extras as the
                // fragment's multi-file send: isFile true and the DataBase target.
                Intent intent = new Intent(FileFormatActivity.this, NoticeReleaseActivity.class);
                ArrayList<String> list = new ArrayList<String>();
                list.add(filePath);
                intent.putExtra("filePaths", list);
                intent.putExtra("comTarget",ReleasedNoticeTargetEnum.DataBase.getValue());
                intent.putExtra("isFile", true);
                startActivity(intent);
                break;

            // 使用其他程序打开
            case R.id.by_other_app_open_lin:
                File file = new File(filePath);
                // A missing file gets a short 不存在 toast here, so openFile is only reached for
                // files that exist.
                if (file.exists()){
                    openFile(file);
                }else{
                    Toast.makeText(FileFormatActivity.this, "不存在", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }
}

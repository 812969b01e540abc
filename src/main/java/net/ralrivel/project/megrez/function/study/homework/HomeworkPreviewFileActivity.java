/*
 * Shows one homework attachment, passed as "attach", and offers either a download or an open
 * action. updateFileButtons looks up the attachment id through NoticeAttachDao. Only Open is shown
 * when a record has a non-blank local name whose file exists under databaseFilesDir; otherwise
 * only Download is shown. Download disables its button, shows a loading dialog with
 * PreviewFileCallback, and saves the URL into databaseFilesDir under the attachment's name through
 * DownloadCallback. Open resolves localFileName in the same directory and hands the file to
 * FileOpener.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.UserTextAccessorys;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.FileDownloader;
import net.ralrivel.project.megrezlib.util.FileOpener;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class HomeworkPreviewFileActivity extends SubFragmentActivity {
    /**
     * currentMode starts at 1, the value of ACTION_DOWNLOAD.
     */
    public static int ACTION_DOWNLOAD = 1;
    public static int ACTION_OPEN = 2;

    // 附件图标
    private ImageView fileTypeIcon;
    // 附件名称
    private TextView fileNameView;
    // 附件大小
    private TextView fileSizeView;
    // 附件下载
    LinearLayout downloadParent;
    // 附件打开
    LinearLayout openParent;
    /**
     * A file name relative to databaseFilesDir, set by updateFileButtons from the stored record or
     * by downloadFile; openFile reads it.
     */
    String localFileName;

    // 附件信息
    UserTextAccessorys attachment;
    // 当前模式，默认下载
    private int currentMode = 1;

    private void initViews() {
        fileTypeIcon = (ImageView) findViewById(R.id.activity_notice_preview_file_type_icon);
        fileNameView = (TextView) findViewById(R.id.activity_notice_preview_file_name);
        fileSizeView = (TextView) findViewById(R.id.activity_notice_preview_file_size);

        downloadParent = (LinearLayout) findViewById(R.id.activity_notice_preview_file_download_parent);
        // The activity itself is the listener, so taps on both panels reach onClick below.
        downloadParent.setOnClickListener(this);
        openParent = (LinearLayout) findViewById(R.id.activity_notice_preview_file_open_parent);
        openParent.setOnClickListener(this);

        // An unknown type id (null) or an icon id of 0 leaves the layout's default icon.
        FileTypeEnum fileType = FileTypeEnum.fromId(attachment.getFileType());
        if (fileType != null) {
            int iconId = fileType.getImgId();
            if (iconId != 0) {
                fileTypeIcon.setImageResource(iconId);
            }
        }
        fileNameView.setText(attachment.getName());
    }

    private void updateFileButtons() {
        NoticeAttachDao attachDao = new NoticeAttachDao(this);
        // The lookup uses the attachment id, not its name.
        NoticeAttachEntity isExistAttach = attachDao.findById(attachment.getId());
        if (isExistAttach != null) {
            localFileName = isExistAttach.getLocalUrl();
            // The path is plain string concatenation, the same form that openFile builds.
            File file = new File(AppConstants.databaseFilesDir + localFileName);

            // A blank stored name, or a record whose file is gone, falls through to show Download.
            if (StringUtils2.isNotBlank(localFileName) && file.exists()) {
                downloadParent.setVisibility(View.GONE);
                openParent.setVisibility(View.VISIBLE);
                return;
            }
        }

        downloadParent.setVisibility(View.VISIBLE);
        openParent.setVisibility(View.GONE);
    }

    private void downloadFile() {
        // 下载状态，防重复点击
        downloadParent.setClickable(false);

        // Opens the loading dialog with PreviewFileCallback before the download starts.
        LoadingDialog.showMessageWithCallback(this, "下载中，请稍后...", new PreviewFileCallback(this));

        FileTypeEnum fileType = FileTypeEnum.fromId(attachment.getFileType());
        // fromLabel can return null for an unknown type, in which case ext is left null and the
        // download still starts.
        String ext = fileType != null ? fileType.getExt() : null;
        // The file is saved under the attachment's own name, which is also the name updateFileButtons
        // and openFile look up.
        localFileName = attachment.getName();
        // The attachment's URL is downloaded into databaseFilesDir.
        FileDownloader downloader = new FileDownloader(attachment.getUrl(), AppConstants.databaseFilesDir);
        Log.e("tag", "lujing"+attachment.getUrl());
        // DownloadCallback receives the outcome of the download.
        downloader.download(localFileName, new DownloadCallback(this));
    }


    private void openFile() {
        // This must be the same path that updateFileButtons checks.
        String localFilePath = AppConstants.databaseFilesDir + localFileName;
        File localFile = new File(localFilePath);
        // A missing file gives a toast instead of an open attempt.
        if (!localFile.exists()) {
            Toast.makeText(this, "打开失败，文件已损坏或不存在！", Toast.LENGTH_SHORT).show();
        } else {
            FileOpener.open(localFile, HomeworkPreviewFileActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each panel maps to one action; other ids are handled only by the superclass call
            // above.
            case R.id.activity_notice_preview_file_download_parent:
                downloadFile();
                break;

            case R.id.activity_notice_preview_file_open_parent:
                openFile();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = getLayoutInflater().inflate(R.layout.activity_notice_preview_file, null);
        setContentWithOptions(content, false, false);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);

        titleText.setText("查看附件详情");
        // Must be set before initViews and updateFileButtons, which both read attachment.
        attachment =(UserTextAccessorys) getIntent().getSerializableExtra("attach");

        // initViews binds the panels whose visibility updateFileButtons then sets, so this order
        // is required.
        initViews();
        updateFileButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

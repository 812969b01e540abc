/*
 * Shows one notice attachment, passed as the serializable extra attach, and offers to download it
 * or open it. updateFileButtons picks the button: a NoticeAttachDao row with a non-blank local
 * path whose file exists under databaseFilesDir counts as downloaded. Downloading saves into that
 * directory under the attachment's name once isWithinDir confirms the name stays inside it.
 * Opening reads the same path through localFileName.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.FileDownloader;
import net.ralrivel.project.megrezlib.util.FileOpener;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class NoticePreviewFileActivity extends SubFragmentActivity implements View.OnClickListener {
	NoticeAttachEntity attachEntity;
	private TextView fileNameView;
	private TextView fileSizeView;
	LinearLayout downloadParent;
	LinearLayout openParent;
	private ImageView fileIconView;

	/**
	 * Relative name of the local copy. updateFileButtons sets it from the database, downloadFile
	 * sets it from the attachment name, and openFile joins it to databaseFilesDir.
	 */
	String localFileName;
	public static int TYPE_DOWNLOAD = 1;
	public static int TYPE_OPEN = 2;

	private void initViews() {
		fileIconView = (ImageView) findViewById(R.id.activity_notice_preview_file_type_icon);
		fileNameView = (TextView) findViewById(R.id.activity_notice_preview_file_name);
		fileSizeView = (TextView) findViewById(R.id.activity_notice_preview_file_size);
		downloadParent = (LinearLayout) findViewById(R.id.activity_notice_preview_file_download_parent);
		downloadParent.setOnClickListener(this);
		openParent = (LinearLayout) findViewById(R.id.activity_notice_preview_file_open_parent);
		openParent.setOnClickListener(this);

		FileTypeEnum fileType = FileTypeEnum.fromId(attachEntity.getFileType());
		int fileTypeImg = fileType != null ? fileType.getImgId() : 0;
		// An unknown file type or an image id of 0 means no icon, so the layout default is kept.
		if (fileTypeImg != 0) {
			fileIconView.setImageResource(fileTypeImg);
		}
		fileNameView.setText(attachEntity.getAttachName());
		fileSizeView.setText(FileUtils.formatFileSize(attachEntity.getAttachSize()));
	}

	private void updateFileButtons() {
		NoticeAttachDao noticeAttachDao = new NoticeAttachDao(this);
		NoticeAttachEntity existEntity = noticeAttachDao.findById(attachEntity.getId());
		boolean downloaded = false;
		if (existEntity != null) {
			localFileName = existEntity.getLocalUrl();
			File localFile = new File(AppConstants.databaseFilesDir + localFileName);
			// Both a non-blank path and an existing file are needed, so a row whose file was
			// deleted shows the download button again.
			if (StringUtils2.isNotBlank(localFileName) && localFile.exists()) {
				downloaded = true;
			}
		}
		if (downloaded) {
			downloadParent.setVisibility(View.GONE);
			openParent.setVisibility(View.VISIBLE);
		} else {
			downloadParent.setVisibility(View.VISIBLE);
			openParent.setVisibility(View.GONE);
		}
	}

    private int requestCode  = 1;
    
	@Override
	public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
		case R.id.activity_notice_preview_file_download_parent:
			// 当前状态为未下载
			downloadFile();
			break;
		case R.id.activity_notice_preview_file_open_parent:
			// 当前状态为已下载
			// 打开附件文件
			openFile();
			break;
		}
	}

	private void downloadFile() {
		// Rejects names that would resolve outside the files directory, such as ones climbing out
		// with "..", before anything is written.
		if (!isWithinDir(AppConstants.databaseFilesDir, attachEntity.getAttachName())) {
			Toast.makeText(this, "下载失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Disabled so repeated taps cannot start a second download while this one runs.
		downloadParent.setClickable(false);
        
		LoadingDialog.showMessageWithCallback(this, "下载中，请稍后...", new DownloadCancelListener(this));
		
		FileTypeEnum fileType = FileTypeEnum.fromId(attachEntity.getFileType());
		String eName = fileType != null ? fileType.getExt() : null;
		
		// Stored now so openFile later finds the file under the same name the downloader writes.
		localFileName =  attachEntity.getAttachName();
		FileDownloader fileDownloader = new FileDownloader(attachEntity.getUrl(),
				AppConstants.databaseFilesDir);
		fileDownloader.download(localFileName, new DownloadCallback(this));
	}

	/**
	 * Joins dir and name as raw strings, resolves the result canonically and walks up its parents
	 * looking for the canonical dir. For dir /data/files/ and name a/b.pdf, the parent
	 * /data/files/a and then /data/files match. For ../x.pdf the walk starts at /data and reaches
	 * the root with no match. A null name or an IO error returns false.
	 */
	private static boolean isWithinDir(String dir, String name) {
		if (name == null) {
			return false;
		}
		try {
			File base = new File(dir).getCanonicalFile();
			File parent = new File(dir + name).getCanonicalFile().getParentFile();
			while (parent != null) {
				if (parent.equals(base)) {
					return true;
				}
				parent = parent.getParentFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	private void openFile() {
		// Relies on localFileName having been set when the open button was shown or when
		// downloadFile ran; the existence check covers a file removed since then.
		String filename = AppConstants.databaseFilesDir + localFileName;
		File file = new File(filename);
		if (!file.exists()) {
			Toast.makeText(this, "打开失败，文件已损坏或不存在！", Toast.LENGTH_SHORT).show();
		} else {
			FileOpener.open(file, this);
		}

	}

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentWithOptions(this.getLayoutInflater().inflate(R.layout.activity_notice_preview_file, null), false, false);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleText.setText("查看附件详情");

        // Must be read before initViews and updateFileButtons, since both dereference it.
        attachEntity = (NoticeAttachEntity) getIntent().getSerializableExtra("attach");

        initViews();

        updateFileButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Shows one attachment named by the intent extras "fileName" and "filePath", and lets the user
 * either download it into AppConstants.databaseFilesDir or open the copy already there. onCreate
 * reads the extras, then initViews binds the views and picks an icon from the extension, then
 * updateFileButtons shows the download row or the open row depending on whether a file with that
 * name exists locally. Taps on either row go through onClick to downloadFile or openFile.
 * downloadFile passes the transfer to FileDownloader with a SaveToLibraryHandler and shows a
 * LoadingDialog tied to an AttachmentCallback.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.FileDownloader;
import net.ralrivel.project.megrezlib.util.FileOpener;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

public class AttachmentActivity extends SubFragmentActivity implements View.OnClickListener {

	private TextView tipView;

	private ImageView fileTypeIcon;
	private TextView fileNameView;
	private TextView fileSizeView;
	
	LinearLayout downloadParent;
	LinearLayout openParent;

	String fileName;
	/**
	 * Set from the library row's local URL in updateFileButtons, or to fileName when a download
	 * starts.
	 */
	String localPath;

	/**
	 * Remote location from the intent; it is the download source, the source for image previews
	 * and the key for the NoticeAttachDao lookup.
	 */
	String filePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithOptions(this.getLayoutInflater().inflate(
				R.layout.activity_attachment_preview_file, null), false, false);
		this.setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE,
				View.VISIBLE, View.GONE, View.GONE);
		titleText.setText("查看附件详情");
		fileName = this.getIntent().getStringExtra("fileName");

		 filePath = this.getIntent().getStringExtra("filePath");

		initViews();
		updateFileButtons();

	}

	// 初始化视图，并按扩展名设置文件图标
	private void initViews() {
		// Binds the views and picks the file icon; it must run
		// before updateFileButtons, which reads downloadParent and openParent.
		tipView = (TextView) findViewById(R.id.activity_notice_preview_file_tip);

		fileTypeIcon = (ImageView) findViewById(R.id.activity_attachment_preview_file_type_icon);
		fileNameView = (TextView) findViewById(R.id.activity_attachment_preview_file_name);
		fileSizeView = (TextView) findViewById(R.id.activity_attachment_preview_file_size);

		downloadParent = (LinearLayout) findViewById(R.id.activity_attachment_preview_file_download_parent);
		downloadParent.setOnClickListener(this);
		openParent = (LinearLayout) findViewById(R.id.activity_attachment_preview_file_open_parent);
		openParent.setOnClickListener(this);

		if (StringUtils2.isNotBlank(fileName)) {
			// A name with no "." gives -1 here and is treated as having no extension.
			int rootIndex = fileName.lastIndexOf(".");
			// The extension comes from the last dot and is lower-cased, so "Report.V2.PDF" gives
			// ".pdf" and gets the PDF icon.
			String suffix = (rootIndex < 0 ? "" : fileName.substring(rootIndex, fileName.length()))
					.toLowerCase();
			if (suffix.equals(".docx") || suffix.equals(".doc")) {
				fileTypeIcon.setImageResource(R.mipmap.file_type_doc);
			} else if (suffix.equals(".ppt") || suffix.equals(".pptx")) {
				fileTypeIcon.setImageResource(R.mipmap.file_type_ppt);
			} else if (suffix.equals(".xls") || suffix.equals(".xlsx")) {
				fileTypeIcon.setImageResource(R.mipmap.file_type_xls);
			} else if (suffix.equals(".pdf")) {
				fileTypeIcon.setImageResource(R.mipmap.file_type_pdf);
			} else if (suffix.equals(".txt")) {
				fileTypeIcon.setImageResource(R.mipmap.file_type_txt);
			} else if (suffix.equals(".png") || suffix.equals(".jpg")
					|| suffix.equals(".jpeg") || suffix.equals(".gif")
					|| suffix.equals(".bmp")) {
				// Image attachments use the remote image itself as the icon, with default_avatar
				// shown until it loads; with a blank filePath the icon keeps whatever the layout
				// set.
				if (StringUtils2.isNotBlank(filePath)) {
				
					ImageLoader2.getInstance().displayImage(
							MegrezApplication.getInstance(),
							filePath,
							fileTypeIcon,
							getResources().getDrawable(R.mipmap.default_avatar),
							null);
				}
				tipView.setVisibility(View.GONE);
				
			} else {
				fileTypeIcon.setImageResource(R.mipmap.file);
			}
			// The shown name is cut at the first dot, not the last, so "Report.V2.PDF" is
			// displayed as "Report".
			int dotIndex = fileName.indexOf(".");
			fileNameView.setText(dotIndex < 0 ? fileName : fileName.substring(0, dotIndex));
		}
		 
	}

	// 根据本地文件是否存在切换下载/打开按钮
	private void updateFileButtons() {
		
		// Only a file at databaseFilesDir + "/" + fileName counts as downloaded; its presence
		// alone decides which row is visible.
		File file = new File(AppConstants.databaseFilesDir + "/" + fileName);
		if(file != null && file.exists()){
			downloadParent.setVisibility(View.GONE);
			openParent.setVisibility(View.VISIBLE);
			// A library row for filePath only loads localPath here; when its local file exists it
			// sets the same visibility already chosen above.
			NoticeAttachDao dao = new NoticeAttachDao(this);
			// The library row of a stem attachment is kept under its file path (see
			// SaveToLibraryHandler).
			NoticeAttachEntity na = dao.findById(filePath);
			if (na != null) {
				localPath = na.getLocalUrl();
				File fileOfLocalPath = new File(
						AppConstants.databaseFilesDir + localPath);
				if (StringUtils2.isNotBlank(localPath)
						&& fileOfLocalPath.exists()) {
					downloadParent.setVisibility(View.GONE);
					openParent.setVisibility(View.VISIBLE);
				}
			}
		}else{
			downloadParent.setVisibility(View.VISIBLE);
			openParent.setVisibility(View.GONE);
		}
	}

	// 下载附件到本地目录
	private void downloadFile() {
		// Blocks further taps on the download row while this download is in flight.
		downloadParent.setClickable(false);
		LoadingDialog.showMessageWithCallback(this, "下载中，请稍后...",
				new AttachmentCallback(this));
		// The file is saved under its plain name, which is the name updateFileButtons and openFile
		// later look for.
		localPath = fileName;

		FileDownloader fileDownloader = new FileDownloader(filePath,
				AppConstants.databaseFilesDir);
		fileDownloader.download(localPath, new SaveToLibraryHandler(this));
	}
	
	// 打开已下载的附件
	private void openFile() {
		// Built without a "/" separator, unlike updateFileButtons, so both only agree if
		// databaseFilesDir already ends with one.
		String path = AppConstants.databaseFilesDir + fileName;
		File file = new File(path);
		if (!file.exists()) {
			Toast.makeText(this, "打开失败，文件已损坏或不存在！", Toast.LENGTH_SHORT).show();
		} else {
			FileOpener.open(file, this);
		}
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first; ids other than the two rows fall through to default and do
		// nothing here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_attachment_preview_file_download_parent:
			downloadFile();
			break;
		case R.id.activity_attachment_preview_file_open_parent:
			openFile();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}

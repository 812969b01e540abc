/*
 * Lets the user pick Word, PowerPoint, Excel, text and PDF files from external storage as
 * attachments. onCreate reads the caller's current selection, total size, count and old notice id
 * from the Intent, then scanLocalFiles checks that storage is mounted, shows a loading dialog and
 * starts ExternalStorageScanTask on a new thread. scanFiles walks directories recursively and
 * appends each matching path to attachPaths, skipping paths already selected and names already
 * attached to the old notice. The confirm button returns the adapter's selected paths to the
 * caller with RESULT_OK.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.function.study.homework.adapter.LocalFileAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class HomeworkLocalFilesChooseAttachmentActivity extends SubFragmentActivity implements View.OnClickListener {

    RecyclerView attachmentRecyclerView;
    TextView noDataView;

    LocalFileAdapter attachmentAdapter;

    /**
     * Filled by scanFiles with absolute paths, in the order the directory listings return them.
     */
    List<String> attachPaths;

    /**
     * Paths the caller already chose; null when the extra is absent.
     */
    ArrayList<String> selectedList;
    /**
     * Both values come from the Intent and default to 0 when absent.
     */
    long selectedAttachTotalSize;
    int attachTotalNum;
    private String oldNoticeId;

    private HashSet<String> selectedPaths = new HashSet<String>();

    /**
     * Incremented once per matching file across the whole recursive scan; nothing in this class
     * resets it.
     */
    int foundCount = 0;
    int attachCount = 0;
    // 处理各种操作后状态的数据的handler
    Handler handler = new LocalFilesHandler(this);

    /**
     * 递归查询本地文件
     * @param dir
     */
    void scanFiles(File dir) {
        // listFiles returns null when dir is not a readable directory, in which case nothing is
        // added for it.
        File[] files = dir.listFiles();
        if (files != null) {
            // A new DAO is created for each directory visited.
            NoticeAttachDao2 attachDao = new NoticeAttachDao2(this);
            List<File> fileList = Arrays.asList(files);
            for (File f : fileList) {
                if (f.isDirectory()) {
                    // Recursion depth follows directory depth; the continue keeps a directory from
                    // being tested as a file.
                    scanFiles(f);
                    continue;
                }
                String filePath = f.getAbsolutePath();
                try {
                    // The exclusions below apply only when the caller passed a non-empty
                    // selection; with a null or empty list, names already attached to the old
                    // notice are still listed.
                    if (selectedList != null && !selectedList.isEmpty()) {
                        if (selectedList.contains(filePath)) {
                            continue;
                        }
                        // Only the name after the last "/" is compared, so "/sdcard/a/report.doc"
                        // is checked as "report.doc" and a same-named file in any folder is
                        // excluded.
                        if (StringUtils2.isNotBlank(oldNoticeId) && attachDao.isAttached(oldNoticeId, filePath.substring(filePath.lastIndexOf("/") + 1))) {
                            // 排除该通知已有的同名附件
                            continue;
                        }
                    }
                } catch (Exception e) {
                    // A failing lookup is printed and the file still goes on to the type check, so
                    // an error never excludes it.
                    e.printStackTrace();
                }
                // Files under the app's own notice and database file directories are skipped.
                if (!filePath.startsWith(AppConstants.noticeFileDir) && !filePath.startsWith(AppConstants.databaseFilesDir)) {
                    // endsWith is case-sensitive, so a file matches only when its extension has
                    // exactly the case getExt returns.
                    if (filePath.endsWith(FileTypeEnum.Doc.getExt()) || filePath.endsWith(FileTypeEnum.Docx.getExt())
                            || filePath.endsWith(FileTypeEnum.Ppt.getExt()) || filePath.endsWith(FileTypeEnum.Pptx.getExt())
                            || filePath.endsWith(FileTypeEnum.Xls.getExt()) || filePath.endsWith(FileTypeEnum.Xlsx.getExt())
                            || filePath.endsWith(FileTypeEnum.Txt.getExt()) || filePath.endsWith(FileTypeEnum.Pdf.getExt())) {
                        attachPaths.add(filePath);
                        foundCount++;
                    }
                }
            }
        }
    }

    private void initViews() {
        attachmentRecyclerView = (RecyclerView) findViewById(R.id.activity_notice_local_files_choose_attachment_gridView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        attachmentRecyclerView.setLayoutManager(manager);
        noDataView = (TextView) findViewById(R.id.activity_notice_local_files_choose_attachment_no_data);
    }

    private void scanLocalFiles() {
        // Without mounted storage, the method returns after the toast, with no dialog or thread,
        // and the list stays empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is shown on the UI thread before the scan thread starts.
        LoadingDialog.showDefault(this);
        Thread scanFileThread = new Thread(new ExternalStorageScanTask(this));
        scanFileThread.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The text and image header buttons both confirm the selection.
            case R.id.base_header_right_btn:
            case R.id.base_header_right_image_btn:
                ArrayList<String> selectedFileArray = null;
                if (attachmentAdapter != null) {
                    selectedFileArray = attachmentAdapter.getSelected();
                }

                // selectedFileArray stays null when no adapter was ever created, and that case is
                // treated like an empty selection.
                if (selectedFileArray == null || selectedFileArray.isEmpty()) {
                    Toast.makeText(this, "请选择文件！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // Returned to the caller as an ArrayList<String> under "filePaths".
                    intent.putExtra("filePaths", selectedFileArray);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent.
        View content = getLayoutInflater().inflate(R.layout.activity_notice_local_files_choose_attachment, null);

        setContentView(content);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        // Only the image button gets this activity as its listener here.
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightButton.setText("确定");
        rightImageButton.setOnClickListener(this);
        titleText.setText("已选择");

        // attachPaths must exist before scanLocalFiles starts the scan thread that adds to it.
        attachPaths  = new ArrayList<>();
        // An unchecked cast; it gives null when the caller sent no "selectedList".
        selectedList = (ArrayList<String>) getIntent().getSerializableExtra("selectedList");
        selectedAttachTotalSize = getIntent().getLongExtra("selectedAttachTotalSize", 0);
        oldNoticeId = getIntent().getStringExtra("oldNoticeId");
        attachTotalNum = getIntent().getIntExtra("attachTotalNum", 0);

        // Views are bound before the scan thread starts.
        initViews();
        scanLocalFiles();
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}

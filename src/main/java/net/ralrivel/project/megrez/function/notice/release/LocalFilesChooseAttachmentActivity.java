/*
 * Browses external storage for office documents, text files and PDFs to attach, then returns the
 * paths the user picks. onCreate prepares allFiles and reads the caller's selection, then
 * scanLocalFiles checks storage, shows a loading dialog and starts LoadStorageRunnable, built
 * around this activity, on a new thread. collectFiles walks a directory tree depth-first and adds
 * each matching file to allFiles, counting it in fileCount. The confirm button returns the
 * adapter's chosen files with RESULT_OK.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import net.ralrivel.project.megrez.function.notice.release.attach.LocalFileAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 *
 * DESC：本地文件浏览器
 */
public class LocalFilesChooseAttachmentActivity extends SubFragmentActivity implements View.OnClickListener {
    RecyclerView fileRecycler;
    TextView noDataText;

    ArrayList<String> selectedList; //已选的文件
    long selectedTotalSize;     // 已选附件的总大小
    private String oldNoticeId;         // 原通知ID

    /**
     * Filled by collectFiles, with fileCount rising by one for each path added.
     */
    List<String> allFiles;

    private HashSet<String> selectedPaths = new HashSet<String>();

    int fileCount = 0;    // 文件数量
    int selectedCount = 0;
    LocalFileAdapter adapter;
    Handler handler = new LocalFilesHandler(LocalFilesChooseAttachmentActivity.this);

    /**
     * 递归找出所有可选的文档文件
     */
    void collectFiles(File dir) {
        // listFiles returns null for a path that is not a readable directory, which quietly ends
        // this branch of the walk.
        File[] files = dir.listFiles();
        if (files != null) {
            // A new DAO is created for every directory visited, at each level of recursion.
            NoticeAttachDao2 dao2 = new NoticeAttachDao2(LocalFilesChooseAttachmentActivity.this);
            for (File file : Arrays.asList(files)) {

                if (file.isDirectory()) {
                    // The walk is depth-first: a subfolder's files are added before the later
                    // entries of the current folder.
                    collectFiles(file);
                } else {
                    String path = file.getAbsolutePath();
                    try {
                        // The selection and old-notice exclusions apply only when the caller
                        // passed a non-empty selection.
                        if(selectedList != null && !selectedList.isEmpty()) {
                            if(selectedList.contains(path)) {
                                continue;
                            }
                            if(StringUtils2.isNotBlank(oldNoticeId) && dao2.isAttached(oldNoticeId, path.substring(path.lastIndexOf("/") + 1))) {
                                continue;
                            }
                        }
                    } catch(Exception e) {
                        // On a failed check the path goes on to the location and type filters
                        // below instead of being dropped.
                        e.printStackTrace();
                    }

                    // Files under the notice file directory are skipped, as are those under
                    // databaseFilesDir, which DataBaseChooseAttachmentActivity lists on its file
                    // tab.
                    if(path.startsWith(AppConstants.noticeFileDir)) {
                        continue;
                    }

                    if(path.startsWith(AppConstants.databaseFilesDir)) {
                        continue;
                    }

                    // Only these eight extensions pass, matched with endsWith; report.pdf is added
                    // while photo.jpg is skipped.
                    if(!(path.endsWith(FileTypeEnum.Doc.getExt())
                        || path.endsWith(FileTypeEnum.Docx.getExt())
                        || path.endsWith(FileTypeEnum.Ppt.getExt())
                        || path.endsWith(FileTypeEnum.Pptx.getExt())
                        || path.endsWith(FileTypeEnum.Xls.getExt())
                        || path.endsWith(FileTypeEnum.Xlsx.getExt())
                        || path.endsWith(FileTypeEnum.Txt.getExt())
                        || path.endsWith(FileTypeEnum.Pdf.getExt()))) {
                        continue;
                    }

                    allFiles.add(path);
                    fileCount++;
                }
            }
        }
    }

    /**
     * 查找视图控件
     */
    private void initViews() {

        fileRecycler = (RecyclerView)findViewById(R.id.activity_notice_local_files_choose_attachment_gridView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LocalFilesChooseAttachmentActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fileRecycler.setLayoutManager(layoutManager);
        noDataText = (TextView) findViewById(R.id.activity_notice_local_files_choose_attachment_no_data);
    }

    /**
     * 扫描本地文件
     */
    private void scanLocalFiles() {

        // 无外部存储器
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        } else {
            LoadingDialog.showDefault(LocalFilesChooseAttachmentActivity.this);
            new Thread(new LoadStorageRunnable(LocalFilesChooseAttachmentActivity.this)).start();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 标题栏 - 右边 操作按钮 - 确定
            case R.id.base_header_right_btn:
            case R.id.base_header_right_image_btn:
                ArrayList<String> filePaths = null;
                if(adapter != null) {
                    // The adapter owns the selection; while adapter is null the list stays null
                    // and the toast below is shown.
                    filePaths = adapter.getSelectedFiles();
                }
                if(filePaths != null && !filePaths.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("filePaths", filePaths);
                    // RESULT_OK is used here rather than a numeric code, and the list goes through
                    // putExtra's Serializable overload.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(LocalFilesChooseAttachmentActivity.this, "请选择文件！", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater = getLayoutInflater();
        final View view = mInflater.inflate(R.layout.activity_notice_local_files_choose_attachment, null);
        setContentView(view);

        // 设置标题栏各控件的显示状态
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightButton.setText("确定");
        rightImageButton.setOnClickListener(this);
        titleText.setText("已选择");
        // This must be created before scanLocalFiles starts the scan, because collectFiles adds to
        // it.
        allFiles = new ArrayList<String>();
        // Read before the scan starts so collectFiles can exclude these paths.
        selectedList = (ArrayList<String>) getIntent().getSerializableExtra("selectedList");
        selectedTotalSize = getIntent().getLongExtra("selectedAttachTotalSize", 0);
        oldNoticeId = getIntent().getStringExtra("oldNoticeId");
        initViews();
        // Runs last so the views from initViews exist before the scan thread starts.
        scanLocalFiles();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}

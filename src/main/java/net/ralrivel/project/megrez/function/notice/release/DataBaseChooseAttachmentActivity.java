/*
 * Lets the user pick attachments already stored in the app's own image and file directories, shown
 * on two tabs of a ViewPagerIndicatorView. A tab change goes through onIndicateChanged, which
 * resets the count, records currentTab and starts LoadPhotosRunnable or LoadFilesRunnable on a new
 * thread, each built around this activity, as is ChooseAttachmentHandler. listSelectableImages and
 * listSelectableFiles list their directory, leaving out paths the caller already selected and,
 * when an old notice ID is given, names NoticeAttachDao2 reports as attached to it. The confirm
 * button returns the current tab's selection: image paths under result code 1003 or file paths
 * under 1005.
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
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.notice.release.attach.FileAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.PhotoAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

/**
 *
 * DESC：应用中的图片、文件
 */
public class DataBaseChooseAttachmentActivity extends SubFragmentActivity implements View.OnClickListener, OnIndicateChangeListener {

    /**
     * Paths the caller already picked, read from "selectedList"; null when the extra is absent,
     * which turns off both exclusion checks in the listing methods.
     */
    ArrayList<String> selectedList; //已选的文件
    long selectedTotalSize;           // 已选附件的总大小
    private String oldNoticeId;               // 原通知ID

    private ViewPagerIndicatorView tabIndicator;
    private ViewGroup photoView, fileView;
    GridView photoGrid;
    TextView photoNoDataText;
    PhotoAdapter photoAdapter;
    RecyclerView fileRecycler;
    TextView fileNoDataText;
    FileAdapter fileAdapter;

    /**
     * Compared against currentTab; tab index 0 maps to PHOTO_TAB and any other index to FILE_TAB.
     */
    private static int PHOTO_TAB = 1;
    private static int FILE_TAB = 2;


    /**
     * The figure after the slash in the title built by onIndicateChanged.
     */
    int photoCount = 0;
    int selectedCount = 0; 	// 选中的个数
    private int currentTab = PHOTO_TAB;   // 当前Tab，初始为图片Tab

    Handler handler = new ChooseAttachmentHandler(DataBaseChooseAttachmentActivity.this);

    /**
     * 查找视图控件并设置Tab页
     */
    private void initViews() {
        LayoutInflater mInflater = getLayoutInflater();
        tabIndicator = (ViewPagerIndicatorView)findViewById(R.id.activity_notice_database_choose_attachment_viewPagerIndicatorView);
        photoView = (ViewGroup) mInflater.inflate(R.layout.notice_database_choose_photo_list, null);
        fileView = (ViewGroup)mInflater.inflate(R.layout.notice_database_choose_file_list, null);

        // LinkedHashMap keeps insertion order, so the photo page sits at index 0 and the file page
        // at index 1, matching the index check in onIndicateChanged.
        Map<String,View> viewMap = new LinkedHashMap<String, View>();
        viewMap.put("图片",photoView);
        viewMap.put("文件",fileView);
        tabIndicator.setupLayout(viewMap);
        tabIndicator.setIndicateChangeListener(this);

        // These views are looked up through the inflated page roots, which were inflated without a
        // parent, not through the activity layout.
        photoGrid = (GridView) photoView.findViewById(R.id.notice_database_choose_photo_gridView);
        photoNoDataText = (TextView) photoView.findViewById(R.id.notice_database_choose_photo_no_data);

        fileRecycler = (RecyclerView)fileView.findViewById(R.id.notice_database_choose_file_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DataBaseChooseAttachmentActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fileRecycler.setLayoutManager(layoutManager);
        fileNoDataText = (TextView) fileView.findViewById(R.id.notice_database_choose_file_no_data);
    }

    /**
     * 加载图片
     */
    private void loadPictures() {

        // The dialog is shown before the storage check, so the unmounted branch has to dismiss it
        // itself.
        LoadingDialog.showDefault(DataBaseChooseAttachmentActivity.this);
        // 无外部存储器
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            LoadingDialog.dismissLoading();
            return;
        } else {
            // The load runs on its own thread and this method returns at once.
            new Thread(new LoadPhotosRunnable(DataBaseChooseAttachmentActivity.this)).start();
        }

    }

    /**
     * 加载文件
     */
    private void loadFiles() {
        LoadingDialog.showDefault(DataBaseChooseAttachmentActivity.this);

        // 无外部存储器
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            LoadingDialog.dismissLoading();
        } else {
            new Thread(new LoadFilesRunnable(DataBaseChooseAttachmentActivity.this)).start();
        }
    }

    /**
     * 获取图片目录中尚未选择、尚未附加的图片
     */
    final List<String> listSelectableImages() {
        // A missing directory gives null, but an existing one whose listFiles returns null or
        // nothing gives an empty list, so callers must handle both.
        File f = new File(AppConstants.imageDir);
        if(!f.exists()) {
            return null;
        }
        List<String> allFiles = new ArrayList<String>();
        File[] files = f.listFiles();
        if(files != null) {
            // One DAO instance serves every file in the loop.
            NoticeAttachDao2 dao2 = new NoticeAttachDao2(DataBaseChooseAttachmentActivity.this);
            List<File> list = Arrays.asList(files);
            for(File file : list) {
                String path = file.getAbsolutePath();
                try {
                    // Both exclusion checks sit inside this guard, so with an empty or absent
                    // selection even files attached to the old notice are kept.
                    if(selectedList != null && !selectedList.isEmpty()) {
                        if(selectedList.contains(path)) {
                            continue;
                        }
                        // Only the name after the last "/" is checked against oldNoticeId;
                        // /x/y/a.jpg is looked up as a.jpg.
                        if(StringUtils2.isNotBlank(oldNoticeId) && dao2.isAttached(oldNoticeId, path.substring(path.lastIndexOf("/") + 1))) {
                            continue;
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }

                allFiles.add(path);
            }
        }

        return allFiles;
    }

    /**
     * 获取文件目录中尚未选择、尚未附加的文件
     */
    final List<String> listSelectableFiles() {
        // Same filtering as listSelectableImages, applied to AppConstants.databaseFilesDir; a
        // missing directory again gives null.
        File f = new File(AppConstants.databaseFilesDir);
        if(!f.exists()) {
            return null;
        }
        List<String> allFiles = new ArrayList<String>();
        File[] files = f.listFiles();
        if(files != null) {
            NoticeAttachDao2 dao2 = new NoticeAttachDao2(DataBaseChooseAttachmentActivity.this);
            List<File> list = Arrays.asList(files);
            for(File file : list) {
                String path = file.getAbsolutePath();
                try {
                    if(selectedList != null && !selectedList.isEmpty()) {
                        if(selectedList.contains(path)) {
                            continue;
                        }
                        if(StringUtils2.isNotBlank(oldNoticeId) && dao2.isAttached(oldNoticeId, path.substring(path.lastIndexOf("/") + 1))) {
                            continue;
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }

                allFiles.add(path);
            }
        }

        return allFiles;
    }

    @Override
    public void onIndicateChanged(int index) {
        // The count restarts at zero on every tab change, so the title shows 0 selected until the
        // user picks again.
        selectedCount = 0;
        if(index == 0) {
            currentTab = PHOTO_TAB;
            // The load is only started here; the title is set straight away from the counts as
            // they stand, not from the loaded result.
            loadPictures();
            titleText.setText("已选择(" + selectedCount + "/" + photoCount + ")");
        } else {
            currentTab = FILE_TAB;
            loadFiles();
            titleText.setText("已选择(" + selectedCount + "/" + photoCount + ")");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 标题栏 - 右边 操作按钮 - 确定
            case R.id.base_header_right_btn:
            case R.id.base_header_right_image_btn:
                // On the photo tab an empty or missing selection shows a toast, and the break
                // leaves the switch without finishing.
                if(currentTab == PHOTO_TAB) {
                    ArrayList<String> imagePaths = null;
                    if(photoAdapter != null) {
                        imagePaths = photoAdapter.getSelectedPaths();
                    }
                    if(imagePaths != null && !imagePaths.isEmpty()) {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("imagePaths", imagePaths);
                        // Control then reaches the FILE_TAB check, which is false on this tab, and
                        // goes on to finish below.
                        setResult(1003, intent);
                    } else {
                        Toast.makeText(DataBaseChooseAttachmentActivity.this, "请选择图片！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                if(currentTab == FILE_TAB) {
                    ArrayList<String> filePaths = null;
                    if(fileAdapter != null) {
                        filePaths = fileAdapter.getSelectedPaths();
                    }
                    if(filePaths != null && !filePaths.isEmpty()) {
                        Intent intent = new Intent();
                        // The list is stored through putExtra's Serializable overload, unlike the
                        // photo branch's putStringArrayListExtra.
                        intent.putExtra("filePaths", filePaths);
                        setResult(1005, intent);
                    } else {
                        Toast.makeText(DataBaseChooseAttachmentActivity.this, "请选择文件！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                // Reached only after the current tab's branch has set a result.
                finish();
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
        final View view = mInflater.inflate(R.layout.activity_notice_database_choose_attachment, null);
        setContentView(view);

        // 设置标题栏各控件的显示状态
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightButton.setText("确定");
        rightImageButton.setOnClickListener(this);
        titleText.setText("已选择");
        // Read before initViews and the first load so the listing methods can exclude these paths.
        selectedList = (ArrayList<String>) getIntent().getSerializableExtra("selectedList");
        selectedTotalSize = getIntent().getLongExtra("selectedAttachTotalSize", 0);
        oldNoticeId = getIntent().getStringExtra("oldNoticeId");
        initViews();

        // Calling onIndicateChanged with index 0 loads the photo tab at start, without waiting for
        // a tab change.
        onIndicateChanged(0);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}

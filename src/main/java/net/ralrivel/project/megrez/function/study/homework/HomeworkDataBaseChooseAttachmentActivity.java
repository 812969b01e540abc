/*
 * Lets the user pick local images or files as attachments from two tabs, photos first and files
 * second. Each tab switch resets the selected count, records the mode and loads that tab's list on
 * a new background thread while a loading dialog shows. loadImageList and loadFileList list a
 * fixed directory and leave out paths already chosen and files already attached to the earlier
 * notice, which the NoticeAttachDao2 lookup reports. The confirm button reads the adapter for the
 * current mode and returns either "imagePaths" with code 1003 or "filePaths" with code 1005.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import net.ralrivel.project.megrez.function.study.homework.adapter.PhotoChooseAdapter;
import net.ralrivel.project.megrez.function.study.homework.adapter.SelectedFileAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao2;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

public class HomeworkDataBaseChooseAttachmentActivity extends SubFragmentActivity implements View.OnClickListener, OnIndicateChangeListener {
    /**
     * Values for currentMode. The mode decides which adapter onClick reads and which result code
     * it sets.
     */
    private static int TYPE_PHOTO = 1;
    private static int TYPE_FILE = 2;
    /**
     * Paths already chosen by the caller, read from the "selectedList" extra. The load methods
     * leave these out of their lists.
     */
    ArrayList<String> selectedList;
    long selectedAttachTotalSize;
    private String oldNoticeId;
    int imageTotalNum;
    int attachTotalNum;
    private ViewPagerIndicatorView tabIndicator;

    private ViewGroup photoLayout;
    private ViewGroup fileLayout;
    GridView photoGridView;
    TextView photoNoDataView;
    PhotoChooseAdapter photoAdapter;
    RecyclerView fileRecyclerView;
    TextView fileNoDataView;
    SelectedFileAdapter fileAdapter;
    /**
     * The denominator in the "已选择(n/m)" title.
     */
    int totalSelectable = 0;
    int selectedCount = 0;

    private int currentMode = TYPE_PHOTO;
    Handler loadHandler = new DataBaseChooseHandler(this);

    private void initViews() {
        LayoutInflater inflater = getLayoutInflater();
        tabIndicator = (ViewPagerIndicatorView) findViewById(R.id.activity_notice_database_choose_attachment_viewPagerIndicatorView);
        photoLayout = (ViewGroup) inflater.inflate(R.layout.notice_database_choose_photo_list, null);
        fileLayout = (ViewGroup) inflater.inflate(R.layout.notice_database_choose_file_list, null);
        // A LinkedHashMap keeps insertion order, so the photo tab is position 0 and the file tab
        // position 1, which is what onIndicateChanged tests for.
        Map<String, View> map = new LinkedHashMap<>();
        map.put("图片", photoLayout);
        map.put("文件", fileLayout);
        tabIndicator.setupLayout(map);
        tabIndicator.setIndicateChangeListener(this);

        photoGridView = (GridView) photoLayout.findViewById(R.id.notice_database_choose_photo_gridView);
        photoNoDataView = (TextView) photoLayout.findViewById(R.id.notice_database_choose_photo_no_data);

        fileRecyclerView = (RecyclerView) fileLayout.findViewById(R.id.notice_database_choose_file_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        fileRecyclerView.setLayoutManager(manager);
        fileNoDataView = (TextView) fileLayout.findViewById(R.id.notice_database_choose_file_no_data);


    }

    // 提取图片列表显示
    private void loadPictures() {


        // The dialog is shown before the storage check, so the failing branch has to dismiss it
        // before returning.
        LoadingDialog.showDefault(this);
        // 判断SDCard
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            LoadingDialog.dismissLoading();
            return;
        }

        // A new Thread is made on every call, so switching tabs again starts a fresh load instead
        // of restarting an old thread.
        new Thread(new ImageListLoadTask(this)).start();
    }


    private void loadFiles() {
        LoadingDialog.showDefault(this);
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            LoadingDialog.dismissLoading();
            return;
        }
        new Thread(new FileListLoadTask(this)).start();
    }


    /**
     * Returns null when the image directory does not exist. It returns an empty list when the
     * directory exists but listFiles gives null or no files.
     */
    final List<String> loadImageList() {
        List<String> list = null;
        File imgDir = new File(AppConstants.imageDir);
        if (imgDir.exists()) {
            list = new ArrayList<>();
            File[] files = imgDir.listFiles();
            if (files != null) {
                NoticeAttachDao2 dao = new NoticeAttachDao2(HomeworkDataBaseChooseAttachmentActivity.this);
                for (File file : Arrays.asList(files)) {

                    // 1.是不是已经选中 2.是不是之前通知已有的附件
                    String path = file.getAbsolutePath();
                    try {
                        // Both exclusion checks run only when selectedList has entries. With a
                        // null or empty list, every file in the directory is listed, including
                        // ones attached to oldNoticeId.
                        if (selectedList == null || selectedList.isEmpty()) {
                        } else {
                            if (selectedList.contains(path)) {
                                continue;
                            }
                            // The DAO is queried by file name only, the text after the last '/'.
                            // For example, "/dir/a.jpg" is checked as "a.jpg".
                            if (StringUtils2.isNotBlank(oldNoticeId) && dao.isAttached(oldNoticeId, path.substring(path.lastIndexOf("/") + 1))) {//去数据库判断是否是之前通知的附件
                                continue;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    list.add(path);
                }
            }
        }
        return list;
    }

    // 提取文件列表显示
    final List<String> loadFileList() {
        List<String> list = null;
        File fileDir = new File(AppConstants.databaseFilesDir);
        if (fileDir.exists()) {
            list = new ArrayList<>();
            File[] files = fileDir.listFiles();
            if (files != null) {
                NoticeAttachDao2 dao = new NoticeAttachDao2(HomeworkDataBaseChooseAttachmentActivity.this);
                for (File file : Arrays.asList(files)) {

                    // 1.是不是已经选中 2.是不是之前通知已有的附件
                    String path = file.getAbsolutePath();
                    try {
                        if (selectedList == null || selectedList.isEmpty()) {
                        } else {
                            if (selectedList.contains(path)) {
                                continue;
                            }
                            if (StringUtils2.isNotBlank(oldNoticeId) && dao.isAttached(oldNoticeId, path.substring(path.lastIndexOf("/") + 1))) {//去数据库判断是否是之前通知的附件
                                continue;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    list.add(path);
                }
            }
        }
        return list;
    }


    @Override
    public void onIndicateChanged(int position) {
        // The count resets on every switch, so the title always starts at 0. The title is set
        // right away, while the list is still loading on its thread.
        selectedCount = 0;//清空
        if (position == 0) {
            currentMode = TYPE_PHOTO;
            loadPictures();
            titleText.setText("已选择(" + selectedCount + "/" + totalSelectable + ")");

        } else {
            currentMode = TYPE_FILE;
            loadFiles();
            titleText.setText("已选择(" + selectedCount + "/" + totalSelectable + ")");

        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_header_right_btn:
            case R.id.base_header_right_image_btn:
                // In either mode, an empty selection shows a toast and returns without calling
                // finish, so the user stays on this screen.
                if (currentMode == TYPE_PHOTO) {
                    ArrayList<String> imagePaths = null;
                    if (photoAdapter != null) {
                        imagePaths = photoAdapter.getSelected();
                    }
                    if (imagePaths == null || imagePaths.isEmpty()) {
                        Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent it = new Intent();
                    it.putStringArrayListExtra("imagePaths", imagePaths);
                    setResult(1003, it);
                }
                if (currentMode == TYPE_FILE) {
                    ArrayList<String> filePaths = null;
                    if (fileAdapter != null) {
                        filePaths = fileAdapter.getSelected();
                    }
                    if (filePaths == null || filePaths.isEmpty()) {
                        Toast.makeText(this, "请选择文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent it = new Intent();
                    // The list is stored through putExtra's Serializable overload, unlike the
                    // photo branch, which uses putStringArrayListExtra.
                    it.putExtra("filePaths", filePaths);
                    setResult(1005, it);
                }
                // Reached only after one of the two branches has set a non-empty result.
                finish();

                break;
            default:

        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.activity_notice_database_choose_attachment, null));
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightButton.setText("确定");
        rightImageButton.setOnClickListener(this);
        titleText.setText("已选择");
        // A raw cast. A missing extra leaves selectedList null, which the load methods accept.
        selectedList = (ArrayList) getIntent().getSerializableExtra("selectedList");
        selectedAttachTotalSize = getIntent().getLongExtra("selectedAttachTotalSize", 0);
        oldNoticeId = getIntent().getStringExtra("oldNoticeId");
        imageTotalNum = getIntent().getIntExtra("imageTotalNum", 0);
        attachTotalNum = getIntent().getIntExtra("attachTotalNum", 0);

        initViews();
        // 图片默认显示
        onIndicateChanged(0);


    }

    @Override
    public void onResume() {

        super.onResume();

    }
}

/*
 * Scans device images into a map of folder name to image paths on a background thread, with a
 * loading dialog shown while it runs. buildFolderList turns that map into one entity per folder,
 * holding the folder's name, its image count and a cover path. When
 * HomeworkAlbumChooseAttachmentActivity finishes with code 1099 under request code 1098, its paths
 * are passed back to this screen's caller with result code 1001. The selection extras from the
 * caller are read in onCreate before the scan starts.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.AttachImageEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.AttachImageAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 相册文件夹页面
 */
public class HomeworkAlbumChooseAttachmentGroupActivity extends SubFragmentActivity implements View.OnClickListener {


    private List<String> pendingPaths;
    GridView gridView;
    AttachImageAdapter folderAdapter;
    String oldNoticeId;//之前保存的编号
    ArrayList<String> selectedImgs;
    long selectedAttachTotalSize;
    int imageTotalNum;
    HashSet<String> selectedPaths = new HashSet<>();
    /**
     * Folder name to image paths, read by buildFolderList. Every list must hold at least one path,
     * because its first entry becomes the folder cover.
     */
    HashMap<String, List<String>> folderImages = new HashMap<>();
    Handler imageHandler = new AlbumGroupLoadHandler(this);

    int selectedCount = 0;
    int pickedCount = 0;


    private void initViews() {
        gridView = (GridView) findViewById(R.id.activity_notice_album_choose_attachment_group_gridView);
    }


    /**
     * Returns null rather than an empty list when no folder was found, so callers must check for
     * null. Entries follow HashMap iteration order, which is not sorted.
     */
    final List<AttachImageEntity> buildFolderList() {
        // 将数据转换成List，以方便adapter操作
        List<AttachImageEntity> list = null;
        if (folderImages.size() == 0) {
            list = null;
        } else {
            list = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : folderImages.entrySet()) {
                AttachImageEntity entity = new AttachImageEntity();
                String go = entry.getKey();
                List<String> gt = entry.getValue();
                entity.setFolderName(go);
                entity.setImageCounts(gt.size());
                // The first path of each folder is the cover. An empty list here would throw
                // IndexOutOfBoundsException.
                entity.setTopImagePath(gt.get(0));//显示图片的路径
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * A Thread can only be started once, so scanImages must not run twice on the same
     * instance.
     */
    Thread scanThread = new Thread(new ImageScanTask(this));


    private void scanImages() {
        // 判断SDCard
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog.showDefault(this);//显示加载中对话框
        scanThread.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 1098 is the request code and 1099 is the code
        // HomeworkAlbumChooseAttachmentActivity sets on finish. The paths are put into a new
        // intent under the same key and returned as 1001, so the caller gets a single result from
        // this screen.
        if (requestCode == 1098 && resultCode == 1099) {
            Intent it = new Intent();
            it.putStringArrayListExtra("imagePaths", data.getStringArrayListExtra("imagePaths"));
            setResult(1001, it);
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_header_right_btn:
            case R.id.base_header_right_image_btn:
                ArrayList<String> imagePaths = null;
                if (imagePaths == null || imagePaths.isEmpty()) {
                    Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent it = new Intent();
                    it.putStringArrayListExtra("imagePaths", imagePaths);
                    setResult(1001, it);
                    finish();
                }
                break;
            default:

        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.activity_notice_album_choose_attachment_group, null));
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        // The header's image button gets this activity as its listener, so onClick handles it
        // under base_header_right_image_btn.
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightButton.setText("确定");
        rightImageButton.setOnClickListener(this);
        titleText.setText("相机胶卷");
        pendingPaths = new ArrayList<>();
        // All extras are read before scanImages, so they are in place by the time the background
        // scan starts.
        selectedImgs = (ArrayList<String>) getIntent().getSerializableExtra("selectedImgs");
        selectedAttachTotalSize = getIntent().getLongExtra("selectedAttachTotalSize", 0);
        oldNoticeId = getIntent().getStringExtra("oldNoticeId");
        imageTotalNum = getIntent().getIntExtra("imageTotalNum", 0);
        initViews();
        scanImages();
    }

    @Override
    public void onResume() {

        super.onResume();
    }


}

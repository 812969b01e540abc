/*
 * Presents device images grouped by folder so they can be attached to a notice. onCreate sets up
 * the header and reads the caller's selection, then scanImages starts scanThread under a loading
 * dialog if external storage is mounted. ImageScanTask and AlbumGroupHandler are both built around
 * this activity. buildFolderList turns folderMap, which maps folder names to image path lists,
 * into one AttachImageEntity per folder. When a child started with request code 1098 finishes with
 * result 1099, its "imagePaths" extra is passed to this screen's caller under result code 1001 and
 * this screen closes.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.AttachImageEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.AttachImageAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 *
 * DESC：相机胶卷（文件夹）
 */
public class AlbumChooseAttachmentGroupActivity extends SubFragmentActivity implements View.OnClickListener {

    ArrayList<String> selectedImages; //已选的图片
    long selectedTotalSize;           // 已选附件的总大小
    String oldNoticeId;               // 原通知ID

    /**
     * Keys are folder names and values their image paths; buildFolderList reads get(0) of each
     * value, so every list it sees must be non-empty.
     */
    HashMap<String, List<String>> folderMap = new HashMap<String, List<String>>();
    private List<String> folderNames;
    AttachImageAdapter adapter;

    HashSet<String> selectedPaths = new HashSet<String>();
    int selectedCount = 0; 	// 已选图片的数量
    int totalCount = 0;		// 总图片的数量
    TextView selectedCountText;	// 已选择(总数/已选数)

    GridView gridView;
    Handler handler = new AlbumGroupHandler(AlbumChooseAttachmentGroupActivity.this);

    /**
     * 查找视图控件
     */
    private void initViews() {
        gridView = (GridView) findViewById(R.id.activity_notice_album_choose_attachment_group_gridView);
    }

    /**
     * 按文件夹生成图片分组列表
     */
    final List<AttachImageEntity> buildFolderList() {

        List<AttachImageEntity> entityList = null;
        // An empty map yields null rather than an empty list, so callers must check for null.
        if(folderMap.size() == 0) {
            return entityList;
        }
        entityList = new ArrayList<AttachImageEntity>();
        Set<Map.Entry<String, List<String>>> set = folderMap.entrySet();
        // HashMap iteration order is unspecified, so folder order in the result need not match the
        // order folders were added.
        for (Map.Entry<String, List<String>> entry : set) {
            AttachImageEntity entity = new AttachImageEntity();
            String folderName = entry.getKey();
            List<String> list = entry.getValue();
            entity.setFolderName(folderName);
            entity.setImageCounts(list.size());
            // The cover is the first path in the folder's list; a folder holding a.jpg and b.jpg
            // gets count 2 and cover a.jpg.
            entity.setTopImagePath(list.get(0));//设置文件夹的第一张图为封面
            entityList.add(entity);
        }

        return entityList;
    }


    /**
     * 扫描图片的线程
     */
    Thread scanThread = new Thread(new ImageScanTask(AlbumChooseAttachmentGroupActivity.this));

    /**
     * 扫描外部存储中的图片
     */
    private void scanImages() {
        // Without mounted external storage the scan is skipped and no loading dialog is shown.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog appears before the thread starts; this method does not dismiss it.
        LoadingDialog.showDefault(AlbumChooseAttachmentGroupActivity.this);
        scanThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other outcome, such as a back press giving RESULT_CANCELED,
        // leaves this screen open.
        if (requestCode == 1098 && resultCode == 1099) {
            Intent intent = new Intent();
            // The child's list is forwarded unchanged under the same "imagePaths" key.
            intent.putStringArrayListExtra("imagePaths", data.getStringArrayListExtra("imagePaths"));
            setResult(1001, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 标题栏 - 右边 操作按钮 - 确定
            case R.id.base_header_right_btn:
            // The text and the image form of the header confirm button share this branch.
            case R.id.base_header_right_image_btn:
                ArrayList<String> imagePaths = null;
                if(imagePaths != null && !imagePaths.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("imagePaths", imagePaths);
                    setResult(1001, intent);
                    finish();
                } else {
                    Toast.makeText(AlbumChooseAttachmentGroupActivity.this, "请选择图片！", Toast.LENGTH_SHORT).show();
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
        final View view = mInflater.inflate(R.layout.activity_notice_album_choose_attachment_group, null);
        setContentView(view);

        // 设置标题栏各控件的显示状态
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        rightImageButton.setImageResource(R.mipmap.blue_sure);
        rightButton.setText("确定");
        // Only the image button gets this listener in onCreate.
        rightImageButton.setOnClickListener(this);
        titleText.setText("相机胶卷");
        selectedCountText = (TextView) view.findViewById(R.id.activity_notice_album_choose_attachment_group_selected_txt);
        folderNames = new ArrayList<String>();
        selectedImages = (ArrayList<String>) getIntent().getSerializableExtra("selectedImgs");
        selectedTotalSize = getIntent().getLongExtra("selectedAttachTotalSize", 0);
        oldNoticeId = getIntent().getStringExtra("oldNoticeId");
        initViews();

        // The scan starts last, so the header, count text and grid are in place before it begins.
        scanImages();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Shows a grid of image paths supplied by the caller and lets the user pick up to nine images,
 * less those already chosen, then returns the picks. onCreate reads the intent extras. initViews
 * then finds the widgets, and showImageGrid counts the JPG, JPEG and PNG paths already selected,
 * builds an AlbumAdapter with the remaining quota and the attachment size so far, and labels the
 * finish button. The finish button returns the adapter's selected paths under result code 1099,
 * the code AlbumChooseAttachmentGroupActivity accepts together with request code 1098.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.function.notice.release.attach.AlbumAdapter;

/**
 *
 * DESC：相机胶卷
 */
public class AlbumChooseAttachmentActivity extends SubFragmentActivity implements View.OnClickListener {

    /**
     * Paths chosen before this screen opened; only those with an image extension count against the
     * quota.
     */
    private ArrayList<String> selectedImages; //已选的图片
    private long selectedTotalSize;           // 已选附件的总大小
    private String oldNoticeId;               // 原通知ID
    private List<String> imageDataList;
    Button finishButton;

    private HashSet<String> selectedPaths = new HashSet<String>();
    /**
     * Quota left on this screen, set in showImageGrid to 9 minus the images already chosen; for
     * example, three chosen JPGs leave 6.
     */
    int remainingCount = 0;    // 还可以选多少张图片
    int selectedCount = 0;     // 已选图片的数量
    private GridView gridView;
    AlbumAdapter adapter;

    /**
     * 查找视图控件
     */
    private void initViews() {
        gridView = (GridView) findViewById(R.id.activity_notice_album_choose_attachment_gridView);
        finishButton = (Button) findViewById(R.id.activity_notice_album_choose_attachment_finished_btn);
        finishButton.setOnClickListener(this);
    }

    /**
     * 安排视图
     */
    private void showImageGrid() {
        //统计已选的jpg、jpeg、png图片
        int existCount = 0;
        if(selectedImages != null && !selectedImages.isEmpty()) {
            for(String path : selectedImages) {
                // Only JPG, JPEG and PNG paths are counted, matched with endsWith against each
                // enum's extension; other attachments leave the quota unchanged.
                if(path.endsWith(FileTypeEnum.Jpg.getExt())
                    || path.endsWith(FileTypeEnum.Jpeg.getExt())
                    || path.endsWith(FileTypeEnum.Png.getExt()))
                    existCount++;
            }
        }

        // The adapter gets the same quota that remainingCount receives, the total size already
        // attached, and a check listener built around this activity.
        adapter = new AlbumAdapter(AlbumChooseAttachmentActivity.this, imageDataList, 9 - existCount, selectedTotalSize, R.layout.notice_album_choose_attachment_list_item, new AlbumCheckListener(AlbumChooseAttachmentActivity.this));
        gridView.setAdapter(adapter);

        remainingCount = 9 - existCount;
        // selectedCount is still 0 here, so the button first shows 0 against the remaining quota,
        // e.g. 0 and 6.
        finishButton.setText(String.format(getString(R.string.notice_album_choose_attachment_finished_btn), selectedCount, remainingCount));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 完成按钮
            case R.id.activity_notice_album_choose_attachment_finished_btn:
                ArrayList<String> imagePaths = null;
                if(adapter != null) {
                    // The adapter holds the selection; adapter stays null only if showImageGrid
                    // has not run.
                    imagePaths = adapter.getSelectedPaths();
                }
                if(imagePaths != null && !imagePaths.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("imagePaths", imagePaths);
                    // Code 1099 with the "imagePaths" extra is the pair
                    // AlbumChooseAttachmentGroupActivity forwards to its own caller.
                    setResult(1099, intent);
                    finish();
                } else {
                    Toast.makeText(AlbumChooseAttachmentActivity.this, "请选择图片！", Toast.LENGTH_SHORT).show();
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
        final View view = mInflater.inflate(R.layout.activity_notice_album_choose_attachment, null);
        setContentView(view);

        // 设置标题栏各控件的显示状态
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleText.setText("相机胶卷");
        // When "selectedImgs" is absent this is null, so showImageGrid counts zero and the quota
        // is the full 9.
        selectedImages = (ArrayList<String>) getIntent().getSerializableExtra("selectedImgs");
        selectedTotalSize = getIntent().getLongExtra("selectedAttachTotalSize", 0);
        oldNoticeId = getIntent().getStringExtra("oldNoticeId");
        imageDataList = getIntent().getStringArrayListExtra("imageDataList");
        // initViews must come before showImageGrid, which uses gridView and finishButton.
        initViews();

        showImageGrid();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}

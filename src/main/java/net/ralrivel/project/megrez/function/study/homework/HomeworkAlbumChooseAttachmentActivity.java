/*
 * Shows a grid of the image paths passed in under "imageDataList" and returns the ones the user
 * picks. Before the grid is built, it counts how many images are already attached and allows only
 * the rest of a nine-image limit. The finish button returns the adapter's selected paths with
 * result code 1099, which HomeworkAlbumChooseAttachmentGroupActivity forwards to its own caller.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.content.Intent;
import android.os.Bundle;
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
import net.ralrivel.project.megrez.function.study.homework.adapter.AlbumChooseAdapter;

/**
 * 相册的文件夹下的所有图片
 */
public class HomeworkAlbumChooseAttachmentActivity extends SubFragmentActivity implements View.OnClickListener {

    /**
     * Paths already chosen on the calling screen, read from the "selectedImgs" extra. Only their
     * image suffixes matter here, since they count against the limit.
     */
    private ArrayList<String> selectedImages;
    private long selectedAttachTotalSize;
    private String oldNoticeId;
    private List<String> imageDataList;
    AlbumChooseAdapter adapter;
    private HashSet<String> selectedPaths = new HashSet<>();
    int remainingCount = 0;
    Button finishedButton;
    private GridView gridView;
    int pickedCount = 0;
    int imageTotalNum;
    private void initViews() {

        gridView = (GridView) findViewById(R.id.activity_notice_album_choose_attachment_gridView);
        finishedButton = (Button) findViewById(R.id.activity_notice_album_choose_attachment_finished_btn);
        finishedButton.setOnClickListener(this);
    }

    private void showImageGrid() {

        int totalAlreadySelected = 0;
        if (selectedImages != null && !selectedImages.isEmpty()) {
            for (String path : selectedImages) {
                // Only paths ending in one of the three image extensions use up a slot, so other
                // attachments do not shrink the limit. endsWith is case-sensitive.
                if(path.endsWith(FileTypeEnum.Jpg.getExt())||path.endsWith(FileTypeEnum.Jpeg.getExt())||path.endsWith(FileTypeEnum.Png.getExt())) {
                    totalAlreadySelected++;
                }
            }
        }
        // For example, if selectedImages holds a.jpg, b.png and c.doc, two paths match and 9 - 2 =
        // 7 slots are passed to the adapter.
        int vis = 9 - totalAlreadySelected;

        adapter = new AlbumChooseAdapter(this, imageDataList, vis, selectedAttachTotalSize, R.layout.notice_album_choose_attachment_list_item, imageTotalNum, new AlbumSelectionListener(this));

        gridView.setAdapter(adapter);
        remainingCount = vis;
        // The format string receives two numbers: the image count (imageTotalNum + pickedCount,
        // where pickedCount is still 0 here) and the remaining slots.
        finishedButton.setText(String.format(getString(R.string.notice_album_choose_attachment_finished_btn), imageTotalNum + pickedCount, remainingCount));

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_notice_album_choose_attachment_finished_btn:
                ArrayList<String> imagePaths = null;
                // adapter stays null until showImageGrid runs, so the null check keeps a click
                // before setup from throwing.
                if (adapter != null) {
                    imagePaths = adapter.getSelectedPaths();
                }
                if (imagePaths == null || imagePaths.isEmpty()) {
                    Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT).show();
                } else {

                    Intent it = new Intent();
                    it.putStringArrayListExtra("imagePaths", imagePaths);
                    // The caller tells this result apart by the number 1099, so keep it in step
                    // with onActivityResult in the group activity.
                    setResult(1099, it);
                    finish();


                }
                break;
            default:

        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.activity_notice_album_choose_attachment, null));
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleText.setText("相机胶卷");
        // The extras must be read before showImageGrid runs, because it uses selectedImages,
        // imageDataList, selectedAttachTotalSize and imageTotalNum. initViews must also run first,
        // because showImageGrid sets the adapter on gridView and the text on finishedButton.
        selectedImages = (ArrayList<String>) getIntent().getSerializableExtra("selectedImgs");
        selectedAttachTotalSize = getIntent().getLongExtra("selectedAttachTotalSize",0);
        oldNoticeId = getIntent().getStringExtra("oldNoticeId");
        imageDataList = getIntent().getStringArrayListExtra("imageDataList");
        imageTotalNum = getIntent().getIntExtra("imageTotalNum",0);
        initViews();
        showImageGrid();

    }

    @Override
    public void onResume() {

        super.onResume();

    }




}

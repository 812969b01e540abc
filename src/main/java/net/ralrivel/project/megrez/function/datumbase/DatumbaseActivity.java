/*
 * Shows a two-tab library of locally stored pictures and files, where a header button switches a
 * manage mode that reveals selection checkboxes and a bottom action bar. From that bar the
 * selected items can be passed to the notice release screen, with a limit of nine pictures or ten
 * files, or deleted after a confirmation dialog. Switching tabs always leaves manage mode and
 * starts a background load of that tab's directory behind a loading dialog, with a Handler bound
 * to this activity provided for the loaders. listImages and listFiles turn the two storage
 * directories into lists of absolute paths. The fileMode flag tells every action which adapter,
 * pictures or files, it should act on.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

public class DatumbaseActivity extends SubFragmentActivity implements View.OnClickListener, OnIndicateChangeListener {

    /**
     * The picture grid and file list live in pages inflated in initViews, not in the activity
     * layout.
     */
    GridView photoGrid;
    TextView pictureEmptyText;
    PhotoChooseAdapter photoAdapter;
    private ViewGroup pictureView;
    private ViewGroup fileView;
    TextView fileEmptyText;

    private ViewPagerIndicatorView indicatorView;
    /**
     * True while checkboxes and the action bar are shown; each tab change resets it to false.
     */
    Boolean manageMode = false;
    /**
     * True while the files tab is the active page, false for the pictures tab.
     */
    boolean fileMode = false;

    private ArrayList<String> selectedPaths;
    private ArrayList<String> selectedFiles;
    FileSelectAdapter fileAdapter;
    ListView fileListView;
    LinearLayout fileNoticeLayout;
    private LinearLayout sendToNoticeLayout;
    private LinearLayout deleteFileLayout;

    View lineView;

    /**
     * A Handler created with this activity, built once per activity instance.
     */
    Handler handler = new DatumbaseActivityHandler(this);

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_header_right_btn:
                // Entering manage mode relabels the button to cancel, blocks grid clicks, shows
                // the action bar and divider, and clears any earlier selection of the active tab
                // before showing its checkboxes.
                if (!manageMode) {
                    rightButton.setText("取消");
                    photoGrid.setClickable(false);
                    fileNoticeLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    manageMode = true;
                    if (!fileMode) {
                        photoAdapter.clearSelection();
                        photoAdapter.setHideCheck(false);
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        fileAdapter.clearSelection();
                        fileAdapter.setCheckboxHidden(false);
                        fileAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Leaving manage mode only hides the checkboxes and bar; the selection is kept
                    // until the next time manage mode is entered.
                    rightButton.setText("管理");
                    photoGrid.setClickable(true);
                    fileNoticeLayout.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    manageMode = false;
                    if (fileMode) {
                        fileAdapter.setCheckboxHidden(true);
                        fileAdapter.notifyDataSetChanged();
                    } else {
                        photoAdapter.setHideCheck(true);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.file_send_to_notice_lin_two:
                // The adapter used follows the active tab: pictures when fileMode is false, files
                // otherwise.
                if (!fileMode) {
                    selectedPaths = photoAdapter.getSelectedPaths();
                    if (selectedPaths != null && !selectedPaths.isEmpty()) {
                        int picCount = selectedPaths.size();
                        // Over the limit nothing is opened; for example ten selected pictures only
                        // show a toast, while nine go through.
                        if (picCount > 9) {
                            Toast.makeText(MegrezApplication.getInstance(), "最多只能选择9张图片", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent = new Intent(DatumbaseActivity.this, NoticeReleaseActivity.class);
                        // The release screen receives the library target code, the path list under
                        // "imagePaths" or "filePaths", and an isFile flag telling it which kind it
                        // got.
                        intent.putExtra("comTarget", ReleasedNoticeTargetEnum.DataBase.getValue());
                        intent.putExtra("imagePaths", selectedPaths);
                        intent.putExtra("isFile", false);
                        DatumbaseActivity.this.startActivity(intent);
                    } else {
                        // A null or empty selection gives a toast instead of opening the release
                        // screen.
                        Toast.makeText(MegrezApplication.getInstance(), "没有选中", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    selectedFiles = fileAdapter.getSelectedPaths();
                    if (selectedFiles != null && !selectedFiles.isEmpty()) {
                        int fileCount = selectedFiles.size();
                        // Files allow one more item than pictures, so eleven files are refused and
                        // ten are accepted.
                        if (fileCount > 10) {
                            Toast.makeText(MegrezApplication.getInstance(), "最多只能选择10个文件", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent = new Intent(DatumbaseActivity.this, NoticeReleaseActivity.class);
                        intent.putExtra("filePaths", selectedFiles);
                        intent.putExtra("comTarget", ReleasedNoticeTargetEnum.DataBase.getValue());
                        intent.putExtra("isFile", true);
                        DatumbaseActivity.this.startActivity(intent);
                    } else {
                        Toast.makeText(MegrezApplication.getInstance(), "当前没有选中文件", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.delete_file_lin:
                confirmDelete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, which looks up the activity's own views such as
        // the action bar.
        setContentView(R.layout.activity_datumbase);

        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.VISIBLE);
        setTitleText("资料库");
        // rightButton comes from the base header; this activity uses it as the manage toggle.
        rightButton.setOnClickListener(this);
        rightButton.setText("管理");

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        indicatorView = (ViewPagerIndicatorView) findViewById(R.id.datumbase_fragment_viewPagerIndicatorView);

        LayoutInflater inflater = getLayoutInflater();
        // Both pages are inflated without a parent; the indicator view places them as its tab
        // pages.
        pictureView = (ViewGroup) inflater.inflate(R.layout.datumbase_picture, null);
        fileView = (ViewGroup) inflater.inflate(R.layout.datumbase_file, null);
        fileEmptyText = (TextView) fileView.findViewById(R.id.file_pause_none_tv);

        pictureEmptyText = (TextView) pictureView.findViewById(R.id.pause_no_picture_txt);

        fileNoticeLayout = (LinearLayout) findViewById(R.id.file_notice_lin);
        deleteFileLayout = (LinearLayout) findViewById(R.id.delete_file_lin);
        deleteFileLayout.setOnClickListener(this);

        sendToNoticeLayout = (LinearLayout) findViewById(R.id.file_send_to_notice_lin_two);
        // Students never see the send-to-notice action, though the delete action stays available.
        if(UserSession.getInstance().getCurrentUser().getRoleCode() == RoleTypeEnum.Student.getValue()){
            sendToNoticeLayout.setVisibility(View.GONE);
        }

        sendToNoticeLayout.setOnClickListener(this);
        lineView = findViewById(R.id.line_view);
        photoGrid = (GridView) pictureView.findViewById(R.id.datumbase_database_choose_photo_gridView);
        // A LinkedHashMap keeps insertion order, so pictures become tab 0 and files tab 1, the
        // positions onIndicateChanged expects.
        Map<String, View> map = new LinkedHashMap<String, View>();
        map.put("图片", pictureView);
        map.put("文件", fileView);
        indicatorView.setupLayout(map);
        indicatorView.setIndicateChangeListener(this);
        fileListView = (ListView) fileView.findViewById(R.id.datumbase_file_lv);
        // Run by hand to load the pictures tab at start, after photoGrid, fileNoticeLayout and the
        // other views it touches are assigned.
        onIndicateChanged(0);

        // Hides the action bar on start, since manage mode begins off.
        if (!manageMode) {
            fileNoticeLayout.setVisibility(View.GONE);
        }


    }

    /**
     * 展示所有图片
     */
    private void loadPictures() {
        // The loading dialog is shown first and, when storage is not mounted, dismissed again
        // right after the toast.
        LoadingDialog.showDefault(this);
        // 判断扩展存储是否已挂载
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 获取图片的路径
            new Thread(new LoadPicturesRunnable(this)).start();
        } else {
            Toast.makeText(MegrezApplication.getInstance(), "暂无外部存储",
                    Toast.LENGTH_SHORT).show();
            LoadingDialog.dismissLoading();
        }
    }

    /**
     * 展示所有文件
     */
    private void loadFiles() {
        // Same flow as loadPictures, but the background thread runs LoadFilesRunnable.
        LoadingDialog.showDefault(this);
        // 判断扩展存储是否已挂载
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 获取文件的路径
            new Thread(new LoadFilesRunnable(this)).start();
        } else {
            Toast.makeText(MegrezApplication.getInstance(), "暂无外部存储",
                    Toast.LENGTH_SHORT).show();
            LoadingDialog.dismissLoading();
        }
    }

    private void confirmDelete() {

        // Confirm and cancel each get their own listener holding this activity and the dialog.
        ActionDialog actionDialog = new ActionDialog(this, "您确认删除所选文件么？", "删除", "取消");
        actionDialog.setConfirmColor(R.color.royalblue);
        actionDialog.setCancelColor(R.color.gray);
        actionDialog.showWithTitle(new ActivityDeleteClickListener(this, actionDialog), new
                ActivityCancelClickListener(this, actionDialog));
    }

    @Override
    public void onIndicateChanged(int position) {
        // Every tab change first leaves manage mode and hides the action bar, so a selection never
        // carries across tabs.
        manageMode = false;
        fileNoticeLayout.setVisibility(View.GONE);
        rightButton.setText("管理");
        // Position 0 loads pictures and position 1 loads files; any other position only resets
        // manage mode.
        if (position == 0) {
            fileMode = false;
            if (manageMode) {
                photoGrid.setClickable(true);
                fileNoticeLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            loadPictures();
        } else if (position == 1) {
            loadFiles();
            fileMode = true;
        }
    }


    /**
     * Returns the absolute path of every entry in the image directory, or null when that directory
     * does not exist; an existing but empty or unreadable directory gives an empty list.
     */
    final ArrayList<String> listImages() {
        ArrayList<String> networkFiles = null;
        File imageFiles = new File(AppConstants.imageDir);
        if (imageFiles.exists()) {
            networkFiles = new ArrayList<String>();
            File[] networkList = imageFiles.listFiles();
            if (networkList != null && networkList.length != 0) {
                List<File> tmpFiles = Arrays.asList(networkList);
                for (File tmpFile : tmpFiles) {
                    String tmpFilePath = tmpFile.getAbsolutePath();
                    networkFiles.add(tmpFilePath);
                }
            }
        }
        return networkFiles;
    }


    /**
     * Works like listImages on the library files directory, but keeps only entries whose size is
     * non-zero.
     */
    final ArrayList<String> listFiles() {
        ArrayList<String> networkFiles = null;
        File imageFiles = new File(AppConstants.databaseFilesDir);
        if (imageFiles.exists()) {
            networkFiles = new ArrayList<String>();
            File[] networkList = imageFiles.listFiles();
            if (networkList != null && networkList.length != 0) {
                List<File> tmpFiles = Arrays.asList(networkList);
                for (File tmpFile : tmpFiles) {
                    String tmpFilePath = tmpFile.getAbsolutePath();
                    // The size starts at 0, so an entry whose size lookup throws is dropped just
                    // like an empty one; a 0-byte file is never listed.
                    long fileLength = 0;
                    try {
                        fileLength = FileUtils.getFileSize(tmpFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (fileLength != 0) {
                        networkFiles.add(tmpFilePath);
                    }
                }
            }
        }
        return networkFiles;
    }

}

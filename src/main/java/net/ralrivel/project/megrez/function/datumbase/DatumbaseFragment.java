/*
 * Shows the app's picture folder and data-file folder as two tabs, and offers a manage mode for
 * selecting items to delete or to hand to NoticeReleaseActivity. Each tab switch goes through
 * onIndicateChanged, which resets manage mode and starts a background load behind a loading
 * dialog, using PictureLoadRunnable or FileLoadRunnable. listPicturePaths and listFilePaths are
 * package-visible scans of those two folders. The header button toggles manage mode, which shows
 * the bottom bar and the adapters' check boxes, and the bottom-bar buttons read the adapters'
 * selected paths. onClick dereferences pictureAdapter or fileAdapter, so the matching adapter has
 * to be assigned before the header or send button is used.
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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseFragment;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;
import net.ralrivel.project.megrezlib.widget.tabindicator.OnIndicateChangeListener;
import net.ralrivel.project.megrezlib.widget.tabindicator.ViewPagerIndicatorView;

/**
 * @desp: 资料库
 *
 */
public class DatumbaseFragment extends BaseFragment implements View.OnClickListener, OnIndicateChangeListener {
    /**
     * 当前显示标识
     */
	private int currentTab;
    /**
     * 是否处于管理状态
     */
    Boolean manageMode = false;
    /**
     * 文档模式
     */
    boolean fileMode;
    /**
     * 显示布局
     */
    private View rootView;

    /**
     * 指示器
     */
    private ViewPagerIndicatorView indicatorView;

    /**
     * 图片选择列表Adapter
     */
    PhotoChooseAdapter pictureAdapter;
    /**
     * 文件选择列表Adapter
     */
    FileSelectAdapter fileAdapter;

    ArrayList<String> pictureList;
    /**
     * 图片列表视图
     */
    private ViewGroup pictureView;
    /**
     * 文件列表视图
     */
    private ViewGroup fileView;

    /**
     * 底部按钮布局
     */
    LinearLayout bottomBar;

    /**
     * 删除按钮布局
     */
    private LinearLayout deleteLayout;
    
    /**
     * 发布至通知按钮布局
     */
    private LinearLayout sendToNoticeLayout;
    /**
     * 底部分界线
     */
    View lineView;

    GridView photoGrid;
    /**
     * 文件列表
     */
    ListView fileListView;

    TextView fileEmptyText;
    
    TextView emptyPictureText;
    
    private HashSet<String> selectedPositions = new HashSet<String>();
    
    private ArrayList<String> selectedImagePaths;
    
    private ArrayList<String> selectedFilePaths;
    
    /**
     * Tags for currentType: TYPE_PICTURE for tab 0, TYPE_FILE for every other tab index.
     */
    private static int TYPE_PICTURE = 1;
    
    private static int TYPE_FILE = 2;

    private int currentType = TYPE_PICTURE;

    Handler handler = new DatumbaseFragmentHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderShown(false);
        super.setHeaderVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        super.setTitleText("资料库");
        // The fragment registers as the header button's listener so onClick can toggle manage
        // mode; the label starts as 管理 and switches to 取消 while managing.
        headerButton.setOnClickListener(this);
        headerButton.setText("管理");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null container means the fragment has no place in a view hierarchy, so no view is
        // built.
        if (container == null) {
            return null;
        }
        
        // A second onCreateView on the same instance returns the first inflated tree, so every
        // view field below is bound only once per fragment.
        if (rootView != null) {
            return rootView;
        }
        
        rootView = inflater.inflate(R.layout.activity_datumbase, container, false);
        indicatorView = (ViewPagerIndicatorView) rootView.findViewById(R.id.datumbase_fragment_viewPagerIndicatorView);
        // The tab pages are inflated without a parent because the indicator view receives them
        // through setupLayout.
        pictureView = (ViewGroup) inflater.inflate(R.layout.datumbase_picture, null);
        fileView = (ViewGroup) inflater.inflate(R.layout.datumbase_file, null);
        fileEmptyText = (TextView) fileView.findViewById(R.id.file_pause_none_tv);
        emptyPictureText = (TextView) pictureView.findViewById(R.id.pause_no_picture_txt);
        bottomBar = (LinearLayout) rootView.findViewById(R.id.file_notice_lin);
        deleteLayout = (LinearLayout) rootView.findViewById(R.id.delete_file_lin);
        deleteLayout.setOnClickListener(this);
        
        sendToNoticeLayout = (LinearLayout) rootView.findViewById(R.id.file_send_to_notice_lin_two);
        // For the student role the send-to-notice button is hidden; its click listener is still
        // registered.
        if(UserSession.getInstance().getCurrentUser().getRoleCode() ==RoleTypeEnum.Student.getValue()){
        	sendToNoticeLayout.setVisibility(View.GONE);
        }
        sendToNoticeLayout.setOnClickListener(this);
        lineView = rootView.findViewById(R.id.line_view);
        photoGrid = (GridView) pictureView.findViewById(R.id.datumbase_database_choose_photo_gridView);
        
        // LinkedHashMap keeps insertion order, so 图片 becomes tab index 0 and 文件 index 1, the
        // indices onIndicateChanged tests.
        Map<String, View> layoutMap = new LinkedHashMap<String, View>();
        layoutMap.put("图片", pictureView);
        layoutMap.put("文件", fileView);
        indicatorView.setupLayout(layoutMap);
        indicatorView.setIndicateChangeListener(this);
        fileListView = (ListView) fileView.findViewById(R.id.datumbase_file_lv);
        // Opens the picture tab and starts its load while the view is being created; fileListView
        // is bound just before this.
        onIndicateChanged(0);

        if (!manageMode){
            bottomBar.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 显示图片
     */
    private void showPictures() {
        // When storage is not mounted, the dialog is dismissed at once and nothing loads;
        // otherwise PictureLoadRunnable runs on a new thread while the dialog stays shown.
        LoadingDialog.showDefault(mainActivity);
        String sdcardState = Environment.getExternalStorageState();
        if(!sdcardState.equals(Environment.MEDIA_MOUNTED)){
            Toast.makeText(mainActivity, "暂无外部存储", Toast.LENGTH_SHORT).show();
            LoadingDialog.dismissLoading();
            return;
        }
        new Thread(new PictureLoadRunnable(this)).start();
    }

    /**
     * 显示文件
     */
    private void showFiles() {
        // Same storage check as showPictures, then FileLoadRunnable on its own thread.
        LoadingDialog.showDefault(mainActivity);;
        String sdcardState = Environment.getExternalStorageState();
        if(!sdcardState.equals(Environment.MEDIA_MOUNTED)){
            Toast.makeText(mainActivity,"暂无外部存储", Toast.LENGTH_SHORT).show();
            LoadingDialog.dismissLoading();
            return;
        }
        new Thread(new FileLoadRunnable(this)).start();
    }

    /**
     * 弹出删除确认对话框
     */
    private void confirmDelete() {
        // The confirm and cancel actions go to separate listener objects, each holding this
        // fragment and the dialog; confirmDelete itself only shows the dialog.
        final ActionDialog dialog = new ActionDialog(mainActivity, "您确认删除所选文件么？", "删除", "取消");
        dialog.setConfirmColor(R.color.royalblue);
        dialog.setCancelColor(R.color.gray);

        View.OnClickListener sureListener = new FragmentDeleteClickListener(this, dialog);

        View.OnClickListener cancelListener = new FragmentCancelClickListener(this, dialog);

        dialog.showWithTitle(sureListener, cancelListener);
    }

    /**
     * Returns null when imageDir does not exist, and an empty list when it exists but listFiles
     * yields null or nothing. Otherwise it returns the absolute path of every entry,
     * subdirectories included, in the order listFiles gives.
     */
    final ArrayList<String> listPicturePaths() {
        ArrayList<String> list = null;
        File rootFile = new File(AppConstants.imageDir);
        if (rootFile.exists()) {
            list = new ArrayList<String>();
            File[] files = rootFile.listFiles();
            if (files == null || files.length == 0) { return list; }
            for (File file : Arrays.asList(files)) {
                list.add(file.getAbsolutePath());
            }
        }
        return list;
    }

    /**
     * Works like listPicturePaths but drops entries whose size FileUtils.getFileSize reports as 0.
     * A lookup that throws also leaves size at 0, so that file is skipped too. Example: a
     * 2048-byte a.pdf and a 0-byte empty.txt give a list holding only a.pdf's path.
     */
    final ArrayList<String> listFilePaths() {
        ArrayList<String> list = null;
        File rootFile = new File(AppConstants.databaseFilesDir);
        if (rootFile.exists()) {
            list = new ArrayList<String>();
            File[] files = rootFile.listFiles();
            if (files == null || files.length == 0) { return list; }
            for (File file : Arrays.asList(files)) {
                String path = file.getAbsolutePath();
                long size = 0;
				try {
					size = FileUtils.getFileSize(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
                
                if (size == 0)
                    continue;
                list.add(path);
            }
        }
        return list;
    }

    @Override
    public void onIndicateChanged(int index) {
        // Each tab switch leaves manage mode and hides the bottom bar, so the header button must
        // be pressed again on the new tab before deleting or sending.
        manageMode = false;
        bottomBar.setVisibility(View.GONE);
        headerButton.setText("管理");
		currentTab = index;
		// Index 0 loads pictures and index 1 loads files; any other index only sets TYPE_FILE,
		// loads nothing and leaves fileMode unchanged.
		if (index == 0) {
			fileMode = false;
            currentType = TYPE_PICTURE;
			if (manageMode) {
				photoGrid.setClickable(true);
				bottomBar.setVisibility(View.GONE);
				lineView.setVisibility(View.GONE);
			}
			showPictures();
		} else {
			if (index == 1) {
				showFiles();
				fileMode = true;
			}
            currentType = TYPE_FILE;
		}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_file_lin:
                confirmDelete();
                break;

            case R.id.file_send_to_notice_lin_two:
            	// fileMode picks which adapter's selection is sent. Pictures need 1 to 9 selected
            	// and files 1 to 10, checked here before NoticeReleaseActivity starts, with isFile
            	// set to match the list extra.
            	if(fileMode == false){
            		selectedImagePaths = pictureAdapter.getSelectedPaths();
            		if(selectedImagePaths == null || selectedImagePaths.isEmpty()){
            			Toast.makeText(mainActivity, "没有选中", Toast.LENGTH_SHORT).show();
            			break;
            		}
            		if(selectedImagePaths.size() > 9){
                    	Toast.makeText(mainActivity, "最多只能选择9张图片", Toast.LENGTH_LONG).show();
                    	break;
                    }
            		Intent intents = new Intent(mainActivity, NoticeReleaseActivity.class);
            		intents.putExtra("comTarget",ReleasedNoticeTargetEnum.DataBase.getValue());
            		intents.putExtra("imagePaths", selectedImagePaths);
            		intents.putExtra("isFile", false);
            		startActivity(intents);
					break;
            	}
            	selectedFilePaths = fileAdapter.getSelectedPaths();
            	for (int i = 0; i < selectedFilePaths.size(); i++) {
					String data = selectedFilePaths.get(i);
				}
            	if(selectedFilePaths == null || selectedFilePaths.isEmpty()){
            		Toast.makeText(mainActivity, "当前没有选中文件", Toast.LENGTH_SHORT).show();
            		break;
            	}
            	if(selectedFilePaths.size() > 10){
            		Toast.makeText(mainActivity, "最多只能选择10个文件", Toast.LENGTH_LONG).show();
                	break;
            	}
            	Intent intents = new Intent(mainActivity, NoticeReleaseActivity.class);
            	intents.putExtra("filePaths", selectedFilePaths);
            	intents.putExtra("comTarget",ReleasedNoticeTargetEnum.DataBase.getValue());
            	intents.putExtra("isFile", true);
                startActivity(intents);
				break;

            case R.id.base_header_right_btn:
                // Entering manage mode clears the current tab's earlier selection, shows its check
                // boxes and makes photoGrid non-clickable. Leaving only hides the check boxes, so
                // the selection stays in the adapter until the next entry clears it.
                if(!manageMode){
                    headerButton.setText("取消");
                    photoGrid.setClickable(false);
                    bottomBar.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    manageMode = true;
                    if(!fileMode){
                        pictureAdapter.clearSelection();
                        pictureAdapter.setHideCheck(false);
                        pictureAdapter.notifyDataSetChanged();
                    }else {
                        fileAdapter.clearSelection();
                        fileAdapter.setCheckboxHidden(false);
                        fileAdapter.notifyDataSetChanged();
                    }
                }else{
                    headerButton.setText("管理");
                    photoGrid.setClickable(true);
                    bottomBar.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    manageMode = false;
                    if(fileMode){
                        fileAdapter.setCheckboxHidden(true);
                        fileAdapter.notifyDataSetChanged();
                    }else {
                        pictureAdapter.setHideCheck(true);
                        pictureAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
}

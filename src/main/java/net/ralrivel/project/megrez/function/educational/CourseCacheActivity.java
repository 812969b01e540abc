package net.ralrivel.project.megrez.function.educational;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.CourseCacheEntity;
import net.ralrivel.project.megrez.entity.CourseEntity;
import net.ralrivel.project.megrez.function.educational.adapter.InnerCourseAdapter;
import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 课程缓存：按课程列出已缓存的视频，离线播放、失败重试、编辑删除
 */
public class CourseCacheActivity extends SubFragmentActivity implements View.OnClickListener {

    /**
     * 下载进度广播
     */
    public static final String DOWNLOAD_MESSAGE_ACTION = "net.ralrivel.project.intent.action.DOWNLOAD_MESSAGE";

    ListView cacheListView;
    /**
     * 课程列表适配器（缓存模式）
     */
    InnerCourseAdapter adapter;
    /**
     * 按课程分组的缓存视频
     */
    List<CourseEntity> cacheList;
    /**
     * 是否处于编辑状态
     */
    boolean editing = false;
    /**
     * 无缓存提示
     */
    LinearLayout emptyLayout;
    /**
     * 编辑时的删除/取消按钮栏
     */
    LinearLayout clearDialogLayout;
    /**
     * 底部栏
     */
    LinearLayout bottomBar;

    private CourseCacheReceiver cacheReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_cache);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleText("课程缓存");
        rightButton.setText("编辑");
        rightButton.setOnClickListener(this);
        initViews();
        loadCacheList();
    }

    private void initViews() {
        cacheListView = (ListView) findViewById(R.id.course_cache_lv);
        emptyLayout = (LinearLayout) findViewById(R.id.course_cache_no_data_lin);
        clearDialogLayout = (LinearLayout) findViewById(R.id.course_cache_clear_cancel_lin);
        bottomBar = (LinearLayout) findViewById(R.id.course_cache_bottom_lin);
        findViewById(R.id.course_cache_clear_sure_btn).setOnClickListener(this);
        findViewById(R.id.course_cache_clear_cancel_btn).setOnClickListener(this);
        cacheReceiver = new CourseCacheReceiver(this);
        registerReceiver(cacheReceiver, new IntentFilter(DOWNLOAD_MESSAGE_ACTION));
    }

    /**
     * 从本地数据库读出缓存列表
     */
    private void loadCacheList() {
        try {
            cacheList = new VideoDao(this).getCacheList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cacheList != null && !cacheList.isEmpty()) {
            adapter = new InnerCourseAdapter(this, cacheList, cacheListView, true);
            cacheListView.setAdapter(adapter);
            emptyLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            rightButton.setTextColor(getResources().getColor(R.color.transparent_pray));
            rightButton.setClickable(false);
        }
    }

    /**
     * 退出编辑后，取消所选视频的选中状态
     */
    final void refreshEntities(List<CourseCacheEntity> ccEntities) {
        if (ccEntities != null) {
            for (CourseCacheEntity entity : ccEntities) {
                entity.setIsChecked(false);
            }
        }
        adapter.clearCheckedEntities();
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除目录及其中的全部文件
     */
    static void deleteDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        directory.delete();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_header_right_btn:
                if (!editing) {
                    // 进入编辑状态
                    editing = true;
                    rightButton.setText("完成");
                    clearDialogLayout.setVisibility(View.VISIBLE);
                    adapter.setNormalMode(false);
                } else {
                    showEditDialog();
                }
                break;
            case R.id.course_cache_clear_cancel_btn:
                showEditDialog();
                break;
            case R.id.course_cache_clear_sure_btn:
                if (adapter.getCheckedEntities().isEmpty()) {
                    Toast.makeText(this, "请选择要删除的视频", Toast.LENGTH_SHORT).show();
                } else {
                    ActionDialog dialog = new ActionDialog(this, "确定删除所选缓存吗？", "删除", "取消");
                    dialog.showWithTitle(new CacheClearConfirmListener(this, dialog), new CacheDialogCancelListener(this, dialog));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 询问是否退出编辑状态
     */
    private void showEditDialog() {
        ActionDialog dialog = new ActionDialog(this, "确定退出编辑吗？", "确定", "取消");
        dialog.showWithTitle(new CacheEditListener(this, dialog), new CacheDialogDismissListener(this, dialog));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(cacheReceiver);
    }
}

package net.ralrivel.project.megrez.function.educational;

import android.os.Bundle;
import android.view.View;

import net.ralrivel.project.megrez.base.SubFragmentActivity;

/**
 * 我的考试中某门课程的考试内容（由InnerCourseClickListener进入，不带参数）
 */
public class MyTestContentActivity extends SubFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("考试内容");
        // 打开时没有传入课程，只显示暂无内容
        showNoDataView("暂无考试内容");
    }
}

/*
 * Shows a course grade table built from fixed sample data, with no request or stored data
 * involved. onCreate sets the layout and title. initViews then finds the list view, and showGrades
 * attaches a QueryGradesAdapter over the list that buildSampleGrades returns.
 */
package net.ralrivel.project.megrez.function.educational;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.QueryCourseEntity;
import net.ralrivel.project.megrez.function.educational.adapter.QueryGradesAdapter;

/**
 * 课程成绩查询
 */
public class QueryGradesActivity extends SubFragmentActivity {
    /*课程成绩名单*/
    private ListView gradesListView;

    /*注册控件*/
    private void initViews() {
        // Needs setContentView to have run first, as onCreate ensures.
        gradesListView = (ListView) findViewById(R.id.query_grades_lv);
    }

    /*初始化相关内容*/
    private void showGrades() {
        /*课程成绩查询数据适配器*/
        QueryGradesAdapter mPlanSemesterAdapter = new QueryGradesAdapter(this, buildSampleGrades(), gradesListView);
        // The adapter receives the fixed list built by buildSampleGrades.
        gradesListView.setAdapter(mPlanSemesterAdapter);
    }

    /*模拟课程成绩查询数据*/
    private List<QueryCourseEntity> buildSampleGrades() {
        // The first entry holds the column labels instead of a course, so the list has nine
        // entries: one label row and eight courses.
        List<QueryCourseEntity> mListEntity = new ArrayList<>();
        QueryCourseEntity mEntity = new QueryCourseEntity();
        mEntity.setGrades("课程成绩（分）");
        mEntity.setCourse("课程名称");
        mListEntity.add(mEntity);

        mEntity = new QueryCourseEntity();
        mEntity.setGrades("90");
        mEntity.setCourse("大学英语（1）");
        mListEntity.add(mEntity);

        mEntity = new QueryCourseEntity();
        mEntity.setGrades("80");
        mEntity.setCourse("高等数学");
        mListEntity.add(mEntity);

        mEntity = new QueryCourseEntity();
        mEntity.setGrades("70");
        mEntity.setCourse("计算机科学与技术");
        mListEntity.add(mEntity);

        mEntity = new QueryCourseEntity();
        mEntity.setGrades("80");
        mEntity.setCourse("土木工程");
        mListEntity.add(mEntity);

        mEntity = new QueryCourseEntity();
        mEntity.setGrades("70");
        mEntity.setCourse("力学原理");
        mListEntity.add(mEntity);

        mEntity = new QueryCourseEntity();
        mEntity.setGrades("67");
        mEntity.setCourse("钢结构");
        mListEntity.add(mEntity);

        mEntity = new QueryCourseEntity();
        mEntity.setGrades("80");
        mEntity.setCourse("马克思哲学");
        mListEntity.add(mEntity);

        mEntity = new QueryCourseEntity();
        mEntity.setGrades("90");
        mEntity.setCourse("邓小平理论与“三个代表”重要思想");
        mListEntity.add(mEntity);

        return mListEntity;
    }

    /**
     * initViews must come before showGrades, because showGrades hands the list view to the
     * adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setContentView(R.layout.activity_grade_query);
        setTitleText("课程成绩查询");
        initViews();
        showGrades();
    }
}

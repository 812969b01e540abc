/*
 * Shows the teacher's comments on a homework in a vertical list. The comments and the pass score
 * arrive as intent extras in onCreate, and onResume builds the adapter from them.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.TeacherGradeTexts;
import net.ralrivel.project.megrez.function.study.homework.adapter.TeacherCommentAdapter;

/**
 * @ClassName TeacherCommentActivity.java
 * @Description 老师评论页面
 */
public class TeacherCommentActivity extends SubFragmentActivity implements
	View.OnClickListener {

	// 当前页面
	private TeacherCommentActivity activity;
	// 列表框
	private RecyclerView commentRecyclerView;
	// Adapter
	private TeacherCommentAdapter commentAdapter;
	// 老师评论列表
	private List<TeacherGradeTexts> gradeTexts;
	// 作业通过分数
	private String passScore;

	/**
	 * Binds the RecyclerView and gives it a vertical linear layout.
	 */
	private void initViews() {
		commentRecyclerView = (RecyclerView)findViewById(R.id.teacher_comment_RecyclerView);
		LinearLayoutManager layoutManager=new LinearLayoutManager(commentRecyclerView.getContext());
		commentRecyclerView.setLayoutManager(layoutManager);
	}

	private void showComments() {
		// A new adapter is built from the same extras on every resume, so the list is rebuilt each
		// time the screen returns to the front.
		commentAdapter = new TeacherCommentAdapter(this, gradeTexts,passScore);
		commentRecyclerView.setAdapter(commentAdapter);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_comment);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE,
				View.VISIBLE, View.GONE, View.GONE);
		setTitleText("点评列表");
		this.activity = this;
		Intent intent = getIntent();
		// Unchecked cast; the extra must be a List of TeacherGradeTexts or be absent. passScore is
		// handed to the adapter as given.
		gradeTexts = (List<TeacherGradeTexts>)intent.getSerializableExtra("TeacherGradeTextsList");
		passScore = intent.getStringExtra("passScore");
		
		// The RecyclerView is only bound and laid out here; the adapter is attached later in
		// onResume.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		showComments();
	}
}

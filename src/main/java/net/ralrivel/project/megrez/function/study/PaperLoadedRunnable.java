/*
 * Runs on the UI thread after ParsePaperRunnable has built the question list, and switches the
 * work screen into its content state or its no-data state. With questions present, it enables the
 * controls and gives fragmentList one null slot per question. It then attaches a new
 * WorkDoPagerAdapter and shows the first question's type and a counter such as 1/12, with 1 in
 * mainColor. Every field is reached through parent.handler.activity.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.SystemClock;
import android.text.Html;
import android.view.View;

import java.util.ArrayList;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class PaperLoadedRunnable implements Runnable {
	final ParsePaperRunnable parent;

	PaperLoadedRunnable(ParsePaperRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {

		// 作业数据解析完成后，更新UI
		// 关闭上载等待
		LoadingDialog.dismissLoading();
		// A null or empty list takes the else branch, which disables the clock, font and judge
		// controls and shows the no-data view.
		if(parent.handler.activity.paperQuestionList != null && !parent.handler.activity.paperQuestionList.isEmpty()){
			parent.handler.activity.timeChronometer.setClickable(true);
			parent.handler.activity.fontSizeButton.setClickable(true);
			parent.handler.activity.judgeButton.setClickable(true);
			parent.handler.activity.contentParent.setVisibility(View.VISIBLE);
			parent.handler.activity.noDataParent.setVisibility(View.GONE);
			// 设置fragment列表
			parent.handler.activity.totalCount = parent.handler.activity.paperQuestionList.size();
			parent.handler.activity.fragmentList = new ArrayList<>(parent.handler.activity.totalCount);
			for(int i = 0; i < parent.handler.activity.totalCount; i ++){
				// Each question records its own page position here, and the adapter and
				// AnswerListener read it back through getIndex to pick the next page.
				parent.handler.activity.paperQuestionList.get(i).setIndex(i);
				// Null placeholders make the list as long as the question count. The adapter can
				// then call set(position, fragment) for any page and build fragments only when
				// they are requested.
				parent.handler.activity.fragmentList.add(null);
			}
			// 设置viewpager的适配器
			parent.handler.activity.pagerAdapter = new WorkDoPagerAdapter(parent.handler.activity, parent.handler.activity.getSupportFragmentManager());
			parent.handler.activity.viewPager.setAdapter(parent.handler.activity.pagerAdapter);
			// 设置第一个fragment的题目类型显示
			parent.handler.activity.questionTypeText.setText(parent.handler.activity.paperQuestionList.get(0)
					.getQuestionTypeName());
			// 设置ViewPager页数显示
			parent.handler.activity.questionPageText.setText(Html.fromHtml("<font color=\""+parent.handler.activity.mainColor+"\">" + 1 + "</font>/" + parent.handler.activity.totalCount));
			// 启动计时器
			parent.handler.activity.timeChronometer.setBase(SystemClock.elapsedRealtime());
			// The base was just set to the current elapsedRealtime, so the chronometer starts
			// counting from zero.
			parent.handler.activity.timeChronometer.start();
			//网络状态UI更新
			parent.handler.activity.updateSubmitBar();
		}else{
			parent.handler.activity.timeChronometer.setClickable(false);
			parent.handler.activity.fontSizeButton.setClickable(false);
			parent.handler.activity.judgeButton.setClickable(false);
			parent.handler.activity.contentParent.setVisibility(View.GONE);
			parent.handler.activity.noDataParent.setVisibility(View.VISIBLE);
		}
	}
}

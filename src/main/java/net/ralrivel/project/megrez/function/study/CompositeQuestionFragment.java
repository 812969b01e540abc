/*
 * Shows a composite question: the parent stem sits in a resizable top area and its sub-questions
 * are paged below it in a ViewPager. onCreateView reads the question and font size from the
 * arguments and sizes subFragments to the sub-question list. It then hands this fragment to a
 * pager adapter built on the child fragment manager and to a page-change listener. The indicator
 * starts at page one, and a drag handle moves the border between the stem and the pager.
 * setTextSize2 forwards a new size to every sub-fragment slot that is filled.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

public class CompositeQuestionFragment extends WorkDoBaseFragment implements View.OnClickListener
        , View.OnTouchListener {
    /**
     * 子试题对应的Fragments
     */
    WorkDoBaseFragment[] subFragments;
    /**
     * 子试题列表
     */
    List<PaperQuestionEntity> subQuestions;

    /**
     * 父试题
     */
    PaperQuestionEntity question;
    float fontSize;
    /**
     * 负责承载子界面
     */
    ViewPager viewPager;
    private LinearLayout rootLayout;
    private RelativeLayout topLayout;
    private ImageView touchHandle;
    /**
     * topHeight is the top area height during a drag, and lastY is the raw screen Y of the last
     * accepted touch position.
     */
    int topHeight = 0;
    int lastY = 0;
    /**
     * 用于显示当前进度
     */
    private TextView pagerIndicator = null;
    /**
     * 用于构建当前页的显示文本
     */
    private StringBuilder indicatorBuilder = null;
    /**
     * 用于显示题干
     */
    private TextView questionView = null;
    /**
     * 头部字体颜色
     */
    private int headerColor = 0;

    QuestionNavigationListener listener;

    public static CompositeQuestionFragment newInstance(PaperQuestionEntity question, float fontSize) {
        CompositeQuestionFragment compositeQuestionFragment = new CompositeQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", question);
        args.putFloat("fontSize", fontSize);
        compositeQuestionFragment.setArguments(args);
        return compositeQuestionFragment;
    }

    /**
     * currentPage is zero-based and only the current number is coloured, so page 0 of 5
     * sub-questions reads 1/5.
     */
    final void updatePageIndicator(int currentPage) {
        // The builder is reused across calls, so it is emptied first.
        indicatorBuilder.delete(0, indicatorBuilder.length());
        indicatorBuilder.append("<font color=\"" + headerColor + "\">");
        indicatorBuilder.append(currentPage + 1);
        indicatorBuilder.append("</font>");
        indicatorBuilder.append("/");
        indicatorBuilder.append(subQuestions.size());
        this.pagerIndicator.setText(Html.fromHtml(indicatorBuilder.toString()));
    }

    @Override
    public void setTextSize2(float size) {
        questionView.setTextSize(size);
        pagerIndicator.setTextSize(size);
        for (WorkDoBaseFragment subFragment:subFragments){
            if(subFragment!=null){
                subFragment.setTextSize2(size);
            }
        }
    }


    /**
     * id is a zero-based page index into the sub-question list.
     */
    public void setCurrentPage(int id) {
        //跳转到第id页
        viewPager.setCurrentItem(id);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        headerColor = getResources().getColor(R.color.common_header_color);
        indicatorBuilder = new StringBuilder();
        fontSize = getArguments().getFloat("fontSize");
        question = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");

        subQuestions = question.getsubquestionList();
        // The array is sized before the adapter is created, so it already has one slot per
        // sub-question.
        subFragments = new WorkDoBaseFragment[subQuestions.size()];
        rootLayout = (LinearLayout) inflater.inflate(R.layout.work_do_composite_question_fragment, null);
        viewPager = (ViewPager) rootLayout.findViewById(R.id.view_pager);
        viewPager.setAdapter(new CompositeQuestionPagerAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new CompositeQuestionPageChangeListener(this));
        topLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_top);
        touchHandle = (ImageView) rootLayout.findViewById(R.id.iv_touch);
        touchHandle.setOnTouchListener(this);
        questionView = (TextView) rootLayout.findViewById(R.id.work_do_question);
        // The stem name must be non-null; it is trimmed and wrapped in HTML without an image
        // getter.
        questionView.setText(Html.fromHtml("<html><head><body>" + question.getName().trim() + "</body></head></html>"));
        pagerIndicator = (TextView) rootLayout.findViewById(R.id.tv_pager);
        updatePageIndicator(0);
        return rootLayout;
    }

    public void setListener(QuestionNavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();

      switch (action & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
          // A press records the current top height and finger position as the starting point of
          // the drag.
          topHeight = topLayout.getHeight();
          lastY = (int) event.getRawY();
          break;
      case MotionEvent.ACTION_MOVE:
          final int y = (int) event.getRawY();
          // Example: top area 300, handle 40, root 1000, and the finger moves from 500 to 520;
          // topHeight becomes 320, which is in range, so it is applied and lastY becomes 520.
          topHeight += y - lastY;
          // Height must stay above the handle height and below the whole layout; a rejected move
          // is taken back out, so the next move starts from the last accepted height.
          if(topHeight>touchHandle.getHeight()&&topHeight<rootLayout.getHeight()){
              topLayout.getLayoutParams().height=topHeight;
              lastY = y;
          } else {
              topHeight -= y - lastY;
          }
          // Layout is requested on every move, whether or not the new height was accepted.
          rootLayout.requestLayout();
      default:
         break;
      }
      // Returning true consumes the press, so the handle keeps receiving the move events of the
      // same gesture.
      return true;
}
}

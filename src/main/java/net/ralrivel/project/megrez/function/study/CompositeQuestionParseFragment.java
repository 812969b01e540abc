/*
 * Review-mode counterpart of the composite question screen: the parent stem sits in a resizable
 * top area and the sub-questions are paged below it in a ViewPager. The factory adds a
 * show-user-answer flag to the question and font size. onCreateView copies that flag to
 * showUserAnswer and sizes subFragments to the sub-question list. It then attaches a
 * parse-specific pager adapter and page-change listener, both of which receive this fragment. The
 * page indicator starts at one, and dragging the handle moves the border between the stem and the
 * pager.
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

public class CompositeQuestionParseFragment extends WorkDoBaseFragment implements View.OnClickListener
        , View.OnTouchListener {
    /**
     * 子试题对应的Fragments
     */
    WorkDoBaseFragment[] subFragments;
    /**
     * 父试题
     */
    private PaperQuestionEntity question;
    /**
     * 子试题列表
     */
    List<PaperQuestionEntity> subQuestions;

    /**
     * 用于显示当前进度
     */
    private TextView pagerIndicator = null;
    /**
     * 负责承载子界面
     */
    private ViewPager viewPager;
    float fontSize;
    /**
     * Read from the isContainUserAnswer argument with false as the default; it is package-visible,
     * like subFragments and fontSize.
     */
    boolean showUserAnswer = false;
    private int headerColor = 0;
    private LinearLayout rootLayout;
    private RelativeLayout topLayout;
    private ImageView touchHandle;
    /**
     * topHeight tracks the top area height while dragging, and lastY the raw Y of the last
     * accepted touch.
     */
    int topHeight = 0;
    int lastY = 0;
    /**
     * 用于显示题干
     */
    private TextView questionView = null;

    /**
     * 用于构建当前页的显示文本
     */
    private StringBuilder indicatorBuilder = null;

    public static CompositeQuestionParseFragment newInstance(PaperQuestionEntity question, boolean isContainUserAnswer, float fontSize) {
        CompositeQuestionParseFragment compositeQuestionFragment = new CompositeQuestionParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", question);
        args.putFloat("fontSize", fontSize);
        args.putBoolean("isContainUserAnswer", isContainUserAnswer);
        compositeQuestionFragment.setArguments(args);

        return compositeQuestionFragment;
    }

    /**
     * Zero-based input: with three sub-questions, page 2 shows a coloured 3 followed by /3.
     */
    void updatePageIndicator(int currentPage) {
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
        // Slots that have not been filled are still null and are skipped.
        for (WorkDoBaseFragment subFragment : subFragments) {
            if (subFragment != null) {
                subFragment.setTextSize2(size);
            }
        }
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
        showUserAnswer = getArguments().getBoolean("isContainUserAnswer", false);
        subQuestions = question.getsubquestionList();
        // One slot per sub-question, created before the adapter that receives this fragment.
        subFragments = new WorkDoBaseFragment[subQuestions.size()];
        rootLayout = (LinearLayout) inflater.inflate(R.layout.work_do_composite_question_fragment, null);
        viewPager = (ViewPager) rootLayout.findViewById(R.id.view_pager);
        viewPager.setAdapter(new CompositeQuestionParsePagerAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new CompositeQuestionParsePageChangeListener(this));
        topLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_top);
        touchHandle = (ImageView) rootLayout.findViewById(R.id.iv_touch);
        touchHandle.setOnTouchListener(this);
        questionView = (TextView) rootLayout.findViewById(R.id.work_do_question);
        // The stem name must be non-null; it is trimmed and rendered without an image getter.
        questionView.setText(Html.fromHtml("<html><head><body>" + question.getName().trim() + "</body></head></html>"));
        pagerIndicator = (TextView) rootLayout.findViewById(R.id.tv_pager);
        updatePageIndicator(0);
        return rootLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A press records the current top height and raw finger Y as the starting point of
                // the drag.
                topHeight = topLayout.getHeight();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int y = (int) event.getRawY();
                // Example: top area 200, handle 40, and the finger moves up from 600 to 420; the
                // sum is 20, below the handle height, so the step is subtracted back, the height
                // stays 200 and lastY stays 600.
                topHeight += y - lastY;
                if (topHeight > touchHandle.getHeight() && topHeight < rootLayout.getHeight()) {
                    topLayout.getLayoutParams().height = topHeight;
                    lastY = y;
                } else {
                    topHeight -= y - lastY;
                }
                // Layout is requested on every move, whether or not the new height was accepted.
                rootLayout.requestLayout();
            default:
                break;
        }
        // Consuming the press keeps the rest of the gesture's events coming to the handle.
        return true;
    }
}

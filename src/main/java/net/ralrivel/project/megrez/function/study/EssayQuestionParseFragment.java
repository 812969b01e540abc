/*
 * Shows an essay question in review mode: the stem in a resizable top area and the analysis text
 * beneath it. The factory packs the question into the arguments. onCreateView builds the view
 * once, caches it in rootView, and fills both texts from the entity. A drag handle changes the top
 * area height, keeping it between the handle height and the root height.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

public class EssayQuestionParseFragment extends WorkDoBaseFragment implements View.OnTouchListener {
    private Activity activity;
    int topHeight = 0;
    int lastY = 0;
    private PaperQuestionEntity question;
    private View rootView;
    private TextView subjectView;

    private TextView answerView;
    private ImageView touchHandle;
    private RelativeLayout topLayout;

    /**
     * Only the question is packed into the arguments.
     */
    public static EssayQuestionParseFragment newInstance(PaperQuestionEntity question, float fontSize) {
        EssayQuestionParseFragment essayQuestionFragment = new EssayQuestionParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", question);
        essayQuestionFragment.setArguments(args);
        return essayQuestionFragment;
    }


    /**
     * Only the stem is resized; the analysis view keeps its size.
     */
    @Override
    public void setTextSize2(float textSize) {
        subjectView.setTextSize(textSize);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;

        if (container == null) {
            return null;
        }

        // A view built earlier is returned as it is, so the texts are filled once per fragment
        // instance.
        if (rootView != null) {
            v = rootView;
            return v;
        }
        question = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        rootView = v = inflater.inflate(R.layout.work_do_essay_question_parse_fragment, null);
        subjectView = (TextView) v.findViewById(R.id.work_do_short_answer_subject);

        topLayout = (RelativeLayout) v.findViewById(R.id.layout_top);
        touchHandle = (ImageView) v.findViewById(R.id.iv_touch);
        touchHandle.setOnTouchListener(this);
        answerView = (TextView) v.findViewById(R.id.work_choice_question_parse_fragment_answer_content);


        // The stem name must be non-null; it is trimmed and rendered without an image getter.
        subjectView.setText(Html.fromHtml("<html><head><body>" + question.getName().trim() + "</body></head></html>"));
        // A null analysis shows empty text rather than the wrapped HTML.
        if (question.getParse() == null) {
            answerView.setText("");
        } else {
            answerView.setText(Html.fromHtml(("<html><head><body>" + question.getParse() + "</body></head></html>")));
        }

        return rootView;


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                topHeight = topLayout.getHeight();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int y = (int) event.getRawY();
                // The candidate height is kept apart and committed only when it lies strictly
                // between the handle and root heights, so a rejected move leaves topHeight and
                // lastY unchanged; with top 300, handle 40 and root 1000, moving from 500 to 1300
                // gives 1100, which is rejected.
                final int newHeight = topHeight + y - lastY;
                if (newHeight > touchHandle.getHeight() && newHeight < rootView.getHeight()) {
                    topHeight = newHeight;
                    topLayout.getLayoutParams().height = topHeight;
                    lastY = y;
                }
                // Layout is requested on every move, whether or not the new height was accepted.
                rootView.requestLayout();
            default:
                break;
        }
        return true;
    }
}

/*
 * Renders a choice question as stem HTML in questionView followed by one inflated row per option
 * in optionsContainer. In each row, child 0 is the letter label and child 1 is the option text.
 * Tapping a row flips the option's checked flag on its PaperOptionEntity, after clearing every
 * option first when the type is SingleSelection. It then restyles the label and reports the option
 * index to the listener given through setAnswerListener. The question type decides whether options
 * are shown at all; compositeChild switches to a white background and drops the row selector
 * drawable.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.OptionLabels;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;

import org.apache.commons.lang.StringUtils;

public class ChoiceQuestionFragment extends WorkDoBaseFragment implements View.OnClickListener {

    private View rootView;
    private Activity activity;
    private PaperQuestionEntity question;
    /**
     * Read from the question in onCreateView; both onClick and the type switch depend on it
     * already being set.
     */
    private Integer questionType;

    private LayoutInflater inflater;
    private TextView questionView;
    private LinearLayout optionsContainer;

    /**
     * When true, the root view is white and the option rows get no selector background.
     */
    private boolean compositeChild;

    private QuestionAnswerListener optionListener;

    public static ChoiceQuestionFragment newInstance(PaperQuestionEntity question, float fontSize, boolean compositeChild) {

        ChoiceQuestionFragment choiceQuestionFragment = new ChoiceQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paperQuestionEntity", question);
        bundle.putFloat("fontSize", fontSize);
        bundle.putBoolean("isCompositeChild", compositeChild);
        choiceQuestionFragment.setArguments(bundle);
        return choiceQuestionFragment;
    }

    private void clearOptions() {
        optionsContainer.removeAllViews();
        optionsContainer.setVisibility(View.GONE);
    }

    private void showOptions(float fontSize) {
        List<PaperOptionEntity> displayOptions = question.getOptions();
        // Rows are rebuilt only when there are none or the count has changed: 4 rows with 4
        // options reuses the rows, while 4 rows with 5 options rebuilds them all; the loop below
        // then rebinds every row.
        int old = this.optionsContainer.getChildCount();
        int now = displayOptions.size();
        optionsContainer.setVisibility(View.VISIBLE);
        if (old == 0 || now != old) {
            optionsContainer.removeAllViews();
            for (int i = 0; i < displayOptions.size(); i++) {
                // Inflated without a parent; showOptions and onClick both depend on the label
                // being child 0 and the text being child 1.
                LinearLayout v = (LinearLayout) inflater.inflate(R.layout.work_do_choice_option_list_item, null);
                if (!compositeChild) {
                    v.setBackgroundDrawable(MegrezApplication.getInstance().getResources().getDrawable(R.drawable.work_do_choice_option_selector));
                }
                optionsContainer.addView(v);
            }
        }
        for (int i = 0; i < now; i++) {
            LinearLayout v = (LinearLayout) optionsContainer.getChildAt(i);
            TextView opStr = (TextView) v.getChildAt(0);
            TextView tv = (TextView) v.getChildAt(1);

            // Needs OptionLabels.LETTERS to have at least as many entries as there are options, or
            // this throws.
            opStr.setText(OptionLabels.LETTERS[i]);

            if (displayOptions.get(i).isChecked()) {
                opStr.setSelected(true);
                opStr.setTextColor(Color.WHITE);
            } else {
                opStr.setSelected(false);
                opStr.setTextColor(getResources().getColor(R.color.common_text_color_black_dark));
            }

            tv.setTextSize(fontSize);
            tv.setText(Html.fromHtml("<html><head><body>" + displayOptions.get(i).getName() + "</body></head></html>"));
            v.setOnClickListener(this);
            // The tag holds the option's position, which onClick reads back to find the matching
            // PaperOptionEntity.
            v.setTag(i);
        }
    }

    @Override
    public void setTextSize2(float fontSize2) {
        this.questionView.setTextSize(fontSize2);
        for (int i = 0; i < this.optionsContainer.getChildCount(); i++) {
            View v = optionsContainer.getChildAt(i);
            // Each row is found here by view id, whereas showOptions works by child position.
            TextView opStr = (TextView) v.findViewById(R.id.work_do_option_list_item_tv_text);

            opStr.setTextSize(fontSize2);
        }
    }

    @Override
    public void setAnswerListener(QuestionAnswerListener answerListener) {
        super.setAnswerListener(answerListener);
        // Keeps its own reference as well as passing it to the base class, because onClick reports
        // through this field.
        this.optionListener = answerListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be the Integer set in showOptions; the parent is optionsContainer, whose
        // row order matches the option list.
        int index = (Integer) view.getTag();
        LinearLayout parent = (LinearLayout) view.getParent();
        LinearLayout clickedLayout = (LinearLayout) view;
        PaperOptionEntity now = question.getOptions().get(index);

        // For single selection every option and label is reset first, so the toggle below leaves
        // only the tapped one checked: with B checked, tapping C checks C, and tapping B again
        // clears B and then re-checks it.
        if (questionType == QuestionTypeEnum.SingleSelection.getValue()) {
            List<PaperOptionEntity> op = question.getOptions();
            for (int i = 0; i < op.size(); i++) {
                LinearLayout temp = (LinearLayout) parent.getChildAt(i);
                TextView selecttv = (TextView) temp.getChildAt(0);
                selecttv.setSelected(false);
                op.get(i).setChecked(false);
                selecttv.setTextColor(getResources().getColor(R.color.common_text_color_black_dark));
            }
        }

        // For other types only the tapped option flips, so several can be checked at once.
        now.setChecked(!now.isChecked());

        TextView tempTv = (TextView) clickedLayout.getChildAt(0);
        // An unchecked option returns to its unselected look right away.
        if (now.isChecked()) {
            tempTv.setSelected(true);

            tempTv.setTextColor(Color.WHITE);
        } else {
            tempTv.setSelected(false);
            tempTv.setTextColor(getResources().getColor(R.color.common_text_color_black_dark));
        }
        // The listener is called after the entity and the label are updated, and receives the
        // option's index.
        if (optionListener != null) {
            optionListener.onAnswered(question, index);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (container == null) {
            return null;
        }
        if (rootView != null) {
            return rootView;
        } else {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.work_choice_question_fragment, null);
            questionView = (TextView) rootView.findViewById(R.id.work_do_choice_question);
            optionsContainer = (LinearLayout) rootView.findViewById(R.id.choice_options_list);
            question = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
            float fontSize = getArguments().getFloat("fontSize");
            compositeChild = getArguments().getBoolean("isCompositeChild");
            questionType = question.getQuestionType();
            if (compositeChild) {
                // Composite children sit on white; stand-alone questions use "#E9EEF4".
                rootView.setBackgroundColor(Color.WHITE);
            } else {
                rootView.setBackgroundColor(Color.parseColor("#E9EEF4"));
            }
            CachingHtmlImageGetter cachingHtmlImageGetter = new CachingHtmlImageGetter(getActivity());
            cachingHtmlImageGetter.setTextView(questionView);

            if (!StringUtils.isEmpty(question.getName())) {
                // 去掉p段落标签以及头尾空格
                String qc = question.getName().replace("<p>", "").replace("</p>", "").trim();
                questionView.setTextSize(fontSize);
                Spanned content = Html.fromHtml("<html><head><body>" + qc + "</body></head></html>", cachingHtmlImageGetter, null);
                questionView.setText(content);
            } else {
                questionView.setVisibility(View.GONE);
            }
            // 设置清除对应状态
            switch (questionType) {
                case 1:
                    showOptions(fontSize);
                case 2:
                    showOptions(fontSize);
                    break;
                default:
                    clearOptions();
                    break;
            }
        }

        return rootView;
    }

}

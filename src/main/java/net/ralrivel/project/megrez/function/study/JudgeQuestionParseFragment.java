/*
 * Renders one question in answer-review form: the question HTML, a row per option with the correct
 * ones highlighted, a line giving the correct answer (and, if asked, the user's answer), and the
 * explanation HTML. newInstance packs the question, a font size and a flag into the arguments
 * Bundle. onCreateView reads them back, inflates and caches the layout, renders the question, then
 * calls bindAnswerViews for the options and answer area. setTextSize2 resizes those same views
 * later, so it depends on onCreateView having already built them.
 */
package net.ralrivel.project.megrez.function.study;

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
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.global.OptionLabels;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;

public class JudgeQuestionParseFragment extends WorkDoBaseFragment {

    /**
     * Cached after the first inflate so later onCreateView calls hand back the same tree.
     */
    private View               rootView;
    private PaperQuestionEntity        paperQuestion;
    private TextView                   questionView;
    private LinearLayout               optionsLayout;
    private TextView                   answerOptionView;
    private TextView                   answerContentView;
    /**
     * Kept from onCreateView because bindAnswerViews inflates one row per option with it.
     */
    private LayoutInflater             inflater;
    /**
     * Read from the arguments; picks which answer format string bindAnswerViews uses.
     */
    private boolean containUserAnswer = false;

    /**
     * The three Bundle keys must match those read in onCreateView; putSerializable requires the
     * entity to be Serializable.
     */
    public static JudgeQuestionParseFragment newInstance(PaperQuestionEntity paperQuestionEntity, boolean isContainUserAnswer, float textSize) {
        JudgeQuestionParseFragment fragment = new JudgeQuestionParseFragment();
        Bundle b = new Bundle();
        b.putSerializable("paperQuestionEntity", paperQuestionEntity);
        b.putFloat("fontSize", textSize);
        b.putBoolean("isContainUserAnswer", isContainUserAnswer);
        fragment.setArguments(b);
        return fragment;
    }

    /** 绑定选择题的各个选项的视图元素 */
    private void bindAnswerViews(float fontSize) {
        List<PaperOptionEntity> options = paperQuestion.getOptions();
        // Existing rows are reused when their count matches the option count. For example, 2 rows
        // and 2 options keep both rows, while 0 or 3 rows are cleared and 2 new rows are inflated.
        int tcount = optionsLayout.getChildCount();
        int count = options.size();
        StringBuilder sb = new StringBuilder();
        optionsLayout.setVisibility(View.VISIBLE);
        if (tcount == 0 || count != tcount) {
            optionsLayout.removeAllViews();
            for (int i = 0; i < options.size(); i++) {
                // Each row layout must have the bullet TextView as child 0 and the caption as
                // child 1, because the loop below casts them by position.
                LinearLayout optionLayout = (LinearLayout) inflater.inflate(R.layout.work_do_judge_parse_option_list_item, null);
                optionsLayout.addView(optionLayout);
            }
        }
        // 绑定各个选项
        for (int i = 0; i < count; i++) {
            LinearLayout view = (LinearLayout) optionsLayout.getChildAt(i);
            TextView optionBulletTextView = (TextView) view.getChildAt(0);
            TextView optionCaptionTextView = (TextView) view.getChildAt(1);
            // An option counts as correct when the solution string contains the label at the same
            // index. For example, a solution holding only the first label highlights row 0 alone.
            // LETTERS must have at least as many entries as there are options.
            if (paperQuestion.getSolution().contains(OptionLabels.LETTERS[i])) {
                optionBulletTextView.setSelected(true);
                optionBulletTextView.setBackgroundResource(R.drawable.work_do_parse_right_option_bg);
                optionCaptionTextView.setTextColor(Color.parseColor("#6492F2"));
            }
            // Labels of checked options are appended in option order, so checking options 0 and 2
            // gives label 0 followed by label 2.
            if (options.get(i).isChecked()) {
                sb.append(OptionLabels.LETTERS[i]);
            }
            // Only the caption takes the font size; the bullet keeps its layout size.
            optionCaptionTextView.setTextSize(fontSize);
            optionCaptionTextView.setText(Html
                    .fromHtml("<html><head><body>" + options.get(i).getName() + "</body></head></html>"));
        }
        // 标准答案以绿色着色
        Spanned answerOptionSpanned;
        // The font tag is what makes Html.fromHtml colour the solution text.
        String answerColorOption = "<font color=\"#80C269\">" + paperQuestion.getSolution() + "</font>";
        if (containUserAnswer) {
            String userAnswerColorOption = sb.toString();
            // With no checked option, the user's answer shows placeholder text instead of an empty
            // string.
            if (StringUtils2.isBlank(userAnswerColorOption)) {
                userAnswerColorOption = "未选择";
            }
            // The colour follows the entity's isRight flag; the built label string is not compared
            // with the solution.
            if (paperQuestion.isRight()) {
                userAnswerColorOption = "<font color=\"#80C269\">" + userAnswerColorOption + "</font>";
            } else {
                userAnswerColorOption = "<font color=\"#EB6877\">" + userAnswerColorOption + "</font>";
            }
            // The format resource receives two arguments in order: the coloured solution, then the
            // coloured user answer.
            answerOptionSpanned = Html.fromHtml(String.format(getString(R.string.study_work_contain_user_answer_option), answerColorOption, userAnswerColorOption));
        }else{
            answerOptionSpanned = Html.fromHtml(String.format(getString(R.string.study_work_answer_option), answerColorOption));
        }
            
        // 解析内容
        CachingHtmlImageGetter imgGetter = new CachingHtmlImageGetter(getActivity());
        imgGetter.setTextView(answerContentView);
        answerOptionView.setText(answerOptionSpanned);
        answerContentView.setText(Html.fromHtml("<html><head><body>" + paperQuestion.getParse().trim()
                + "</body></head></html>", imgGetter, null));
    }

    @Override
    public void setTextSize2(float textSize) {
        questionView.setTextSize(textSize);
        answerOptionView.setTextSize(textSize);
        answerContentView.setTextSize(textSize);
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            View view = optionsLayout.getChildAt(i);
            TextView tvText = (TextView) view.findViewById(R.id.work_do_parse_judge_option_list_item_tv_text);
            tvText.setTextSize(textSize);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container to attach to, no view is created.
        if (container == null) {
            return null;
        }
        // 防止重复持有父视图
        if (rootView != null) {
            return rootView;
        }
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.work_judge_question_parse_fragment, null);
        questionView = (TextView) rootView.findViewById(R.id.work_judge_question_parse_fragment_question);
        optionsLayout = (LinearLayout) rootView.findViewById(R.id.work_judge_question_parse_fragment_options);
        answerOptionView = (TextView) rootView.findViewById(R.id.work_judge_question_parse_fragment_answer_option);
        answerContentView = (TextView) rootView.findViewById(R.id.work_judge_question_parse_fragment_answer_content);

        paperQuestion = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        containUserAnswer = getArguments().getBoolean("isContainUserAnswer", false);
        // getFloat returns 0 when the key is absent, and that value is then used as the text size.
        float textSize = getArguments().getFloat("fontSize");
        CachingHtmlImageGetter imgGetter = new CachingHtmlImageGetter(getActivity());
        imgGetter.setTextView(questionView);
        questionView.setTextSize(textSize);
        questionView.setText(Html.fromHtml("<html><head><body>" + paperQuestion.getName().trim() + "</body></head></html>", imgGetter, null));
        // Runs last because it needs paperQuestion, containUserAnswer and inflater, all set above.
        bindAnswerViews(textSize);
        return rootView;
    }

}

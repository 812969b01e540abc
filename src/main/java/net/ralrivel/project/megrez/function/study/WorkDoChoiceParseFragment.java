/*
 * Shows the analysis page for one choice question: it renders the question's name as HTML, with
 * images loaded through the app context's image getter. It also collects the letters of the
 * checked options.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.OptionLabels;

/**
 * 选择题目解析页面
 */
public class WorkDoChoiceParseFragment extends Fragment implements View.OnClickListener {

    /**
     * 选择题目布局
     */
    private View rootView;

    private LayoutInflater layoutInflater;

    /**
     * 题目内容
     */
    private TextView contentText;

    /**
     * 全局变量
     */
    private AppContext globalConfig;

    /**
     * 试题实体类
     */
    private PaperQuestionEntity question;

    /**
     * 题目类型
     */
    private int questionType;

    private Activity activity;

    @Override
    public void onClick(View v) {

    }

    /**
     * For single and multiple choice, each checked option adds the letter at its list position
     * plus a comma, and the last comma is then removed. For example, checked options 0 and 2 give
     * `LETTERS[0] + "," + LETTERS[2]`.
     */
    private void renderParse() {
        StringBuilder answer = new StringBuilder();
        contentText.setText(Html.fromHtml("<html><head><body>" + question.getName() + "</body></head></html>", globalConfig.getProgressBar(), null));

        if (questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType == QuestionTypeEnum.MultiSelection.getValue()) {
            for (int i = 0; i < question.getOptions().size(); i++) {
                PaperOptionEntity option = question.getOptions().get(i);
                if (option.isChecked()) {
                    answer.append(OptionLabels.LETTERS[i]).append(",");
                }
            }

            if (answer.length() > 0) {
                answer.deleteCharAt(answer.length() - 1);
            }
        }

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

        // With no container there is nothing to attach to, so no view is made.
        if (container == null) {
            return null;
        }

        // The view built on the first call is cached and returned on later calls, so the question
        // is read and rendered only once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.work_choice_question_parse_fragment, null);
        contentText = (TextView) rootView.findViewById(R.id.work_choice_question_parse_fragment_question);
        if (globalConfig == null) {
            globalConfig = AppContext.getInstance();
        }

        // The question must arrive as the serializable argument `paperQuestionEntity`, and its
        // type decides whether option letters are collected.
        question = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        questionType = question.getQuestionType();
        renderParse();

        return rootView;
    }
}

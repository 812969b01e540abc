/*
 * Shows a provisional grading screen for a finished paper and submits the student's answers.
 * onCreate reads the question map, score, counts, elapsed time and OtsData from the intent into
 * fields, then initViews binds the views and showScoreCard renders the score, the right count, the
 * time and one answer-card grid per question type. Pressing submit runs submitAnswers, which turns
 * each supported question's selections into entries through collectAnswers, wraps them as JSON in
 * buildAnswerJson and posts them; the reply goes to the SubmitResultHandler held in the handler
 * field. The fields are filled in onCreate and are only read after that.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.OtsData;
import net.ralrivel.project.megrez.entity.OtsQuestionAnswer;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.entity.SubmitWorkDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.study.adapter.QuestionGridAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.JsonUtils;
import net.ralrivel.project.megrezlib.widget.GridViewForScrollView;

/**
 * 试判Activity<br>
 * 
 *
 */
public class TestJudgeActivity extends SubFragmentActivity implements View.OnClickListener {

    private TextView     scoreText;            // 当前成绩
    private TextView     rightCountText;       // 正确题目数目
    private TextView     timeText;             // 答题用时
    private LinearLayout questionTypeContainer; // 不同题型容器
    private Button       submitButton;         // 提交按钮

    /**
     * Self reference, passed as the Context to the adapters and the loading dialog.
     */
    TestJudgeActivity activity;

    /**
     * Maps a question-type value to the questions of that type; it comes from the intent and feeds
     * both the answer cards and the submitted answers.
     */
    HashMap<Integer, List<PaperQuestionEntity>> questionMap;
    float                                       currentScore;
    int                                         totalCount;
    int                                         rightTotalCount;
    /**
     * Elapsed answering time as delivered in the intent, read in mm:ss form when displayed.
     */
    private String                              time;

    private String                              resourcePackageId;
    private OtsData                             otsData;

    private String                              courseVersionId;
    private String                              examId;

    /**
     * 显示成绩、答题用时及各题型答题卡<br>
     * 
     */
    private void showScoreCard() {
        // The cast truncates the score, so 87.6 shows as 87.
        String scoreString = String.format(getString(R.string.study_work_score), (int) currentScore);
        SpannableStringBuilder builder = new SpannableStringBuilder(scoreString);
        // Doubles the size of as many leading characters as the score has digits; for 87 that is
        // the first two, which fall on the score when the format string starts with it.
        builder.setSpan(new RelativeSizeSpan(2f), 0, String.valueOf((int) currentScore).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        scoreText.setText(builder);

        // The right count is wrapped in a font tag and parsed with Html.fromHtml so that only that
        // number is coloured; for 8 right out of 10, the tagged "8" and 10 go into the format
        // string.
        String formatText = "<font color=\"#b2ff58\">" + String.valueOf(rightTotalCount) + "</font>";
        rightCountText.setText(Html.fromHtml(String.format(getString(R.string.study_work_right_count), formatText, totalCount)));
        // Parses the time with the mm:ss pattern and rewrites it with minute and second units, so
        // 05:30 is shown as 05分30秒.
        timeText.setText(String.format(getString(R.string.study_work_time), DateUtils.formatDate(DateUtils.parseDate(time, "mm:ss"), "mm分ss秒")));

        // 将map按题型排序
        List<Map.Entry<Integer, List<PaperQuestionEntity>>> questionMapList = new ArrayList<>(questionMap.entrySet());
        // Entries are copied into a list first because a HashMap has no defined order;
        // QuestionEntryComparator decides the order in which the type sections appear.
        Collections.sort(questionMapList, new QuestionEntryComparator(this));
        for (int i = 0; i < questionMapList.size(); i++) {
            final int questionType = questionMapList.get(i).getKey();
            List<PaperQuestionEntity> mapList = questionMapList.get(i).getValue();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the container as root attaches the inflated item and returns the container
            // rather than the item, so the new section is fetched as its last child on the next
            // line.
            inflater.inflate(R.layout.test_judge_item, questionTypeContainer);
            LinearLayout itemContainer = (LinearLayout) questionTypeContainer.getChildAt(questionTypeContainer.getChildCount() - 1);

            TextView questionTypeText = (TextView) itemContainer.findViewById(R.id.test_judge_item_question_type);
            // QuestionTypeEnum.parse maps the numeric key to its enum so the section header shows
            // that type's label.
            questionTypeText.setText(QuestionTypeEnum.parse(questionType).getLabel());

            GridViewForScrollView gridView = (GridViewForScrollView) itemContainer.findViewById(R.id.test_judge_item_options_gridView);
            // Each question type gets its own adapter over that type's list. Selections are
            // reported through JudgeQuestionSelectListener.
            QuestionGridAdapter adapter = new QuestionGridAdapter(activity, mapList, questionType);
            adapter.setListener(new JudgeQuestionSelectListener(this));
            gridView.setAdapter(adapter);
        }
    }

    /**
     * 布置视图<br>
     * 
     */
    private void initViews() {
        scoreText = (TextView) findViewById(R.id.test_judge_score);
        rightCountText = (TextView) findViewById(R.id.test_judge_right_count);
        timeText = (TextView) findViewById(R.id.test_judge_time);
        questionTypeContainer = (LinearLayout) findViewById(R.id.test_judge_questiontypes);
        submitButton = (Button) findViewById(R.id.test_judge_submit_btn);
        submitButton.setOnClickListener(this);
    }

    /**
     * 提交试卷答案<br>
     * 
     */
    private void submitAnswers() {
        // Every value is a string, and the whole answer set goes in as one JSON string under
        // paperAnswerResult. otsData must be set, since three ids are read from it.
        Map<String, String> params = new HashMap<String, String>();
        // Needs a logged-in user, because the current user is dereferenced without a null check.
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        params.put("userName", UserSession.getInstance().getCurrentUser().getUsername());
        params.put("arrangementId", otsData.getArrangementId());
        params.put("answerPaperRecordId", otsData.getAnswerPaperRecordId());
        params.put("studentTestActivityScoreId", otsData.getStudentTestActivityScoreId());
        params.put("resourcePackageId", resourcePackageId);
        params.put("paperAnswerResult", buildAnswerJson());

        // The dialog is shown before the request starts. The response is delivered to handler
        // under code 589913.
        LoadingDialog.showDefault(activity);
        HttpRequestHelper.request(ApiMethods.submitPaperAnswer,
                        AppConstants.apiVersion, params, handler, 589913, SubmitWorkDataEntity.class);
    }

    /**
     * 生成试卷答题结果JSON<br>
     * 
     */
    private String buildAnswerJson() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("answerPaperRecordId", otsData.getAnswerPaperRecordId());
        // The answer list is serialised inside this map, so the server receives the record id next
        // to the per-question entries.
        params.put("questionAnswerList", collectAnswers());

        return JsonUtils.toJson(params);
    }

    /**
     * 收集各题的用户答案<br>
     * 
     */
    private List<OtsQuestionAnswer> collectAnswers() {
        // Only single selection, multiple selection, judgement and blank-filling questions produce
        // entries, and all other types are skipped. The entries follow HashMap key order, not the
        // sorted display order.
        List<OtsQuestionAnswer> otsQuestionAnswers = new ArrayList<>();
        Iterator<Integer> iterator = questionMap.keySet().iterator();
        while (iterator.hasNext()) {
            int questionType = iterator.next();
            List<PaperQuestionEntity> mapList = questionMap.get(questionType);

            // 填充
            if (questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType == QuestionTypeEnum.MultiSelection.getValue() || questionType == QuestionTypeEnum.Judgement.getValue()
                    || questionType == QuestionTypeEnum.BlankFilling.getValue()) {
                for (int i = 0; i < mapList.size(); i++) {
                    PaperQuestionEntity question = mapList.get(i);
                    // Each question of a supported type yields exactly one entry, even when it was
                    // left unanswered.
                    OtsQuestionAnswer otsQuestionAnswer = new OtsQuestionAnswer();
                    otsQuestionAnswer.setQuestionId(question.getQuestionId());
                    if (questionType == QuestionTypeEnum.MultiSelection.getValue()) {
                        // Collects the numbers of every checked option; with options 1 and 3
                        // checked the content becomes an idList of "1" and "3", and with none
                        // checked the list is empty.
                        List<String> idList = new ArrayList<>();
                        Map<String, Object> content = new HashMap<String, Object>();
                        for (int j = 0; j < question.getOptions().size(); j++) {
                            PaperOptionEntity option = question.getOptions().get(j);
                            if (option.isChecked()) {
                                String id = String.valueOf(option.getNumber());
                                idList.add(id);
                            }
                        }
                        content.put("idList", idList);

                        otsQuestionAnswer.setContent(JsonUtils.toJson(content));
                    }

                    if (questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType == QuestionTypeEnum.Judgement.getValue()) {
                        // Starts empty so an unanswered question still sends an id of ""; if more
                        // than one option were checked, the last one in list order would be sent.
                        String id = "";
                        Map<String, Object> content = new HashMap<String, Object>();
                        for (int j = 0; j < question.getOptions().size(); j++) {
                            PaperOptionEntity option = question.getOptions().get(j);
                            if (option.isChecked()) {
                                id = String.valueOf(option.getNumber());
                            }
                        }
                        content.put("id", id);

                        otsQuestionAnswer.setContent(JsonUtils.toJson(content));
                    }

                    // 填空题类型填充
                    if (questionType == QuestionTypeEnum.BlankFilling.getValue()) {
                        Map<String, Object> content = new HashMap<String, Object>();

                        List<Object> pairList = new ArrayList<>();
                        HashMap<Integer, String> blankFillingAnswer = question.getUserBlankFillingAnswer();
                        // A null or empty answer map leaves pairList empty, and the question is
                        // still sent.
                        if (blankFillingAnswer != null && !blankFillingAnswer.isEmpty()) {
                            Iterator<Map.Entry<Integer, String>> iterator2 = blankFillingAnswer.entrySet().iterator();
                            while (iterator2.hasNext()) {
                                Map.Entry<Integer, String> entry = iterator2.next();
                                int key = entry.getKey();
                                String value = entry.getValue();
                                HashMap<String, Object> item = new HashMap<String, Object>();
                                // The blank index is sent as a string id next to the text typed
                                // into that blank, so blank 2 holding "water" becomes id "2" and
                                // content "water". The pairs follow the HashMap's iteration order.
                                item.put("id", key + "");
                                item.put("content", value);
                                pairList.add(item);
                            }
                        }
                        content.put("pairList", pairList);

                        otsQuestionAnswer.setContent(JsonUtils.toJson(content));
                    }

                    otsQuestionAnswers.add(otsQuestionAnswer);

                }
            }
        }
        return otsQuestionAnswers;
    }

    // 事件处理
    @Override
    public void onClick(View view) {
        // The base activity handles the click first. Only the submit button is handled here, and
        // other ids fall through.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.test_judge_submit_btn:
                submitAnswers();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentWithOptions(R.layout.activity_test_judge, false, false);
        super.setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        super.setTitleText("试判");

        activity = this;
        // The question map extra is required, because showScoreCard iterates it without a null
        // check; missing numeric extras default to 0.
        questionMap = (HashMap<Integer, List<PaperQuestionEntity>>) getIntent().getSerializableExtra("questionMap");
        currentScore = getIntent().getFloatExtra("currentScore", 0f);
        totalCount = getIntent().getIntExtra("totalCount", 0);
        rightTotalCount = getIntent().getIntExtra("rightTotalCount", 0);
        resourcePackageId = getIntent().getStringExtra("resourcePackageId");
        time = getIntent().getStringExtra("time");
        // Read only when submitting, where its record and score ids are sent.
        otsData = (OtsData) getIntent().getSerializableExtra("otsData");
        courseVersionId = getIntent().getStringExtra("courseVersionId");
        examId = getIntent().getStringExtra("examId");

        // 布置视图
        initViews();
        // 显示成绩及答题情况
        showScoreCard();
    }

    // 联网获取试卷结果
    private Handler handler = new SubmitResultHandler(this);
    
    
}

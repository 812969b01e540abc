/*
 * Shows the result of a submitted paper: the current score, the final score or a placeholder while
 * it is pending, and one score grid per question type, with buttons that open answer analysis.
 * onCreate reads the question map, final score, current score and counts from the intent into
 * fields, then initViews binds the views and showScore fills them. Both analysis buttons start
 * WorkDoParseActivity with the same question map and differ only in whether the wrong questions or
 * all questions are parsed.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ParseTypeEnum;
import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.function.study.adapter.ScoreGridAdapter;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.GridViewForScrollView;

/**
 * 考试Activity<br>
 * 
 *
 */
public class TestScoreActivity extends SubFragmentActivity implements View.OnClickListener {

    private TextView     currentScoreText;     // 当前成绩
    private TextView     finalScoreText;       // 最终成绩
    private TextView     ruleText;             // 规则
    private LinearLayout questionTypeContainer; // 不同题型容器
    private Button       wrongResolveButton;   // 错题解析按钮
    private Button       allResolveButton;     // 全部解析按钮
    /**
     * Self reference, passed as the Context to the adapters and intents.
     */
    private TestScoreActivity activity;
    /**
     * Maps a question-type value to that type's questions; it is passed on unchanged to the
     * analysis screen.
     */
    private HashMap<Integer, List<PaperQuestionEntity>> questionMap;
    /**
     * Final score as text from the intent; blank means not yet graded, otherwise it must parse as
     * a number.
     */
    private String finalScore;
    private float currentScore;
    private int totalCount;
    private int rightTotalCount;

    /**
     * 初始化视图控件，全部答对时禁用错题解析按钮<br>
     * 
     */
    private void initViews() {
        currentScoreText = (TextView) findViewById(R.id.test_score_current_score);
        finalScoreText = (TextView) findViewById(R.id.test_score_final_score);
        ruleText = (TextView) findViewById(R.id.test_score_rule);
        questionTypeContainer = (LinearLayout) findViewById(R.id.test_score_questiontypes);
        wrongResolveButton = (Button) findViewById(R.id.test_score_wrong_resolve_btn);
        wrongResolveButton.setOnClickListener(this);
        allResolveButton = (Button) findViewById(R.id.test_score_all_resolve_btn);
        allResolveButton.setOnClickListener(this);
        // When every question is right there are no wrong answers to analyse, so the button is
        // greyed out and stops taking clicks. If both count extras are missing they both default
        // to 0, which also disables it.
        if (totalCount == rightTotalCount) {
            wrongResolveButton.setBackgroundResource(R.color.lightgray);
            wrongResolveButton.setClickable(false);
        }
    }

    /**
     * 布置视图<br>
     * 
     */
    private void showScore() {
        // The cast truncates, so 87.6 is shown as 87, and the size span covers as many leading
        // characters as that number has digits.
        String scoreString = String.format(getString(R.string.study_work_score), (int) currentScore);
        SpannableStringBuilder builder = new SpannableStringBuilder(scoreString);
        builder.setSpan(new RelativeSizeSpan(2f), 0, String.valueOf((int) currentScore).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        currentScoreText.setText(builder);

        String star = "待评分";
        if (StringUtils2.isNotBlank(finalScore)) {
            // Parsing as a double first accepts decimal text; "86.5" becomes 86 after the cast.
            star = String.valueOf((int)Double.parseDouble(finalScore));
            
        }
        String finalScoreString = String.format(getString(R.string.study_work_final_score), star);
        SpannableStringBuilder finalScoreStringBuilder = new SpannableStringBuilder(finalScoreString);
        // Colours the last occurrence of the shown value in the formatted string, so the value is
        // found even when the template puts text before it.
        finalScoreStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.test_score_FFF10E)), finalScoreString.lastIndexOf(star), finalScoreString.lastIndexOf(star) + String.valueOf(star).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        finalScoreText.setText(finalScoreStringBuilder);

        // 将map按题型排序
        List<Map.Entry<Integer, List<PaperQuestionEntity>>> questionMapList = new ArrayList<>(questionMap.entrySet());
        // The entries are copied into a list because HashMap order is undefined;
        // ScoreEntryComparator sets the order of the sections.
        Collections.sort(questionMapList, new ScoreEntryComparator(this));
        for (int i = 0; i < questionMapList.size(); i++) {
            final int questionType = questionMapList.get(i).getKey();
            List<PaperQuestionEntity> mapList = questionMapList.get(i).getValue();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating into the container attaches the item and returns the container, so the new
            // section is read back as its last child.
            inflater.inflate(R.layout.test_score_item, questionTypeContainer);
            LinearLayout itemContainer = (LinearLayout) questionTypeContainer.getChildAt(questionTypeContainer.getChildCount() - 1);

            TextView questionTypeText = (TextView) itemContainer.findViewById(R.id.test_score_item_question_type);
            questionTypeText.setText(QuestionTypeEnum.parse(questionType).getLabel());

            GridViewForScrollView gridView = (GridViewForScrollView) itemContainer.findViewById(R.id.test_score_item_options_gridView);
            gridView.setAdapter(new ScoreGridAdapter(activity, mapList, questionType));

        }
    }

    // 事件处理
    @Override
    public void onClick(View view) {
    	super.onClick(view);
        // The two checks are independent ifs. Each button sends parseType Error or All, together
        // with the map and a flag asking the parse screen to include the user's answers.
        if (view.getId() == R.id.test_score_wrong_resolve_btn) {
        	Intent intent = new Intent(activity, WorkDoParseActivity.class);
            intent.putExtra("parseType", ParseTypeEnum.Error.getValue());
            intent.putExtra("questionMap", questionMap);
            intent.putExtra("isContainUserAnswer", true);
            startActivity(intent);
        }
        if (view.getId() == R.id.test_score_all_resolve_btn) {
        	Intent intent = new Intent(activity, WorkDoParseActivity.class);
        	intent.putExtra("parseType", ParseTypeEnum.All.getValue());
        	intent.putExtra("questionMap", questionMap);
        	intent.putExtra("isContainUserAnswer", true);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentWithOptions(R.layout.activity_test_score, false, false);
        super.setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        super.setTitleText("考试成绩");
        
        // initViews must run before showScore, because showScore writes into
        // the views it looks up.
        activity = this;
        // The question map extra is required, because showScore sorts its entries without a null
        // check.
        questionMap = (HashMap<Integer, List<PaperQuestionEntity>>) getIntent().getSerializableExtra("questionMap");
        finalScore = getIntent().getStringExtra("finalScore");
        currentScore = getIntent().getFloatExtra("currentScore", 0f);
        totalCount = getIntent().getIntExtra("totalCount", 0);
        rightTotalCount = getIntent().getIntExtra("rightTotalCount", 0);

        // 初始化视图控件
        initViews();
        // 布置视图
        showScore();
    }

}

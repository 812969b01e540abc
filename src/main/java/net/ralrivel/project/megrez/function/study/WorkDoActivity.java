/*
 * Runs one homework or online test paper: it reads the request extras, binds the views, fetches
 * the paper from the server and lets the user answer, then scores it and builds the submission.
 * `testPaperType` is read early and steers the rest of the flow. It picks which views show, which
 * endpoint is called, which answer-sheet popup opens and which score screen follows.
 * `paperQuestionList` holds the per-question state that the answer builders, the scorer and the
 * answered counter all read. `questionMap` and `questionMapLinked` hold grouped views of those
 * same questions for the popups and the score screen.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.OtsData;
import net.ralrivel.project.megrez.entity.OtsQuestionAnswer;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.entity.SubmitWorkDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.study.util.PaperQuestions;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.JsonUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 做作业界面
 */
public class WorkDoActivity extends SubFragmentActivity implements View.OnClickListener {

    /**
     * 处理网络请求返回的消息
     */
    Handler dataHandler = new WorkDoMessageHandler(this);

    /**
     * 资源ID，主要带给后台用来获取试卷数据
     */
    private String resourceId;

    /**
     * 资源包ID，主要带给后台用来获取试卷数据
     */
    String resourcePackageId;

    /**
     * 课程版本ID
     */
    String courseVersionId;

    /**
     * 课程考试ID
     */
    String examId;
    
    /**
     * 课程考试名称
     */
    private String examName;
    
    /**
     * Resolved color int from `R.color.main_color`; it is put into the HTML title of the rest
     * dialog.
     */
    int mainColor;

    private View rootView;

    private RelativeLayout headerParent;


    private ImageButton backButton5;

    Chronometer timeChronometer;

    TextView fontSizeButton;

    TextView judgeButton;

    RelativeLayout contentParent;

    LinearLayout noDataParent;

    TextView questionTypeText;

    TextView questionPageText;

    private ImageButton answerSheetButton;

    ViewPager viewPager;

    List<WorkDoBaseFragment> fragmentList;

    WorkDoPagerAdapter pagerAdapter;

    ArrayList<PaperQuestionEntity> paperQuestionList;

    /**
     * Questions grouped by their question-type code, in the shape `groupQuestionsByType` returns;
     * the typed answer sheet, `countAnsweredQuestions` and the type-0 score screen read it.
     */
    HashMap<Integer, List<PaperQuestionEntity>> questionMap;

    /**
     * String-keyed grouping handed to `AnswerSheetPopup` and sent as JSON to
     * `WorkDoScoreActivity`, so it must be filled before either is used.
     */
    LinkedHashMap<String,List<PaperQuestionEntity>> questionMapLinked;
    

    TypedAnswerSheetPopup answerSheetPopup;
    private AnswerSheetPopup answerSheetSimplePopup;
    
    private FontSizePopupWindow fontSizePopup;


    /**
     * Paper data returned by the server; `buildSubmitParams` reads its `answerPaperRecordId`, so
     * submitting needs it loaded first.
     */
    OtsData otsData;

    /**
     * 作业类型，值为1时为在线测试
     */
    int testPaperType;

    int lastTouchX;

    int lastTouchY;
    int screenWidth;
    int screenHeight;

    View contentView;
    /**
     * Zero-based index of the page on screen; `updateSubmitBar` compares it with `totalCount`.
     */
    int currentIndex;
    int totalCount;

    /**
     * `calculateScore` resets this together with `rightTotalCount` and `allTotalCount` and then
     * refills them, so after a run they always describe the latest pass.
     */
    float currentScore;

    int rightTotalCount;
    private int allTotalCount;

    /**
     * 字体大小
     */
    float fontSize = 18;

    /**
     * 是否为课程考试
     */
    private boolean isCourseExam = false;

    boolean isFirstLayout = true;

    private Button submitButton;

    private LinearLayout submitLayout;

    boolean isSubmitting = false;
    
    /**
     * 答题卡的图标
     */
    private ImageView answerSheetImage;
    /**
     *在线测试用时
     */
    long elapsedTime;

    /**
     * 按照题型对题目进行分类
     * 
     * @param paperQuestionList
     */
    HashMap<Integer, List<PaperQuestionEntity>> groupQuestionsByType(List<PaperQuestionEntity> paperQuestionList) {
        // A `LinkedHashMap` keeps the groups in the order each type first appears. For example,
        // types [1, 2, 1] give key 1 holding questions 0 and 2, then key 2 holding question 1.
        HashMap<Integer, List<PaperQuestionEntity>> questionMap = new LinkedHashMap<Integer, List<PaperQuestionEntity>>();
        if (paperQuestionList.size() > 0 && paperQuestionList != null) {

            for (int i = 0; i < paperQuestionList.size(); i++) {
                PaperQuestionEntity paperQuestionEntity = paperQuestionList.get(i);
                Integer key = paperQuestionEntity.getQuestionType();

                if (questionMap.containsKey(key)) {
                    questionMap.get(key).add(paperQuestionEntity);
                } else {
                    List<PaperQuestionEntity> questionList = new ArrayList<PaperQuestionEntity>();
                    questionList.add(paperQuestionEntity);
                    questionMap.put(key, questionList);
                }
            }
        }
        return questionMap;
    }

    /**
     * 多选题数据
     * 
     * @param paperQuestionEntity
     * @return
     */
    private OtsQuestionAnswer buildMultiSelectionAnswer(PaperQuestionEntity paperQuestionEntity) {
        // Options are matched by their checked flag and sent by their `getNumber()`, not by list
        // position. With options 2 and 4 checked the content is the map {idList: ["2", "4"]}
        // serialized by `JsonUtils`.
        OtsQuestionAnswer entity = new OtsQuestionAnswer();
        List<String> userAnswer = new ArrayList<String>();

        for (int i = 0; i < paperQuestionEntity.getOptions().size(); i++) {
            PaperOptionEntity answerEntity = paperQuestionEntity.getOptions().get(i);
            if (answerEntity.isChecked()) {
                userAnswer.add(String.valueOf(answerEntity.getNumber()));
            }
        }

        // With nothing checked the content stays unset, and `buildQuestionAnswers` then skips the
        // question because its content is blank.
        if (!userAnswer.isEmpty()) {
            Map<String, List<String>> map = new HashMap<String, List<String>>();
            map.put("idList", userAnswer);
            entity.setContent(JsonUtils.toJson(map));
        }

        return entity;
    }

    /**
     * 打开成绩界面 将数据传递给成绩界面
     * 
     * @param entity
     */
    void openScoreActivity(SubmitWorkDataEntity entity) {
        Intent intent = null;
        // Type 0 sends the type-keyed map directly as a serializable extra. Other types send the
        // linked map as JSON, plus the question list, exam name and the chronometer's current
        // display text.
        if(testPaperType==0){
        intent = new Intent(this, TestScoreActivity.class);
        intent.putExtra("questionMap", questionMap);
        }else{
            intent = new Intent(this, WorkDoScoreActivity.class);
            intent.putExtra("questionMap", JsonUtils.toJson(questionMapLinked));
            intent.putExtra("paperQuestionList", paperQuestionList);
            intent.putExtra("name", examName);
            intent.putExtra("time",timeChronometer.getText().toString());
        }
        // `finalScore` is added only when a server result is passed in; the locally computed
        // totals below are always sent.
        if(entity!=null){
            intent.putExtra("finalScore", entity.getCurrentScore());
        } 
        intent.putExtra("isContainUserAnswer", true);
        intent.putExtra("currentScore", currentScore);
        intent.putExtra("totalCount", totalCount);
        intent.putExtra("allTotalCount", allTotalCount);
        intent.putExtra("rightTotalCount", rightTotalCount);

        startActivity(intent);
    }

    /**
     * 获得单选题，以及判断题的数据
     * 
     * @param paperQuestionEntity
     * @return
     */
    private OtsQuestionAnswer buildSingleChoiceAnswer(PaperQuestionEntity paperQuestionEntity) {
        OtsQuestionAnswer entity = new OtsQuestionAnswer();
        String userAnswer = "";
        // Each checked option overwrites `userAnswer`, so if several are checked the last one in
        // list order is sent.
        for (int i = 0; i < paperQuestionEntity.getOptions().size(); i++) {
            PaperOptionEntity answerEntity = paperQuestionEntity.getOptions().get(i);
            userAnswer = answerEntity.isChecked() ? String.valueOf(answerEntity.getNumber()) : userAnswer;
        }

        if (StringUtils2.isNotBlank(userAnswer)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", userAnswer);
            entity.setContent(JsonUtils.toJson(map));
        }
        return entity;
    }

    /**
     * 填空题数据
     * 
     * @param paperQuestionEntity
     * @return
     */
    private OtsQuestionAnswer buildBlankFillingAnswer(PaperQuestionEntity paperQuestionEntity) {
        OtsQuestionAnswer entity = new OtsQuestionAnswer();
        Map<String, List<Object>> map = new HashMap<String, List<Object>>();
        List<Object> pairList = new ArrayList<Object>();
        HashMap<Integer, String> userBlankFillingAnswer = paperQuestionEntity.getUserBlankFillingAnswer();
        // Each entry in the user's blank map becomes one {id, content} pair, with the blank key
        // turned into a string.
        if (userBlankFillingAnswer != null && !userBlankFillingAnswer.isEmpty()) {
            for (Map.Entry<Integer, String> anserEntity : userBlankFillingAnswer.entrySet()) {
                HashMap<String, String> pairs = new HashMap<String, String>();
                pairs.put("id", "" + anserEntity.getKey());
                pairs.put("content", anserEntity.getValue());
                pairList.add(pairs);
            }
        }
        // Unlike the choice builders, this always sets content, even when no blank was answered
        // and the pair list is empty.
        map.put("pairList", pairList);
        entity.setContent(JsonUtils.toJson(map));

        return entity;
    }


    /**
     * 获取屏幕尺寸，并为判题按钮设置触摸和点击监听
     */
    private void setupJudgeButton() {

        contentView = getWindow().findViewById(android.R.id.content);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The screen size is stored in fields before the drag and click listeners, which receive
        // this activity, are attached.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        contentView.getViewTreeObserver().addOnPreDrawListener(new WorkDoPreDrawListener(this));
        // judgeButton must already be assigned by initViews, so onCreate calls initViews
        // first.
        judgeButton.setOnTouchListener(new DragTouchListener(this));
        judgeButton.setOnClickListener(new OpenJudgeClickListener(this));

    }

    /**
     * 初始化各个控件并设置按钮的监听器
     */
    private void initViews() {

        headerParent = (RelativeLayout) findViewById(R.id.work_do_header_parent);
        headerParent.setBackgroundResource(R.color.common_header_color);
       
        backButton5 = (ImageButton) findViewById(R.id.work_do_back_btn);

        backButton5.setOnClickListener(this);

        timeChronometer = (Chronometer) findViewById(R.id.work_do_time_chronometer);

        timeChronometer.setOnClickListener(this);
        
        fontSizeButton = (TextView) findViewById(R.id.work_do_font_size_btn);

        fontSizeButton.setOnClickListener(this);

        judgeButton = (TextView) findViewById(R.id.work_do_test_judge_btn);

        contentParent = (RelativeLayout) findViewById(R.id.work_do_content_parent);

        noDataParent = (LinearLayout) findViewById(R.id.work_do_no_data_parent);

        questionTypeText = (TextView) findViewById(R.id.work_do_question_type);

        questionPageText = (TextView) findViewById(R.id.work_do_question_page);

        answerSheetButton = (ImageButton) findViewById(R.id.work_do_answer_sheet);

        answerSheetButton.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.work_do_viewPager);

        viewPager.setOnPageChangeListener(new WorkDoPageChangeListener(this));

        submitButton = (Button) findViewById(R.id.work_do_submit_btn);

        submitButton.setOnClickListener(this);

        submitLayout = (LinearLayout) findViewById(R.id.work_do_submit_lin);
        // testPaperType is read here, so loadPaper, which branches on it, must run after
        // initViews.
        testPaperType = getIntent().getIntExtra("testPaperType", 0);
        // Online tests hide the typed answer sheet and the judge button and show `iv_answersheet`
        // instead. `onClick` then opens the simple `AnswerSheetPopup` for that view.
        // `answerSheetImage` is only assigned on this path.
        if(testPaperType==1){
            answerSheetButton.setVisibility(View.GONE);
            judgeButton.setVisibility(View.GONE);
            
            answerSheetImage=(ImageView)findViewById(R.id.iv_answersheet);
            answerSheetImage.setVisibility(View.VISIBLE);
            answerSheetImage.setOnClickListener(this);
        }
    }

    /**
     * 仅在最后一题时显示提交按钮
     */
    final void updateSubmitBar() {
        // The bar shows only on the last page; with 5 questions it appears at index 4. When
        // `totalCount` is 0, the target is -1, so the bar stays hidden.
        submitLayout.setVisibility(currentIndex == totalCount - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载试卷数据
     */
    final void loadPaper() {
        // The course-exam path is taken only when there is no resource package ID and the paper
        // type is 0; every other combination asks for a regular paper.
        if (StringUtils2.isBlank(resourcePackageId)&&testPaperType==0) {
        	//课程考试或按知识点测试
            isCourseExam = true;
            requestCourseExam();
        } else {
        	
        	//非课程考试或课程测评
            requestPaper();
        }
    }

    /**
     * 向服务器端请求试卷数据
     */
    final void requestPaper() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", resourceId);
    
        params.put("resourcePackageId", resourcePackageId);
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        params.put("userName", UserSession.getInstance().getCurrentUser().getUsername());
        params.put("roleType", String.valueOf(UserSession.getInstance().getCurrentUser().getRoleCode()));
        // The loading dialog is skipped when the course-exam flag is set.
        if (!isCourseExam) {
            LoadingDialog.showDefault(this);
        }
        //测试卷
        if(testPaperType==1){
            // Both branches send the same parameters and result class to `dataHandler`; only the
            // endpoint differs, chosen by `testPaperType`.
            HttpRequestHelper.request(ApiMethods.TEST_PAPER, AppConstants.apiVersion, params, dataHandler, 589912, OtsData.class);
        }else{
            //作业
            HttpRequestHelper.request(ApiMethods.WORK_PAPER, AppConstants.apiVersion, params, dataHandler, 589912, OtsData.class);
        }
    }

    /**
     * 确定退出问答界面
     */
    private void confirmExit() {
        // The dialog is passed to both listeners so each one can dismiss it.
        final ActionDialog dialog = new ActionDialog(this, "确定要退出练习?", "确定", "取消");
        dialog.setConfirmColor(R.color.royalblue);
        dialog.setCancelColor(R.color.gray);
        dialog.showWithTitle(new WorkDoExitListener(this, dialog), new WorkDoCancelListener(this, dialog));
    }

    /**
     * 请求课程考试数据
     */
    private void requestCourseExam() {
        try {
            LoadingDialog.showDefault(this);
            Map<String, String> params = new HashMap<String, String>();

           
            params.put("courseVersionId", courseVersionId);
            params.put("courseActivityId", examId);
            params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());

            // Course exams use their own handler and a type token instead of `dataHandler` and
            // `OtsData.class`, and send the course version and exam IDs instead of the resource
            // IDs.
            HttpRequestHelper.request(ApiMethods.COURSE_EXAM, AppConstants.apiVersion, params, new WorkDoAssessmentHandler(this), 589920, new WorkDoMapTypeToken(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交试卷
     */
    final void submitPaper() {
        LoadingDialog.showDefault(this);
        // The map starts empty; `PaperParamsRunnable` gets it together with this activity.
        Map<String,String> params=new HashMap<String,String>();
        // Parameter building and sending run on the app executor rather than directly on
        // the click.
        AppContext.getInstance().executeAsync(new PaperParamsRunnable(this,params));
    }

    /**
     * 在线测试，显示还有多少题目没做
     */
    private void showRestDialog() {
        // The message counts unanswered questions as `totalCount` minus the answered count. With
        // 10 questions and 6 answered it reads 4 unanswered.
        ActionDialog dialog = new ActionDialog(
                this,
                Html.fromHtml("<font color=\""+ mainColor + "\">休息一下</font>" + "<br><br>" + "共" + totalCount + "道题还有" + (totalCount - countAnsweredQuestions()) + "道未答"),
                "重新开始", "继续答题");
        dialog.setConfirmColor(R.color.gray);
        dialog.setCancelColor(R.color.main_color);
        // The dialog cannot be cancelled, so the user must pick restart or continue, and only
        // those listeners respond.
        dialog.setCancelable(false);
        dialog.showWithTitle(new DialogConfirmListener(this, dialog), new ResumeTimerClickListener(this, dialog));
    }

    /**
     * 统计做了多少题
     * 
     * @return
     */
    private int countAnsweredQuestions() {
        int answerCounter = 0;

        // Only the top level of `questionMap` is walked. Single-choice, multiple-choice and
        // judgement questions count once if any option is checked, and the `break` stops a
        // multi-select from counting twice. Blank-filling and composite entries are never counted.
        Set<Integer> keys = questionMap.keySet();
        for (int key : keys) {
            List<PaperQuestionEntity> paperQuestionList = questionMap.get(key);
            for (PaperQuestionEntity entity : paperQuestionList) {
                if (key == QuestionTypeEnum.SingleSelection.getValue() || key == QuestionTypeEnum.MultiSelection.getValue() || key == QuestionTypeEnum.Judgement.getValue()) {
                    List<PaperOptionEntity> options = entity.getOptions();
                    for (PaperOptionEntity paperOptionEntity : options) {
                        if (paperOptionEntity.isChecked()) {
                            answerCounter++;
                            break;
                        }
                    }
                }
            }
        }
        return answerCounter;
    }

    /**
     * 构建提交参数
     * 
     * @return
     */
    final String buildSubmitParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("answerPaperRecordId", otsData.getAnswerPaperRecordId());
        // `otsData` must be loaded by now, because its record ID is read first.
        List<OtsQuestionAnswer> questionAnswerList = buildQuestionAnswers();
        params.put("questionAnswerList", questionAnswerList);
        return JsonUtils.toJson(params);
    }

    /**
     * 构建questionAnswerList
     * 
     * @return
     */
    private List<OtsQuestionAnswer> buildQuestionAnswers() {
        List<OtsQuestionAnswer> questions = new ArrayList<OtsQuestionAnswer>();
        for (PaperQuestionEntity paperQuestionEntity : paperQuestionList) {

            // Plain questions get one answer entry built by type. Types other than choice,
            // judgement and blank filling yield null and are skipped. Entries whose content is
            // blank are also dropped.
            if (paperQuestionEntity.getQuestionType() != QuestionTypeEnum.Composite.getValue()) {

                OtsQuestionAnswer entity = null;

                if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                    entity = buildMultiSelectionAnswer(paperQuestionEntity);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() || paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {

                    entity = buildSingleChoiceAnswer(paperQuestionEntity);
                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                    entity = buildBlankFillingAnswer(paperQuestionEntity);
                }
                if (entity != null) {
                    if (!StringUtils2.isBlank(entity.getContent())) {
                        entity.setQuestionId(paperQuestionEntity.getQuestionId());
                        questions.add(entity);
                    }
                }

            } else {
                // A composite question becomes one entry whose sub-answer list holds its choice
                // and judgement sub-questions. It is added only if at least one sub-answer has
                // content, so an untouched composite question is left out entirely.
                OtsQuestionAnswer entity = new OtsQuestionAnswer();
                entity.setQuestionId(paperQuestionEntity.getQuestionId());
                List<PaperQuestionEntity> subPaperQuestionList = paperQuestionEntity.getsubquestionList();
                boolean isContainResult = false;
                List<OtsQuestionAnswer> subQuestions = new ArrayList<OtsQuestionAnswer>();
                for (int i = 0; i < subPaperQuestionList.size(); i++) {
                    PaperQuestionEntity paperQuestionSubEntity = subPaperQuestionList.get(i);
                    OtsQuestionAnswer subEntity = null;
                    if (paperQuestionSubEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() || paperQuestionSubEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                        subEntity = buildSingleChoiceAnswer(paperQuestionSubEntity);
                    } else if (paperQuestionSubEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
                        subEntity = buildMultiSelectionAnswer(paperQuestionSubEntity);
                    }
                    if (subEntity != null) {
                        if (!StringUtils2.isBlank(subEntity.getContent())) {
                            isContainResult = true;
                            subEntity.setQuestionId(paperQuestionSubEntity.getQuestionId());
                            subQuestions.add(subEntity);
                        }
                    }
                }
                if (isContainResult) {
                    entity.setSubQuestionAnswerList(subQuestions);
                    questions.add(entity);
                }
            }
        }
        return questions;
    }

    /**
     * 计算每一题的成绩
     */
    final void calculateScore() {
        // Scores are rebuilt from the checked state on each call, never added to earlier results.
        currentScore = 0;
        rightTotalCount = 0;
        allTotalCount = 0;

        int paperQuestionSize = paperQuestionList.size();
        for (int i = 0; i < paperQuestionSize; i++) {
            PaperQuestionEntity paperQuestionEntity = paperQuestionList.get(i);
            // Every sub-question of a composite adds 1 to `allTotalCount`, but only choice and
            // judgement sub-questions are graded and flagged. For example, a right single choice
            // worth 2, plus a composite with two right choice sub-questions worth 1 each and one
            // other sub-question, gives right 3, score 4, total 4.
            if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                int subSize = paperQuestionEntity.getsubquestionList().size();
                for (int j = 0; j < subSize; j++) {
                    PaperQuestionEntity paperEntity = paperQuestionEntity.getsubquestionList().get(j);
                    boolean item = false;
                    if (paperEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() || paperEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue() || paperEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                        item = PaperQuestions.isAllOptionsCorrect(paperEntity);
                        paperEntity.setIsRight(item);
                        if (item) {
                            rightTotalCount++;
                            currentScore = currentScore + paperEntity.getScore();
                        }
                    }
                    allTotalCount++;
                }
            } else {
                boolean item = false;
                if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() || paperQuestionEntity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue() || paperQuestionEntity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                    item = PaperQuestions.isAllOptionsCorrect(paperQuestionEntity);

                } else if (paperQuestionEntity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                    item = PaperQuestions.isBlankFillingCorrect(paperQuestionEntity);
                }
                paperQuestionEntity.setIsRight(item);
                if (item) {
                    rightTotalCount++;
                    currentScore = currentScore + paperQuestionEntity.getScore();
                }
                allTotalCount++;
            }
        }
    }

    /**
     * 结果为RESULT_OK时关闭界面，否则跳转到返回的题目序号
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks apply only to request 1001. `RESULT_OK` closes this screen. Result code 1002
        // jumps the pager to the returned `index`, with 0 as the default.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
        if (requestCode == 1001 && resultCode == 1002) {
            int index = data.getIntExtra("index", 0);
            if (viewPager != null) {

                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * 公共的点击事件
     */
    @Override
    public void onClick(View view) {
        // The base class sees each click first. The checks below are separate `if` statements, so
        // only matching view IDs act.
        super.onClick(view);

        if (view.getId() == R.id.work_do_back_btn) {
            confirmExit();
        }

        if (view.getId() == R.id.work_do_answer_sheet) {
            // Each popup is created on first use with its listeners, then reused on later clicks,
            // so its question data comes from the map as it was at creation. All popups are
            // centered on `rootView`.
            if (answerSheetPopup == null) {
                answerSheetPopup = new TypedAnswerSheetPopup(this, questionMap);
                answerSheetPopup.setOnQuestionSelectListener(new PageSelectListener(this));
                answerSheetPopup.setOnSubmitListener(new DismissClickListener3(this));
            }
            answerSheetPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }else if(view.getId()==R.id.iv_answersheet){
            if (answerSheetSimplePopup == null) {
                answerSheetSimplePopup = new AnswerSheetPopup(this, questionMapLinked);
                answerSheetSimplePopup.setOnQuestionSelectListener(new QuestionJumpListener(this));
                answerSheetSimplePopup.setOnSubmitListener(new ActionClickListener(this));
            }
            answerSheetSimplePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }

        if (view.getId() == R.id.work_do_font_size_btn) {
            if (fontSizePopup == null) {
                // The font popup offers three sizes, and `FontSizeListener` receives the chosen
                // one.
                fontSizePopup = new FontSizePopupWindow(this, new float[] { 16, 19, 22 });
                fontSizePopup.setListener(new FontSizeListener(this));
            }
            fontSizePopup.toggle(fontSizeButton);
        }
        
        if(view.getId() == R.id.work_do_time_chronometer){
            // Tapping the timer pauses it and records how long it had run, measured from its base.
            // That gives the rest dialog a stored `elapsedTime`.
            timeChronometer.stop();
            elapsedTime = SystemClock.elapsedRealtime() - timeChronometer.getBase();
            showRestDialog();
        }

        if (view.getId() == R.id.work_do_submit_btn) {
            submitPaper();
        }
        

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept because the answer-sheet popups use it as their anchor.
        rootView = getLayoutInflater().inflate(R.layout.activity_work_do, null);
        setFixedContentView(true, rootView);

        resourceId = getIntent().getStringExtra("resourceId");
        resourcePackageId = getIntent().getStringExtra("resourcePackageId");
        courseVersionId=getIntent().getStringExtra("courseVersionId");
        examId=getIntent().getStringExtra("examId");
        examName=getIntent().getStringExtra("name");
        mainColor=getResources().getColor(R.color.main_color);

        // Extras are read before `initViews`, and the request order below depends on the fields
        // they fill.
        initViews();

        setupJudgeButton();

        loadPaper();

    }

    /**
     * 按返回键时弹出退出确认框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed and routed through the same exit confirmation as the header back
        // button; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}

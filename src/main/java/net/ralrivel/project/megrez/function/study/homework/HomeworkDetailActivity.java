/*
 * Shows one homework assignment's detail screen. onCreate reads the identifying ids from the
 * launching Intent and binds the views. onResume then asks the server for the detail each time the
 * screen comes to the foreground, with a loading dialog shown, and the parsed response goes to
 * detailHandler. Clicks on the write or edit button open HomeworkWriteActivity with the ids and
 * the content from detailEntity and wait for its result; a matching result closes this screen. The
 * teacher comment layout opens TeacherCommentActivity, and the attachment count view scrolls the
 * page.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.HomeworkDetailEntity;
import net.ralrivel.project.megrez.entity.TeacherGradeTexts;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.GridViewForScrollView;

/**
 * 作业详情
 */
public class HomeworkDetailActivity extends SubFragmentActivity implements View.OnClickListener {
	//作业状态
	private String assessmentStateLabel;
	//项目Id
	private String projectId;
	//培训班Id
	private String trainId;
	/**
	 * These ids come from the Intent extras of the same names and are passed unchanged to both the
	 * detail request and the editor.
	 */
	private String courseVersionId;
	private String courseActivityId;
	private String courseTopicId;
	private String homeworkId;
	private String activityId;
	/**
	 * Kept as strings and forwarded as-is to HomeworkWriteActivity (hasAttach, hasContent) and
	 * TeacherCommentActivity (passScore).
	 */
	String hasAttach;
	String hasContent;
	String passScore;
	TextView homeworkNameView;
	Button writeButton;
	WebView homeworkWebView;
    GridViewForScrollView attachmentGridView;
    TextView attachmentNumView;
    //老师评论区
    RelativeLayout teacherCommentLayout;
    Button editButton;
    WebView myAnswerWebView;
    RelativeLayout myAnswerLayout;
    TextView teacherCommentScoreView;
    TextView teacherCommentContentView;
    View webViewHorizontalView;
    View verticalView;
    //数据
    HomeworkDetailEntity detailEntity;
    //老师评分
    List<TeacherGradeTexts> teacherGradeTextsList;
    //我的作业
    LinearLayout writeLayout;
    /**
     * Set to this in onCreate.
     */
    HomeworkDetailActivity self;
    //获取数据
	private Handler detailHandler = new HomeworkDetailHandler(HomeworkDetailActivity.this);

    //滚动视图
    ScrollView scrollView;
	
    /**
     * 判断字符串是否由数字组成
     * @param str
     * @return
     */
    final boolean isNumeric(String str){
	    // matches() must cover the whole string and "*" allows zero digits, so "123" and "" both
	    // give true and "12a" gives false; a null str makes matcher throw NullPointerException.
	    Pattern pattern = Pattern.compile("[0-9]*");
	    Matcher isNum = pattern.matcher(str);
	    if(isNum.matches()){
         return true;
	    } else {
         return false;
	    }
	 }
	
    
    /**
     * Binds the layout's views; it must run after setContentView or
     * every findViewById returns null.
     */
    private void initViews() {
    	//编辑作业
    	writeButton = (Button) findViewById(R.id.homework_detail_write_btn);
    	//老师评论
    	teacherCommentLayout = (RelativeLayout) findViewById(R.id.homework_detail_teacher_comment_rlay);
    	//命题作业具体文字内容
    	homeworkNameView  =(TextView) findViewById(R.id.homework_detail_name);
    	homeworkWebView=(WebView) findViewById(R.id.homework_detail_webView);
    	//我的作答
    	myAnswerLayout = (RelativeLayout) findViewById(R.id.homework_detail_my_answer_rlay);
    	//编辑
    	editButton = (Button) findViewById(R.id.edit_btn);
    	//老师评论内容区
    	teacherCommentContentView = (TextView) findViewById(R.id.homework_detail_teacher_comment_content);
    	//老师分数区
    	teacherCommentScoreView = (TextView) findViewById(R.id.homework_detail_teacher_comment_score);
    	//我的作答内容区
    	myAnswerWebView = (WebView) findViewById(R.id.homework_detail_my_answer_webView);
    	//我的作业附件list
       attachmentGridView = (GridViewForScrollView)findViewById(R.id.homework_detail_my_answer_attachment_gv);
       //我的编辑报存布局
       writeLayout = (LinearLayout) findViewById(R.id.homework_detail_write_llay);
       //更多附件
       attachmentNumView = (TextView)findViewById(R.id.homework_detail_my_answer_attachment_num);
       // Routes taps on the attachment count view to the scroll branch of onClick.
       attachmentNumView.setOnClickListener(this);
       //竖条
       verticalView = findViewById(R.id.vertical_view);
       //横条
       webViewHorizontalView = findViewById(R.id.webview_horizontal_view);
       //滚动视图
       scrollView=(ScrollView)findViewById(R.id.homework_scrollView);
    }
    
    
   
    
   /**
    * 请求作业详情数据
    */
    private void requestHomeworkDetail() {
		// userId comes from the session, so a current user must be logged in; otherwise getUserId
		// is called on null and throws.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
		// Ids missing from the launching Intent are null here and are sent as null values.
		params.put("trainId", trainId);
		params.put("projectId", projectId);
		params.put("courseVersionId", courseVersionId);
		params.put("courseActivityId", courseActivityId);
		params.put("courseTopicId", courseTopicId);
		params.put("homeworkId", homeworkId);
		params.put("activityId", activityId);
		// The dialog is shown before the request starts, so it is already up while the request
		// runs.
		LoadingDialog.showDefault(HomeworkDetailActivity.this);
		// The response is parsed into HomeworkDetailEntity and delivered through detailHandler.
		// Because onResume calls this method, every return to the screen sends a fresh request.
		HttpRequestHelper.request( ApiMethods.homeworkDetailUrl, AppConstants.apiVersion, params, detailHandler,
				589968, HomeworkDetailEntity.class);
    }
    
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//编辑作业
		if(requestCode==1001&&resultCode==1002)
		{
			finish();
		}
	}


	@Override
    public void onClick(View v) {
        // SubFragmentActivity sees the click first; the id checks below then handle this screen's
        // own views.
        super.onClick(v);
        // The write and edit buttons both open the same editor with the same extras.
        if(v.getId() == R.id.homework_detail_write_btn ||v.getId() == R.id.edit_btn){
        	Intent homeworkWiretIntent = new Intent(HomeworkDetailActivity.this, HomeworkWriteActivity.class);
        	homeworkWiretIntent.putExtra("trainId", trainId);
        	homeworkWiretIntent.putExtra("projectId", projectId);
        	homeworkWiretIntent.putExtra("courseVersionId", courseVersionId);
        	homeworkWiretIntent.putExtra("courseActivityId", courseActivityId);
        	homeworkWiretIntent.putExtra("courseTopicId", courseTopicId);
        	homeworkWiretIntent.putExtra("homeworkId", homeworkId);
        	homeworkWiretIntent.putExtra("activityId", activityId);
        	homeworkWiretIntent.putExtra("hasContent", hasContent);
        	homeworkWiretIntent.putExtra("hasAttach", hasAttach);
        	// detailEntity is dereferenced here, so this branch needs the detail response to have
        	// filled it before the tap.
        	homeworkWiretIntent.putExtra("content",  detailEntity.getContent());
        	homeworkWiretIntent.putExtra("homeworkAddress", detailEntity.getHomeAddress());
        	// The cast throws ClassCastException if the list's runtime class is not Serializable;
        	// a null list passes through as a null extra.
        	homeworkWiretIntent.putExtra("UserTextAccessorys", (Serializable)detailEntity.getUserTextAccessorys());
        	startActivityForResult(homeworkWiretIntent, 1001);
        }
        if(v.getId() == R.id.homework_detail_teacher_comment_rlay){
        	Intent teacherFrame = new Intent(HomeworkDetailActivity.this, TeacherCommentActivity.class);
        	// Same cast rule as for the attachments: the list must be Serializable or null.
        	teacherFrame.putExtra("TeacherGradeTextsList", (Serializable)teacherGradeTextsList);
        	teacherFrame.putExtra("passScore", passScore);
        	startActivity(teacherFrame);
        }
        if(v.getId() == R.id.homework_detail_my_answer_attachment_num){
        	 // post queues HomeworkScrollTask on the UI thread behind pending layout work, so it
        	 // runs against the laid-out scroll content.
        	 scrollView.post(new HomeworkScrollTask(this));
        }
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates the layout that initViews later searches, so this call must stay before
		// initViews.
		setContentView(R.layout.activity_homework_detail);
		//设置头部显示类型
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		//设置显示文字
		setTitleText("命题作业");
		self = this;
		Intent intent = getIntent();
		assessmentStateLabel=intent.getStringExtra("assessmentStateLabel");
		//基本信息
        trainId=intent.getStringExtra("trainId");
        projectId=intent.getStringExtra("projectId");
        courseVersionId=intent.getStringExtra("courseVersionId");
        courseActivityId=intent.getStringExtra("courseActivityId");
        courseTopicId=intent.getStringExtra("courseTopicId");
        homeworkId=intent.getStringExtra("homeworkId");
        activityId=intent.getStringExtra("activityId");
		// Views are bound here, before the first onResume triggers a request.
		initViews();
	}
	
     @Override
	protected void onResume() {
		super.onResume();
		// The request runs in onResume, not onCreate, so the detail is reloaded after returning
		// from the editor or the teacher comment screen.
		requestHomeworkDetail();
	}
}

/*
 * Lets a learner write and submit a homework answer made of text, attachments or both, as the
 * hasContent and hasAttach extras require. Attachments in attachList come from the learner's
 * earlier answer, the album, the data bank, local files or the camera, each returned through
 * onActivityResult; the add button is always the last entry. On submit, local attachments are
 * first uploaded by AttachUploadTask, and HomeworkWriteHandler counts the replies and then calls
 * submitHomework; with no local attachments submitHomework runs at once. A successful submit
 * finishes the screen with result 1002.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.HomeworkUploadAttachEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.entity.UserTextAccessorys;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.release.PhotographChooseAttachmentActivity;
import net.ralrivel.project.megrez.function.study.homework.adapter.AttachmentGridAdapter2;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.GridViewForScrollView;

/**
 * @ClassName HomeworkWriteActivity.java
 * @Description 写作业
 */
public class HomeworkWriteActivity extends SubFragmentActivity implements
	View.OnClickListener {
	
	private static final File externalStorageDir = Environment.getExternalStorageDirectory();
    private static final File tempDir = new File(externalStorageDir,
            "megrez/temp/");
    /**
     * Camera shots are written to megrez/temp/images/screenshots on external storage; takePhoto
     * creates the folder when it is missing.
     */
    private static final File screenshotDir = new File(tempDir, "images/screenshots");
    /**
     * Static, so the name of the pending shot outlives this instance. It is also saved in
     * onSaveInstanceState and restored in onCreate only when the static value was lost.
     */
    private static String photoFileName;

    /**
     * Built by AttachUploadTask for each upload round and read by HomeworkWriteHandler to compare
     * expected and finished uploads; it is null until the first upload.
     */
    HomeworkUploadAttachEntity uploadAttachEntity;
    
    /**
     * Created while the activity is constructed on the main thread, so upload and submit replies
     * are handled on the UI thread.
     */
    Handler uploadHandler = new HomeworkWriteHandler(HomeworkWriteActivity.this);

	// 列表
	List<NoticeAttachEntity> attachList;
	/**
	 * Renders attachList, add button included; each change to the list is followed by
	 * notifyDataSetChanged.
	 */
	private AttachmentGridAdapter2 attachAdapter;
	// 视图
	private EditText contentEditText;
	// 附件列表
	private net.ralrivel.project.megrezlib.widget.GridViewForScrollView attachGridView;
	// 提交按钮
	private Button submitButton;
	// 参数
	private String trainId;
	private String projectId;
	private String courseVersionId;
	private String courseActivityId;
	private String courseTopicId;
	/**
	 * Package-visible because AttachUploadTask sends it with each upload, and the final submit
	 * sends it too.
	 */
	String homeworkId;
	private String activityId;
	/**
	 * hasContent and hasAttach are compared with "1" and "2": "1" shows that part and makes it
	 * required on submit, while "2" hides it and skips its check.
	 */
	private String hasContent;
	private String hasAttach;
	private String content;
	private List<UserTextAccessorys> userAttachments; //用户作业的附件
	private String homeworkAddress;
	private String contentText;//写作业的内容
	/**
	 * imageCount and fileCount are passed to the pickers and cap the camera at 9 images. They are
	 * seeded from the earlier answer and recomputed from the list size after each pick.
	 */
	private int imageCount;//图片附件数
	private int fileCount;//非图片附件数
	private LinearLayout textLayout;
	private LinearLayout gridLayout;
	
	// 对话框的六个控件
    private Dialog uploadDialog;
    private TextView dataBankText;
    private TextView photoText;
    private TextView localityText;
    private TextView shootText;
    private TextView cancelText;
   
    /**
     * Any other pair, such as both "2", leaves both layouts as the layout file sets them.
     */
    private void updateInputVisibility() {
    	if(hasContent.equals("1")&&hasAttach.equals("1")){
    		textLayout.setVisibility(View.VISIBLE);
    		gridLayout.setVisibility(View.VISIBLE);
    	}
    	if(hasContent.equals("2")&&hasAttach.equals("1")){
    		textLayout.setVisibility(View.GONE);
    		gridLayout.setVisibility(View.VISIBLE);
    	}
    	if(hasContent.equals("1")&&hasAttach.equals("2")){
    		textLayout.setVisibility(View.VISIBLE);
    		gridLayout.setVisibility(View.GONE);
    	}
	}

	private void initViews() {
		contentEditText = (EditText) findViewById(R.id.homework_answer_content);
		attachGridView = (net.ralrivel.project.megrezlib.widget.GridViewForScrollView) findViewById(R.id.add_file_gridview);
		submitButton = (Button)findViewById(R.id.homework_submit_btn);
		textLayout = (LinearLayout)findViewById(R.id.edittext_linear);
		gridLayout = (LinearLayout)findViewById(R.id.gridview_linear);
		contentEditText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		//添加增加button
        NoticeAttachEntity addButtonEntity = new NoticeAttachEntity();
        // The add button is appended after the earlier answer's attachments, and new picks are
        // inserted at index 0. It therefore stays last, and attachList.size() <= 1 means there is
        // no real attachment.
        addButtonEntity.setAddButton(true);
        attachList.add(addButtonEntity);
        attachAdapter = new AttachmentGridAdapter2(HomeworkWriteActivity.this, attachList); 
        attachGridView.setAdapter(attachAdapter);
        
		//添加点击事件
        attachGridView.setOnItemClickListener(new WriteAttachClickListener(this));
        // The earlier answer is HTML; wrapping it and passing it through Html.fromHtml shows its
        // markup as styled text instead of raw tags.
        if(StringUtils2.isNotBlank(content)){
        	contentEditText.setText(Html.fromHtml("<html><head><body>"+content+"</body></head></html>"));
        }
	}

	/**
	 * Sends the final submit with the text read on the submit click; the reply reaches
	 * uploadHandler tagged 589969. Attachment files are not part of this request, since they are
	 * uploaded beforehand under homeworkId.
	 */
	final void submitHomework() {

		Map<String, String> map = new HashMap<String, String>();
		// Requires a signed-in user, as getCurrentUser() is dereferenced directly.
		map.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
		map.put("trainId", trainId);
		map.put("projectId", projectId);
		map.put("courseVersionId", courseVersionId);
		map.put("courseActivityId", courseActivityId);
		map.put("courseTopicId", courseTopicId);
		map.put("homeworkId", homeworkId);
		map.put("activityId", activityId);
		map.put("contentTxt", contentText);
		HttpRequestHelper.request(ApiMethods.SUBMIT_HOMEWORK, AppConstants.apiVersion,
				map, uploadHandler,
				589969, CommonEntity.class);
	}
    
    
    /**
     * Opens the bottom sheet of attachment sources. Each of its five options, cancel included, is
     * handled in onClick and dismisses the dialog. A new dialog and view are built on every call.
     */
    final void showAttachSourceDialog(){
    	uploadDialog = new Dialog(HomeworkWriteActivity.this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(HomeworkWriteActivity.this);
        View view = inflater.inflate(R.layout.homework_custom_dialog, null);
        
        dataBankText = (TextView) view.findViewById(R.id.data_bank_uploading);
        photoText = (TextView) view.findViewById(R.id.photo_uploading);
        localityText = (TextView) view.findViewById(R.id.this_locality_uploading);
        shootText = (TextView) view.findViewById(R.id.shoot_uploading);
        cancelText = (TextView) view.findViewById(R.id.cancel_uploading);
        
        dataBankText.setOnClickListener(this);
        photoText.setOnClickListener(this);
        localityText.setOnClickListener(this);
        shootText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        
        uploadDialog.setContentView(view);
        Window dialogWindow = uploadDialog.getWindow(); 
        dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        // With bottom gravity, y lifts the sheet 20 pixels above the bottom edge.
        lp.y = 20; //新位置Y坐标
        dialogWindow.setAttributes(lp);
        uploadDialog.show();
    }
    
  //拍照和摄影的调用
    private void takePhoto(){
    	// Does nothing when external storage is not mounted, since the shot is written there.
    	if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                // The name is the current time in milliseconds, so each shot gets a new file.
                photoFileName = String.valueOf(new Date().getTime())+".png";
                if (!screenshotDir.exists()) {
                    screenshotDir.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri outputFileUri = Uri.fromFile(new File(screenshotDir,
                		photoFileName));
                intent.putExtra("orientation",0);
                // EXTRA_OUTPUT makes the camera app write the full image to this file; the result
                // branch rebuilds the same path from photoFileName.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

                startActivityForResult(intent, 1100);
            } catch (ActivityNotFoundException e) {
                // With no camera app to handle the intent, nothing opens and the user sees no
                // message.
                e.printStackTrace();
            }
        }
	}

    /**
     * 获取附件的总大小
     */
    private long getTotalAttachSize(){
    	// Sums attachSize over every entry; only entries picked on this screen have a size set
    	// here.
    	long totalAttachSize = 0;
    	for (int i = 0; i < attachList.size(); i++) {
    		totalAttachSize += attachList.get(i).getAttachSize();
    	}
    	return totalAttachSize;
    }
    
    /**
     * 是否含有本地附件
     */
    private boolean hasLocalAttach() {
        // True when any entry is flagged local; a null or empty list gives false.
        boolean flag = false;
        if (attachList != null && !attachList.isEmpty()) {
            for (NoticeAttachEntity entity : attachList) {
                if (entity.getIsLocal() == BooleanEnum.True.getValue()) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * 上传所有本地图片、文件到服务器
     */
    private void uploadLocalAttachments() {
    	// Shown before the uploads start. HomeworkWriteHandler dismisses it on failure or on the
    	// submit reply, and AttachUploadTask dismisses it when a file is missing.
    	LoadingDialog.showDefault(this);
    	// 上传请求要在有 Looper 的界面线程发起（回复回到 uploadHandler）
    	runOnUiThread(new AttachUploadTask(HomeworkWriteActivity.this));
    }

    
    /**
     * 加载用户作业附件列表
     */
    private void loadUserAttachments() {
    	// Turns the earlier answer's attachments into list entries before the add button is
    	// appended; a null list adds none.
    	if(userAttachments != null){
    		
            for (int i = 0; i < userAttachments.size(); i++) {
                NoticeAttachEntity attachEntity = new NoticeAttachEntity();
                String name = userAttachments.get(i).getName();
    			// The suffix after the last dot picks the counter, ignoring case: "Scan.PNG"
    			// counts as an image and "notes.docx" as a file. A name with no dot uses the whole
    			// name as its suffix.
    			String strHouzui = name.substring(name.lastIndexOf(".") + 1);
    			if (strHouzui.equalsIgnoreCase(FileTypeEnum.Jpg.getLabel())||
    					strHouzui.equalsIgnoreCase(FileTypeEnum.Jpeg.getLabel()) ||
    					strHouzui.equalsIgnoreCase(FileTypeEnum.Png.getLabel())
    				) {
    				imageCount++;
    			}else{
    				fileCount ++;
    			}
    			// The URL is built as homeworkAddress + storeAddress + id + "." + suffix.
    			attachEntity.setUrl(homeworkAddress + userAttachments.get(i).getStoreAddress() + userAttachments.get(i).getId() + "." + strHouzui);
                attachEntity.setAttachName(userAttachments.get(i).getName());
                attachEntity.setFileType(userAttachments.get(i).getFileType());
                attachList.add(attachEntity);
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	//相册或资料库选择图片后返回
    	 if (requestCode == 1000 && resultCode == 1001
    	            || requestCode == 1002 && resultCode == 1003) {
    	        // Album picks (1000/1001) and data bank images (1002/1003) return image paths.
    	        // Each becomes a local entry with its own UUID asyCode, inserted at index 0 so the
    	        // add button stays last.
    	        List<String> paths = data.getStringArrayListExtra("imagePaths");
    	        for (String str : paths) {
    	            long attachSize = 0;
    	            try {
    	                // A size that cannot be read stays 0 and so adds nothing to the 10 MB
    	                // check.
    	                attachSize = FileUtils.getFileSize(str);
    	            } catch (Exception e) {
    	                e.printStackTrace();
    	            }
    	            NoticeAttachEntity entity = new NoticeAttachEntity();
    	            entity.setAttachName(str.substring(str.lastIndexOf("/") + 1));
    	            entity.setIsLocal(BooleanEnum.True.getValue());
    	            entity.setAsyCode(StringUtils2.generateUuid());// 需生成对应的异步回调唯一标识
    	            entity.setLocalUrl(str);
    	            entity.setFileType(getFileTypeCode(str));
    	            entity.setAttachSize(attachSize);
    	            attachList.add(0, entity);
    	            // Images are the entries that are neither the add button nor files. Example: a
    	            // list size of 5 with fileCount 1 gives imageCount 3.
    	            imageCount = attachList.size() - 1 - fileCount;
    	            
    	        }
    	        attachAdapter.notifyDataSetChanged();
    	    }
    	 //本地文档或资料库文件被选择后，返回到主UI中
    	        if (requestCode == 1002 && resultCode == 1005
    	            || requestCode == 1004 && resultCode == Activity.RESULT_OK) {
    	        // Data bank files (1002/1005) and local files (1004/RESULT_OK) return a
    	        // serializable list under filePaths.
    	        @SuppressWarnings("unchecked")
    	        List<String> list = (ArrayList<String>) data.getSerializableExtra("filePaths");
    	        for (String path : list) {
    	            if (StringUtils2.isBlank(path)) {
    	                continue;
    	            }
    	            String fileName = path.substring(path.lastIndexOf("/") + 1);
    	            // A path ending in "/" yields an empty name and is skipped, like a blank path.
    	            if (StringUtils2.isBlank(fileName)) {
    	                continue;
    	            }
    	            NoticeAttachEntity entity = new NoticeAttachEntity();
    	            entity.setIsLocal(BooleanEnum.True.getValue());
    	            entity.setAsyCode(StringUtils2.generateUuid());// 需生成对应的异步回调唯一标识
    	            String fileSuffix = fileName.substring(fileName.lastIndexOf(".") + 1);
    	            net.ralrivel.project.megrez.dictionary.FileTypeEnum typeEnum = FileTypeEnum.fromLabel(fileSuffix.toLowerCase());
    	            if (typeEnum != null) {
    	                entity.setFileType(typeEnum.getValue());
    	            }
    	            entity.setLocalUrl(path);
    	            entity.setAttachName(fileName);
    	            entity.setFileType(getFileTypeCode(path));
    	            long attachSize = 0;
    	            try {
    	                attachSize = FileUtils.getFileSize(path);
    	                entity.setAttachSize(attachSize);
    	            } catch (Exception e) {
    	                e.printStackTrace();
    	            }
    	            attachList.add(0, entity);
    	            
    	            //非图片附件数 = 列表总数 - 添加按钮 - 图片数
    	            fileCount = attachList.size() - 1 - imageCount;
    	        }
    	        attachAdapter.notifyDataSetChanged();
    	    }
    	  
    	    //拍照处理
            if(requestCode == 1100 && resultCode == Activity.RESULT_OK){
            		 // Camera result: the path is rebuilt from photoFileName, and the shot is
            		 // handed to PhotographChooseAttachmentActivity with request 1101.
            		 File imagePath = new File(screenshotDir, photoFileName);
	                Intent intent = new Intent(HomeworkWriteActivity.this, PhotographChooseAttachmentActivity.class);	// 选择图片一并发送
	                intent.putExtra("photoPath",imagePath.getAbsolutePath());
	                startActivityForResult(intent, 1101);
            }
          //选择图片直接返回处理
            if (requestCode == 1101 && resultCode == 1102) {	// 来自拍照选择图片
                // The returned photoPath becomes one local image entry, counted the same way as
                // album picks.
                String un_str = data.getStringExtra("photoPath");
                long attachSize = 0;
                try {
                    attachSize = FileUtils.getFileSize(un_str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
    			NoticeAttachEntity entity = new NoticeAttachEntity();
    			entity.setIsLocal(BooleanEnum.True.getValue());
    			entity.setAsyCode(StringUtils2.generateUuid());//需生成对应的异步回调唯一标识
    			entity.setAttachName(un_str.substring(un_str.lastIndexOf("/") + 1));
    			entity.setLocalUrl(un_str);
    			entity.setFileType(getFileTypeCode(un_str));
    			entity.setAttachSize(attachSize);
    			attachList.add(0, entity);
    			imageCount = attachList.size() - 1 - fileCount;
    			attachAdapter.notifyDataSetChanged();
            }
    }

    
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
				case R.id.homework_submit_btn://提交按钮
					// The text is read once here; submitHomework later sends this copy, even when
					// it runs only after the uploads finish.
					contentText = contentEditText.getText().toString();
					//判断总大小
					if(getTotalAttachSize()>(10*1024*1024)){
						// The limit is 10*1024*1024 = 10485760 bytes over all attachments, checked
						// before any content rule.
						Toast.makeText(HomeworkWriteActivity.this, "图片大小不能超过10M！", Toast.LENGTH_SHORT).show();
						return;
					}
					// The three branches exclude one another. With both set to "1", text and at
					// least one attachment are required: 2 entries (one file plus the add button)
					// pass, but 1 does not.
					if(hasContent.equals("1")&&hasAttach.equals("1")){
						if(StringUtils2.isBlank(contentText)){
		            		Toast.makeText(HomeworkWriteActivity.this, "提交内容不能为空", Toast.LENGTH_SHORT).show();
		            		return;
		            	}else if(attachList.size()<=1){
		            		Toast.makeText(HomeworkWriteActivity.this, "附件不能为空", Toast.LENGTH_SHORT).show();
		            		return;
		            	}else{
		            	// Local entries are uploaded first, and the handler submits once every
		            	// upload has come back successfully.
		            	if (hasLocalAttach()) {
		            		uploadLocalAttachments();
		                } else {
		                    submitHomework();
		                }
		            }
					}
					// Attachments only: the typed text is not checked but is still sent.
					if(hasContent.equals("2")&&hasAttach.equals("1")){
						if(attachList.size()<=1){
		            		Toast.makeText(HomeworkWriteActivity.this, "附件不能为空", Toast.LENGTH_SHORT).show();
		            		return;
		            	}else{
		            		if (hasLocalAttach()) {
		            			uploadLocalAttachments();
		                    } else {
		                        submitHomework();
		                    }
		            	}
					}
					// Text only: no attachment is required, yet any local one picked is still
					// uploaded before the submit.
					if(hasContent.equals("1")&&hasAttach.equals("2")){
						if(StringUtils2.isBlank(contentText)){
		            		Toast.makeText(HomeworkWriteActivity.this, "提交内容不能为空", Toast.LENGTH_SHORT).show();
		            		return;
						}else{
							if (hasLocalAttach()) {
		            			uploadLocalAttachments();
		                    } else {
		                        submitHomework();
		                    }
						}
					}
				 break;
		    case R.id.data_bank_uploading://从数据银行按钮
		    	uploadDialog.dismiss();
		    	//交给HomeworkDataBaseChooseAttachmentActivity处理
		    	Intent databaseintent = new Intent(this, HomeworkDataBaseChooseAttachmentActivity.class);
		    	// The current image and file counts go with the request, and the result comes back
		    	// as 1003 for images or 1005 for files.
		    	databaseintent.putExtra("imageTotalNum", imageCount);
	            databaseintent.putExtra("attachTotalNum", fileCount);
	            startActivityForResult(databaseintent, 1002);
				break;
			case R.id.photo_uploading://从相册按钮
				uploadDialog.dismiss();
				//交给HomeworkAlbumChooseAttachmentGroupActivity处理
				Intent i = new Intent(HomeworkWriteActivity.this, HomeworkAlbumChooseAttachmentGroupActivity.class);
	            i.putExtra("imageTotalNum", imageCount);
	            startActivityForResult(i, 1000);
				break;
			case R.id.this_locality_uploading://本地按钮
				uploadDialog.dismiss();
				//交给HomeworkLocalFilesChooseAttachmentActivity处理
				Intent localintent = new Intent(this, HomeworkLocalFilesChooseAttachmentActivity.class);
	            localintent.putExtra("attachTotalNum", fileCount);
	            startActivityForResult(localintent, 1004);
				break;
			case R.id.shoot_uploading://拍照按钮
				uploadDialog.dismiss();
				//调用系统拍照功能
				if (imageCount >= 9) {
					// Capture is refused once 9 images are counted, including those from the
					// earlier answer.
					Toast.makeText(HomeworkWriteActivity.this, "文件总数已达到上限", Toast.LENGTH_SHORT).show();
	            	return;
	            }
				takePhoto();
				break;
			case R.id.cancel_uploading://取消按钮
				uploadDialog.dismiss();
				break;
			default:
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the pending shot name across activity recreation while the camera app is in front.
		outState.putString("photoFileName", photoFileName);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the name only when the static value was cleared, as after the process is
		// restarted.
		if (savedInstanceState != null && photoFileName == null) {
			photoFileName = savedInstanceState.getString("photoFileName");
		}
		setContentView(R.layout.activity_homework_write);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE,
				View.VISIBLE, View.GONE, View.GONE);
		setTitleText("写作业");
		Intent intent = getIntent();
		trainId = intent.getStringExtra("trainId");
		projectId = intent.getStringExtra("projectId");
		courseVersionId = intent.getStringExtra("courseVersionId");
		courseActivityId = intent.getStringExtra("courseActivityId");
		Log.e("tag","HomeworkWriteActivity"+courseActivityId);
		courseTopicId = intent.getStringExtra("courseTopicId");
		homeworkId = intent.getStringExtra("homeworkId");
		activityId = intent.getStringExtra("activityId");
		hasContent = intent.getStringExtra("hasContent");
		hasAttach = intent.getStringExtra("hasAttach");
		content = intent.getStringExtra("content");
		// Unchecked cast; the extra must hold a List of UserTextAccessorys or be absent.
		userAttachments = (List<UserTextAccessorys>)intent.getSerializableExtra("UserTextAccessorys");
		homeworkAddress = intent.getStringExtra("homeworkAddress");
		// Order matters here. The list must exist before earlier attachments are loaded, initViews
		// then appends the add button, and updateInputVisibility needs the layouts that initViews
		// binds.
		attachList = new ArrayList<NoticeAttachEntity>();
		loadUserAttachments();
		initViews();
		updateInputVisibility();
	}

}

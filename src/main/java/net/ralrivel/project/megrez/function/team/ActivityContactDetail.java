/*
 * Shows one person's profile (avatar, a background built from the avatar, name, organisation,
 * study groups, signature and nickname) and the actions the viewer may take on them: add friend,
 * send notice, chat, SMS, call, and delete through a menu. onCreate binds the views, reads the
 * username, userId and mobile extras and requests the contact detail. onStart asks for user info
 * while userInfoEntity is still null, and onResume looks the username up in the local contact
 * cache before updateActionButtons picks which actions to show. When the profile is the viewer's
 * own, the avatar opens a chooser that runs an album pick (request 5) or a camera capture (request
 * 6), then the cropper (request 7). The capture file name is kept in a static field and saved in
 * the instance state so the camera result can find the file.
 */
package net.ralrivel.project.megrez.function.team;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.domain.User;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.entity.UserInfoReciverEntity;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrez.function.chat.ChatActivity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;
import net.ralrivel.project.megrez.function.persionalinformation.ContactInformationActivity;
import net.ralrivel.project.megrez.function.persionalinformation.photo.CropImageActivity;
import net.ralrivel.project.megrez.function.team.adapter.TeamListAdapter2;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.BitmapDecoder;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

/**
 * onClick serves every view that registers this activity as its listener; it dispatches on view
 * id, so one handler covers the header button, the footer actions, the info rows and the photo
 * chooser.
 */
public class ActivityContactDetail extends SubFragmentActivity implements View.OnClickListener{
    ViewGroup addFriendLayout;
    private ViewGroup addCareLayout;
    private RectF headerBounds = new RectF();
    private RectF avatarBounds = new RectF();
    private Button addCareButton;
    private RoundedImageView avatarImage;
    private ListView studyGroupList;
    private View headerView;
    private TextView nameText;
    private TextView orgNameText;
    TextView phoneText;
    TextView signatureText;
    TextView nicknameText;
    LinearLayout moreInformationLayout;
    LinearLayout signatureLayout;
    LinearLayout nicknameLayout;
    LinearLayout phoneLayout;
    private LinearLayout detailHeaderLayout;
    private LinearLayout detailHeader1Layout;
    private ImageButton moreButton;
    ImageView signatureImage;
    ImageView nicknameImage;
    private LinearLayout takePhotoLayout;
    private ImageView backgroundImage;
    LinearLayout footerLayout;
    ImageView addFriendImage;
    ImageView sendNoticeImage;
    ImageView sendMessageImage;
    private ImageView sendSmsImage;
    private ImageView callImage;
    ImageView teacherImage;
    private TextView teacherTipText;

    /**
     * The captured-photo folder sits under the external storage root; takePhoto creates
     * screenshotDir on demand before each capture.
     */
    private static final File externalStorageDir = Environment.getExternalStorageDirectory();
    private static final File headerImgDir = new File(externalStorageDir, "megrez/headerImg/");
    public static final File screenshotDir = new File(headerImgDir, "images/screenshots");

    /**
     * Static so the capture file name chosen in takePhoto is still known when onActivityResult
     * rebuilds the file for request 6.
     */
    private static String photoFileName = "";
    /**
     * Pixel height of the header, read from a dimension resource in onCreate.
     */
    private int headerHeight;

    /**
     * Set in onCreate to -headerHeight + detailHeader2Height; for example, a 300px header with a
     * 100px second header gives -200.
     */
    private int scrollLimit;
    private AccelerateDecelerateInterpolator interpolator;
    String contactUsername;
    private String contactUserId;
    private int minAvatarLeftMargin;

    private TextView choosePhoneText;
    private TextView chooseImageText;
    private Button chooseCancelButton;
    LinearLayout detailHeader2Layout;
    private int detailHeader2Height;
    private String contactMobile;
    TextView inactiveText;
    int scrollOffset;
    int headerOffset;
    private Button confirmDeleteButton;
    /**
     * Passed unchanged as the mode argument of TeamListAdapter2 in showUserInfo.
     */
    private int listMode = 2;
    AlertDialog deleteDialog;
    AlertDialog moreDialog;
    /**
     * Filled from the local contact cache in onResume; while it is null, updateActionButtons shows
     * add-friend instead of chat and hides the more button.
     */
    private User contactUser;
    User detailUser;
    /**
     * loadAvatarBackground reads its avatar from this field, not from the user given to
     * showUserInfo, so it must be set before that call.
     */
    User headerUser;
    private String logTag = "PersonalCenterActivity";

    /**
     * While this is null, onStart keeps requesting user info and every onClick action that reads
     * it does nothing; showUserInfo dereferences it for the team list.
     */
    UserInfoReciverEntity userInfoEntity;


    /**
     * Runs on every start, so the request and its loading dialog repeat each time the activity
     * returns to the foreground until userInfoEntity has been set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(userInfoEntity == null) {
            LoadingDialog.showDefault(this);
            Map<String, String> map = new HashMap<>();
            map.put("username", contactUsername);
            // The response is delivered to userInfoHandler with the given request code and parsed
            // as UserInfoReciverEntity.
            HttpRequestHelper.request(ApiMethods.userInfoReceiver,
                    AppConstants.apiVersion, map, userInfoHandler, 589875, UserInfoReciverEntity.class);
        }
    }

    /**
     * Built in a field initializer, so it exists before onCreate and onStart issue any request.
     */
    private Handler userInfoHandler = new ContactDetailHandler2(this);

    /**
     * Two passes fill the background: the full avatar URL is decoded synchronously and stretched
     * with FIT_XY, with any exception printed and ignored; then either a placeholder resource or
     * an asynchronous thumbnail load with a callback follows.
     */
    public void loadAvatarBackground() {
        try {
            Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(EnvironmentConfig.getInstance().getApiBaseUrl() + headerUser.getAvatar());
            if (bitmap != null) {
                backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
                backgroundImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing or empty avatar falls back to the login_06 placeholder; otherwise the
        // thumbnail URL is built from the API base URL and the avatar path.
        if (headerUser.getAvatar() == null || StringUtils2.isEmpty(headerUser.getAvatar())){
            backgroundImage.setBackgroundResource(R.mipmap.login_06);
        }else {
            ImageLoader2.getInstance().displayImage(this,
                    EnvironmentConfig.getInstance().getApiBaseUrl() + AppContext.getInstance().getThumbnailUrl(headerUser.getAvatar()),
                    backgroundImage, null, new ContactDetailAvatarCallback(this));
        }
    }

    /**
     * Sends only the identifiers that are non-null; a screen opened with just a username sends
     * {username}. The result goes to contactDetailHandler and is parsed through the type token.
     */
    private void requestContactDetail() {
        LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
        Map<String, String> params = new HashMap<String, String>();
        if (contactUserId != null) {
            params.put("userId", contactUserId);
        }
        if (contactMobile != null) {
            params.put("mobile", contactMobile);
        }
        if (contactUsername != null) {
            params.put("username", contactUsername);
        }
        HttpRequestHelper.request(ApiMethods.contactDetail,
                AppConstants.apiVersion, params, contactDetailHandler, 589826,
                new ContactDetailTypeToken(ActivityContactDetail.this));
    }


    /**
     * 初始化页面布局显示参数
     */
    private void updateActionButtons() {
        // Once user info has loaded and its state is anything other than 1, the buttons are left
        // exactly as they were.
        if(userInfoEntity!=null&&userInfoEntity.getUserInfo().getState() !=1){
            return;
        }

        // The person is not in the local cache: only add-friend stays visible and the detail
        // request is sent again on each resume.
        if (contactUser == null) {
            addFriendImage.setVisibility(View.VISIBLE);
            sendMessageImage.setVisibility(View.GONE);
            sendSmsImage.setVisibility(View.GONE);
            callImage.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            requestContactDetail();
            // In this branch the signature and nickname rows show the signed-in user's own values
            // from UserSession, not the contact's.
            signatureText.setText(UserSession.getInstance().getCurrentUser().getSiganature());
            nicknameText.setText(UserSession.getInstance().getCurrentUser().getNick());
        } else {
            addFriendImage.setVisibility(View.GONE);
            sendMessageImage.setVisibility(View.VISIBLE);
            sendSmsImage.setVisibility(View.GONE);
            callImage.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            // A null signature shows a fixed placeholder text instead of an empty row.
            if (contactUser.getSiganature() == null){
                signatureText.setText("好懒呦，这个人什么都没有写呢！");
            }else {
                signatureText.setText(contactUser.getSiganature());
            }
            nicknameText.setText(contactUser.getNick());
        }

        // An Admin or Teacher viewer gets notice, SMS, call and chat whichever branch ran above,
        // so for them these override the friend and non-friend choices.
        if (sessionManager.getCurrentUser().getRoleCode() == RoleTypeEnum.Admin.getValue() || sessionManager.getCurrentUser().getRoleCode() == RoleTypeEnum.Teacher.getValue()) {
            sendNoticeImage.setVisibility(View.VISIBLE);
            sendSmsImage.setVisibility(View.VISIBLE);
            callImage.setVisibility(View.VISIBLE);
            sendMessageImage.setVisibility(View.VISIBLE);
        }
        // Must run last, so the word cells match the final visibility of every image.
        showActionWords();
    }

    /**
     * Each action's image sits in a cell with its word (the footer's, and add-friend's row): the
     * cell is shown or hidden with its image, so a hidden action leaves no word behind.
     */
    void showActionWords() {
        // Each image's parent is the cell holding its word; copying the image's visibility onto it
        // hides both together.
        for (ImageView action : new ImageView[] {addFriendImage, sendNoticeImage, sendMessageImage, sendSmsImage, callImage}) {
            ((View) action.getParent()).setVisibility(action.getVisibility());
        }
    }

    private void setupViews() {
    }

    /**
     * The dialog is shown before its window is sized and its content is set, because the window
     * settings take effect only on a shown dialog; the buttons are then found through that window.
     */
    private void showMoreDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_contact_more, null);
        moreDialog = new AlertDialog.Builder(this)
                .create();
        moreDialog.setCancelable(true);
        moreDialog.show();
        moreDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        moreDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        moreDialog.setContentView(view);
        Window window = moreDialog.getWindow();
        // The delete row and the cancel row get listener objects built with this activity.
        window.findViewById(R.id.delete_friend).setOnClickListener(new ContactDetailClickListener(this));
        window.findViewById(R.id.d_cancle).setOnClickListener(new DismissDialogClickListener(this));
    }

    /**
     * 删除联系人提示框
     */
    final void showDeleteDialog() {
        // The inflated view holds both buttons; they first get this activity as listener and are
        // then rebound through the dialog window below.
        View deleteView = LayoutInflater.from(this).inflate(R.layout.contact_delete_dialog, null);
        confirmDeleteButton = (Button) deleteView.findViewById(R.id.confirm_the_shut_down_bt);
        confirmDeleteButton.setOnClickListener(this);
        Button shutDeleteBt = (Button) deleteView.findViewById(R.id.shut_down_delete_bt);
        shutDeleteBt.setOnClickListener(this);
        deleteDialog = new AlertDialog.Builder(this).create();
        deleteDialog.setView(deleteView, 0, 0, 0, 0);
        deleteDialog.show();
        // Combined with the key listener, the back key cannot dismiss the dialog on its own; only
        // the dialog's buttons close it.
        deleteDialog.setCancelable(false);//返回键不会消失
        deleteDialog.setOnKeyListener(new DialogBackKeyListener(this));//物理返回键监听
        Window window = deleteDialog.getWindow();
        // A view keeps one click listener, so these replace the activity set above, and onClick
        // never receives these two buttons.
        window.findViewById(R.id.shut_down_delete_bt).setOnClickListener(new DismissProgressClickListener(this));
        window.findViewById(R.id.confirm_the_shut_down_bt).setOnClickListener(new DeleteContactClickListener(this));
    }

//  页面展示用户头像和名称
    public void showUserInfo(final User fetchUser) {
        // Shows the fetched user's avatar, then the background, then the display name and
        // organisation line.
        AppUtils.loadUserAvatar(this, fetchUser, avatarImage);

        this.loadAvatarBackground();

        nameText.setText(sessionManager.getDisplayName(fetchUser));
        StringBuilder sb = new StringBuilder();
        // The tenant's organisation name comes first; for tenant "X" with sub-organisation "Math"
        // the line reads "X(Math)", and with an empty sub-organisation just "X".
        sb.append(TenantResources.getInstance().getOrgName());
        if (!StringUtils2.isEmpty(fetchUser.getOrgaName())) {
            sb.append("(").append(fetchUser.getOrgaName()).append(")");
        }
        orgNameText.setText(sb.toString());
        // The study-group list is built from userInfoEntity, so this call needs user info already
        // loaded.
        TeamListAdapter2 listAdapter = new TeamListAdapter2(this, userInfoEntity.getTeamList(), listMode);
        studyGroupList.setAdapter(listAdapter);
    }



    public void sendSms(String mobile, String message) {
        try {
            // smsto: opens a messaging app addressed to the number; any exception, including no
            // app able to take the intent, ends in a short toast.
            Uri smsToUri = Uri.parse("smsto:" + mobile);
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", message);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "没有短信功能", Toast.LENGTH_SHORT).show();
        }
    }

    public void callPhone(String phone) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and places no call itself; a
            // failure shows a toast.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(callIntent);
        } catch (Exception e) {
            Toast.makeText(this, "没有呼叫功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The delete runs on a worker thread; the progress dialog cannot be dismissed by touching
     * outside it, and deleteFailedText is the failure message passed to the task.
     */
    public void deleteFriend(final String tobeDeleteUser) {
        String deletingText = getResources().getString(R.string.deleting);
        final String deleteFailedText = getResources().getString(R.string.Delete_failed);
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(deletingText);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The task gets the progress dialog and the failure text; this method does not dismiss the
        // dialog itself.
        new Thread(new DeleteContactTask(this, tobeDeleteUser, pd, deleteFailedText)).start();
    }

    //拍照模块
    //选取已存在好了的图片
    public void pickFromAlbum() {
        // Request code 5 is matched in onActivityResult, which turns the picked URI into a path
        // for the cropper.
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, 5);
    }

    /**
     * Does nothing when external storage is not mounted, with no message to the user.
     */
    public void takePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                photoFileName = "";
                // The name is the current time in milliseconds plus .png, so consecutive captures
                // get distinct files.
                photoFileName = String.valueOf(new Date().getTime()) + ".png";
                if (!screenshotDir.exists()) {
                    screenshotDir.mkdirs();
                }
                Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri photoUri = Uri.fromFile(new File(screenshotDir, photoFileName));
                photoIntent.putExtra("orientation", 0);// 这句可有可无
                // With EXTRA_OUTPUT the camera writes the full image to this file, which is why
                // the request 6 result rebuilds the path instead of reading the returned intent.
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(photoIntent, 6);
            } catch (ActivityNotFoundException ex) {
                // With no camera app the exception is only printed and the screen stays as it is.
                ex.printStackTrace();
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        AlignmentSpan.Standard alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        int titleSize = 25;
        boolean dipsize = true;
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(titleSize, dipsize);
        String prompt = this.getString(R.string.gl_choose_title);
        builder.append(prompt);
        builder.setSpan(alignmentSpan, 0, prompt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, 0, prompt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 is the gallery pick started by pickFromAlbum; a content URI
        // (non-empty authority) is resolved to a file path through the media DATA column, a bare
        // file URI uses its path directly, and either way the path goes to the cropper as request
        // 7.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri allPhotoUri = data.getData();
                if (!TextUtils.isEmpty(allPhotoUri.getAuthority())) {
                    Cursor cursor = getContentResolver().query(allPhotoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    String path = null;
                    if (cursor != null) {
                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // An empty cursor or a missing DATA column leaves path null, which leads
                        // to the not-found toast.
                        if (dataIndex >= 0 && cursor.moveToFirst()) {
                            path = cursor.getString(dataIndex);
                        }
                        cursor.close();
                    }
                    if (path == null) {
                        Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                    } else {

                        Log.i(logTag, "path=" + path);
                        Intent intent = new Intent(this, CropImageActivity.class);
                        intent.putExtra("path", path);
                        startActivityForResult(intent, 7);

                    }
                } else {
                    Log.i(logTag, "path=" + allPhotoUri.getPath());
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("path", allPhotoUri.getPath());
                    startActivityForResult(intent, 7);
                }
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            // photoFileName is static and is restored in onCreate from the saved state, so the
            // file can still be found after the activity has been recreated.
            File photo = new File(screenshotDir, photoFileName);
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("path", photo.getAbsolutePath());
            startActivityForResult(intent, 7);
        } else if (requestCode == 7 && resultCode == RESULT_OK) {
            if (data != null) {
                // The cropper returns the cropped image's path; only avatarImage is updated, and a
                // file that cannot be decoded gives a null bitmap and clears the image.
                String path = data.getStringExtra("path");
                Log.i(logTag, "截取到的图片路径是 = " + path);
                Bitmap cropBitmap = BitmapFactory.decodeFile(path);
                avatarImage.setImageBitmap(cropBitmap);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first; the checks below then run regardless.
        super.onClick(view);
        // The more button and the notice image are tested with separate ifs outside the else-if
        // chain that starts at chat.
        if (view.getId() == moreButton.getId()) {
            showMoreDialog();
        }
        if(view.getId()==sendNoticeImage.getId() && userInfoEntity != null) {
            //发起通知
            Intent intent = new Intent(this, NoticeReleaseActivity.class);
            // Everything the notice screen needs about the receiver comes from the loaded user
            // info.
            intent.putExtra("comTarget", ReleasedNoticeTargetEnum.Contact.getValue());
            intent.putExtra("userId", userInfoEntity.getUserInfo().getUserId());
            intent.putExtra("orgCode", userInfoEntity.getUserInfo().getOrgaCode());
            intent.putExtra("receiverRoleCode", userInfoEntity.getUserInfo().getRoleCode());
            intent.putExtra("receiverNames",sessionManager.getDisplayName(userInfoEntity.getUserInfo()));
            intent.putExtra("avatar",userInfoEntity.getUserInfo().getAvatar());
            startActivity(intent);
        }
        if (view.getId() == sendMessageImage.getId() && userInfoEntity != null) {
            //发送聊天
            Intent intent = new Intent(this, ChatActivity.class);
            // The chat screen is keyed by the contact's username, passed under the extra name
            // userId.
            intent.putExtra("userId", userInfoEntity.getUserInfo().getUsername());
            intent.putExtra("showName",sessionManager.getDisplayName(userInfoEntity.getUserInfo()));
            startActivity(intent);
        } else if (view.getId() == sendSmsImage.getId()) {
            //发短信
            if (userInfoEntity != null) {
                sendSms(userInfoEntity.getUserInfo().getMobile(), "");
            }
        } else if (view.getId() == callImage.getId()) {
            //拨号
            if (userInfoEntity != null) {
                callPhone(userInfoEntity.getUserInfo().getMobile());
            }
        } else if (view.getId() == addFriendImage.getId() && userInfoEntity != null) {
            //加好友
            Intent intent = new Intent(this, ActivityAddFriend.class);
            intent.putExtra("userId", userInfoEntity.getUserInfo().getUserId());
            intent.putExtra("userName", userInfoEntity.getUserInfo().getUsername());
            intent.putExtra("avatar", userInfoEntity.getUserInfo().getAvatar());
            intent.putExtra("showName", sessionManager.getDisplayName(userInfoEntity.getUserInfo()));
            startActivity(intent);
        }else if (view.getId() == avatarImage.getId() ){
            //头像 上传
            if (sessionManager.getCurrentUser().getUsername().equals(contactUsername)){
                takePhotoLayout.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.more_information_lin ){
            //更多信息  详情
            startActivity(new Intent(this,ContactInformationActivity.class).putExtra("username",contactUsername));
        }else if (view.getId() == R.id.signature_lin ){
            //个性签名
            startActivity(new Intent(this ,ActivitySignature.class).putExtra("signature",UserSession.getInstance().getCurrentUser().getSiganature()));
        }else if (view.getId() == R.id.nickname_lin ){
            //昵称
            startActivity(new Intent(this ,ActivityNickName.class).putExtra("nickname",UserSession.getInstance().getCurrentUser().getNick()));
        }else if (view.getId() == R.id.gl_choose_img ){
            pickFromAlbum();
            // After the album or camera is launched, the chooser is hidden; cancel only hides it.
            takePhotoLayout.setVisibility(View.GONE);
        }else if (view.getId() == R.id.gl_choose_phone ){
            takePhoto();
            takePhotoLayout.setVisibility(View.GONE);
        }else if (view.getId()== R.id.gl_choose_cancel ){
            takePhotoLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture file name before anything else, so a camera result delivered after
        // recreation finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("photoFileName") != null) {
            photoFileName = savedInstanceState.getString("photoFileName");
        }
        setContentWithOptions(R.layout.activity_contact_detail, true,false);
        setHeaderVisibilityWithDivider(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE);
        detailHeaderLayout = (LinearLayout) findViewById(R.id.layout_detail_header);
        detailHeader1Layout = (LinearLayout) findViewById(R.id.layout_detail_header1);
        detailHeader2Layout = (LinearLayout) findViewById(R.id.layout_detail_header2);

        // The header's right button becomes the more button that opens the delete menu.
        moreButton = this.getRightImageButton();
        moreButton.setImageDrawable(getResources().getDrawable(R.mipmap.contact_more));
        moreButton.setOnClickListener(this);

        addCareLayout = (ViewGroup) findViewById(R.id.layout_add_care);
        addFriendLayout = (ViewGroup) findViewById(R.id.layout_add_friend);
        addCareButton = (Button) findViewById(R.id.btn_add_care);
        addFriendImage = (ImageView) findViewById(R.id.btn_add_friend);
        addCareButton.setOnClickListener(this);
        addFriendImage.setOnClickListener(this);

        footerLayout = (LinearLayout) findViewById(R.id.layout_footer);

        sendNoticeImage  = (ImageView)findViewById(R.id.tv_send_notice);
        sendNoticeImage.setOnClickListener(this);
        sendMessageImage = (ImageView) findViewById(R.id.tv_send_message);
        sendMessageImage.setOnClickListener(this);
        sendSmsImage = (ImageView) findViewById(R.id.tv_send_sms);
        sendSmsImage.setOnClickListener(this);
        callImage = (ImageView) findViewById(R.id.tv_call);
        callImage.setOnClickListener(this);
        teacherTipText = (TextView)findViewById(R.id.tv_teacher_tip);

        interpolator = new AccelerateDecelerateInterpolator();
        headerHeight = getResources().getDimensionPixelSize(R.dimen.contact_header_height);
        detailHeader2Height = getResources().getDimensionPixelSize(R.dimen.contact_detail_header2);
        // The scroll limit and margins come from dimension resources, so changing those resources
        // changes this arithmetic.
        scrollLimit = -headerHeight + detailHeader2Height;
        minAvatarLeftMargin = getResources().getDimensionPixelSize(R.dimen.contact_min_avatar_left_margin);

        studyGroupList = (ListView) findViewById(R.id.lv_study_group);
        studyGroupList.setFocusable(false);
        headerView = findViewById(R.id.layout_header);
        avatarImage = (RoundedImageView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        orgNameText = (TextView) findViewById(R.id.tv_org_name);
        orgNameText.setAlpha(0.6f);

        signatureText = (TextView) findViewById(R.id.signature_contact_information_txt);
        nicknameText = (TextView) findViewById(R.id.nickname_contact_information_txt);
        phoneText = (TextView) findViewById(R.id.phone_contact_information_txt);

        moreInformationLayout = (LinearLayout) findViewById(R.id.more_information_lin);
        moreInformationLayout.setOnClickListener(this);
        signatureImage = (ImageView) findViewById(R.id.signature_img);
        nicknameImage = (ImageView) findViewById(R.id.nickname_img);

        signatureLayout = (LinearLayout) findViewById(R.id.signature_lin);
        signatureLayout.setOnClickListener(this);
        nicknameLayout = (LinearLayout) findViewById(R.id.nickname_lin);
        nicknameLayout.setOnClickListener(this);
        backgroundImage= (ImageView) findViewById(R.id.background_img);

        takePhotoLayout = (LinearLayout) findViewById(R.id.take_photo_lin );
        choosePhoneText = (TextView) findViewById(R.id.gl_choose_phone);
        choosePhoneText.setOnClickListener(this);
        chooseImageText = (TextView) findViewById(R.id.gl_choose_img  );
        chooseImageText.setOnClickListener(this);
        chooseCancelButton = (Button) findViewById(R.id.gl_choose_cancel);
        chooseCancelButton.setOnClickListener(this);

        phoneLayout = (LinearLayout) findViewById(R.id.phone_lin);

        inactiveText = (TextView) this.findViewById(R.id.tv_inactive);
        inactiveText.setVisibility(View.GONE);

        teacherImage = (ImageView) findViewById(R.id.tv_teacher_img);

        avatarImage.setOnClickListener(this);
        // Posted so it runs on the UI thread after onCreate returns, once the view hierarchy has
        // been laid out.
        avatarImage.post(new HeaderMeasureRunnable(this));
        avatarImage.setOnClickListener(this);

        setupViews();

        Intent intent = getIntent();
        // Any of these extras may be absent; requestContactDetail sends only the ones present, so
        // they must be read before that call.
        contactUsername = intent.getStringExtra("username");
        contactUserId = intent.getStringExtra("userId");
        contactMobile = intent.getStringExtra("mobile");

        requestContactDetail();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialogs here keeps a shown dialog from outliving its activity's window.
        super.onDestroy();
        if (deleteDialog!=null){
            deleteDialog.dismiss();
        }
        if (moreDialog!=null){
            moreDialog.dismiss();
        }
    }

    /**
     * Built in a field initializer, so it exists before onCreate calls requestContactDetail.
     */
    private Handler contactDetailHandler = new ContactDetailHandler(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that if the process dies while the camera is open, the request 6 result can
        // still rebuild the photo path.
        outState.putString("photoFileName", photoFileName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果是单独查看某人情况时，从本地的menber contact缓存中找该用户
        Map<String, User> contactList = DemoDBManager.getInstance().getContactList("username", contactUsername);
        if (contactList != null && contactList.size() > 0) {
            contactUser = contactList.get(contactUsername);
        }
        // Runs after the cache lookup so the buttons reflect the current contact state each time
        // the screen is shown.
        this.updateActionButtons();
    }

}

/*
 * Fills HomeworkDetailActivity once the homework detail has loaded. A message with arg1 589968 and
 * arg2 0 carries a HomeworkDetailEntity; a non-zero arg2 carries an error text that is shown as a
 * toast. From the entity it renders the name, the HTML introduction and the attachment count. Two
 * "1" flags choose between the write button and the submitted answer with its attachments. It also
 * shows the first teacher grade when one exists and stores the entity on the activity, where
 * AttachmentItemClickListener later reads it.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.HomeworkDetailEntity;
import net.ralrivel.project.megrez.entity.UserTextAccessorys;
import net.ralrivel.project.megrez.function.study.homework.adapter.AttachmentGridAdapter;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class HomeworkDetailHandler extends Handler {
    final HomeworkDetailActivity activity;

    HomeworkDetailHandler(HomeworkDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed for every message, including errors and other arg1
        // values.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589968:
                // arg2 works as a status: any non-zero value means msg.obj is a message string,
                // not an entity, and the screen is left as it was.
                if (msg.arg2 != 0) {
                    Toast.makeText(MegrezApplication.getInstance(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored first because AttachmentItemClickListener reads its home address to build
                // attachment URLs when one is tapped.
                this.activity.detailEntity = (HomeworkDetailEntity) msg.obj;
                if (this.activity.detailEntity != null) {
                    this.activity.homeworkWebView.getSettings().setJavaScriptEnabled(true);
                    this.activity.homeworkWebView.setBackgroundColor(this.activity.getResources().getColor(R.color.gray_E9EEF4));
                    // Assumes getUserTextAccessorys never returns null; the size is shown as the
                    // attachment count, worded as on the notice screens (附件(n)).
                    this.activity.attachmentNumView.setText(String.format(this.activity.getString(R.string.notice_released_detail_attachment_num), this.activity.detailEntity.getUserTextAccessorys().size()));
                    this.activity.passScore = this.activity.detailEntity.getPassScore();
                    // homework_name is a format string with one argument, the homework's text
                    // name.
                    String nameText = String.format(this.activity.self.getResources().getString(R.string.homework_name), new Object[]{this.activity.detailEntity.getTextName()});
                    this.activity.homeworkNameView.setText(nameText);
                    // The introduction is HTML, loaded into the web view as a string with UTF-8
                    // encoding and no base URL.
                    this.activity.homeworkWebView.loadDataWithBaseURL(null, this.activity.detailEntity.getIntroduction(), "text/html", "UTF-8", null);
                    this.activity.hasContent = this.activity.detailEntity.getHasContent();
                    this.activity.hasAttach = this.activity.detailEntity.getHasAttach();
                    String canWriteHomeWork = this.activity.detailEntity.getCanWriteHomeWork();
                    String writeNewHomeWork = this.activity.detailEntity.getWriteNewHomeWork();
                    // Both flags must be present; if either is null, neither the write area nor
                    // the answer area is touched, and they keep whatever visibility they had.
                    if (!(canWriteHomeWork == null || writeNewHomeWork == null)) {
                        // writeNewHomeWork "1" shows only the write area; any other value shows
                        // the submitted answer, its attachments and, when canWriteHomeWork is "1",
                        // an edit button.
                        if (!writeNewHomeWork.equals("1")) {
                            this.activity.writeLayout.setVisibility(View.GONE);
                            this.activity.webViewHorizontalView.setVisibility(View.VISIBLE);
                            this.activity.myAnswerLayout.setVisibility(View.VISIBLE);
                            this.activity.myAnswerWebView.setBackgroundColor(this.activity.getResources().getColor(R.color.gray_E9EEF4));
                            this.activity.myAnswerWebView.setVisibility(View.VISIBLE);
                            this.activity.myAnswerWebView.loadDataWithBaseURL(null, this.activity.detailEntity.getContent(), "text/html", "UTF-8", null);
                            if (canWriteHomeWork.equals("1")) {
                                this.activity.editButton.setVisibility(View.VISIBLE);
                                this.activity.editButton.setOnClickListener(this.activity);
                            } else {
                                this.activity.editButton.setVisibility(View.GONE);
                            }
                            List<UserTextAccessorys> attachList = this.activity.detailEntity.getUserTextAccessorys();
                            // The attachment grid gets an adapter only in this answer branch; the
                            // click listener receives the same list object, so a grid position
                            // indexes the same attachment.
                            AttachmentGridAdapter adapter = new AttachmentGridAdapter(this.activity, attachList, this.activity.detailEntity.getHomeAddress());
                            this.activity.attachmentGridView.setAdapter(adapter);
                            adapter.setItemClickListener(new AttachmentItemClickListener(this, attachList));
                        } else {
                            this.activity.myAnswerLayout.setVisibility(View.GONE);
                            this.activity.myAnswerWebView.setVisibility(View.GONE);
                            this.activity.webViewHorizontalView.setVisibility(View.GONE);
                            this.activity.writeLayout.setVisibility(View.VISIBLE);
                            this.activity.writeButton.setOnClickListener(this.activity);
                        }
                    }
                    // Only the first teacher grade is shown, even when the entity holds several.
                    if (this.activity.detailEntity.getTeacherGradeTexts().size() > 0) {
                        this.activity.teacherCommentLayout.setVisibility(View.VISIBLE);
                        this.activity.teacherCommentLayout.setOnClickListener(this.activity);
                        this.activity.teacherGradeTextsList = this.activity.detailEntity.getTeacherGradeTexts();
                        this.activity.teacherGradeTextsList.get(0).getScore();
                        this.activity.teacherCommentScoreView.setTextColor(this.activity.getResources().getColor(R.color.cancel_subscribe_button));
                        String score = this.activity.teacherGradeTextsList.get(0).getDisplayScore();
                        // A score that isNumeric accepts gets 分 appended, e.g. 85 shows as 85分;
                        // any other text is shown unchanged.
                        if (this.activity.isNumeric(score)) {
                            this.activity.teacherCommentScoreView.setText(score + "分");
                        } else {
                            this.activity.teacherCommentScoreView.setText(score);
                        }
                        this.activity.teacherCommentContentView.setText(this.activity.teacherGradeTextsList.get(0).getComment());
                    } else {
                        this.activity.teacherCommentLayout.setVisibility(View.GONE);
                        // The hide here is not final: the block below sets the attachment count's
                        // visibility again from the attachment list alone.
                        this.activity.attachmentNumView.setVisibility(View.GONE);
                        this.activity.writeButton.setOnClickListener(this.activity);
                    }
                    // This runs whichever branch ran above, so visibility of the count and its
                    // separator depends only on whether attachments exist.
                    if (this.activity.detailEntity.getUserTextAccessorys().size() > 0) {
                        this.activity.attachmentNumView.setVisibility(View.VISIBLE);
                        this.activity.verticalView.setVisibility(View.VISIBLE);
                        return;
                    }
                    this.activity.attachmentNumView.setVisibility(View.GONE);
                    this.activity.verticalView.setVisibility(View.GONE);
                    return;
                }
                // A null entity leaves the screen unchanged.
                return;
            default:
        }
    }
}

/*
 * Turns the reply to the exam query start-time request into the ExamRoomNameQueryActivity screen.
 * Any message first dismisses the loading dialog. A message tagged 589938 then either shows the
 * no-data layout or fills the batch label and the start year, month, day, hour and minute views.
 * Only a state of "1" also recolors those views and attaches the activity as the query button's
 * click listener. A failed request carries a String in obj, which is shown as a toast.
 */
package net.ralrivel.project.megrez.function.exam;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.ExamSearchBeginTimeEntity;
import net.ralrivel.project.megrez.entity.ExamSearchEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ExamSearchHandler extends Handler {

    /**
     * 所属界面实例
     */
    final ExamRoomNameQueryActivity activity;

    ExamSearchHandler(ExamRoomNameQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This runs before the tag is checked, so a message with any arg1 closes the loading
        // dialog.
        LoadingDialog.dismissLoading();
        // arg1 holds the request tag the reply was sent with, and tags other than 589938 are
        // ignored. The activity shown below sends tags such as 589928 and 589929 with its own
        // requests.
        switch (msg.arg1) {
            case 589938:
                // An arg2 of 0 means obj holds the parsed entity; any other value means obj holds
                // a String error message.
                if (msg.arg2 == 0) {
                    ExamSearchEntity receipt = (ExamSearchEntity) msg.obj;
                    // A successful reply with a null receipt changes nothing on screen beyond
                    // dismissing the dialog.
                    if (receipt != null) {
                        String returnCode = receipt.getReturnCode();
                        // A return code of "-1" is handled like empty data. A null code passes
                        // this test, because "-1".equals(null) is false.
                        if (receipt != null && !"-1".equals(returnCode)) {
                            ExamSearchBeginTimeEntity data = receipt.getData();
                            if (data == null) {
                                activity.noDataLayout.setVisibility(View.VISIBLE);
                                activity.contentLayout.setVisibility(View.GONE);
                            } else {
                                activity.noDataLayout.setVisibility(View.GONE);
                                activity.contentLayout.setVisibility(View.VISIBLE);
                                String examBatchCode = data.getExamBatchCode();
                                String examSearchBeginTime = data.getExamSearchBeginTime();
                                String state = data.getState();
                                // Only state "1" wires the button. For any other state, including
                                // null, the button keeps the text, colors and listener it already
                                // had.
                                if ("1".equals(state)) {
                                    activity.queryButton.setOnClickListener(activity);
                                    activity.queryButton.setText("开始查询");
                                    activity.examBatchView.setTextColor(activity.getResources().getColor(R.color.blue_1B9EFC));
                                    activity.timeLabelView.setTextColor(activity.getResources().getColor(R.color.gray_555555));
                                    activity.hourView.setTextColor(activity.getResources().getColor(R.color.white));
                                    activity.minuteView.setTextColor(activity.getResources().getColor(R.color.white));
                                    activity.yearView.setTextColor(activity.getResources().getColor(R.color.common_text_color_black_middle));
                                    activity.monthView.setTextColor(activity.getResources().getColor(R.color.subscribe_begin_time));
                                    activity.dayView.setTextColor(activity.getResources().getColor(R.color.subscribe_begin_time));
                                    activity.beginTimeBackgroundView.setBackgroundResource(R.mipmap.start_time);
                                    activity.queryButton.setBackgroundResource(R.drawable.subscribe_button_bg);
                                    activity.queryButton.setTextColor(activity.getResources().getColor(R.color.blue_1B9EFC));
                                }
                                // A null batch code is shown as the text "null", because string
                                // concatenation turns null into "null".
                                activity.examBatchView.setText(examBatchCode+"考试批次");
                                // The returned Calendar is read without a null check, so
                                // parseCalendar must return one for this time string.
                                Calendar calendar = activity.parseCalendar(examSearchBeginTime);
                                int beginYear = calendar.get(Calendar.YEAR);
                                // Calendar.MONTH is zero-based, so the month view adds one below:
                                // MONTH 2 is shown as "03".
                                int beginMonth = calendar.get(Calendar.MONTH);
                                int beginDay = calendar.get(Calendar.DAY_OF_MONTH);
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                Log.e("TAG", "hour"+hour);
                                int minute = calendar.get(Calendar.MINUTE);
                                // Values under 10 get a leading zero, so hour 9 becomes "09:" and
                                // hour 14 becomes "14:". The colon is attached to the hour so that
                                // the minute view holds digits only.
                                if (hour < 10) {
                                    activity.hourView.setText("0" + String.valueOf(hour) + ":");
                                } else {
                                    activity.hourView.setText(String.valueOf(hour) + ":");
                                }
                                if (minute < 10) {
                                    activity.minuteView.setText("0" + String.valueOf(minute));
                                } else {
                                    activity.minuteView.setText(String.valueOf(minute));
                                }
                                // The year is not padded and gets the 年度 suffix.
                                activity.yearView.setText(String.valueOf(beginYear) + "年度");
                                if ((beginMonth + 1) < 10) {
                                    activity.monthView.setText("0" + String.valueOf(beginMonth + 1));
                                } else {
                                    activity.monthView.setText(String.valueOf(beginMonth + 1));
                                }
                                // DAY_OF_MONTH is already one-based, so it is padded without
                                // adding anything: day 7 becomes "07".
                                if (beginDay < 10) {
                                    activity.dayView.setText("0" + String.valueOf(beginDay));
                                } else {
                                    activity.dayView.setText(String.valueOf(beginDay));
                                }
                            }
                        } else {
                            activity.noDataLayout.setVisibility(View.VISIBLE);
                            activity.contentLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On failure obj must be a String, or this cast throws ClassCastException.
                    String message = (String) msg.obj;
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.contentLayout.setVisibility(View.GONE);
                    // The toast uses the application instance as its context, so it does not
                    // depend on the activity still being shown.
                    Toast.makeText(MegrezApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

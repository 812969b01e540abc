/*
 * Handles the reply about the exam subscription window for ExamSubscribeBeginActivity. Any message
 * first dismisses the loading dialog. For a message tagged 589937, a non-null data record fills
 * the batch label and two zero-padded date-time blocks, one for the appointment begin time and one
 * for the end time. The record's state is stored in activity.state and chooses the button's label
 * and styling; only states "1" and "3" attach the activity as the button's click listener. Empty
 * data, a "-1" return code or a failed request show the no-data layout instead, and a failure also
 * raises a toast.
 */
package net.ralrivel.project.megrez.function.exam;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.ExamSubscribeNoticeEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ExamSubscribeBeginHandler extends Handler {
    /**
     * 所属界面实例
     */
    final ExamSubscribeBeginActivity activity;

    ExamSubscribeBeginHandler(
            ExamSubscribeBeginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissing happens before the tag test, so even an unrelated message closes the dialog.
        LoadingDialog.dismissLoading();
        // Only tag 589937 is handled; any other arg1 falls through the switch with no effect.
        switch (msg.arg1) {
            case 589937:
                // arg2 equal to 0 marks success with an entity in obj; any other value puts a
                // String message in obj.
                if (msg.arg2 == 0) {
                    ExamSubscribeNoticeEntity receipt = (ExamSubscribeNoticeEntity) msg.obj;
                    // A null receipt on success leaves both layouts as they were.
                    if (receipt != null) {
                        String returnCode = receipt.getReturnCode();
                        // A null return code is accepted here, since only the exact string "-1" is
                        // rejected.
                        if (receipt != null && !"-1".equals(returnCode)) {
                            if (receipt.getData() == null) {
                                activity.noDataLayout.setVisibility(View.VISIBLE);
                                activity.contentLayout.setVisibility(View.GONE);
                            } else {
                                activity.noDataLayout.setVisibility(View.GONE);
                                activity.contentLayout.setVisibility(View.VISIBLE);
                                // A null batch code prints as "null" through concatenation.
                                activity.examBatchView.setText(receipt.getData().getExamBatchCode()+"考试批次");
                                String appointmentBeginTime = receipt.getData().getAppointmentBeginTime();
                                String appointmentEndTime = receipt.getData().getAppointmentEndTime();
                                // The state is stored on the activity rather than in a local
                                // variable, so it stays there after this message has been handled.
                                activity.state = receipt.getData().getState();
                                // A state value that matches no case, or a null state, leaves the
                                // button with no text change and no listener.
                                switch (activity.state == null ? "" : activity.state) {
                                    // State "1" styles the whole window as open. It sets blue
                                    // batch text, the begin and end backgrounds, the interval
                                    // image, and a blue button labeled 开始预约 with the activity as
                                    // its listener.
                                    case "1":
                                        activity.subscribeButton.setText("开始预约");
                                        activity.examBatchView.setTextColor(activity.getResources().getColor(R.color.blue_1B9EFC));
                                        activity.beginHourView.setTextColor(activity.getResources().getColor(R.color.exam_room_name_bg));
                                        activity.beginMinuteView.setTextColor(activity.getResources().getColor(R.color.exam_room_name_bg));
                                        activity.beginYearView.setTextColor(activity.getResources().getColor(R.color.subscribe_time));
                                        activity.beginMonthView.setTextColor(activity.getResources().getColor(R.color.subscribe_begin_time));
                                        activity.beginDayView.setTextColor(activity.getResources().getColor(R.color.subscribe_begin_time));
                                        activity.endHourView.setTextColor(activity.getResources().getColor(R.color.exam_room_name_bg));
                                        activity.endMinuteView.setTextColor(activity.getResources().getColor(R.color.exam_room_name_bg));
                                        activity.endYearView.setTextColor(activity.getResources().getColor(R.color.subscribe_time));
                                        activity.endMonthView.setTextColor(activity.getResources().getColor(R.color.subscribe_end_time));
                                        activity.endDayView.setTextColor(activity.getResources().getColor(R.color.subscribe_end_time));
                                        activity.beginTimeBackgroundView.setBackgroundResource(R.mipmap.start_time);
                                        activity.endTimeBackgroundView.setBackgroundResource(R.mipmap.end_time);
                                        activity.intervalView.setBackgroundResource(R.mipmap.interval);
                                        activity.subscribeButton.setBackgroundResource(R.drawable.subscribe_button_bg);
                                        activity.subscribeButton.setTextColor(activity.getResources().getColor(R.color.blue_1B9EFC));
                                        activity.subscribeButton.setOnClickListener(activity);
                                        break;
                                    // State "2" changes only the label. Colors, backgrounds and
                                    // listener stay as they were, so this case does not attach a
                                    // click listener.
                                    case "2":
                                        activity.subscribeButton.setText("开始预约");
                                        break;
                                    // State "3" repeats the styling of "1" with three differences:
                                    // the label is 查询, the batch text uses a different color, and
                                    // the time label is recolored as well. It also attaches the
                                    // listener.
                                    case "3":
                                        activity.subscribeButton.setText("查询");
                                        activity.examBatchView.setTextColor(activity.getResources().getColor(R.color.subscribe_batch_bg));
                                        activity.timeLabelView.setTextColor(activity.getResources().getColor(R.color.subscribe_time));
                                        activity.beginHourView.setTextColor(activity.getResources().getColor(R.color.exam_room_name_bg));
                                        activity.beginMinuteView.setTextColor(activity.getResources().getColor(R.color.exam_room_name_bg));
                                        activity.beginYearView.setTextColor(activity.getResources().getColor(R.color.subscribe_time));
                                        activity.beginMonthView.setTextColor(activity.getResources().getColor(R.color.subscribe_begin_time));
                                        activity.beginDayView.setTextColor(activity.getResources().getColor(R.color.subscribe_begin_time));
                                        activity.endHourView.setTextColor(activity.getResources().getColor(R.color.exam_room_name_bg));
                                        activity.endMinuteView.setTextColor(activity.getResources().getColor(R.color.exam_room_name_bg));
                                        activity.endYearView.setTextColor(activity.getResources().getColor(R.color.subscribe_time));
                                        activity.endMonthView.setTextColor(activity.getResources().getColor(R.color.subscribe_end_time));
                                        activity.endDayView.setTextColor(activity.getResources().getColor(R.color.subscribe_end_time));
                                        activity.beginTimeBackgroundView.setBackgroundResource(R.mipmap.start_time);
                                        activity.endTimeBackgroundView.setBackgroundResource(R.mipmap.end_time);
                                        activity.intervalView.setBackgroundResource(R.mipmap.interval);
                                        activity.subscribeButton.setBackgroundResource(R.drawable.subscribe_button_bg);
                                        activity.subscribeButton.setTextColor(activity.getResources().getColor(R.color.blue_1B9EFC));
                                        activity.subscribeButton.setOnClickListener(activity);
                                        break;
                                }
                                // The begin and end strings are parsed separately. Both Calendars
                                // are read without null checks, so each string must parse.
                                Calendar calendar = activity.parseCalendar(appointmentBeginTime);
                                int beginYear = calendar.get(Calendar.YEAR);
                                // MONTH is zero-based: MONTH 0 is shown as "01" and MONTH 11 as
                                // "12".
                                int beginMonth = calendar.get(Calendar.MONTH);
                                int beginDay = calendar.get(Calendar.DAY_OF_MONTH);
                                int beginHour = calendar.get(Calendar.HOUR_OF_DAY);
                                int beginMinute = calendar.get(Calendar.MINUTE);
                                // Padding keeps two digits: begin hour 8 becomes "08:" and begin
                                // minute 5 becomes "05".
                                if (beginHour < 10) {
                                    activity.beginHourView.setText("0" + String.valueOf(beginHour) + ":");
                                } else {
                                    activity.beginHourView.setText(String.valueOf(beginHour) + ":");
                                }
                                if (beginMinute < 10) {
                                    activity.beginMinuteView.setText("0" + String.valueOf(beginMinute));
                                } else {
                                    activity.beginMinuteView.setText(String.valueOf(beginMinute));
                                }
                                // The year is shown unpadded with the 年度 suffix.
                                activity.beginYearView.setText(String.valueOf(beginYear) + "年度");
                                if ((beginMonth + 1) < 10) {
                                    activity.beginMonthView.setText("0" + String.valueOf(beginMonth + 1));
                                } else {
                                    activity.beginMonthView.setText(String.valueOf(beginMonth + 1));
                                }
                                // Day of month needs no adjustment, only padding: day 3 becomes
                                // "03".
                                if (beginDay < 10) {
                                    activity.beginDayView.setText("0" + String.valueOf(beginDay));
                                } else {
                                    activity.beginDayView.setText(String.valueOf(beginDay));
                                }
                                // The end block follows the same rules, so end minute 0 becomes
                                // "00" and end MONTH 9 becomes "10".
                                Calendar calendar1 = activity.parseCalendar(appointmentEndTime);
                                int endYear = calendar1.get(Calendar.YEAR);
                                int endMonth = calendar1.get(Calendar.MONTH);
                                int endDay = calendar1.get(Calendar.DAY_OF_MONTH);
                                int endHour = calendar1.get(Calendar.HOUR_OF_DAY);
                                int endMinute = calendar1.get(Calendar.MINUTE);
                                activity.endYearView.setText(String.valueOf(endYear) + "年度");
                                if ((endMonth + 1) < 10) {
                                    activity.endMonthView.setText("0" + String.valueOf(endMonth + 1));
                                } else {
                                    activity.endMonthView.setText(String.valueOf(endMonth + 1));
                                }
                                if (endDay < 10) {
                                    activity.endDayView.setText("0" + String.valueOf(endDay));
                                } else {
                                    activity.endDayView.setText(String.valueOf(endDay));
                                }
                                activity.beginYearView.setText(String.valueOf(beginYear) + "年度");
                                // The hour keeps the trailing colon, so the minute view next to it
                                // holds digits only, for example "17:" followed by "30".
                                if (endHour < 10) {
                                    activity.endHourView.setText("0" + String.valueOf(endHour) + ":");
                                } else {
                                    activity.endHourView.setText(String.valueOf(endHour) + ":");
                                }
                                if (endMinute < 10) {
                                    activity.endMinuteView.setText("0" + String.valueOf(endMinute));
                                } else {
                                    activity.endMinuteView.setText(String.valueOf(endMinute));
                                }
                            }
                        } else {
                            // A "-1" return code shows the no-data layout without a toast.
                            activity.noDataLayout.setVisibility(View.VISIBLE);
                            activity.contentLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On failure obj must be a String, or this cast throws ClassCastException. The
                    // toast uses the application context.
                    String message = (String) msg.obj;
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.contentLayout.setVisibility(View.GONE);
                    Toast.makeText(MegrezApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

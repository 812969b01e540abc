/*
 * Renders the exam rooms of one date group for MyExamAdapter, showing each room's time range, bout
 * name and subject. The group's index and the group count decide whether the upper vertical bar
 * and the bottom line appear. The start of the time range picks one of three period icons. That
 * start time is the text before "--" in getExamStartAndEndTime, parsed as HH:mm.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.ExamRoomListEntity;

public class ExamRoomAdapter extends BaseAdapter {

    private List<ExamRoomListEntity> rooms;
    private Context context;
    /**
     * groupIndex and groupCount come from MyExamAdapter so rows can tell the first and last groups
     * apart.
     */
    private int groupIndex;
    private int groupCount;

    public ExamRoomAdapter(List<ExamRoomListEntity> rooms, Context context, int groupIndex, int groupCount) {
        this.rooms = rooms;
        this.context = context;
        this.groupIndex = groupIndex;
        this.groupCount = groupCount;
    }

    @Override
    public int getCount() {
        return null == rooms ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamRoomViewHolder holder;
        // Inflates only when no row is recycled; otherwise the holder comes back from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_exam_child_item, parent, false);
            holder = new ExamRoomViewHolder(this);
            holder.examTime = (TextView) convertView.findViewById(R.id.exam_time);
            holder.examNumber = (TextView) convertView.findViewById(R.id.exam_number);
            holder.examSubject = (TextView) convertView.findViewById(R.id.exam_subject);
            holder.verticalBarUp = convertView.findViewById(R.id.vertical_bar_up);
            holder.morningIcon = (ImageView) convertView.findViewById(R.id.imageview_morning);
            holder.afternoonIcon = (ImageView) convertView.findViewById(R.id.imageview_afternoon);
            holder.nightIcon = (ImageView) convertView.findViewById(R.id.imageview_night);
            holder.underLine = convertView.findViewById(R.id.listview_under_line);
            convertView.setTag(holder);
        } else {
            holder = (ExamRoomViewHolder) convertView.getTag();
        }

        // examTime is kept for the period-icon choice below.
        String examTime = rooms.get(position).getExamStartAndEndTime();
        holder.examTime.setText(rooms.get(position).getExamStartAndEndTime());
        holder.examNumber.setText(rooms.get(position).getExamBoutName());
        holder.examSubject.setText(rooms.get(position).getCourseResourceName());

        //排除第一个group的第一个上面竖线
        if(position == 0 && groupIndex == 0){
            // INVISIBLE rather than GONE keeps the bar's space in the row.
            holder.verticalBarUp.setVisibility(View.INVISIBLE);
        }else {
            holder.verticalBarUp.setVisibility(View.VISIBLE);
        }

        //排除每个group的最后一个下面底线
        if(position == rooms.size()-1 && groupIndex != groupCount-1){
            // In the last group the last row keeps its line; with 3 groups, the last row of group
            // 0 hides it but the last row of group 2 shows it.
            holder.underLine.setVisibility(View.GONE);
        }else{
            holder.underLine.setVisibility(View.VISIBLE);
        }

        //显示时间段图标
        String examStartTime = examTime.split("--")[0].toString();
        // With "08:30--10:30" the start text is "08:30"; with no "--" the whole text is parsed,
        // and a null time text throws at the split before this line.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        try {
            // All three values parse to the same day, so comparing getTime compares only hour and
            // minute.
            Date examStartDate = dateFormat.parse(examStartTime);
            Date twelveFormatDate = dateFormat.parse("12:00");
            Date fiveFormatDate = dateFormat.parse("17:00");

            //上午&中午考试
            if(examStartDate.getTime()<=twelveFormatDate.getTime()){
                // 12:00 exactly counts as morning; e.g. 12:00 gives morning, 12:01 afternoon and
                // 17:00 night.
                holder.morningIcon.setVisibility(View.VISIBLE);
                holder.afternoonIcon.setVisibility(View.INVISIBLE);
                holder.nightIcon.setVisibility(View.INVISIBLE);
            }else if(twelveFormatDate.getTime()<examStartDate.getTime()&& examStartDate.getTime() < fiveFormatDate.getTime()){//下午考试
                holder.morningIcon.setVisibility(View.INVISIBLE);
                holder.afternoonIcon.setVisibility(View.VISIBLE);
                holder.nightIcon.setVisibility(View.INVISIBLE);
            }else{//晚上考试
                holder.morningIcon.setVisibility(View.INVISIBLE);
                holder.afternoonIcon.setVisibility(View.INVISIBLE);
                holder.nightIcon.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            // Unparseable start text leaves the icons as the recycled or newly inflated row had
            // them.
            e.printStackTrace();
        }
        return convertView;
    }

}

/*
 * Builds the rows of one semester's course list. Each row shows the title, a compulsory or
 * elective badge, the credits and a score status, and shows the numeric score only when the status
 * is not blank, "未通过" or "-1". Rows reuse their child views through a CourseInfoHolder stored as
 * the view's tag, so inflation and findViewById run only when a row is first built. The course
 * list is held by reference rather than copied, and getView reads it directly on every bind. Taps
 * on a view tagged with an Integer are passed to itemClickListener when one is set.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.CourseInfoEntity;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class CourseInfoAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<CourseInfoEntity> courseInfos;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * @param context
     * @param courseInfos 课程信息
     */

    public CourseInfoAdapter(Context context, List<CourseInfoEntity> courseInfos, ListView lv) {
        this.context = context;
        this.courseInfos = courseInfos;
        this.listView = lv;

    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks for no views and getView never
        // reads the null list.
        return courseInfos == null ? 0: courseInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseInfoHolder holder = null;
        CourseInfoEntity courseInfo = courseInfos.get(position);
        // A recycled view without a holder tag is treated like no view at all, so a fresh row is
        // inflated for it.
        if(convertView == null || (CourseInfoHolder)convertView.getTag() == null){
            holder = new CourseInfoHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, so the root's layout params from the XML are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.activity_test_list, null);
            holder.courseNameText = (TextView) convertView.findViewById(R.id.my_plan_course_txt);
			holder.compulsoryImage = (ImageView) convertView.findViewById(R.id.my_plan_compulsory_img);
            holder.creditsText = (TextView) convertView.findViewById(R.id.my_plan_credits_txt);
            holder.statusText = (TextView) convertView.findViewById(R.id.plan_course_status_txt);
            holder.scoreText = (TextView) convertView.findViewById(R.id.plan_course_score_txt);
            holder.statusView = convertView.findViewById(R.id.plan_course_status_view);
            // Saving the holder as the tag is what lets the else branch skip the lookups on later
            // binds.
            convertView.setTag(holder);
        }else{
            holder = (CourseInfoHolder)convertView.getTag();
        }
        holder.courseNameText.setText(courseInfo.getTitle());
		// Only types 1 and 2 set a badge. Any other value leaves whatever background a recycled
		// row already had.
		if(courseInfo.getCourseType() == 1){
			holder.compulsoryImage.setBackgroundResource(R.mipmap.compulsory);
		}else if(courseInfo.getCourseType() == 2){
			holder.compulsoryImage.setBackgroundResource(R.mipmap.nocompulsory);
		}
        holder.creditsText.setText(courseInfo.getCredit() + "学分");

        // For a blank status, "未通过" or "-1", both the score and its indicator view are hidden and
        // the status text is greyed, though the status string is still shown.
        if(StringUtils2.isBlank(courseInfo.getScoreStatus()) || courseInfo.getScoreStatus().equals("未通过") || courseInfo.getScoreStatus().equals("-1")){
            holder.statusView.setVisibility(View.GONE);
            holder.scoreText.setVisibility(View.GONE);
            holder.statusText.setText(courseInfo.getScoreStatus());
            holder.statusText.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }else{
            holder.statusText.setText(courseInfo.getScoreStatus());
            // The score string is parsed as a double and then truncated toward zero, so "89.5"
            // shows as "89分". A score that is not numeric throws NumberFormatException here.
            holder.scoreText.setText(((int)Double.parseDouble(courseInfo.getScore())) + "分");
            // Both visibilities are set again on this branch because a recycled row may come from
            // the hidden branch.
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.teaching_plan_score_color));
        }
        return convertView;
    }


    @Override
    public void onClick(View v) {
        // The clicked view must carry an Integer position tag. The listener gets a null parent and
        // an id of 0.
        int position = (Integer) v.getTag();
        if(itemClickListener != null){
            itemClickListener.onItemClick(null, v, position, 0);
        }
    }
}

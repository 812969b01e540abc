/*
 * Fills the rows of a study course list and handles taps on them, with one state value given at
 * construction deciding both for every row. getView reuses or inflates a row through CourseHolder,
 * writes the title and credit, adds a styled score in the finished state, picks the required or
 * elective icon, and starts the cover load whose result CourseImageCallback applies. Each row's
 * container carries its position as a tag and this adapter as its click listener, so onClick maps
 * a tap back to a course and either opens the detail screen or shows a toast.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.dictionary.StudyCourseStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseEntity;
import net.ralrivel.project.megrez.function.study.ActivityStudyDetail;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * @Description: 首页学习我的课程页面中适配器
 */
public class CourseListAdapter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * Used to inflate rows, read strings, colors and drawables, build toasts and start the detail
     * activity.
     */
    private Context context;

    /**
     * Kept by reference, not copied; a null list is shown as empty.
     */
    private List<StudyCourseEntity> courseList;

    /**
     * Compared with the StudyCourseStateEnum values; it is fixed for the adapter's life and
     * applies to all rows alike.
     */
    private int state;

    public CourseListAdapter(Context context, List<StudyCourseEntity> courseList, int state) {
        this.context = context;
        this.courseList = courseList;
        this.state = state;
    }

    /**
     * Shows a long, centred toast with the tenant logo placed before the text. The logo is added
     * only when the toast's default view is a LinearLayout.
     */
    private void showToast(String str) {
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View toastView = toast.getView();
        if (toastView instanceof LinearLayout) {
            ImageView imageCodeProject = new ImageView(context);
            imageCodeProject.setImageResource(TenantResources.getInstance().getDeskLogoRes());
            ((LinearLayout) toastView).addView(imageCodeProject, 0);
        }
        toast.show();
    }

    /**
     * Starts the detail screen for one course, passing its id, title and image path as extras; the
     * extra names must match the ones the receiving activity reads.
     */
    private void openCourse(StudyCourseEntity course) {
        Intent intent = new Intent(context, ActivityStudyDetail.class);
        intent.putExtra("courseVersionId", course.getCourseId());
        intent.putExtra("courseName", course.getTitle());
        intent.putExtra("courseImagePath", course.getImagePath());
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list asks for no items; getItem and getView
        // assume a non-null list.
        return courseList == null ? 0 : courseList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseHolder holder;
        StudyCourseEntity course = courseList.get(position);
        // A recycled row whose tag holds a holder is reused; otherwise a new row is inflated and
        // its views are looked up once.
        if (convertView == null || (holder = (CourseHolder) convertView.getTag()) == null) {
            holder = new CourseHolder(this);
            convertView = View.inflate(context, R.layout.study_course_list_item, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_course_default_img);
            holder.typeImage = (ImageView) convertView.findViewById(R.id.iv_course_elective_required_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.study_course_name);
            holder.creditText = (TextView) convertView.findViewById(R.id.credit);
            holder.scoreText = (TextView) convertView.findViewById(R.id.study_score);
            convertView.setTag(holder);
        }
        // Set on every bind, because a recycled row would otherwise keep the position of the
        // course it showed before; onClick reads this tag.
        holder.container.setOnClickListener(this);
        holder.container.setTag(position);
        //我学的
        if (state == StudyCourseStateEnum.Learning.getValue()) {
            holder.scoreText.setVisibility(View.GONE);
            holder.nameText.setText(course.getTitle());
            holder.creditText.setText(String.format(context.getString(R.string.study_course_credit), course.getCredit()));
        }
        // 待学的课程
        if (state == StudyCourseStateEnum.NotLearn.getValue()) {
            holder.scoreText.setVisibility(View.GONE);
            holder.nameText.setText(course.getTitle());
            holder.creditText.setText(String.format(context.getString(R.string.study_course_credit), course.getCredit()));
        }
        // 已学完课程
        if (state == StudyCourseStateEnum.Learned.getValue()) {
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.nameText.setText(course.getTitle());
            holder.creditText.setText(String.format(context.getString(R.string.study_course_credit), course.getCredit()));
            // If the score has a fraction, the cast drops it, so 86.7 is shown as 86; the same
            // digits are then searched for in the formatted text.
            int intScore = (int) course.getScore();
            String strScore = String.valueOf(intScore);
            String str = String.format(context.getResources().getString(R.string.study_course_score), intScore);
            // The first occurrence of the digits is colored orange and the last one is enlarged
            // 1.5 times; when 86 appears once in the text, both spans cover the same two
            // characters.
            SpannableString style = new SpannableString(str);
            // 字体颜色
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), str.indexOf(strScore), str.indexOf(strScore) + strScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 字体大小
            style.setSpan(new RelativeSizeSpan(1.5f), str.lastIndexOf(strScore), str.lastIndexOf(strScore) + strScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.scoreText.setText(style);
        }
        // Type 1 shows the required icon; any other value shows the elective one.
        if (course.getCourseType() == 1) {
            holder.typeImage.setImageResource(R.mipmap.course_required);
        } else {
            holder.typeImage.setImageResource(R.mipmap.course_elective);
        }
        // The path is stored as a tag even when blank, so CourseImageCallback can tell whether a
        // late load still belongs to this row.
        holder.coverImage.setTag(course.getImagePath());
        // A blank path skips the loader and shows the default cover at once; otherwise the default
        // drawable is handed to the loader along with the path.
        if (StringUtils2.isNotBlank(course.getImagePath())) {
            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), course.getImagePath(),
                    holder.coverImage, context.getResources().getDrawable(R.mipmap.default_course), new CourseImageCallback(this));
        } else {
            holder.coverImage.setImageResource(R.mipmap.default_course);
        }
        return convertView;
    }

    /**
     * Row taps are handled by the container listener set in getView, so this does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 无需操作
    }

    @Override
    public void onClick(View v) {
        // Only row containers are registered with this listener; the container's tag holds the row
        // position as an Integer, which the cast below unboxes.
        switch (v.getId()) {
            case R.id.container:
                if (state == StudyCourseStateEnum.Learning.getValue()) {// 点击我学的课程里的课程，跳到课程详情
                    openCourse(courseList.get((int) v.getTag()));
                }
                if (state == StudyCourseStateEnum.NotLearn.getValue()) {// 点击待学的课程里的课程，提示待学
                    showToast("课程还没开始，下学期再看吧");
                }
                if (state == StudyCourseStateEnum.Learned.getValue()) {// 点击已修完课程
                    showToast("课程已学完了，不必再上这门课了");
                }
                break;
        }
    }

}

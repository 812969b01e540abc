/*
 * Shows a list of courses, one row per CourseListEntity, with its name, credit, a
 * required-or-elective badge and a thumbnail. getView reuses a row's holder when the recycled view
 * has one, binds the row, and tags the row container with its position. The adapter is itself the
 * click listener: it reads that tag back and forwards the position to the IndexClickListener set
 * through setOnItemClickListener.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.CourseTypeEnum;
import net.ralrivel.project.megrez.entity.CourseListEntity;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

public class CourseAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Held by reference; getCount treats null as an empty list.
     */
    private List<CourseListEntity> courses;
    private Context context;
    private IndexClickListener clickListener;

    public CourseAdapter(List<CourseListEntity> courses, Context context) {
        this.courses = courses;
        this.context = context;
    }

    public void setOnItemClickListener(IndexClickListener clickListener){
        this.clickListener = clickListener;
    }


    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int i) {
        return courses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ResourceItemHolder holder=null;
        // A recycled view with no holder tag is treated like no view, and a fresh row is inflated.
        if(convertView==null||(ResourceItemHolder)convertView.getTag()==null) {
            holder=new ResourceItemHolder(this);
            convertView=LayoutInflater.from(context).inflate(R.layout.nondegree_listview_item,viewGroup,false);

            holder.containerView=(RelativeLayout)convertView.findViewById(R.id.container);
            holder.iconView=(ImageView)convertView.findViewById(R.id.iv_course_default_img);

            holder.badgeView=(ImageView)convertView.findViewById(R.id.iv_course_elective_required_img);
            holder.titleView=(TextView)convertView.findViewById(R.id.study_course_name);
            holder.subtitleView=(TextView)convertView.findViewById(R.id.course_credit);
            convertView.setTag(holder);
        }else {
            holder=(ResourceItemHolder)convertView.getTag();
        }
        // The position tag is rewritten on every bind, so a recycled row reports its current
        // position, not the one it was created for.
        holder.containerView.setOnClickListener(this);
        holder.containerView.setTag(i);
        holder.titleView.setText(courses.get(i).getCourseVersionName());
        // The credit is followed by a fixed unit suffix, so 2 shows as "2学分".
        holder.subtitleView.setText(courses.get(i).getCredit() + "学分");

        int courseType = courses.get(i).getCourseType();
        // Only the required-course type gets the required badge; every other type value shows the
        // elective one.
        if (CourseTypeEnum.RequiredCourse.getValue() == courseType) {
            holder.badgeView.setImageResource(R.mipmap.course_required);
        } else {
            holder.badgeView.setImageResource(R.mipmap.course_elective);
        }

        String thumbnailUrl = courses.get(i).getCourseImgPath();
        // A blank path sets the default image directly, so a recycled row never keeps the previous
        // course's thumbnail; otherwise the loader gets the default drawable and a
        // ThumbnailLoadCallback.
        if (StringUtils2.isNotBlank(thumbnailUrl)) {
            ImageLoader2.getInstance().displayImage(context,thumbnailUrl,
                    holder.iconView, context.getResources().getDrawable(R.mipmap.default_course),new ThumbnailLoadCallback(this));
        } else {
            holder.iconView.setImageResource(R.mipmap.default_course);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the container are handled; the tag holds the position set in getView, and
        // nothing happens if no listener was set.
        if(v.getId()==R.id.container){
            int index=(int)v.getTag();
            if(clickListener!=null){
                clickListener.onIndexClick(index);
            }
        }
    }
}

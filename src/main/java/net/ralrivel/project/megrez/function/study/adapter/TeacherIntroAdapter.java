/*
 * Backs a list of teachers, each row showing a rounded avatar, the name and a summary. getView
 * reuses a recycled row when its tag is a TeacherIntroHolder, and otherwise inflates a new row
 * through the system layout inflater and caches its views. The avatar is loaded with Picasso
 * through loadAvatar, which is public and static and so works on any ImageView.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.StudyCourseTeacherListEntity;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

/**
 * 老师介绍列表适配器
 * 
 */
public class TeacherIntroAdapter extends BaseAdapter {
	private Context context;
	private List<StudyCourseTeacherListEntity> teachers;

	public TeacherIntroAdapter(Context context,
			List<StudyCourseTeacherListEntity> teachers) {
		this.context = context;
		this.teachers = teachers;
	}

	@Override
	public int getCount() {
		// The teacher list must be non-null, because this count has no null check.
		return teachers.size();
	}

	@Override
	public Object getItem(int index) {
		return teachers.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		final StudyCourseTeacherListEntity teacher = teachers.get(index);
		TeacherIntroHolder rch = null;
		if (convertView == null || (rch = (TeacherIntroHolder) convertView.getTag()) == null) {
			rch = new TeacherIntroHolder(this);
			LayoutInflater flater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the root layout parameters from the item layout are
			// not applied.
			convertView = flater.inflate(R.layout.study_sub_introduce_item, null);
			rch.avatarView = (RoundedImageView) convertView.findViewById(R.id.iv_teacher_avatar);
			rch.nameView = (TextView) convertView.findViewById(R.id.tv_techer_name);
			rch.contentView = (TextView) convertView.findViewById(R.id.teacher_content_txt);

			convertView.setTag(rch);
		}
		rch.nameView.setText(teacher.getName());
		rch.contentView.setText(teacher.getSummary());
		String avatarPath = teacher.getImagePath();
		// A blank path loads the default avatar, so a recycled row does not keep the previous teacher's avatar.
		loadAvatar(context, avatarPath, rch.avatarView);
		return convertView;
	}

	/**
	 * 加载用户头像
	 */
	public static void loadAvatar(Context context, String avatarPath, ImageView avatarView) {
		// With a path, Picasso shows the default avatar as a placeholder until the image arrives.
		// With a null or blank path, the default avatar itself is loaded into the view.
		if (StringUtils2.isNotBlank(avatarPath)) {
			Picasso.with(context).load(avatarPath).placeholder(R.mipmap.default_avatar).into(avatarView);
		} else {
			Picasso.with(context).load(R.mipmap.default_avatar).into(avatarView);
		}
	}

}

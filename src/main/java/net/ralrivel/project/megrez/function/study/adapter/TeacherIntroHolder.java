/*
 * Holds the avatar, name and summary views of one teacher row, stored as the row's tag by
 * TeacherIntroAdapter.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.TextView;

import net.ralrivel.project.megrezlib.widget.RoundedImageView;

/**
 * 老师介绍列表项视图
 */
class TeacherIntroHolder {
	final TeacherIntroAdapter adapter;
	RoundedImageView avatarView;
	TextView nameView;
	TextView contentView;

	TeacherIntroHolder(TeacherIntroAdapter adapter) {
		this.adapter = adapter;
	}
}

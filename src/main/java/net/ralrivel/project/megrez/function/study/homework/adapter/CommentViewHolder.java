/*
 * Looks up the four views of one teacher_comment_list_item row once, so TeacherCommentAdapter's
 * onBindViewHolder can fill the marker, date, comment and score without repeated findViewById
 * calls.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

class CommentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shows a marker image that the adapter switches for the first row.
     */
    ImageView pointView;
    TextView dateView;
    TextView contentView;
    TextView scoreView;
    final TeacherCommentAdapter adapter;

    public CommentViewHolder(TeacherCommentAdapter adapter,View itemView) {
        super(itemView);
        this.adapter =adapter;
        pointView = (ImageView)itemView.findViewById(R.id.teacher_comment_list_item_point);
        dateView = (TextView)itemView.findViewById(R.id.teacher_comment_list_item_date);
        contentView = (TextView)itemView.findViewById(R.id.teacher_comment_list_item_content);
        scoreView = (TextView)itemView.findViewById(R.id.teacher_comment_list_item_score);
    }
}

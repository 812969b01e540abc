/*
 * Shows teacher grade entries in a RecyclerView with one CommentViewHolder per row. Each row gets
 * the date part of the grade time, the comment text, and a score line formatted from a string
 * resource with its opening characters colored gray. Each row also gets a marker image that
 * differs for the first position.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.TeacherGradeTexts;

public class TeacherCommentAdapter extends RecyclerView.Adapter<CommentViewHolder> implements View.OnClickListener {

    private List<TeacherGradeTexts> comments;

    private Context context;

    private String teacherName;

    public TeacherCommentAdapter(Context context, List<TeacherGradeTexts> comments, String name) {
        this.context = context;
        this.comments = comments;
        teacherName = name;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentViewHolder holder = new CommentViewHolder(this, LayoutInflater.from(context).inflate(R.layout.teacher_comment_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        TeacherGradeTexts comment = comments.get(position);
        comment.getScore();
        String gradeTime = comment.getGradeTime();
        // Only the text before the first space is shown; a value with no space is shown whole.
        String[] split = gradeTime.split(" ");
        String date = split[0];
        // Colors the whole score line; the gray span below overrides its first part.
        holder.scoreView.setTextColor(context.getResources().getColor(R.color.cancel_subscribe_button));
        String scoreSummury = String.format(context.getResources().getString(R.string.homework_teacher_comment_score), comment.getDisplayScore());

        SpannableStringBuilder builder = new SpannableStringBuilder(scoreSummury);
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_555555));
        // The span ends two characters past the last colon (exclusive end endIndex + 3), e.g. a
        // colon at index 5 grays characters 0 through 7; with no colon it covers characters 0 and
        // 1.
        int endIndex = scoreSummury.lastIndexOf(":");
        builder.setSpan(normalSpan, 0, endIndex + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.scoreView.setText(builder);

        holder.dateView.setText(date);
        holder.contentView.setText(comment.getComment());
        // The first row gets closest_point, every other row common_point.
        holder.pointView.setImageResource(position == 0 ? R.mipmap.closest_point : R.mipmap.common_point);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}

/*
 * Shows a list of exam result entries inside a ListView, one row per entry with its batch code,
 * grade and remark. Rows alternate background colour by position. Each inflated row caches its
 * views in an ExamItemViewHolder stored as the row's tag, so a recycled row skips inflation and
 * view lookups. The row count follows the size of the entity list, and each item id is simply its
 * position.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.ExamItemQueryEntity;

public class ExamItemQueryAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<ExamItemQueryEntity> items;
    private AdapterView.OnItemClickListener itemClickListener;

    private ListView listView;


    /**
     * The entity list is kept by reference, so rows reflect whatever that list holds each time the
     * ListView asks for a view.
     */
    public ExamItemQueryAdapter(Context context, List<ExamItemQueryEntity> items, ListView listView) {
        this.context = context;
        this.items = items;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return items.size();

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

        ExamItemQueryEntity entity = items.get(position);

        ExamItemViewHolder examViewHolder = null;
        // A recycled view is reused only when its tag holds a holder; otherwise a fresh row is
        // inflated and its four child views are looked up once.
        if (convertView == null || (ExamItemViewHolder) convertView.getTag() == null) {
            examViewHolder = new ExamItemViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.activity_exam_query_adapter_item, null);
            examViewHolder.container = (LinearLayout) convertView.findViewById(R.id.exam_query_lin); //布局,用于改变背景颜色
            examViewHolder.batchText = (TextView) convertView.findViewById(R.id.exam_query_batch_tv);        //批次号
            examViewHolder.gradeText = (TextView) convertView.findViewById(R.id.exam_query_grade_tv);        //成绩
            examViewHolder.remarkText = (TextView) convertView.findViewById(R.id.exam_query_note_tv);        //备注

            convertView.setTag(examViewHolder);
        } else {
            examViewHolder = (ExamItemViewHolder) convertView.getTag();
        }

        //设置item背景颜色，偶数行背景为白色，奇数行背景为淡蓝色
        if (position % 2 == 0) {
            examViewHolder.container.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            examViewHolder.container.setBackgroundColor(Color.parseColor("#EDF3F9"));
        }

        examViewHolder.batchText.setText(entity.getBatchCode());//批次编号
        examViewHolder.gradeText.setText(entity.getSubGradeLabel());//成绩
        examViewHolder.remarkText.setText(entity.getRemark());//备注信息

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must carry an Integer position tag, because a null tag fails when it is
        // unboxed; the position is forwarded with no parent view and an id of 0.
        int position = (int) v.getTag();

        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, position, 0);
        }
    }
}

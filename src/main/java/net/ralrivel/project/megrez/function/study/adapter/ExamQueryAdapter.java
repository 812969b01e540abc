package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.ExamQueryEntity;

public class ExamQueryAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<ExamQueryEntity> items;
    private AdapterView.OnItemClickListener itemClickListener;

    private ListView listView;

    /**
     * Replaced on every getView call, so it refers only to the detail adapter built for the most
     * recently bound row.
     */
    private ExamItemQueryAdapter detailAdapter;

    public ExamQueryAdapter(Context context, List<ExamQueryEntity> items, ListView listView) {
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

        ExamQueryEntity entity = items.get(position);

        ExamQueryViewHolder holder = null;
        // A convert view without a holder tag is not reused; a new row is inflated and its three
        // child views are cached.
        if (convertView == null || (ExamQueryViewHolder) convertView.getTag() == null) {
            holder = new ExamQueryViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.activity_exam_query_item, null);
            holder.courseNameView = (TextView) convertView.findViewById(R.id.exam_query_course_tv);
            holder.stateView = (TextView) convertView.findViewById(R.id.exam_query_state);
            holder.detailListView = (ListView) convertView.findViewById(R.id.exam_query_adapter_lv);

            convertView.setTag(holder);
        } else {
            holder = (ExamQueryViewHolder) convertView.getTag();
        }


        holder.courseNameView.setText(entity.getCourseName());                //课程名
        // getGradeLabel must not return null, because equals is called on it below.
        holder.stateView.setText(entity.getGradeLabel());                     //课程合格标识

        // Only the three exact labels change the colour; any other label leaves the text colour
        // the view currently has.
        if (entity.getGradeLabel().equals("免考")) {
            holder.stateView.setTextColor(Color.parseColor("#1b9efc"));              //免考蓝色展示
        }
        if (entity.getGradeLabel().equals("不合格")) {
            holder.stateView.setTextColor(Color.parseColor("#fc451b"));               //不合格
        }
        if (entity.getGradeLabel().equals("合格")) {                              //合格
            holder.stateView.setTextColor(Color.parseColor("#61c657"));               //合格
        }

        // A new detail adapter is built on every bind, so the nested list shows this course's
        // entries even when the row view is recycled.
        detailAdapter = new ExamItemQueryAdapter(context, entity.getDetailList(), holder.detailListView);
        holder.detailListView.setAdapter(detailAdapter);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view needs an Integer tag holding its position; the position is forwarded
        // with no parent view and id 0.
        int position = (int) v.getTag();

        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, position, 0);
        }
    }
}

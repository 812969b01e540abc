/*
 * ListView adapter that shows one line per ThesisEntity: a VolunteerEnum label, a colon and the
 * entity's name. Rows are recycled through a ThesisItemHolder stored as the view's tag. The label
 * follows the row position, except for entities with id "0", which get the Other label.
 */
package net.ralrivel.project.megrez.function.thesis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.VolunteerEnum;
import net.ralrivel.project.megrez.entity.ThesisEntity;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class ThesisListAdapter extends BaseAdapter implements View.OnClickListener {

    private AdapterView.OnItemClickListener itemClickListener;
    private List<ThesisEntity> thesisList;
    private Context context;
    private ListView listView;
    public ThesisListAdapter(Context context, List<ThesisEntity> entityList, ListView listView) {
        this.context = context;
        this.thesisList = entityList;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // entityList must not be null, because its size is read directly as the row count.
        return thesisList.size();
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
        ThesisItemHolder holder = null;
        ThesisEntity entity = thesisList.get(position);
        // A recycled view is reused only if it carries a holder tag; otherwise a new row is
        // inflated and tagged.
        if (convertView == null || (ThesisItemHolder) convertView.getTag() == null) {
            holder = new ThesisItemHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.volunteer_list_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.thesis_volunteer_txt);
            convertView.setTag(holder);
        } else {
            holder = (ThesisItemHolder) convertView.getTag();
        }
        // getId() must not be null here, because equals is called on it.
        if (entity.getId().equals("0")) {
            holder.text.setText(VolunteerEnum.fromCode(VolunteerEnum.Other.getCode()).getName() + ":" + entity.getName());
        }else {
            // A blank name leaves the text unchanged: empty for a new row, or whatever an earlier
            // binding set on a recycled one.
            if (StringUtils2.isBlank(entity.getName())) {
                return convertView;
            } else {
                // The label follows list order. Position 0 uses VolunteerEnum code 1, and position
                // 2 uses code 3.
                holder.text.setText(VolunteerEnum.fromCode(position+1).getName() + ":" + entity.getName());
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an Integer position. The listener receives null as the
        // AdapterView and 0 as the id.
        int position = (int) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, position, 0);
        }
    }
}

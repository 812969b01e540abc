/*
 * List adapter for a trail of page titles: selectItem cuts the shared list back to the chosen
 * entry and refreshes, and getView colors the last entry as selected, the first gray and the rest
 * black.
 */
package net.ralrivel.project.megrez.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.SelectableAdapter;

/**
 * 引导界面Page的适配器.
 */
public class NavigationAdapter extends SelectableAdapter {

    private Context context;
    private List<String> pages;
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    public NavigationAdapter(Context context, List<String> pages) {
        this.context = context;
        this.pages = pages;
        this.inflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
    }
    
    /**
     * Returns the same list the adapter edits, so callers see the truncations made by selectItem.
     */
    public List<String> getPages() {
        return pages;
    }

    /**
     * Removes entries from the end until index position is the last one, editing the caller's list
     * in place. Example: four titles and position 1 remove indexes 3 and 2, leaving two; selecting
     * the last index removes nothing.
     */
    @Override
    public void selectItem(int position) {
        selectedPosition = position;
        for (int i=pages.size()-1;i!=position;i--) {
            pages.remove(i);
            
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Returns the position itself rather than the title.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views are reused through the holder stored in the tag. The last-entry check comes first, so
     * a single-entry list shows the selected color rather than gray.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationItemViewHolder itemViewHolder;
        if (convertView == null) {
            itemViewHolder = new NavigationItemViewHolder();
            convertView = inflater.inflate(R.layout.navigation_pages_view_item, null);
            itemViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (NavigationItemViewHolder) convertView.getTag();
        }

        if (position == pages.size() - 1) {
            itemViewHolder.titleView.setTextColor(context.getResources().getColor(
                    R.color.navigation_pages_view_title_item_selected_color
            ));
        } else if(position==0) {
            itemViewHolder.titleView.setTextColor(context.getResources().getColor(
                    android.R.color.darker_gray
            ));
        } else {
            itemViewHolder.titleView.setTextColor(context.getResources().getColor(
                    android.R.color.black
            ));
        }
        itemViewHolder.titleView.setText(pages.get(position));
        return convertView;
    }
}

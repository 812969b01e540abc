/*
 * Grid adapter that turns a list of home menu constants into tiles, each showing a label with its
 * icon drawn above it. Each tile's container carries its list position as a tag. The adapter is
 * also the click listener: it turns that position back into a menu value and passes it to the
 * registered OnMenuItemClickListener.
 */
package net.ralrivel.project.megrez.function.home.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.HomeMenuEnum;

/**
 * 首页<菜单>适配器
 *
 */
public class HomeMenuAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<HomeMenuEnum> menuItems;
    private OnMenuItemClickListener listener;

    public HomeMenuAdapter(Context context, List<HomeMenuEnum> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no tiles.
        return null == menuItems ? 0 : menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to the same item only while the list
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;
        HomeMenuEnum menuModel = menuItems.get(position);
        // A recycled view that carries no holder tag is inflated anew, so a missing tag never
        // reaches the holder code below.
        if (convertView == null || (MenuViewHolder) convertView.getTag() == null) {
            holder = new MenuViewHolder(this);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.home_menu_list_item, null);
            holder.menuContainer = (RelativeLayout) convertView.findViewById(R.id.home_menu_list_item_container);
            holder.menuName = (TextView) convertView.findViewById(R.id.home_menu_list_item_name);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        // The listener and position tag are set on every bind, recycled or not, so a reused view
        // reports its new position.
        holder.menuContainer.setOnClickListener(this);
        holder.menuContainer.setTag(position);
        // A null entry shows an empty label and no icon instead of failing.
        holder.menuName.setText(menuModel == null ? "" : menuModel.getLabel());
        Drawable topDrawable = null;
        if (menuModel != null) {
            topDrawable = context.getResources().getDrawable(menuModel.getImgId());
        }
        holder.menuName.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag is the position set in getView; e.g. tapping the fourth tile gives tag 3, then
        // menuItems.get(3), and the listener receives that constant's value.
        int tag = (Integer) view.getTag();
        if (view.getId() == R.id.home_menu_list_item_container) {
            HomeMenuEnum m = menuItems.get(tag);
            if (listener != null && m != null) {
                listener.onMenuItemClick(m.getValue());
            }
        }
    }
}

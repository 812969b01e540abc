/*
 * Base list adapter that binds each element of a caller-supplied list to a row inflated from one
 * layout resource. getView gets a ViewHolder, either reusing a recycled row or inflating a new
 * one, passes it with the item to the subclass's convert, and returns the holder's root view. The
 * list is stored, not copied, so count and items follow the caller's list.
 */
package net.ralrivel.project.megrez.function.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class NoticeAdapter<T> extends BaseAdapter {

    public Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected final int layoutResId;

    public NoticeAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutResId = layoutResId;

    }

    private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutResId, position);
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id keeps pointing at the same item only while the
        // list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = obtainHolder(position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }


}

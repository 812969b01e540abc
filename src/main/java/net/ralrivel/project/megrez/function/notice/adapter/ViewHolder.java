/*
 * Pairs one inflated row view with a cache of its child views, so repeated binds skip
 * findViewById. get either inflates a fresh row and stores the holder in its tag, or reads the
 * holder back from a recycled row's tag and updates its position. The setters look children up
 * through findView and return the holder, so calls can be chained.
 */
package net.ralrivel.project.megrez.function.notice.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.megrez.widget.chooseimage.ImageLoader;

public class ViewHolder {

    private View convertView;
    private int position;
    private final SparseArray<View> views;


    private ViewHolder(Context context, ViewGroup parent,int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId,
                parent, false);
        // get recovers the holder from this tag when a row is recycled, so any convertView passed
        // back to get must be a row created by this constructor.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
                                 int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId,position);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }


    public ViewHolder setImageResource2(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setText2(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder loadImage(int viewId, String url) {
        ImageView view = findView(viewId);
        ImageLoader.getInstance(5, ImageLoader.Type.LIFO).loadImage(url, view);
        return this;
    }

}

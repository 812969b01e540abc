/*
 * RecyclerView holder for a row whose only bound view is the tv_content text view. The field is
 * public so the adapter can set its text and tag.
 */
package net.ralrivel.project.megrez.function.thesis.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class TextViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);

        textView = (TextView) itemView.findViewById(R.id.tv_content);
    }

}

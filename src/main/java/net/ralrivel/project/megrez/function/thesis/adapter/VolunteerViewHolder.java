/*
 * RecyclerView holder that looks up a volunteer row's three views once: the name text, the slot
 * label text and the icon image. The fields are public so VolunteerAdapter can bind them and
 * switch the icon's visibility.
 */
package net.ralrivel.project.megrez.function.thesis.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class VolunteerViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public TextView contentText;
    public ImageView iconImage;

    public VolunteerViewHolder(View itemView) {
        super(itemView);

        nameText = (TextView) itemView.findViewById(R.id.frist_volunteer_txt);
        contentText = (TextView) itemView.findViewById(R.id.volunteer_content_txt);
        iconImage = (ImageView) itemView.findViewById(R.id.frist_volunteer_img);
    }

}

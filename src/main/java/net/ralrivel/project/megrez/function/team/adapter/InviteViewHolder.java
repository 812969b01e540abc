/*
 * Caches the views of one invite row, stored as the row's tag, so getView looks them up only when
 * inflating.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class InviteViewHolder {
    TextView nameText;
    TextView messageText;
    ImageView avatar;
    Button stateButton;
    RelativeLayout itemContainer;
    ImageView arrowImage;
    LinearLayout deleteContainer;
}

/*
 * Holds one team row's views, looked up once from the inflated item layout so each bind can set
 * them directly. The container is the view the adapter registers as the click target.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class TeamViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so TeamAdapter in the same package reads these views without getters.
     */
    RelativeLayout container;
    CheckBox checkBox;
    TextView nameText;

    final TeamAdapter owner;

    public TeamViewHolder(TeamAdapter owner, View itemView) {

        super(itemView);

        this.owner = owner;

        container = (RelativeLayout)itemView.findViewById(R.id.choose_people_team_list_item_container);
        checkBox = (CheckBox)itemView.findViewById(R.id.choose_people_team_list_item_CheckBox);
        nameText = (TextView)itemView.findViewById(R.id.choose_people_team_list_item_name);
    }
}

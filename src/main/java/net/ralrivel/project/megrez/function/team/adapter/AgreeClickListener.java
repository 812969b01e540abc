/*
 * Handles a tap on a pending invite row's agree button: it reads the row position from the button
 * tag, makes that message the adapter's current one, and starts acceptance via agreeInvitation. It
 * then at once shows the arrow and disables the button, which gets black text and the string
 * passed to the constructor.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class AgreeClickListener implements OnClickListener {

    final String agreedText;
    final InviteViewHolder holder;
    final InviteMessageAdapter adapter;

    AgreeClickListener(InviteMessageAdapter adapter, InviteViewHolder holder, String string) {
        this.adapter = adapter;
        this.holder = holder;
        agreedText = string;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        adapter.currentMessage = adapter.getItem(position);
        adapter.agreeInvitation(holder.stateButton, adapter.currentMessage);
        holder.arrowImage.setVisibility(View.VISIBLE);
        holder.stateButton.setBackgroundDrawable(null);
        holder.stateButton.setEnabled(false);
        holder.stateButton.setText(agreedText);
        holder.stateButton.setTextColor(adapter.context.getResources().getColor(android.R.color.black));
    }
}

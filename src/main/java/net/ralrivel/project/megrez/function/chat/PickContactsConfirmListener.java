package net.ralrivel.project.megrez.function.chat;

import android.view.View;

/**
 * The header's confirm button returns the checked friends (GroupPickContactsActivity.save).
 */
class PickContactsConfirmListener implements View.OnClickListener {
	final GroupPickContactsActivity activity;
	PickContactsConfirmListener(GroupPickContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.save(v);
	}
}

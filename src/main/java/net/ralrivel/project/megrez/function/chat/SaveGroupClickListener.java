package net.ralrivel.project.megrez.function.chat;

import android.view.View;

/**
 * The header's arrow button goes the same way as the layout's save handler.
 */
class SaveGroupClickListener implements View.OnClickListener {
	final NewGroupActivity activity;
	SaveGroupClickListener(NewGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.save(v);
	}
}

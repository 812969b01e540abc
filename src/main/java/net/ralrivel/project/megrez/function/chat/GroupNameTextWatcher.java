package net.ralrivel.project.megrez.function.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Drops characters that can't be sent (NewGroupActivity.containsInvalidChar) from the group name
 * as they are typed.
 */
class GroupNameTextWatcher implements TextWatcher {
	final NewGroupActivity activity;
	GroupNameTextWatcher(NewGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		for (int i = s.length() - 1; i >= 0; i--) {
			if (NewGroupActivity.containsInvalidChar(String.valueOf(s.charAt(i)))) {
				s.delete(i, i + 1);
			}
		}
	}
}

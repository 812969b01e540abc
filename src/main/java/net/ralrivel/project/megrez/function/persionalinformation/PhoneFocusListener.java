/*
 * Toggles BingdingPhoneActivity's clearImage on focus changes; GONE rather than INVISIBLE also
 * frees its layout space while the field is unfocused.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.view.View;

/** 输入框获得焦点时显示清除按钮，失去焦点时隐藏 */
class PhoneFocusListener implements View.OnFocusChangeListener {
	final BingdingPhoneActivity activity;

	PhoneFocusListener(BingdingPhoneActivity act) {
		activity = act;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.clearImage.setVisibility(View.VISIBLE);
		} else {
			activity.clearImage.setVisibility(View.GONE);
		}
	}

}

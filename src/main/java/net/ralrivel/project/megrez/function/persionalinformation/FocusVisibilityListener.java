/*
 * Shows the bound activity's clearImage while the watched view holds focus and sets it to GONE
 * when focus leaves, so it then takes no layout space.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.view.View;

class FocusVisibilityListener implements View.OnFocusChangeListener {

	final BindingActivity activity;
	
	FocusVisibilityListener(BindingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			activity.clearImage.setVisibility(View.VISIBLE);
		}else{
			activity.clearImage.setVisibility(View.GONE);
		}
	}

}

/*
 * Touch listener that leaves member delete mode on a press: an ACTION_DOWN while delete mode is on
 * turns it off, redraws and consumes the event.
 */
package net.ralrivel.project.megrez.function.chat;

import android.view.MotionEvent;
import android.view.View;

class GroupDetailsTouchListener implements View.OnTouchListener {
	final GroupDetailsActivity activity;
	GroupDetailsTouchListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
	    	if(activity.memberAdapter.isInDeleteMode){
	    		activity.memberAdapter.isInDeleteMode = false;
	    		activity.memberAdapter.notifyDataSetChanged();
	    		return true;
	    	}
			break;
		}
		// All other events pass through unconsumed.
		return false;
	}
}

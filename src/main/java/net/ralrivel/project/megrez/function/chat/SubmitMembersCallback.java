/*
 * Handles the add-members API reply for SubmitMembersRunnable and posts either a group reload or
 * an error runnable to the activity's UI thread.
 */
package net.ralrivel.project.megrez.function.chat;

import android.util.Log;

import java.util.Map;

import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;

class SubmitMembersCallback implements ApiCallback {
	final SubmitMembersRunnable task;
	SubmitMembersCallback(SubmitMembersRunnable task) {
		this.task = task;
	}
	
	@Override
	public void onSuccess(String arg0, Map<String, String> queryMap, ApiResponse response, Object data) {
    	// A delivered reply still counts as a failure when its code is not 0; the message is
    	// logged first.
    	if(response.code != 0) {
    	    Log.d("http_error", String.valueOf(response.message));
    	    task.activity.runOnUiThread(new SubmitMembersErrorRunnable(this));
    	    return;
    	}
    	// The group is reloaded only when the code reports success.
    	task.activity.runOnUiThread(new RefreshGroupRunnable(this));
	}

	@Override
	public void onFailure(String arg0, ApiResponse response) {
	    Log.d("http_error", response.message);
	    task.activity.runOnUiThread(new SubmitMembersErrorRunnable(this));
	}
}

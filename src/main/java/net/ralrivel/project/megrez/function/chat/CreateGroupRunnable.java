package net.ralrivel.project.megrez.function.chat;

import android.content.Intent;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.entity.PeopleEntity;

/**
 * Creates the group with the name and introduction typed in and the friends and people chosen
 * (the chooser's "result"), then closes the screen; runs off the UI thread.
 */
class CreateGroupRunnable implements Runnable {
	final NewGroupActivity activity;
	final Intent data;
	final String failText;

	CreateGroupRunnable(NewGroupActivity activity, Intent data, String failText) {
		this.activity = activity;
		this.data = data;
		this.failText = failText;
	}

	@Override
	public void run() {
		String groupName = activity.groupNameInput.getText().toString().trim();
		String desc = activity.introductionInput.getText().toString();
		ChoosePeopleResultEntity result = data == null ? null
				: (ChoosePeopleResultEntity) data.getSerializableExtra("result");
		List<String> members = new ArrayList<String>();
		if (result != null && result.getFriends() != null) {
			members.addAll(result.getFriends());
		}
		if (result != null && result.getPeople() != null) {
			for (PeopleEntity people : result.getPeople()) {
				if (!members.contains(people.getUsername())) {
					members.add(people.getUsername());
				}
			}
		}
		try {
			final EMGroup group = EMGroupManager.getInstance().createPrivateGroup(groupName, desc,
					members.toArray(new String[members.size()]), true, 200);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.progressDialog.dismiss();
					activity.setResult(NewGroupActivity.RESULT_OK, new Intent().putExtra("groupId", group.getGroupId()));
					activity.finish();
				}
			});
		} catch (final Exception e) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.progressDialog.dismiss();
					Toast.makeText(activity, failText + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}

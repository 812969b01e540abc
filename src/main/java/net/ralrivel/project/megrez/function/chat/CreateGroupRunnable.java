package net.ralrivel.project.megrez.function.chat;

import android.content.Intent;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.entity.OrgEntity;
import net.ralrivel.project.megrez.entity.PeopleEntity;
import net.ralrivel.project.megrez.entity.TeamEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;
import net.ralrivel.project.megrezlib.util.JsonUtils;

/**
 * Creates the group with the name and introduction typed in and the friends and people chosen
 * (the chooser's "result"); the chosen organisations and study teams go to the server, which adds
 * their members (as SubmitMembersRunnable does); then closes the screen. Runs off the UI thread,
 * where the server's answer comes back to it (a synchronous request).
 */
class CreateGroupRunnable implements Runnable, ApiCallback {
	final NewGroupActivity activity;
	final Intent data;
	final String failText;
	private String addMembersError;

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
		List<String> orgCodes = new ArrayList<String>();
		List<String> teamIds = new ArrayList<String>();
		if (result != null && result.getOrgs() != null) {
			for (OrgEntity org : result.getOrgs()) {
				orgCodes.add(org.getCode());
			}
		}
		if (result != null && result.getTeams() != null) {
			for (TeamEntity team : result.getTeams()) {
				teamIds.add(team.getId());
			}
		}
		try {
			final EMGroup group = EMGroupManager.getInstance().createPrivateGroup(groupName, desc,
					members.toArray(new String[members.size()]), true, 200);
			if (!orgCodes.isEmpty() || !teamIds.isEmpty()) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("groupId", group.getGroupId());
				params.put("orgaCodes", JsonUtils.toJson(orgCodes));
				params.put("teamIds", JsonUtils.toJson(teamIds));
				HttpRequestHelper.getEntityWithListener(ApiMethods.GROUP_ADD_MEMBERS, AppConstants.apiVersion, params, this, Object.class);
				if (addMembersError != null) {
					throw new Exception(addMembersError);
				}
			}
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

	@Override
	public void onSuccess(String url, Map<String, String> params, ApiResponse response, Object data) {
		addMembersError = response.code == 0 ? null : response.message;
	}

	@Override
	public void onFailure(String url, ApiResponse response) {
		addMembersError = response.message;
	}
}

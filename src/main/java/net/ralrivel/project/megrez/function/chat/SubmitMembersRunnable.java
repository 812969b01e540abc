/*
 * Turns the people picker result into an add-members request for the current group: friends and
 * people become one username list, organisations become codes and teams become ids, each sent as a
 * JSON array under its own key, empty parts are left out, and the reply goes to
 * SubmitMembersCallback.
 */
package net.ralrivel.project.megrez.function.chat;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrezlib.util.JsonUtils;

class SubmitMembersRunnable implements Runnable {
	final GroupDetailsActivity activity;
	final Intent intent;
	SubmitMembersRunnable(GroupDetailsActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}
	
	@Override
	public void run() {
        // result may be null, which is why every block below checks it; the request then carries
        // only groupId.
        ChoosePeopleResultEntity result = (ChoosePeopleResultEntity) intent.getSerializableExtra("result");
        Map<String, String> requestParam = new HashMap<String, String>();
        List<String> usernamesList = new ArrayList<String>();
        if (result != null && result.getFriends() != null && result.getFriends().size() > 0) {
            // Friends are added before people, so names keep that order. Example: friends [a] and
            // people [b, c] give userNames ["a","b","c"].
            usernamesList.addAll(result.getFriends());
        }
        if (result != null && result.getPeople() != null && result.getPeople().size() > 0) {
            for (int i = 0; i < result.getPeople().size(); i++) {
                usernamesList.add(result.getPeople().get(i).getUsername());
            }
        }
        // No userNames key is sent when both lists are empty.
        if (!usernamesList.isEmpty())
            requestParam.put("userNames", JsonUtils.toJson(usernamesList));
        if (result != null && result.getOrgs() != null && result.getOrgs().size() > 0) {
            List<String> orgCodeList = new ArrayList<String>();
            for (int i = 0; i < result.getOrgs().size(); i++) {
                orgCodeList.add(result.getOrgs().get(i).getCode());
            }
            requestParam.put("orgaCodes", JsonUtils.toJson(orgCodeList));
        }
        if (result != null && result.getTeams() != null && result.getTeams().size() > 0) {
            List<String> teamIdList = new ArrayList<String>();
            for (int i = 0; i < result.getTeams().size(); i++) {
                teamIdList.add(result.getTeams().get(i).getId());
            }
            requestParam.put("teamIds", JsonUtils.toJson(teamIdList));
        }
        // groupId is always set, taken from the activity's group.
        requestParam.put("groupId", activity.group.getGroupId());
        HttpRequestHelper.getEntityWithListener(ApiMethods.GROUP_ADD_MEMBERS, AppConstants.apiVersion, requestParam, new SubmitMembersCallback(this), Object.class);

	}
}

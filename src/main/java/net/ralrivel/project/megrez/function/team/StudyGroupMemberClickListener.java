/*
 * Opens ActivityContactDetail for the member tapped in the study group detail list. It looks the
 * member up by adapter position in the groupAdapter of the activity held by GroupDetailHandler, so
 * itemPosition must be valid for that adapter.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;

import net.ralrivel.project.megrez.entity.StudyGroupDetailUserEntity;
import net.ralrivel.project.megrez.function.team.adapter.MemberClickListener;
import net.ralrivel.project.megrez.global.UserSession;

class StudyGroupMemberClickListener implements MemberClickListener {
	
	final GroupDetailHandler detailHandler;

	StudyGroupMemberClickListener(GroupDetailHandler groupDetailHandler) {
		this.detailHandler = groupDetailHandler;
	}

	
	@Override
	public void onMemberClick(int itemPosition) {
		StudyGroupDetailUserEntity userInfo = detailHandler.activity.groupAdapter.getEntity(itemPosition);
		Intent detailIntent;
		UserSession session = UserSession.getInstance();
		// Compares the tapped member with the session user. In both cases the intent carries only
		// the username extra, with no userId, unlike the detail launch in ContactActivity.
		if (session.getCurrentUser().getUserId().equals(userInfo.getUserId())) {
			
			detailIntent =new Intent(detailHandler.activity, ActivityContactDetail.class);
			detailIntent.putExtra("username", userInfo.getUsername());
		} else {
			// 普通用户对用户详情进行浏览
			detailIntent =new Intent(detailHandler.activity, ActivityContactDetail.class);
			detailIntent.putExtra("username", userInfo.getUsername());
		}
		detailHandler.activity.startActivity(detailIntent);
	}
}

/*
 * Handles a tap on a discussion list row by requesting that discussion's data from the server. The
 * tapped entry supplies the course activity id and resource id. The hosting ActivityStudyDetail
 * supplies the user, the course version and, for one tenant, the user project id. A loading dialog
 * is shown before the request, and the response goes to a DiscussionHandler built with this
 * listener and the course activity id.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.brand.TenantManager;
import net.ralrivel.project.megrez.entity.DiscussionBeforeDataIdEntity;
import net.ralrivel.project.megrez.entity.DiscussionEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.study.adapter.DiscussionItemClickListener;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * Listener for item click of discussion area
 */
class DiscussionItemListener implements DiscussionItemClickListener {
	/**
	 * Entries of list view
	 */
	final List entries;
	final ActivityStudyDetail activity;

	/**
	 * Constructor
	 * 
	 * @param entries
	 *            Entries of list view.
	 */
	DiscussionItemListener(ActivityStudyDetail activity, List entries) {
		this.activity = activity;
		this.entries = entries;
	}

	/**
	 * Event when item clicked
	 * 
	 * @param position
	 *            Click position
	 */
	@Override
	public void onItemClick(int position) {
		// Entries must be DiscussionEntity objects and position must be inside the list, otherwise
		// the get or the cast throws.
		DiscussionEntity discussion = (DiscussionEntity) entries.get(position);
		Map<String, String> params = new HashMap<String, String>();
		String courseActivityId = discussion.getCourseActivityId();
		String resourceId = discussion.getResourceId();
		params.put("userId", activity.sessionManager.getCurrentUser().getUserId());
		params.put("courseVersionId", activity.courseVersionId);
		params.put("courseActivityId", courseActivityId);
		// A blank resource id is sent as an empty string, not omitted.
		params.put("resourceId", StringUtils2.isNotBlank(resourceId) ? resourceId : "");

		if ("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(TenantManager.getInstance().getTenantCode())) {
			//此租户需要带上userProjectId参数
			params.put("userProjectId", activity.intentUserProjectId);
		}

		LoadingDialog.showDefault(activity);
		HttpRequestHelper.request(ApiMethods.discussionList, AppConstants.apiVersion, params, new DiscussionHandler(DiscussionItemListener.this, courseActivityId),
				589942, DiscussionBeforeDataIdEntity.class);
	}
}

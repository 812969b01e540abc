/*
 * Sends the owner's submit params to one of two endpoints chosen by testPaperType. A value of 0
 * uses SUBMIT_WORK, and any other value uses SUBMIT_EXAM_WORK.
 */
package net.ralrivel.project.megrez.function.study;

import net.ralrivel.project.megrez.entity.SubmitWorkDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;

class SubmitWorkRunnable implements Runnable {
	final PaperParamsRunnable owner;

	SubmitWorkRunnable(PaperParamsRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 按试卷类型选择提交接口，589913 为提交作业的请求码
		if (owner.activity.testPaperType == 0) {
			// Both branches pass the owner activity's dataHandler and SubmitWorkDataEntity. The
			// 589913 case in WorkDoMessageHandler casts msg.obj to that same entity type.
			HttpRequestHelper.request(ApiMethods.SUBMIT_WORK,
					AppConstants.apiVersion, owner.params, owner.activity.dataHandler,
					589913, SubmitWorkDataEntity.class);
		} else {
			HttpRequestHelper.request(ApiMethods.SUBMIT_EXAM_WORK,
					AppConstants.apiVersion, owner.params, owner.activity.dataHandler,
					589913, SubmitWorkDataEntity.class);
		}
	}
}

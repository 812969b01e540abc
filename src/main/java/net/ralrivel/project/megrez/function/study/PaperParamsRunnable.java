/*
 * Builds the submit request for a paper on WorkDoActivity. It scores the answers, fills the shared
 * params map with user, arrangement, record and package ids plus the answer payload, then hands
 * the submit step to the UI thread.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Map;

import net.ralrivel.project.megrez.global.UserSession;

class PaperParamsRunnable implements Runnable {
    final WorkDoActivity activity;
    final Map params;

    PaperParamsRunnable(WorkDoActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }


    @Override
    public void run() {
        activity.calculateScore();
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        params.put("userName", UserSession.getInstance().getCurrentUser().getUsername());
        params.put("arrangementId", activity.otsData.getArrangementId());
        params.put("answerPaperRecordId", activity.otsData.getAnswerPaperRecordId());
        params.put("studentTestActivityScoreId", activity.otsData.getStudentTestActivityScoreId());
        // Test paper type 1 sends the user id as resourcePackageId. Any other type sends the
        // activity's stored resourcePackageId.
        params.put("resourcePackageId", activity.testPaperType == 1 ? UserSession.getInstance().getCurrentUser().getUserId() : activity.resourcePackageId);
        params.put("paperAnswerResult", activity.buildSubmitParams());
        // The submit step is posted to the UI thread only after every parameter above has been
        // put.
        activity.runOnUiThread(new SubmitWorkRunnable(this));
    }
}

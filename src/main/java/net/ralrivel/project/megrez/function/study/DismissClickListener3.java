/*
 * On a typed submit callback, closes the activity's answer sheet popup first and then submits the
 * paper.
 */
package net.ralrivel.project.megrez.function.study;

class DismissClickListener3 implements OnTypedSubmitListener {
	final WorkDoActivity activity;

	DismissClickListener3(WorkDoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		this.activity.answerSheetPopup.dismiss();
		this.activity.submitPaper();
	}
}

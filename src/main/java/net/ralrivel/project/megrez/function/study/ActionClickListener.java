/*
 * Passes the submit callback to the activity, which submits the paper when this listener fires.
 */
package net.ralrivel.project.megrez.function.study;

class ActionClickListener implements OnSubmitListener {
	final WorkDoActivity activity;

	ActionClickListener(WorkDoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		this.activity.submitPaper();
	}
}

/*
 * Jumps the activity's pager to the selected question index, and does nothing while the pager is
 * still null.
 */
package net.ralrivel.project.megrez.function.study;

class PageSelectListener implements OnTypedQuestionSelectListener {
	final WorkDoActivity activity;

	PageSelectListener(WorkDoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQuestionSelected(int index) {
		if (this.activity.viewPager != null) {
			this.activity.viewPager.setCurrentItem(index);
		}
	}
}

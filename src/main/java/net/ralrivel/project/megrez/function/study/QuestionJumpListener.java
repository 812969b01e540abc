/*
 * Moves the pager to a chosen question. A pageIndex of -1 means index is itself a pager page.
 * Otherwise the pager goes to pageIndex, and the CompositeQuestionFragment cached there is turned
 * to sub-page index.
 */
package net.ralrivel.project.megrez.function.study;

class QuestionJumpListener implements OnQuestionSelectListener {
	final WorkDoActivity activity;

	QuestionJumpListener(WorkDoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQuestionSelected(int pageIndex, int index) {
		if (this.activity.viewPager != null) {
			if (pageIndex == -1) {
				this.activity.viewPager.setCurrentItem(index);
			} else {
				this.activity.viewPager.setCurrentItem(pageIndex);
				CompositeQuestionFragment fragment = (CompositeQuestionFragment) this.activity.fragmentList.get(pageIndex);
				fragment.setCurrentPage(index);
			}
		}
	}
}

/*
 * Stores the chosen font size on the work activity, where WorkDoPagerAdapter reads it for pages it
 * builds later. It applies the size to every non-null fragmentList slot, so only fragments that
 * already exist change now.
 */
package net.ralrivel.project.megrez.function.study;

class FontSizeListener implements FontSizeCallback {
	final WorkDoActivity activity;

	FontSizeListener(WorkDoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFontSizeSelected(float fontSize) {
		this.activity.fontSize = fontSize;

		// 更新每个已经创建的fragment
		for (int i = 0; i < this.activity.fragmentList.size(); i++) {
			if (this.activity.fragmentList.get(i) != null) {
				WorkDoBaseFragment fragment = this.activity.fragmentList.get(i);
				fragment.setTextSize2(this.activity.fontSize);
			}
		}
	}
}

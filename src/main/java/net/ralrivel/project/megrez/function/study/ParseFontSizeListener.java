/*
 * Stores the chosen font size on the parse activity's fontSize field and applies it to every
 * non-null entry of its fragments list. Only fragments that exist now are changed.
 */
package net.ralrivel.project.megrez.function.study;

class ParseFontSizeListener implements FontSizeCallback {
	final WorkDoParseActivity activity;

	ParseFontSizeListener(WorkDoParseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFontSizeSelected(float fontSize) {
		this.activity.fontSize = fontSize;

		// 更新每个已经创建的fragment
		for (int i = 0; i < this.activity.fragments.size(); i++) {
			if (this.activity.fragments.get(i) != null) {
				WorkDoBaseFragment fragment = this.activity.fragments.get(i);
				fragment.setTextSize2(this.activity.fontSize);
			}
		}
	}
}

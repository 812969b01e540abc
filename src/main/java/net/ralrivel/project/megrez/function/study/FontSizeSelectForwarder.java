/*
 * Turns a row tap in the font size list into a size. It looks up fontSizes at the tapped position
 * and passes the value to the popup's listener if one is set. It then dismisses the popup in every
 * case.
 */
package net.ralrivel.project.megrez.function.study;

import net.ralrivel.project.megrez.function.study.adapter.OnFontSizeSelectedListener;

class FontSizeSelectForwarder implements OnFontSizeSelectedListener{
	final FontSizePopupWindow popup;
		FontSizeSelectForwarder(FontSizePopupWindow popup){
			this.popup=popup;
		}
		@Override
		public void onFontSizeSelected(int position) {
			if (popup.listener != null) {
				popup.listener.onFontSizeSelected(popup.fontSizes[position]);
			}
			popup.dismiss();
		}
	}

/*
 * Makes a span of text act as an attachment link: a tap opens AttachmentActivity with the file's
 * name and path as extras, launched through the owning fragment.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.View;

class AttachmentSpan extends ClickableSpan {
	final EssayQuestionFragment fragment;
	private String filePath;
	private String fileName;

	AttachmentSpan(EssayQuestionFragment fragment, String filePath, String fileName) {
		this.fragment = fragment;
		this.filePath = filePath;
		this.fileName = fileName;
	}

	@Override
	public void onClick(View widget) {
		Intent i = new Intent(fragment.activity, AttachmentActivity.class);
		
		i.putExtra("fileName", fileName);
		i.putExtra("filePath", filePath);
		
		fragment.startActivity(i);
		// After launching, the tapped widget's background is set to fully transparent (alpha 00).
		widget.setBackgroundColor(Color.parseColor("#00000000"));
	}
}

/*
 * Keeps the essay question's stored short answer in step with the answer field. After each edit
 * the field's full text is copied into the question; the other two callbacks only print the
 * current text.
 */
package net.ralrivel.project.megrez.function.study;

import android.text.Editable;
import android.text.TextWatcher;

class AnswerTextWatcher implements TextWatcher {
	AnswerTextWatcher(final EssayQuestionFragment outer) {
		this.outer = outer;
	}

	@Override
	public void afterTextChanged(Editable s) {
		System.out.println("-3-afterTextChanged-->" + outer.answerEdit.getText().toString() + "<--");
		outer.question.setUserShortAnswer(outer.answerEdit.getText().toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		System.out.println("-2-beforeTextChanged-->" + outer.answerEdit.getText().toString() + "<--");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		System.out.println("-1-onTextChanged-->" + outer.answerEdit.getText().toString() + "<--");
	}

	final EssayQuestionFragment outer;

}

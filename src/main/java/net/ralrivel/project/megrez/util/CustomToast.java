package net.ralrivel.project.megrez.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

/**
 * 居中显示、带图标的提示：同一个实例可反复 show，只换图标和文字。
 */
public class CustomToast {

	private final Toast toast;
	private final ImageView iconView;
	private final TextView textView;

	private CustomToast(Context context, CharSequence text, int duration) {
		View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
		iconView = (ImageView) view.findViewById(R.id.custom_toast_icon);
		textView = (TextView) view.findViewById(R.id.custom_toast_text);
		textView.setText(text);
		toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	public static CustomToast makeText(Context context, CharSequence text, int duration) {
		return new CustomToast(context, text, duration);
	}

	public void setIcon(int resId) {
		iconView.setImageResource(resId);
		iconView.setVisibility(View.VISIBLE);
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}

	public void show() {
		toast.show();
	}

	public void cancel() {
		toast.cancel();
	}
}

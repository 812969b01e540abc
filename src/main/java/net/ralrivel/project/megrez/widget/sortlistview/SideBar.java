package net.ralrivel.project.megrez.widget.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引栏：按下或滑过某个字母时通知监听器，并在浮动的 TextView 中显示该字母。
 */
public class SideBar extends View {

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * 当前按下的字母下标，-1 表示未按下
	 */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView textDialog;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		int singleHeight = height / LETTERS.length;
		float textSize = Math.min(singleHeight * 0.8f, 14 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				paint.setColor(Color.parseColor("#666666"));
			}
			float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			float y = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int index = letterIndexAt(event.getY());
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		// 按下或滑动到新的字母时才通知
		if (index != choose && index >= 0 && index < LETTERS.length) {
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (textDialog != null) {
				textDialog.setText(LETTERS[index]);
				textDialog.setVisibility(View.VISIBLE);
			}
			choose = index;
			invalidate();
		}
		return true;
	}

	/**
	 * 触点纵坐标对应的字母下标；栏高为0时返回-1。
	 */
	int letterIndexAt(float y) {
		if (getHeight() <= 0) {
			return -1;
		}
		return (int) (y / getHeight() * LETTERS.length);
	}
}

/*
 * Shows a drop-down list of font sizes and reports the chosen one. The constructor inflates the
 * popup layout and sizes it to its content. It makes the popup focusable and dismissible by an
 * outside touch, then fills the list from fontSizes. Row taps go through FontSizeSelectForwarder,
 * which reads fontSizes and listener from this object at tap time, so setListener may be called
 * any time before the user picks.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.study.adapter.FontSizeAdapter;

public class FontSizePopupWindow extends PopupWindow {
	private Context context;
	private View contentView;
	private ListView listView;
	/**
	 * Package-visible so FontSizeSelectForwarder can map a row position to its size.
	 */
	float[] fontSizes;
	private FontSizeAdapter adapter;
	/**
	 * May stay null; a selection then just closes the popup.
	 */
	FontSizeCallback listener;
	
	public FontSizePopupWindow(Activity context, float[] fontSizes) {
		this.context = context;
		this.fontSizes = fontSizes;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.font_size_popupwindow, null);
        listView = (ListView) contentView.findViewById(R.id.listview);
        WindowManager manager = context.getWindowManager();
        int height = manager.getDefaultDisplay().getHeight();
        int width = manager.getDefaultDisplay().getWidth();
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);  
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT); 
        setFocusable(true);  
        setOutsideTouchable(true);
        update();
        // A fully transparent background drawable.
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);  
        setBackgroundDrawable(colorDrawable);
        
        initList();
	}
	
	private void initList() {
		// With no sizes, no adapter is set and the list stays empty.
		if (fontSizes == null || fontSizes.length == 0) {
			return;
		}
		
		adapter = new FontSizeAdapter(context, fontSizes);
		adapter.setOnFontSizeSelectedListener(new FontSizeSelectForwarder(this));
		listView.setAdapter(adapter);
	}
	
	/**
	 * Shows the popup just below anchor with no offset when hidden, or closes it when shown, so
	 * repeated calls alternate.
	 */
	public void toggle(View anchor) {
		if (!isShowing()) {
			this.showAsDropDown(anchor, 0, 0);
		} else {
			this.dismiss();
		}
	}
	
	public void setListener(FontSizeCallback listener) {
		this.listener = listener;
	}
}

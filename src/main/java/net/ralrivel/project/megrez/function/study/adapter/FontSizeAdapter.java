/*
 * Lists font sizes as rows, each a text view drawn at its own size. Tapping a row reports that
 * row's index to an OnFontSizeSelectedListener. The text view carries its position as its tag and
 * this adapter as its click listener, so onClick maps a tap back to an index into the sizes array.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class FontSizeAdapter extends BaseAdapter implements View.OnClickListener{

    public FontSizeAdapter(Context context, float[] sizes) {
        this.context = context;
        this.sizes = sizes;
    }

    public void setOnFontSizeSelectedListener(OnFontSizeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null sizes array gives an empty list instead of failing.
        return sizes == null ? 0 : sizes.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float size = sizes[position];
        FontSizeViewHolder fontSizeViewHolder = null;
        // The assignment inside the condition fetches the cached holder in the same test; a view
        // whose tag is null gets a fresh inflation.
        if (convertView == null || (fontSizeViewHolder = (FontSizeViewHolder) convertView.getTag()) == null) {
            fontSizeViewHolder = new FontSizeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.font_size_list_item, null);
            fontSizeViewHolder.textView = (TextView) convertView.findViewById(R.id.font_size_list_item_txt);
            convertView.setTag(fontSizeViewHolder);
        }

        // The single-argument setTextSize reads the value in scaled pixels, so an entry of 18f is
        // drawn at 18sp.
        fontSizeViewHolder.textView.setTextSize(size);
        fontSizeViewHolder.textView.setOnClickListener(this);
        // The listener and tag are set on every bind, so a recycled row reports its new index.
        fontSizeViewHolder.textView.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the row text view's id is handled; the position comes from the tag set in getView.
        switch(v.getId()) {
            case R.id.font_size_list_item_txt:
                int position = (Integer) v.getTag();
                if (listener != null) {
                    listener.onFontSizeSelected(position);
                }
                break;
        }
    }

    private Context context;

    private float[] sizes;

    private OnFontSizeSelectedListener listener;
}

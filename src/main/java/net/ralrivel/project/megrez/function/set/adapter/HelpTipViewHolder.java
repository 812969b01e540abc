/*
 * Holds one help-tip row's title view and web view, looked up once when the row is created. It
 * sets the web view to single-column layout so the tip's HTML is fitted to the row width.
 */
package net.ralrivel.project.megrez.function.set.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

class HelpTipViewHolder extends RecyclerView.ViewHolder
{
    public HelpTipViewHolder(final HelpTipAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;

        titleView = (TextView) itemView.findViewById(R.id.help_tip_list_item_title);
        webView=(WebView)itemView.findViewById(R.id.help_tip_list_item_webView);

        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    final HelpTipAdapter adapter;
    /**
     * Text is set again by the adapter's bind step each time the row is reused.
     */
    TextView titleView;
    WebView webView;
}

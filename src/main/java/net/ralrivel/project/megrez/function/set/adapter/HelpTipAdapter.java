/*
 * Shows a list of help tips in a RecyclerView, one row per entry of the list given to the
 * constructor. The framework's create and bind callbacks forward to typed helpers. Those helpers
 * inflate the row layout into a HelpTipViewHolder and fill its title and web view from the entity
 * at that position. getItemCount reads the list size on each call.
 */
package net.ralrivel.project.megrez.function.set.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.HelpTipEntity;

public class HelpTipAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<HelpTipEntity> entities;

    public HelpTipAdapter(Context context, List<HelpTipEntity> entities)
    {
        this.context = context;
        this.entities = entities;
    }

    public HelpTipViewHolder createHelpTipViewHolder(ViewGroup parent, int viewType)
    {
        // With attachToRoot false the RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new HelpTipViewHolder(this, LayoutInflater.from(context).inflate(R.layout.help_tip_list_item, parent, false));
    }

    public void bindHelpTipViewHolder(HelpTipViewHolder holder, int position)
    {
        // position comes from the RecyclerView and must lie in 0..size-1 of the list.
        HelpTipEntity entity = entities.get(position);
        holder.titleView.setText(entity.getTitle());
        // The HTML is loaded as UTF-8 text, so non-ASCII text and "%" or "#" stay as written.
        holder.webView.loadDataWithBaseURL(null, entity.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    public int getItemCount()
    {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindHelpTipViewHolder((HelpTipViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHelpTipViewHolder(parent, viewType);
    }
}

/*
 * Backs the discovery quick-link list. Each row shows a link's name, its description and an image
 * loaded asynchronously, plus an open button. One adapter-wide click handler finds the link by the
 * position stored in the button's tag and opens its URL in whatever app handles ACTION_VIEW. Row
 * widgets are cached in a LinkViewHolder kept as the row view's tag.
 */
package net.ralrivel.project.megrez.function.discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.DiscoverLinkEntity;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * Discovery 快速访问 Adapter
 */

public class LinkAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;

    private List<DiscoverLinkEntity> links;

    public LinkAdapter(List<DiscoverLinkEntity> links, Context context) {
        this.links = links;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return links == null ? 0 : links.size();
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinkViewHolder holder;
        // A new row is inflated when there is nothing to recycle, or when the recycled view
        // carries no holder tag.
        if (convertView == null || ((LinkViewHolder) convertView.getTag()) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.discover_link_listview, parent, false);
            holder = new LinkViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.link_imageview);
            holder.name = (TextView) convertView.findViewById(R.id.link_name);
            holder.content = (TextView)convertView.findViewById(R.id.link_content);
            holder.openButton = (Button)convertView.findViewById(R.id.link_open_button);
            convertView.setTag(holder);
        }else{
            holder = (LinkViewHolder) convertView.getTag();
        }

        DiscoverLinkEntity link = links.get(position);

        holder.name.setText(link.getName());
        String version = String.format(context.getResources().getString(R.string.link_version),link.getAppVersion());

        // The two leading full-width spaces indent the first line of the description.
        holder.content.setText("　　"+link.getContent());

        // The row position is stored on the button so the single shared onClick knows which link
        // was pressed. The tag is rewritten on each bind because buttons are recycled.
        holder.openButton.setTag(position);
        holder.openButton.setOnClickListener(this);

        if (net.ralrivel.project.megrezlib.util.StringUtils2.isNotBlank(link.getImagePath())) {
            // The image view is tagged with the URL before loading. LinkImageLoadCallback then
            // checks the tag, so a reused row does not show a picture meant for a link it no
            // longer shows.
            holder.image.setTag(link.getImagePath());
            ImageLoader2.getInstance().displayImage(context, link.getImagePath(), holder.image, context.getResources().getDrawable(R.mipmap.placeholder_img), new LinkImageLoadCallback(LinkAdapter.this));
        } else {
            holder.image.setImageResource(R.mipmap.placeholder_img);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only open buttons get this listener, and each had an Integer position tag set in
        // getView, so this unboxing cast holds.
        int position = (int)v.getTag();

        int viewId = v.getId();

        switch (viewId){
            case R.id.link_open_button:

                // With no app able to view the URL, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse(links.get(position).getUrl());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(it);

                break;
        }

    }

}

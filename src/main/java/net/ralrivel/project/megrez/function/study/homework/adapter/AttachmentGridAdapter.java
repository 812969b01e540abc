/*
 * Fills a GridView with one cell per attachment entity, showing its file name and an icon chosen
 * from the name's extension. For jpg, png and jpeg names it also asks ImageLoader2 for a thumbnail
 * from a URL built from the storage prefix, the store address, the id and the extension. Each cell
 * keeps its GridViewHolder in the view tag so recycled cells skip the lookups. Each image view
 * carries its position as a tag, so the adapter's single onClick can forward taps to the
 * registered OnGridItemClickListener.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.UserTextAccessorys;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

public class AttachmentGridAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;

    private List<UserTextAccessorys> items;

    /**
     * Prepended to each entry's store address when building the thumbnail URL.
     */
    private String storagePrefix;

    /**
     * Set through setItemClickListener and may stay null, in which case taps on images do nothing.
     */
    private OnGridItemClickListener listener;

    public AttachmentGridAdapter(Context c, List<UserTextAccessorys> items,String storagePrefix){
        this.context = c;
        this.items = items;
        this.storagePrefix = storagePrefix;
    }

    public void setItemClickListener(OnGridItemClickListener listener){
        this.listener = listener;
    }
    @Override
    public int getCount() {
        // A null list gives an empty grid, so getItem and getView, which read items directly, are
        // only reached when the count is above zero.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.homework_add_file_gridview_item,parent,false);
            holder = new GridViewHolder(this);
            holder.imageView = (ImageView)convertView.findViewById(R.id.add_file_imageview);
            holder.nameView = (TextView)convertView.findViewById(R.id.file_name_textview);
            convertView.setTag(holder);
        }else{
            holder = (GridViewHolder)convertView.getTag();
        }

        // The placeholder is set first because a recycled cell may still show the previous entry's
        // icon or thumbnail; a matching extension below overwrites it.
        holder.imageView.setImageResource(R.mipmap.placeholder_img);
        holder.imageView.setOnClickListener(this);
        // The position is retagged on every bind because recycled views move between positions,
        // and onClick reads this tag back.
        holder.imageView.setTag(position);
        String fileName = items.get(position).getName();
        // For "notes.docx" this gives "docx"; a name with no dot yields the whole name, which
        // matches no check below, so the placeholder stays.
        String ext =  fileName.substring(fileName.lastIndexOf(".")+1);
        // For example, prefix "P", store address "S/", id 42 and extension "png" give "PS/42.png".
        String img = storagePrefix + items.get(position).getStoreAddress() + items.get(position).getId() + "." + ext;


        // These document checks compare case-sensitively, unlike the image check below, so "PDF"
        // keeps the placeholder.
        if("txt".equals(ext)){
            holder.imageView.setImageResource(R.mipmap.txt);
        }
        if("ppt".equals(ext)||"pptx".equals(ext)){
            holder.imageView.setImageResource(R.mipmap.ppt);
        }
        if("pdf".equals(ext)){
            holder.imageView.setImageResource(R.mipmap.pdf);
        }
        if("xlsx".equals(ext)||"xls".equals(ext)){
            holder.imageView.setImageResource(R.mipmap.excel);
        }
        if("doc".equals(ext)||"docx".equals(ext)){
            holder.imageView.setImageResource(R.mipmap.word);
        }

        Log.e("tag","图片"+img);
        if("jpg".equalsIgnoreCase(ext)||"png".equalsIgnoreCase(ext)||"jpeg".equalsIgnoreCase(ext)) {
            // ThumbnailLoadCallback places the loaded drawable on the image view that the loader
            // hands back.
            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), img, holder.imageView, context.getResources().getDrawable(R.mipmap.default_img), new ThumbnailLoadCallback(this));
        }
        holder.nameView.setText(fileName);
        holder.nameView.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The Integer tag is the one set in getView; the id check limits forwarding to the
        // attachment image view.
        int position = (Integer) v.getTag();
        if(v.getId()==R.id.add_file_imageview){
            if(listener!=null){
                listener.onItemClick(position);
            }
        }
    }
}

/*
 * Fills the homework attachment grid. Each cell is either the add button, an image thumbnail or a
 * document icon chosen by type. Views are recycled through AttachmentViewHolder stored in the view
 * tag. Local images are decoded on the spot, while remote ones are loaded through ImageLoader2,
 * with AttachmentImageCallback and the view's tag making sure a late result lands only on the view
 * still showing that URL. Documents get an icon from their name's suffix and then again from their
 * numeric file type.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.BitmapDecoder;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

public class AttachmentGridAdapter2 extends BaseAdapter {
    /**
     * Also read by AttachmentImageCallback to fetch the default image.
     */
    Context context;

    public AttachmentGridAdapter2(Context context, List<NoticeAttachEntity> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    /**
     * Can be null; getCount treats null as an empty grid.
     */
    private List<NoticeAttachEntity> attachments;

    @Override
    public int getCount() {
        // A null list reports 0 cells, so getView is never asked for a position in it.
        return attachments == null ? 0 : attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AttachmentViewHolder holder = null;

        // A new view gets a holder stored in its tag. A recycled view reuses that holder, so each
        // cell's last settings stay until they are overwritten below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.homework_add_file_gridview_item, parent, false);
            holder = new AttachmentViewHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.add_file_imageview);
            holder.nameView = (TextView) convertView.findViewById(R.id.file_name_textview);
            convertView.setTag(holder);
        } else {
            holder = (AttachmentViewHolder) convertView.getTag();
        }

        NoticeAttachEntity notice = attachments.get(position);

        // The add button is drawn only at the last position, and only when that entry is flagged.
        // Its name label says 添加.
        if (position == attachments.size() - 1 && notice.isAddButton()) {
            // The add button's thumbnail and label replace whatever a recycled cell last showed.
            holder.thumbnail.setImageResource(R.mipmap.add_file);
            holder.nameView.setText("添加");
            holder.nameView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            String name = notice.getAttachName();
            holder.nameView.setText(name);
            // Takes the text after the last dot. A name with no dot has lastIndexOf -1, so the
            // whole name becomes the suffix; for example, readme gives readme.
            String suffix = name.substring(name.lastIndexOf(".") + 1);

            // The image check ignores case, so photo.JPG is treated as a jpg.
            if (suffix.equalsIgnoreCase(FileTypeEnum.Jpg.getLabel())
                    || suffix.equalsIgnoreCase(FileTypeEnum.Jpeg.getLabel())
                    || suffix.equalsIgnoreCase(FileTypeEnum.Png.getLabel())) {
                // The placeholder is set first, so the cell shows it if decoding fails or while
                // the remote image loads.
                holder.thumbnail.setImageResource(R.mipmap.placeholder_img);
                // An isLocal value of 1 means the file is decoded from getLocalUrl. Any other
                // value loads it from getUrl.
                if (notice.getIsLocal() == 1) {
                    Bitmap bitMap = BitmapDecoder.decodeSampledBitmap(attachments.get(position).getLocalUrl());
                    // A null bitmap leaves the placeholder, and the name stays visible. A decoded
                    // bitmap hides the name, so the image fills the cell.
                    if (bitMap != null) {
                        holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                        holder.thumbnail.setImageBitmap(bitMap);
                        holder.nameView.setVisibility(View.GONE);
                    }
                } else {
                    // The URL is set as the tag before loading, so the callback can tell whether
                    // this view has since been recycled for another URL.
                    holder.thumbnail.setTag(notice.getUrl());
                    ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), notice.getUrl(),
                            holder.thumbnail, context.getResources().getDrawable(R.mipmap.default_img),
                            new AttachmentImageCallback(this));
                }
            } else {

                // The suffix checks below are case-sensitive. For example, report.PDF matches none
                // of them and gets its icon only from the file type checks.
                if ("txt".equals(suffix)) {
                    holder.thumbnail.setImageResource(R.mipmap.txt);
                    holder.nameView.setText(attachments.get(position).getAttachName());
                    holder.nameView.setVisibility(View.VISIBLE);
                }
                if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                    holder.thumbnail.setImageResource(R.mipmap.ppt);
                    holder.nameView.setText(attachments.get(position).getAttachName());
                    holder.nameView.setVisibility(View.VISIBLE);
                }
                if ("pdf".equals(suffix)) {
                    holder.thumbnail.setImageResource(R.mipmap.pdf);
                    holder.nameView.setText(attachments.get(position).getAttachName());
                    holder.nameView.setVisibility(View.VISIBLE);
                }
                // These checks are separate ifs, not else-ifs, so each one that matches sets the
                // icon again. The last one that matches wins.
                if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                    holder.thumbnail.setImageResource(R.mipmap.excel);
                    holder.nameView.setText(attachments.get(position).getAttachName());
                    holder.nameView.setVisibility(View.VISIBLE);
                }
                if ("doc".equals(suffix) || "docx".equals(suffix)) {
                    holder.thumbnail.setImageResource(R.mipmap.word);
                    holder.nameView.setText(attachments.get(position).getAttachName());
                    holder.nameView.setVisibility(View.VISIBLE);
                }
                //适配纯文本文档
                if (attachments.get(position).getFileType() == FileTypeEnum.Txt.getValue()) {
                    holder.thumbnail.setImageResource(R.mipmap.txt);
                    holder.nameView.setText(attachments.get(position).getAttachName());
                    holder.nameView.setVisibility(View.VISIBLE);
                }
                // The file type checks run after the suffix checks. When both match, the icon set
                // here is the one that stays.
                if (attachments.get(position).getFileType() == FileTypeEnum.Ppt.getValue()
                        || attachments.get(position).getFileType() == FileTypeEnum.Pptx.getValue()) {
                    holder.thumbnail.setImageResource(R.mipmap.ppt);
                    holder.nameView.setText(attachments.get(position).getAttachName());
                    holder.nameView.setVisibility(View.VISIBLE);
                }
                if (attachments.get(position).getFileType() == FileTypeEnum.Pdf.getValue()) {
                    holder.thumbnail.setImageResource(R.mipmap.pdf);
                    holder.nameView.setText(attachments.get(position).getAttachName());
                    holder.nameView.setVisibility(View.VISIBLE);
                }
                if (attachments.get(position).getFileType() == FileTypeEnum.Xlsx.getValue()
                        || attachments.get(position).getFileType() == FileTypeEnum.Xls.getValue()) {
                    holder.thumbnail.setImageResource(R.mipmap.excel);
                    holder.nameView.setText(attachments.get(position).getAttachName());
                    holder.nameView.setVisibility(View.VISIBLE);
                }
                if (attachments.get(position).getFileType() == FileTypeEnum.Doc.getValue()
                        || attachments.get(position).getFileType() == FileTypeEnum.Docx.getValue()) {
                    holder.thumbnail.setImageResource(R.mipmap.word);
                    holder.nameView.setText(attachments.get(position).getAttachName());
                    holder.nameView.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }
}

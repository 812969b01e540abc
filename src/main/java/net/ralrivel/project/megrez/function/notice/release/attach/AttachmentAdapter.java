/*
 * ListView adapter showing the attachments of a notice being written; each row has an icon, a
 * name, a formatted size and a delete button. Rows are reused through an AttachmentViewHolder
 * stored in the view tag. Local JPG, JPEG or PNG files show a decoded thumbnail, and remote ones
 * show an image loaded asynchronously. Other types show the icon registered with FileTypeEnum,
 * falling back to a default picture. A delete tap is turned back into the row position and passed
 * to the AttachmentDeleteListener.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.BitmapDecoder;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

public class AttachmentAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;

    /**
     * getAttachments returns this list directly, so callers share it.
     */
    private ArrayList<NoticeAttachEntity> attachments;

    /**
     * Optional; without it, delete taps do nothing.
     */
    private AttachmentDeleteListener deleteListener;

    public AttachmentAdapter(Context context, ArrayList<NoticeAttachEntity> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    public ArrayList<NoticeAttachEntity> getAttachments() {
        return attachments;
    }

    public void setDeleteListener(AttachmentDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView expect a non-null list.
        return attachments == null ? 0 : attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeAttachEntity attachment = attachments.get(position);

        AttachmentViewHolder holder;

        // A new row is built when there is no view to reuse or the view carries no holder.
        if (convertView == null || (AttachmentViewHolder)convertView.getTag() == null) {
            holder = new AttachmentViewHolder(this);

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.notice_release_attachment_list_item, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.notice_release_attachment_list_item_attachment_container);
            holder.typeImage = (ImageView) convertView.findViewById(R.id.notice_release_attachment_list_item_attachment_type_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.notice_release_attachment_list_item_attachment_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.notice_release_attachment_list_item_attachment_size);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.notice_release_attachment_list_item_delete);

            convertView.setTag(holder);
        } else {
            holder = (AttachmentViewHolder) convertView.getTag();
        }

        // The position goes into the button's tag so the shared onClick can tell which row was
        // tapped. It is reset on every bind because reused rows change position.
        holder.deleteButton.setOnClickListener(this);
        holder.deleteButton.setTag(position);

        holder.nameView.setText(attachment.getAttachName());
        holder.sizeView.setText(FileUtils.formatFileSize(attachment.getAttachSize()));

        int type = attachment.getFileType();
        //若文件为图片类型
        if (type == FileTypeEnum.Jpg.getValue() || type == FileTypeEnum.Jpeg.getValue() || type == FileTypeEnum.Png.getValue()) {
            // Local files are decoded from disk; others are fetched by URL.
            if (attachment.getIsLocal() == BooleanEnum.True.getValue()) {
                if (StringUtils2.isNotBlank(attachment.getLocalUrl())) {
                    try {
                        // Decoding errors are only logged, and the icon is then not changed.
                        Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(attachment.getLocalUrl());
                        if (bitmap != null) {
                            holder.typeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            holder.typeImage.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.typeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder.typeImage.setImageResource(R.mipmap.default_img);
                }
            } else {
                String url = attachment.getUrl();
                if (StringUtils2.isNotBlank(url)) {
                    // The URL tag lets AttachmentImageCallback ignore results that arrive after
                    // the row has been reused for another attachment.
                    holder.typeImage.setTag(url);
                    ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), url, holder.typeImage, context.getResources().getDrawable(R.mipmap.default_img), new AttachmentImageCallback(this));
                } else {
                    holder.typeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder.typeImage.setImageResource(R.mipmap.default_img);
                }
            }
        } else {
            holder.typeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Unknown type ids get the default picture.
            if (FileTypeEnum.fromId(attachment.getFileType()) == null) {
                holder.typeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.default_img));
            } else {
                int imgId = FileTypeEnum.fromId(attachment.getFileType()).getImgId();
                // A zero image id means the type has no icon of its own.
                if (imgId == 0) {
                    holder.typeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.default_img));
                } else {
                    holder.typeImage.setImageResource(imgId);
                }
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the row position set in getView.
        int position = (int) v.getTag();

        switch (v.getId()) {
            case R.id.notice_release_attachment_list_item_delete:
                if (deleteListener != null) {
                    deleteListener.onDelete(position);
                }
                break;
        }
    }
}

/*
 * ListView adapter for a notice's attachments: each row shows the attachment name, a formatted
 * size and an icon. JPEG, JPG and PNG attachments that have a thumbnail load it from the API base
 * URL through ImageLoader2. AttachmentImageCallback applies that image only if the view's tag
 * still holds the same URL. Other file types take their icon from FileTypeEnum. Taps on a row
 * container come back to this adapter's onClick, which passes the row's stored position to the
 * listener set through setAttachmentClickListener.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * 通知或公告附件
 */
public class NoticeAttachmentAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * The list is kept as given; getCount, getItem and getView read it directly.
     */
    private List<NoticeAttachEntity> attachments;

    /**
     * May stay null, in which case onClick ignores taps.
     */
    private AttachmentClickListener listener;

    public void setAttachmentClickListener (AttachmentClickListener listener) {
        this.listener = listener;
    }

    public NoticeAttachmentAdapter(Context context, List<NoticeAttachEntity> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeAttachEntity entity = attachments.get(position);
        AttachmentViewHolder attachHolder;
        // A view with no holder tag is inflated anew and gets a fresh holder; otherwise the
        // existing holder is reused without another findViewById.
        if (convertView == null || (AttachmentViewHolder)convertView.getTag() == null) {
            attachHolder = new AttachmentViewHolder(this);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.notice_detail_attachment_list_item, null);
            attachHolder.container = (RelativeLayout) convertView.findViewById(
                    R.id.notice_detail_attachment_list_item_attachment_container);
            attachHolder.typeImage = (ImageView) convertView.findViewById(
                    R.id.notice_detail_attachment_list_item_attachment_type_img);
            attachHolder.nameView = (TextView) convertView.findViewById(
                    R.id.notice_detail_attachment_list_item_attachment_name);
            attachHolder.sizeView = (TextView) convertView.findViewById(
                    R.id.notice_detail_attachment_list_item_attachment_size);
            convertView.setTag(attachHolder);
        } else {
            attachHolder = (AttachmentViewHolder)convertView.getTag();
        }
        // The listener and the position tag are set again on every bind, because a recycled row
        // still carries the position of the row it showed before.
        attachHolder.container.setOnClickListener(this);
        attachHolder.container.setTag(position);
        attachHolder.nameView.setText(entity.getAttachName());
        attachHolder.sizeView.setText(FileUtils.formatFileSize(entity.getAttachSize()));

        // 根据文件格式初始化图标
        int fileType = entity.getFileType();
        // Only these three image types try to show a thumbnail; every other type uses a type icon.
        if (fileType == FileTypeEnum.Jpeg.getValue() ||
                fileType == FileTypeEnum.Jpg.getValue() ||
                fileType == FileTypeEnum.Png.getValue()) {

            if (StringUtils2.isNotBlank(entity.getThumbnail())) {
                // The tag is the full thumbnail URL, so when the load finishes
                // AttachmentImageCallback can tell whether this view still wants that image.
                attachHolder.typeImage.setTag(
                        EnvironmentConfig.getInstance().getApiBaseUrl() + entity.getThumbnail());
                ImageLoader2.getInstance().displayImage(
                        MegrezApplication.getInstance(), EnvironmentConfig.getInstance().getApiBaseUrl() + entity.getThumbnail(),
                        attachHolder.typeImage, context.getResources().getDrawable(R.mipmap.default_img),
                        new AttachmentImageCallback(this));
            } else {
                // With no thumbnail, the default image is shown centered rather than stretched.
                attachHolder.typeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                attachHolder.typeImage.setImageResource(R.mipmap.default_img);
            }
        } else {
            // File type 0 leaves the icon as it is.
            if (fileType != 0) {
                // 非zero文件类型显示
                attachHolder.typeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int imgId = FileTypeEnum.fromId(fileType).getImgId();
                // An enum entry whose image id is 0 falls back to the default image.
                attachHolder.typeImage.setImageResource(imgId == 0? R.mipmap.default_img : imgId);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position set in getView.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.notice_detail_attachment_list_item_attachment_container:
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * BaseAdapter for a notice's viewers: each row shows an avatar and a real name. Avatar URLs are
 * the API base URL plus AppContext's thumbnail URL, loaded through ImageLoader2.
 * SignReadAvatarCallback checks each result against the ImageView's tag. When the list has exactly
 * eight entries, the last row shows a "more" image instead of a viewer. Row taps reach this
 * adapter's onClick, which forwards the tagged position to the SignReadClickListener given at
 * construction.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.NoticeSignReadEntity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * 浏览者
 * ClassName:SignReadAdapter <br/>
 */
public class SignReadAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Kept as given; getSignReadList returns this same list object.
     */
    private List<NoticeSignReadEntity> signReadList;

    /**
     * May be null, in which case taps are ignored.
     */
    private SignReadClickListener listener;

    public SignReadAdapter (Context context, List<NoticeSignReadEntity> signReadList, SignReadClickListener listener) {
        this.context = context;
        this.signReadList = signReadList;
        this.listener = listener;
    }

    public List<NoticeSignReadEntity> getSignReadList() {
        return signReadList;
    }

    @Override
    public int getCount() {
        return signReadList.size();
    }

    @Override
    public Object getItem(int position) {
        return signReadList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeSignReadEntity entity = signReadList.get(position);
        SignReadViewHolder holder;
        // A view with no holder tag is inflated and gets a new holder; otherwise the holder stored
        // on the view is reused.
        if (convertView == null || (SignReadViewHolder)convertView.getTag() == null) {
            holder = new SignReadViewHolder(this);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.notice_sign_read_list_item, null);
            holder.layout = (LinearLayout) convertView.findViewById(
                    R.id.notice_sign_read_list_item_container);
            holder.headerImage = (ImageView) convertView.findViewById(
                    R.id.notice_sign_read_list_item_header_img);
            holder.realName = (TextView) convertView.findViewById(
                    R.id.notice_sign_read_list_item_real_name);
            convertView.setTag(holder);
        } else {
            holder = (SignReadViewHolder)convertView.getTag();
        }
        // The listener and the position tag are reset on every bind, because recycled rows still
        // carry an earlier position.
        holder.layout.setOnClickListener(this);
        holder.layout.setTag(position);
        // Exactly eight entries turn the last slot into the "more" button. With 8 entries,
        // position 7 shows sign_read_more and no name is set; with 7 or 9 entries, every row shows
        // a viewer.
        if (position == getCount()-1 && getCount() == 8) {
            holder.headerImage.setImageResource(R.mipmap.sign_read_more);
        } else {
            if (StringUtils2.isNotBlank(entity.getAvatar())) {
                String headImgUrl = EnvironmentConfig.getInstance().getApiBaseUrl() +
                        AppContext.getInstance().getThumbnailUrl(entity.getAvatar());
                // The full URL is kept as the tag so SignReadAvatarCallback can apply, reload or
                // replace a result by comparing it with this URL.
                holder.headerImage.setTag(headImgUrl);
                ImageLoader2.getInstance().displayImage(
                        MegrezApplication.getInstance(), headImgUrl,
                        holder.headerImage, context.getResources().getDrawable(R.mipmap.default_avatar),
                        new SignReadAvatarCallback(this));
            } else {
                // The tag is cleared, so a late load for an earlier URL reaches the callback's
                // default-avatar branch and is not applied.
                holder.headerImage.setTag(null);
                holder.headerImage.setImageResource(R.mipmap.default_avatar);
            }
            holder.realName.setText(entity.getRealName());
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position set in getView.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.notice_sign_read_list_item_container:
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
            default:
                break;
        }
    }
}

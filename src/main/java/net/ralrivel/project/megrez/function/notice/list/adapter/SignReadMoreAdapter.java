/*
 * BaseAdapter for the full list of a notice's viewers: every row shows an avatar and a real name,
 * with no "more" slot. Avatar URLs are the API base URL plus AppContext's thumbnail URL, loaded
 * through ImageLoader2. SignReadMoreAvatarCallback checks each result against the URL stored as
 * the ImageView's tag. Taps on a row container come back to onClick, which forwards the tagged
 * position to the SignReadMoreClickListener passed to the constructor.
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
 * 浏览更多
 * ClassName:SignReadMoreAdapter <br/>
 */
public class SignReadMoreAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Kept as given; getSignReadMoreList returns this same list object.
     */
    private List<NoticeSignReadEntity> signReadMoreList;

    /**
     * May be null, in which case taps are ignored.
     */
    private SignReadMoreClickListener listener;

    public SignReadMoreAdapter(Context context, List<NoticeSignReadEntity> signReadMoreList, SignReadMoreClickListener listener) {
        this.context = context;
        this.signReadMoreList = signReadMoreList;
        this.listener = listener;
    }

    public List<NoticeSignReadEntity> getSignReadMoreList() {
        return signReadMoreList;
    }

    @Override
    public int getCount() {
        return signReadMoreList.size();
    }

    @Override
    public Object getItem(int position) {
        return signReadMoreList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeSignReadEntity entity = signReadMoreList.get(position);
        SignReadMoreViewHolder holder;
        // A view with no holder tag is inflated and gets a new holder; otherwise the stored holder
        // is reused.
        if (convertView == null || (SignReadMoreViewHolder)convertView.getTag() == null) {
            holder = new SignReadMoreViewHolder(this);
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.notice_sign_read_more_list_item, null);
            holder.container = (LinearLayout) convertView.findViewById(
                    R.id.notice_sign_read_more_list_item_container);
            holder.headerImage = (ImageView) convertView.findViewById(
                    R.id.notice_sign_read_more_list_item_header_img);
            holder.realName = (TextView) convertView.findViewById(
                    R.id.notice_sign_read_more_list_item_real_name);
            convertView.setTag(holder);
        } else {
            holder = (SignReadMoreViewHolder)convertView.getTag();
        }
        // The listener and the position tag are reset on every bind, because a recycled row still
        // carries the position of the row it showed before.
        holder.container.setOnClickListener(this);
        holder.container.setTag(position);
        if (StringUtils2.isNotBlank(entity.getAvatar())) {
            String headImgUrl = EnvironmentConfig.getInstance().getApiBaseUrl() +
                    AppContext.getInstance().getThumbnailUrl(entity.getAvatar());
            // The full URL is kept as the tag so SignReadMoreAvatarCallback can compare it with
            // the URL of each finished load.
            holder.headerImage.setTag(headImgUrl);
            ImageLoader2.getInstance().displayImage(
                    MegrezApplication.getInstance(), headImgUrl,
                    holder.headerImage, context.getResources().getDrawable(R.mipmap.default_avatar),
                    new SignReadMoreAvatarCallback(this));
        } else {
            // Clearing the tag sends a late load for an earlier URL to the callback's
            // default-avatar branch.
            holder.headerImage.setTag(null);
            holder.headerImage.setImageResource(R.mipmap.default_avatar);
        }
        holder.realName.setText(entity.getRealName());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position set in getView.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.notice_sign_read_more_list_item_container:
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
            default:
                break;
        }
    }
}

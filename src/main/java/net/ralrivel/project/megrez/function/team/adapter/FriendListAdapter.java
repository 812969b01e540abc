/*
 * Shows User contacts as rows with an avatar, a name, an inactive label and a teacher badge, and
 * opens the tapped contact's detail screen. Rows are recycled through a FriendViewHolder. Each
 * bind tags the row layout with its position, which onClick uses to find the user and send that
 * user's username in the intent. Unlike the department list, the labels depend only on the listed
 * user, not on the viewer's role.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.function.team.ActivityContactDetail;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class FriendListAdapter extends BaseAdapter implements View.OnClickListener {	
	
	private List<User> items;
	private Context context;
	private User currentItem;
	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener;
	public FriendListAdapter(Context context, List<User> items,ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentItem = items.get(position);
		FriendViewHolder holder;
		// A recycled row is reused only when it already holds a holder; otherwise
		// my_friends_list_item is inflated and its views are cached.
		if (convertView!=null && (FriendViewHolder) convertView.getTag()!=null) {
			holder = (FriendViewHolder) convertView.getTag();
		} else {
			holder = new FriendViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.my_friends_list_item, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_my_friends_rel);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_my_friends_txt);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.item_my_friends_img);			
			holder.activationText = (TextView)convertView.findViewById(R.id.item_activation_txt);
			holder.teacherImage = (ImageView) convertView.findViewById(R.id.tv_teacher_img);
			convertView.setTag(holder);
		}
		// The row is re-tagged on each bind because recycled rows change position, and a stale tag
		// would open the wrong contact.
		holder.itemLayout.setTag(position);
		holder.itemLayout.setOnClickListener(this);
		
		AppUtils.loadAvatar(context, holder.avatarImage, AppContext.getInstance().getThumbnailUrl(currentItem.getAvatar()));
        // A nickname that StringUtils2.isBlank rejects falls back to the real name.
        holder.nameText.setText(StringUtils2.isBlank(currentItem.getNick()) ? currentItem.getRealName() : currentItem.getNick());
        
        if(currentItem.getState() != 1) //被停用
        {
        	// Any state other than 1 shows the inactive label, whatever the viewer's role.
        	holder.activationText.setVisibility(View.VISIBLE);
        }else
        {
        	holder.activationText.setVisibility(View.GONE);
        }    
        
        // The teacher badge shows only for users whose role code matches RoleTypeEnum.Teacher.
        if (currentItem.getRoleCode() == RoleTypeEnum.Teacher.getValue()) {
			holder.teacherImage.setVisibility(View.VISIBLE);
		} else {
			holder.teacherImage.setVisibility(View.GONE);
		}
        
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The position comes from the tag set in getView.
		int position = (Integer) v.getTag();
		User departmentEntity = items.get(position);
		switch (v.getId()) {
		case R.id.item_my_friends_rel:
			Intent intent = new Intent(context,ActivityContactDetail.class);
			intent.putExtra("username", departmentEntity.getUsername());
			context.startActivity(intent);	
			break;
		default:
			break;
		}
		// If an item click listener is set, it is told after the detail screen starts, with a null
		// parent and an id of 0.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(null, v, position, 0);
		}
	}
}

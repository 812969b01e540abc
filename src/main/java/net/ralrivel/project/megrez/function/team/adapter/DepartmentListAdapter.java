/*
 * Shows department members as rows with an avatar, a display name and an inactive label, and opens
 * a member's contact detail screen when a row is tapped. getView fills recycled rows through a
 * DepartmentViewHolder and tags each row layout with its position. onClick reads that tag back to
 * find the member and puts the member's username in the launch intent. The names and the inactive
 * label depend on the signed-in user's role from UserSession.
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
import net.ralrivel.project.megrez.entity.DepartmentEntity;
import net.ralrivel.project.megrez.function.team.ActivityContactDetail;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class DepartmentListAdapter extends BaseAdapter implements View.OnClickListener {	
	
	private List<DepartmentEntity> items;
	private Context context;
	private DepartmentEntity currentItem;
	private ListView listView;
	private UserSession currentUser;
	private AdapterView.OnItemClickListener itemClickListener;
	public DepartmentListAdapter(Context context, List<DepartmentEntity> items,ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
	}
	
	/**
	 * Teachers and admins always see the real name. Other roles see the nickname, falling back to
	 * the real name when the nickname is blank. A null entity yields null.
	 */
	public String getDisplayName(DepartmentEntity departmentEntity)
    {
		String str;
        if (departmentEntity == null)
        {
        	str = null;
        }
        else
        {
            User user = UserSession.getInstance().getCurrentUser();
            if (user.getRoleCode() == RoleTypeEnum.Teacher.getValue() || user.getRoleCode() == RoleTypeEnum.Admin.getValue())
            {
            	str = departmentEntity.getRealName();
            }
            else if (StringUtils2.isBlank(departmentEntity.getNick()))
            {
            	str = departmentEntity.getRealName();
            }
            else
            {
            	str = departmentEntity.getNick();
            }
        }
        return str;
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
		DepartmentViewHolder holder;
		// A recycled view is reused only when it already carries a holder; otherwise a fresh row
		// is inflated and its holder is attached.
		if (convertView!=null && (DepartmentViewHolder) convertView.getTag()!=null) {
			holder = (DepartmentViewHolder) convertView.getTag();
		} else {
			holder = new DepartmentViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.department_list_item, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_department_rel);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_department_txt);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.item_department_img);
			
			holder.activationText = (TextView)convertView.findViewById(R.id.item_activation_txt);
			
			
			convertView.setTag(holder);
		}
		// The tag is set on every bind because a recycled row may now show another position, and
		// onClick reads it to pick the member.
		holder.itemLayout.setTag(position);
		holder.itemLayout.setOnClickListener(this);
		
		// The avatar value is turned into a thumbnail URL before loading.
		AppUtils.loadAvatar(context, holder.avatarImage, AppContext.getInstance().getThumbnailUrl(currentItem.getAvatar()));
		

        holder.nameText.setText(this.getDisplayName(currentItem));
        
        if(currentItem.getState() != 1) //被停用
        {
        	// For an inactive member, the label is hidden from students and shown to every other
        	// role.
        	if(UserSession.getInstance().getCurrentUser().getRoleCode() == RoleTypeEnum.Student.getValue())
        	{
        		holder.activationText.setVisibility(View.GONE);
        	}else
        	{
        		holder.activationText.setVisibility(View.VISIBLE);
        	}
        }
        else
        {
        	holder.activationText.setVisibility(View.GONE);
        }
       
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The tag is the position stored in getView, so it indexes items directly.
		int position = (Integer) v.getTag();
		DepartmentEntity departmentEntity = items.get(position);
		switch (v.getId()) {
		case R.id.item_department_rel:
			Intent intent = new Intent(context,ActivityContactDetail.class);
			// The contact detail screen is opened with the member's username stored under the key
			// username.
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

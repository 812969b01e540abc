/*
 * Binds a list of area entities to persional_city_list_item rows, one name per row, and passes row
 * taps to an item-click listener that is set after construction.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.AppAreaEntity;

public class CityAdapter extends BaseAdapter  implements View.OnClickListener {
	private Context context;
	private List<AppAreaEntity> areas;
	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener;

	public CityAdapter(Context context, List<AppAreaEntity> areas, ListView listView) {
		this.context = context;
		this.areas = areas;
		this.listView = listView;
	}
	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
	public int getCount() {
		return areas.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final AppAreaEntity area = areas.get(position);
		CityViewHolder holder = null;
		// Reuses a recycled row only when it carries a holder tag; the holder is assigned inside
		// the condition, so a row with no tag is inflated fresh.
		if (convertView == null || (holder = (CityViewHolder) convertView.getTag()) == null) {
			holder = new CityViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.persional_city_list_item, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.city_container);
			holder.textView = (TextView) convertView.findViewById(R.id.city_txt);
			convertView.setTag(holder);
		}

		// Position and listener are reset on every bind because a recycled row still holds its old
		// position; e.g. a view first bound at 0 and reused for row 7 must report 7.
		holder.container.setTag(position);
		holder.container.setOnClickListener(this);

		holder.textView.setText(area.getName());
		return convertView;
	}
	@Override
	public void onClick(View v) {
		// Unboxes the Integer position tag set in getView and calls the listener with a null
		// parent and id 0, so listeners can rely only on position.
		int position = (int) v.getTag();
		if (itemClickListener != null) {
			itemClickListener.onItemClick(null, v, position, 0);
		}
	}
}

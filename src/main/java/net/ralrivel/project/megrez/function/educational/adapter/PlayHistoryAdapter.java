/*
 * Shows playback history rows with a name, cover image, last-modified date and formatted duration,
 * and passes row taps with their position to the listener from setOnItemClickListener. Covers load
 * through ImageLoader2. Each image view is tagged with its URL first, so PlayHistoryImageCallback
 * can drop results that arrive after the row was recycled for another entry. The duration is
 * hidden for 0 and -1, and for two tenant codes read from TenantManager on every bind.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.brand.TenantManager;
import net.ralrivel.project.megrez.entity.PlayHistoryEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

/**
 * 播放历史adapter
 *
 */
public class PlayHistoryAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private List<PlayHistoryEntity> historyEntities;
	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener;
	
	public PlayHistoryAdapter(Context context,List<PlayHistoryEntity> historyEntities, ListView lv) {
		this.context = context;
		this.historyEntities = historyEntities;
		this.listView = lv;
	}
	
	/**
	 * 毫秒时长转换成时:分:秒格式字符串
	 *
	 * @param millSecond 毫秒时长
	 * @return 格式化后的时长
	 */
	public static String formatDuration(int millSecond) {

		// Example: 3725000 ms gives hour 1, minute 2 and second 5, which formats as "01:02:05".
		Integer secondToMillSecond = 1000;
		Integer minuteToMillSecond = 60 * secondToMillSecond;
		Integer hourToMillSecond = 60 * minuteToMillSecond;

		// Integer division truncates, so leftover milliseconds below one second are dropped.
		int hour = millSecond / hourToMillSecond;
		int minute = (millSecond - hour * hourToMillSecond)
				/ minuteToMillSecond;
		int second = (millSecond - hour * hourToMillSecond - minute
				* minuteToMillSecond)
				/ secondToMillSecond;
		StringBuffer duration = new StringBuffer();

		// Zero hours append nothing, so durations under an hour come out as mm:ss. For example,
		// 65000 ms gives "01:05".
		if (hour > 0 && hour < 10) {
			duration.append("0" + hour + ":");
		} else if (hour >= 10) {
			duration.append(hour + ":");
		}

		// Minutes and seconds are always two digits. A value of zero falls through to the "00"
		// branch.
		if (minute > 0 && minute < 10) {
			duration.append("0" + minute + ":");
		} else if (minute >= 10) {
			duration.append(minute + ":");
		} else {
			duration.append("00:");
		}

		if (second > 0 && second < 10) {
			duration.append("0" + second);
		} else if (second >= 10) {
			duration.append(second + "");
		} else {
			duration.append("00");
		}
		return duration.toString();
	}
	//实现该接口回调
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		// This is the only way the listener gets set. Without it, onClick does nothing.
		itemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return historyEntities == null ? 0 : historyEntities.size();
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
        PlayHistoryHolder holder = null;
        PlayHistoryEntity historyEntity = historyEntities.get(position);
        if(convertView == null || (PlayHistoryHolder)convertView.getTag() == null){
            holder = new PlayHistoryHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.play_history_item, null);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_rel);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.play_history_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.play_history_content_txt);
            holder.modifyTimeText = (TextView) convertView.findViewById(R.id.play_history_time_txt);
            holder.lengthText = (TextView) convertView.findViewById(R.id.play_history_time_length_txt);
            convertView.setTag(holder);
        }else{
            holder = (PlayHistoryHolder)convertView.getTag();
        }

        // The listener and position tag are applied again on every bind because a recycled layout
        // still carries the old row's tag.
        holder.parentLayout.setOnClickListener(this);
        holder.parentLayout.setTag(position);
        holder.nameText.setText(historyEntity.getName());
        
        if(StringUtils2.isNotBlank(historyEntity.getCoverImage())){
        	// The URL tag marks which entry this view now shows. The callback compares against it
        	// before setting the image.
        	holder.coverImage.setTag(historyEntity.getCoverImage());
        	ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), historyEntity.getCoverImage(), holder.coverImage, context.getResources().getDrawable(R.mipmap.play_history_img), new PlayHistoryImageCallback(this));        	
        }else{
        	// A blank cover resets a recycled view to the placeholder image.
        	holder.coverImage.setImageResource(R.mipmap.play_history_img);
        }
        
		if(StringUtils2.isBlank(historyEntity.getModifyTime())){
			holder.modifyTimeText.setVisibility(View.GONE);
		}else{
			// The time is parsed with DateUtils.DATE_PATTERN and redisplayed as yyyy/MM/dd.
			String date = DateUtils.formatDate("yyyy/MM/dd", DateUtils.parseDate(historyEntity.getModifyTime(), DateUtils.DATE_PATTERN));
			holder.modifyTimeText.setText(date);
			holder.modifyTimeText.setVisibility(View.VISIBLE);
		}

		// The tenant code is read on every bind and must be non-null, because equals is called on
		// it below.
		String TenantCode =  TenantManager.getInstance().getTenantCode();//获取tenantCode
		//时长为0、-1、空，或特定租户时不显示时长
		if(historyEntity.getVideoLength() == 0 || historyEntity.getVideoLength() == -1 ||StringUtils2.isBlank(historyEntity.getVideoLength()+"")
				|| TenantCode.equals("sdutys") || TenantCode.equals("sduttsyxy")){
			holder.lengthText.setVisibility(View.GONE);
		}else{
			// The length goes to a string and back to an int before formatting. For example, 90000
			// ms shows as "01:30".
			holder.lengthText.setText(formatDuration(Integer.parseInt(historyEntity.getVideoLength() + "")));
			holder.lengthText.setVisibility(View.VISIBLE);
		}
        return convertView;
    }

	@Override
	public void onClick(View v) {
		// The clicked layout's tag must be the Integer position set during the bind.
		int position = (Integer) v.getTag();
		if(itemClickListener != null){
			itemClickListener.onItemClick(null, v, position, 0);
		}
	}
	
}

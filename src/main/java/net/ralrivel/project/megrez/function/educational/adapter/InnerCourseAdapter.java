/*
 * Serves two kinds of row from one list of CourseEntity, chosen once by the constructor through
 * cacheList. Each cache row gets a freshly built CourseCacheItemAdapter over that course's
 * knowledge list. That inner adapter is handed normalMode, playLocked and a CacheCheckListener
 * built from this adapter and the row's items. Test rows go through getTestView, and each bind
 * attaches a new InnerCourseClickListener. Changing the mode or the course list calls
 * notifyDataSetChanged, so getView runs again and every visible row gets a new inner adapter.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.CourseCacheEntity;
import net.ralrivel.project.megrez.entity.CourseEntity;

/**
 * Outer list with one row per course. Built with the cache list's constructor, each row nests a
 * list of cached videos and gathers their checked state into checkedEntities; built with the
 * three-argument constructor (my tests), each row shows the course's content and opens
 * MyTestContentActivity.
 */
public class InnerCourseAdapter extends BaseAdapter implements android.view.View.OnClickListener {

	Context context;

	/**
	 * Never changed in this class. It is passed as is to each inner adapter.
	 */
	private Boolean playLocked = false;

	private AdapterView.OnItemClickListener itemClickListener;

	private List<CourseEntity> courseEntities;

	private ListView listView;

	/**
	 * Passed to each inner adapter when a row is bound. setNormalMode updates it and redraws every
	 * row.
	 */
	private boolean normalMode = true;
	
	/**
	 * Holds only the inner adapter of the last row drawn, because getView replaces it on every
	 * call.
	 */
	private CourseCacheItemAdapter innerAdapter;

	/**
	 * True for the course cache list (four-argument constructor), false for my tests.
	 */
	private boolean cacheList;

	/**
	 * One list shared by all cache rows and exposed through getCheckedEntities.
	 * clearCheckedEntities empties it but keeps the same instance, so callers holding the
	 * reference see the change.
	 */
	ArrayList<CourseCacheEntity> checkedEntities = new ArrayList<CourseCacheEntity>();

	/**
	 * @param context
	 * @param courseEntities   课程信息
	 */
	public InnerCourseAdapter(Context context,List<CourseEntity> courseEntities,ListView lv) {
		this.context = context;
		this.courseEntities = courseEntities;
		this.listView = lv;
	}

	/**
	 * Only this constructor sets cacheList. The three-argument constructor leaves it false, which
	 * selects the test rows.
	 */
	public InnerCourseAdapter(Context context, List<CourseEntity> data, ListView listView, boolean normalMode)
	{
		super();
		this.context = context;
		this.courseEntities = data;
		this.listView = listView;
		this.normalMode = normalMode;
		this.cacheList = true;
	}

	public void clearCheckedEntities()
	{
		// An empty list returns early. Otherwise the existing list is cleared in place rather than
		// replaced.
		if (checkedEntities == null || checkedEntities.isEmpty())
		{
			return;
		}
		this.getCheckedEntities().clear();
	}

	public void setNormalMode(Boolean normalMode)
	{
		this.normalMode = normalMode;
		this.notifyDataSetChanged();
	}

	public void setCourseEntities(List<CourseEntity> courseEntities)
	{
		// The reference is stored without a copy, so edits made to the caller's list show after
		// the next notify.
		this.courseEntities = courseEntities;
		this.notifyDataSetChanged();
	}

	public List<CourseEntity> getCourseEntities()
	{
		return this.courseEntities;
	}

	public ArrayList<CourseCacheEntity> getCheckedEntities()
	{
		return this.checkedEntities;
	}

	@Override
	public int getCount()
	{
		// courseEntities must be non-null here, because size is called with no null check.
		return courseEntities.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Test mode skips the cache holder and layout entirely.
		if (!cacheList)
		{
			return getTestView(position, convertView);
		}
		CourseEntity courseEntity = courseEntities.get(position);
		CourseViewHolder viewHolder = null;
		if (convertView == null || (CourseViewHolder) convertView.getTag() == null)
		{
			viewHolder = new CourseViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.course_cache, null);
			viewHolder.courseNameText = (TextView) convertView.findViewById(R.id.course_cache_name_txt);
			viewHolder.knowledgeListView = (ListView) convertView.findViewById(R.id.video_name_lv);
			convertView.setTag(viewHolder);

		} else
		{
			viewHolder = (CourseViewHolder) convertView.getTag();
		}
		List<CourseCacheEntity> items = courseEntity.getKnowledgeList();
		// A new listener and a new inner adapter are built on every call, even for a recycled row,
		// so the nested list reflects the current items and normalMode.
		CacheCheckCallback checkCallback = new CacheCheckListener(this, items);
		innerAdapter = new CourseCacheItemAdapter(context, items, viewHolder.knowledgeListView, normalMode,
				checkCallback, playLocked);
		viewHolder.knowledgeListView.setAdapter(innerAdapter);
		viewHolder.courseNameText.setText(courseEntity.getCourseName());
		return convertView;
	}

	/**
	 * My tests row: the course content, opening the detail screen on tap.
	 */
	private View getTestView(int position, View convertView) {
        InnerCourseHolder holder = null;
        CourseEntity courseEntity = courseEntities.get(position);
        if(convertView == null || (InnerCourseHolder)convertView.getTag() == null){
            holder = new InnerCourseHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_test_list_inner_item, null);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_content_txt);
            holder.contentLayout = (RelativeLayout)convertView.findViewById(R.id.item_content_rel);
            convertView.setTag(holder);
        }else{
            holder = (InnerCourseHolder)convertView.getTag();
        }
        // The position tag is set again on each bind so that a recycled row never keeps an old
        // position.
        holder.contentLayout.setTag(position);
        // A new listener is created per bind. It does not read the position tag.
        holder.contentLayout.setOnClickListener(new InnerCourseClickListener(this));
        holder.contentText.setText(courseEntity.getContent());
        return convertView;
	}

	@Override
	public void onClick(View v)
	{
		// Same contract as the other rows: the view's tag must be an Integer.
		int position = (Integer) v.getTag();
		if (itemClickListener != null)
		{
			itemClickListener.onItemClick(null, v, position, 0);
		}
	}
}

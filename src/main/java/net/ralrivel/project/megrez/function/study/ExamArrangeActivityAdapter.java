/*
 * Feeds ExamArrangeActivity's arrangement list to a ListView, one row per entry showing its name.
 * The adapter keeps no copy: getCount, getItem and getView each read activity.arrangementList. The
 * activity must therefore assign that list before the adapter is set, and reassigning it changes
 * what later calls see.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.OtsArrangementEntity;

class ExamArrangeActivityAdapter extends BaseAdapter{
	final ExamArrangeActivity activity;
		private Context context;
		
		public ExamArrangeActivityAdapter(ExamArrangeActivity activity,Context context){
			this.activity=activity;
			this.context = context;
		}
		@Override
		public int getCount() {
			// A null list counts as zero rows, so the ListView requests no items or views.
			return activity. arrangementList == null ? 0 : activity. arrangementList.size();
		}

		@Override
		public Object getItem(int position) {
			return activity. arrangementList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OtsArrangementEntity arrangement = activity. arrangementList.get(position);
			
			ArrangeItemHolder holder = null;
			//如果是第一次显示，则需要动态加载item要显示的布局
			if(convertView == null || (ArrangeItemHolder)convertView.getTag() == null) {
				// A recycled view without a holder tag is treated like a fresh one and
				// re-inflated. Otherwise the cached holder spares another findViewById.
				holder = new ArrangeItemHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.exam_arrange_list_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			}else {
				holder = (ArrangeItemHolder) convertView.getTag();
			}
			//给控件赋值
			holder.nameView.setText(arrangement.getName());
			return convertView;
		}
	}

/*
 * Feeds ExamArrangeFragment's arrangement list to a ListView, one row per entry showing its name.
 * It keeps no copy: getCount, getItem and getView each read fragment.arrangementList at call time.
 * That list must be assigned before the adapter is attached, as ExamArrangeFragmentHandler does.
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

class ExamArrangeFragmentAdapter extends BaseAdapter{
	final ExamArrangeFragment fragment;
		private Context context;
		public ExamArrangeFragmentAdapter(ExamArrangeFragment fragment,Context context){
			this.fragment=fragment;
			this.context = context;
		}
		@Override
		public int getCount() {
			// A null list counts as zero rows, so the ListView requests no items or views.
			return fragment. arrangementList == null ? 0 : fragment. arrangementList.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment. arrangementList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OtsArrangementEntity arrangement = fragment. arrangementList.get(position);
			
			ExamArrangeFragmentHolder holder = null;
			//如果是第一次显示，则需要动态加载item要显示的布局
			if(convertView == null || (ExamArrangeFragmentHolder)convertView.getTag() == null) {
				// Reached for a new view or a recycled one with no holder tag. The row is inflated
				// with the context given at construction, which is the fragment's activity when
				// built by ExamArrangeFragmentHandler.
				holder = new ExamArrangeFragmentHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.exam_arrange_list_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			}else {
				holder = (ExamArrangeFragmentHolder) convertView.getTag();
			}
			//给控件赋值
			holder.nameView.setText(arrangement.getName());
			return convertView;
		}
	}

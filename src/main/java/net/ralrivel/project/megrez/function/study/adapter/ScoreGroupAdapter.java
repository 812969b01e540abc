/*
 * Drives an expandable score summary in which each group is one question type, taken from a list
 * of name-to-questions entries. getGroup builds a fresh QuestionTypeEntity on every call, holding
 * the total, the number of correct questions and the integer percent correct; both the group and
 * child views read from it. Each non-null entry has exactly one child row, which shows all of that
 * group's questions in a grid through a new QuestionGridAdapter2. The group row shows the counts
 * and swaps an up or down arrow with the expansion state.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.entity.QuestionTypeEntity;
import net.ralrivel.project.megrezlib.widget.GridViewForScrollView;

public class ScoreGroupAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<Map.Entry<String, List<PaperQuestionEntity>>> groupList;

	public ScoreGroupAdapter(Context context, List<Map.Entry<String, List<PaperQuestionEntity>>> groupList) {
		this.context = context;
		this.groupList = groupList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Uses the entity built by getGroup, so childPosition indexes the group's question list; a
		// null or empty list gives null.
		QuestionTypeEntity groupEntity = (QuestionTypeEntity) getGroup(groupPosition);
		List<PaperQuestionEntity> childList = groupEntity.getChildDataList();
		if (childList != null && !childList.isEmpty()) {
			return childList.get(childPosition);
		} else {
			return null;
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ScoreChildHolder childHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.work_do_score_child_item, null);
			childHolder = new ScoreChildHolder(this);
			childHolder.gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridview);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ScoreChildHolder) convertView.getTag();
		}
		QuestionTypeEntity groupEntity = (QuestionTypeEntity) getGroup(groupPosition);
		List<PaperQuestionEntity> childList = groupEntity.getChildDataList();
		// A new grid adapter is made on each bind, so the grid always shows the current group even
		// when the row is recycled.
		QuestionGridAdapter2 adapter = new QuestionGridAdapter2(context, childList);
		childHolder.gridView.setAdapter(adapter);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Map.Entry<String, List<PaperQuestionEntity>> entry = groupList.get(groupPosition);
		if (entry == null) {
			return 0;
		} else {
			List<PaperQuestionEntity> questionList = entry.getValue();
			// A present entry always has one child, whatever its list size, because that single
			// row shows every question in a grid; a null entry has no children.
			return 1;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Walks the entries until the position is reached; a position past the end returns an
		// entity on which this method set nothing.
		int index = 0;
		QuestionTypeEntity groupEntity = new QuestionTypeEntity();
		for (Map.Entry<String, List<PaperQuestionEntity>> entry : groupList ) {
			if (index == groupPosition) {
				groupEntity.setName(entry.getKey());
				List<PaperQuestionEntity> questionList = entry.getValue();

				// Counts and rate are computed only for a non-empty list, which also keeps the
				// division below from dividing by zero; a null or empty list sets only the total,
				// to 0.
				if (questionList != null && !questionList.isEmpty()) {
					groupEntity.setTotalNum(questionList.size());
					// 子类 数据
					groupEntity.setChildDataList(questionList);
					int rightCount = 0;
					for (PaperQuestionEntity question : questionList) {
						if (question.isRight()) {
							rightCount++;
						}
					}
					groupEntity.setRightNum(rightCount);
					// The percent is an integer and is truncated: 2 right out of 3 gives 200 / 3 =
					// 66.
					groupEntity.setRightRate(rightCount * 100 / groupEntity.getTotalNum());
				} else {
					groupEntity.setTotalNum(0);
				}
				break;
			}
			index++;
		}
		return groupEntity;
	}

	@Override
	public int getGroupCount() {
		return groupList == null ? 0 : groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ScoreGroupHolder groupHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.work_do_score_group_item , null);
			groupHolder = new ScoreGroupHolder(this);
			groupHolder.totalView = (TextView) convertView.findViewById(R.id.topic_total);
			groupHolder.trueNumberView = (TextView) convertView.findViewById(R.id.true_number);
			groupHolder.truePercentView = (TextView) convertView.findViewById(R.id.true_percent);
			groupHolder.groupNameView = (TextView) convertView.findViewById(R.id.work_do_score_group_name);
			groupHolder.downArrow = (ImageView) convertView.findViewById(R.id.imageview_down);
			groupHolder.upArrow = (ImageView) convertView.findViewById(R.id.imageview_up);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (ScoreGroupHolder) convertView.getTag();
		}
		// Each bind recomputes the group's counts by calling getGroup.
		QuestionTypeEntity groupEntity = (QuestionTypeEntity) getGroup(groupPosition);
		groupHolder.totalView.setText(String.valueOf(groupEntity.getTotalNum()));
		groupHolder.trueNumberView.setText(String.valueOf(groupEntity.getRightNum()));
		groupHolder.truePercentView.setText(groupEntity.getRightRate() + "%");
		groupHolder.groupNameView.setText(groupEntity.getName());

		// Exactly one arrow is visible: up when expanded, down when collapsed.
		if (isExpanded) {
			groupHolder.upArrow.setVisibility(View.VISIBLE);
			groupHolder.downArrow.setVisibility(View.GONE);
		} else {
			groupHolder.downArrow.setVisibility(View.VISIBLE);
			groupHolder.upArrow.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}

/*
 * Turns a loaded study group's details into the flat row list shown by the group screen. For
 * message 589847 with arg2 zero, obj is a StudyGroupDetailDataEntity. Its managers and students
 * become one list in which each nonempty section starts with a tag row carrying a count label.
 * Managers keep their given order, while students are sorted by sort key. The list is bound
 * through a new StudyGroupMemberAdapter whose member clicks go to StudyGroupMemberClickListener.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.ShowTypeEnum;
import net.ralrivel.project.megrez.entity.StudyGroupDetailDataEntity;
import net.ralrivel.project.megrez.entity.StudyGroupDetailUserEntity;
import net.ralrivel.project.megrez.function.team.adapter.StudyGroupMemberAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class GroupDetailHandler extends Handler
{
    final ActivityGroupDetail activity;
    
    GroupDetailHandler(ActivityGroupDetail activitygroupdetail)
    {
        super();
        activity = activitygroupdetail;
    }

    @Override
    public void handleMessage(Message message)
    {
    	super.handleMessage(message);
        LoadingDialog.dismissLoading();
        switch (message.arg1)
        {	
        case 589847:
            // A nonzero arg2 is a failure, and its obj is the text to toast.
            if (message.arg2 != 0)
            {
            	Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
            	return;
            }
        	
    		StudyGroupDetailDataEntity studyGroupDetailDataEntity = (StudyGroupDetailDataEntity)message.obj;
    		List<StudyGroupDetailUserEntity> managerList = studyGroupDetailDataEntity.getManagerList();
    		List<StudyGroupDetailUserEntity> studentList = studyGroupDetailDataEntity.getStudentList();
    		List<StudyGroupDetailUserEntity> studyGroupDetailUserList = new ArrayList<StudyGroupDetailUserEntity>();

			// Null and empty lists are treated alike. With nobody in either list, the list view is
			// hidden and the empty view is shown instead.
			if((managerList == null || managerList.isEmpty()) && (studentList == null || studentList.isEmpty())){
				activity.groupListView.setVisibility(View.GONE);
				activity.showNoDataView(null);
				return;
			}
			
				// 设置老师数据
				if (managerList != null && !managerList.isEmpty()) {
					// For example, two managers and three students give seven rows: a tag, two
					// managers, a tag, then three students.
					studyGroupDetailUserList.add(new StudyGroupDetailUserEntity(String.format(activity.getString(R.string.study_group_teacher_num), managerList.size()),ShowTypeEnum.Tag.getValue()));
					for (StudyGroupDetailUserEntity manager : managerList) {
						manager.setShowType(ShowTypeEnum.Manager.getValue());
						studyGroupDetailUserList.add(manager);
					}
				}
				
				// 设置组员数据
				if (studentList != null && !studentList.isEmpty()) {
					studyGroupDetailUserList.add(new StudyGroupDetailUserEntity(String.format(activity.getString(R.string.study_group_member_num), studentList.size()),ShowTypeEnum.Tag.getValue()));

					// Sort keys are assigned before sorting, because MemberComparator reads
					// getSortKey on every row.
					List<StudyGroupDetailUserEntity> users = activity.assignSortKeys(studentList);
					Collections.sort(users, new MemberComparator(this));
					studyGroupDetailUserList.addAll(users);
				}
				
				activity.groupAdapter = new StudyGroupMemberAdapter(activity, studyGroupDetailUserList);
				activity.groupAdapter.setOnMemberClickListener(new StudyGroupMemberClickListener(this));
				activity.groupListView.setAdapter(activity.groupAdapter);

        }
    }
}

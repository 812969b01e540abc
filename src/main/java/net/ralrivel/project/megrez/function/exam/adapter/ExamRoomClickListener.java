/*
 * Opens ExamPlanActivity for a tapped exam room and passes the room's details as string-keyed
 * extras. MyExamAdapter creates one per group row, with that group's position and room list. In
 * onItemClick, position indexes that room list and groupPosition indexes the adapter's groups.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.ralrivel.project.megrez.entity.ExamRoomListEntity;
import net.ralrivel.project.megrez.function.exam.ExamPlanActivity;

class ExamRoomClickListener implements AdapterView.OnItemClickListener {
    final MyExamAdapter adapter;
    final int groupPosition;
    /**
     * Raw List: each element is cast to ExamRoomListEntity when read, so it must hold only those.
     */
    final List examRoomList;

    ExamRoomClickListener(MyExamAdapter adapter, int groupPosition, List examRoomList) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.examRoomList = examRoomList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(adapter.context, ExamPlanActivity.class);
        // The batch code is taken from the clicked room's date group, and the place from the room.
        intent.putExtra("examBatch", adapter.groups.get(groupPosition).getExamBatchCode());
        // The room at the tapped position is read again for each extra; its address getter's value
        // goes under the key examPlaceName.
        intent.putExtra("examPlaceName", ((ExamRoomListEntity) examRoomList.get(position)).getExamPlaceAddress());
        intent.putExtra("courseResourceName", ((ExamRoomListEntity) examRoomList.get(position)).getCourseResourceName());
        intent.putExtra("examBoutName", ((ExamRoomListEntity) examRoomList.get(position)).getExamBoutName());
        intent.putExtra("examDate", ((ExamRoomListEntity) examRoomList.get(position)).getExamDate());
        intent.putExtra("examStartAndEndTime", ((ExamRoomListEntity) examRoomList.get(position)).getExamStartAndEndTime());
        intent.putExtra("classRoomName", ((ExamRoomListEntity) examRoomList.get(position)).getClassRoomName());
        intent.putExtra("seatNo", ((ExamRoomListEntity) examRoomList.get(position)).getSeatNo());
        intent.putExtra("examType", ((ExamRoomListEntity) examRoomList.get(position)).getExamType());
        intent.putExtra("remark", ((ExamRoomListEntity) examRoomList.get(position)).getRemark());

        adapter.context.startActivity(intent);
    }

}

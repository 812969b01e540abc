/*
 * Handles a tap on the paper list when creating a new application. If every choice slot is already
 * filled it shows "最多选择3个志愿！" (at most 3 choices); otherwise it moves the tapped paper into
 * volunteerAdapter and removes it from paperAdapter by id. The position indexes paperAdapter's
 * users.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.widget.Toast;

import net.ralrivel.project.megrez.entity.ThesisUserEntity;
import net.ralrivel.project.megrez.function.thesis.adapter.ItemClickListener;

class ListPaperClickListener implements ItemClickListener {
    final ChooseVolunteerHandler handler;

    ListPaperClickListener(ChooseVolunteerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(int position) {
        if (handler.activity.volunteerAdapter != null && handler.activity.volunteerAdapter.isAllFilled()) {
            Toast.makeText(handler.activity, "最多选择3个志愿！", Toast.LENGTH_SHORT).show();
        } else {
            ThesisUserEntity volunteer = handler.activity.paperAdapter.getUsers().get(position);
            handler.activity.volunteerAdapter.fillVolunteer(volunteer);
            handler.activity.paperAdapter.removeById(volunteer.getId());
        }
    }
}

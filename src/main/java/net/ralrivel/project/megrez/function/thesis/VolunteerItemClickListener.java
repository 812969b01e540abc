/*
 * Handles a tap on a chosen entry when creating a new application. It clears that entry from
 * volunteerAdapter by id, and only when clearById returns true does it add a new entity with the
 * same id and name back to the paper list.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.view.View;
import android.widget.AdapterView;

import net.ralrivel.project.megrez.entity.ThesisUserEntity;

class VolunteerItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseVolunteerHandler handler;

    VolunteerItemClickListener(ChooseVolunteerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThesisUserEntity thesisUserEntity = handler.activity.volunteerAdapter.getVolunteers().get(position);
        String volunteerId = thesisUserEntity.getId();
        String volunteerName = thesisUserEntity.getName();
        if (handler.activity.volunteerAdapter.clearById(volunteerId))

            handler.activity.paperAdapter.addUser(new ThesisUserEntity(volunteerId, volunteerName));
    }
}

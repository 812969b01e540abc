/*
 * Handles the reply to a request for one organization's users. It marks each user checked or not
 * from the activity's saved selection, adds the checked ones to activity.checkedCount, and
 * installs an OrgUsersAdapter. The adapter's CountChangeListener keeps that count in step with
 * later taps. If no saved person carries the parent org's code, every user starts checked;
 * otherwise only the saved users start checked. On failure, the error string in msg.obj is shown
 * as a toast.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.PeopleEntity;
import net.ralrivel.project.megrez.function.choosepeople.adapter.OrgUsersAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ChoosePeopleOrgUsersHandler extends Handler{
    final ChoosePeopleOrgUsersActivity activity;

    ChoosePeopleOrgUsersHandler(ChoosePeopleOrgUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialog.dismissLoading();
        List userEntityList;
        ArrayList orgEntity;
        switch (msg.arg1) {
            // Only arg1 589880 is handled. arg2 of 0 marks success, with a raw List of
            // PeopleEntity in obj.
            case 589880:
                if (msg.arg2 == 0) {
                    userEntityList = (List) msg.obj;
                    ArrayList usersList = new ArrayList();
                    //获取历史结果，为已选状态
                    orgEntity = null;
                    if (activity.selection != null) {
                        orgEntity = activity.selection.getPeople();
                    }
                    boolean hasOrg = false;
                    if (orgEntity != null && !orgEntity.isEmpty()) {
                        for(PeopleEntity peopleEntity:(List<PeopleEntity>)orgEntity){
                            // hasOrg turns true if any saved person carries parentOrgCode, meaning
                            // choices for this org were saved before.
                            hasOrg = activity.parentOrgCode.equals(peopleEntity.getCode()) ? true : hasOrg;
                        }
                    }
                    if (userEntityList != null && !userEntityList.isEmpty()) {
                        for(PeopleEntity peopleEntity:(List<PeopleEntity>)userEntityList){
                            peopleEntity.setUserCount(1);
                            // Every user is stamped with parentOrgCode, the same code the hasOrg
                            // scan matches, so the people saved from this screen can be recognised
                            // on a later visit.
                            peopleEntity.setCode(activity.parentOrgCode);
                            if (hasOrg) {
                                if (orgEntity != null && !orgEntity.isEmpty() && orgEntity.contains(peopleEntity)) {
                                    peopleEntity.setIsChecked(BooleanEnum.True.getValue());
                                    // checkedCount is added to, not reset, so it builds on
                                    // whatever the activity held before this message. For example,
                                    // starting from 0 with 5 users and no saved people for this
                                    // org gives 5.
                                    activity.checkedCount++;
                                } else {
                                    peopleEntity.setIsChecked(BooleanEnum.False.getValue());
                                }
                            } else {
                                // With no saved people for this org, the whole user list is taken
                                // as selected by default.
                                peopleEntity.setIsChecked(BooleanEnum.True.getValue());
                                activity.checkedCount++;
                            }
                            usersList.add(peopleEntity);
                        }

                        // The adapter and the label are only set when the user list is non-empty,
                        // so an empty reply leaves both untouched.
                        activity.userAdapter = new OrgUsersAdapter(activity, usersList, new CountChangeListener(this));
                        activity.userList.setAdapter(activity.userAdapter);
                        activity.numText.setText("已选择" + activity.checkedCount + "人");
                    }
                } else {
                    String errorStr = (String) msg.obj;
                    Toast.makeText(activity, errorStr, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

package net.ralrivel.project.megrez.function.study.homework;

import android.view.View;
import android.widget.AdapterView;

class WriteAttachClickListener implements AdapterView.OnItemClickListener {

    final HomeworkWriteActivity activity;

    WriteAttachClickListener(HomeworkWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Only a tap on the last grid item calls showAttachSourceDialog. Every other position is ignored.
        if (position == activity.attachList.size() - 1) activity.showAttachSourceDialog();

    }
}

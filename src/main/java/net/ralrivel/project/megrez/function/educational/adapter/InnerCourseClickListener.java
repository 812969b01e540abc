/*
 * Opens MyTestContentActivity from the adapter's context when a test row is tapped. The intent
 * carries no extras, so every row opens the same screen.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.content.Intent;
import android.view.View;

import net.ralrivel.project.megrez.function.educational.MyTestContentActivity;

class InnerCourseClickListener implements View.OnClickListener {

    final InnerCourseAdapter adapter;

    InnerCourseClickListener(InnerCourseAdapter listAdapter) {
        adapter = listAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MyTestContentActivity.class);
        adapter.context.startActivity(intent);
    }
}

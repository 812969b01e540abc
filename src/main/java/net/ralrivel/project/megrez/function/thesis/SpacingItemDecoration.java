/*
 * Item decoration that puts a fixed gap of spacing pixels on the left, right and bottom of every
 * row, and above the first row only. Adjacent rows are therefore separated by one gap, not two.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    final ChooseVolunteerActivity activity;

    public SpacingItemDecoration(ChooseVolunteerActivity activity, int spacing) {
        this.activity = activity;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        if (parent.getChildPosition(view) == 0)
            outRect.top = spacing;
    }

}

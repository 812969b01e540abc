/*
 * Scrolls the group member list to the first row of the touched index letter, looking up the
 * section by the string's first character.
 */
package net.ralrivel.project.megrez.function.team;

import net.ralrivel.project.megrez.widget.sortlistview.OnTouchingLetterChangedListener;

class SectionSelectListener
    implements OnTouchingLetterChangedListener
{

    final ActivityGroupDetail activity;

    SectionSelectListener(ActivityGroupDetail activitygroupdetail)
    {
        super();
        activity = activitygroupdetail;
    }

    @Override
    public void onTouchingLetterChanged(String s)
    {
        int i = activity.groupAdapter.getPositionForSection(s.charAt(0));
        // A result of -1 means no row has that section, so the list stays where it is.
        if (i != -1)
        {
            activity.groupListView.setSelection(i);
        }
    }
}

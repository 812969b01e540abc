package net.ralrivel.project.megrez.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import net.ralrivel.project.megrez.entity.ContactEntity;
import net.ralrivel.project.megrez.widget.sortlistview.CharacterParser;
import net.ralrivel.project.megrez.widget.sortlistview.OnTouchingLetterChangedListener;
import net.ralrivel.project.megrez.widget.sortlistview.PinyinComparator;
import net.ralrivel.project.megrez.widget.sortlistview.SideBar;
import net.ralrivel.project.megrez.widget.sortlistview.SortModel;

/**
 * Contact lists: index letters from names, the sort order, and the letter bar that jumps to a section.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SortListViewTest {

    private static String letter(String name) {
        return ((SortModel) CharacterParser.getInstance().search(name.substring(0, 1)).get(0)).sortLetters;
    }

    private static ContactEntity contact(String name) {
        ContactEntity c = new ContactEntity();
        c.setName(name);
        c.setSortKey(letter(name));
        return c;
    }

    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0);
    }

    @Test
    public void indexLettersAndPinyinOrder() {
        assertEquals("Z", letter("张三"));
        assertEquals("L", letter("李四"));
        assertEquals("W", letter("王五"));
        assertEquals("B", letter("bob"));
        assertEquals("#", letter("3号"));
        assertEquals("z", ((SortModel) CharacterParser.getInstance().search("座").get(0)).name);

        List<ContactEntity> list = new ArrayList<ContactEntity>(Arrays.asList(contact("张三"), contact("9号"),
                contact("陈"), contact("李四")));
        ContactEntity at = new ContactEntity();
        at.setSortKey("@");
        list.add(at);
        Collections.sort(list, new PinyinComparator());
        StringBuilder keys = new StringBuilder();
        for (ContactEntity c : list) {
            keys.append(c.getSortKey());
        }
        assertEquals("@CLZ#", keys.toString());
    }

    @Test
    public void sideBarReportsTouchedLetterAndSidebarScrollsList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> letters = new ArrayList<String>();
        SideBar sideBar = new SideBar(activity);
        TextView dialog = new TextView(activity);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        // 27 letters over 270 px: 10 px each
        sideBar.layout(0, 0, 20, 270);
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 15));
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 18));
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 265));
        assertEquals(Arrays.asList("B", "#"), letters);
        assertEquals("#", dialog.getText().toString());
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 265));
        assertEquals(View.INVISIBLE, dialog.getVisibility());

        // rows C, L, L, Z; sections named by their letters, as the chat contact adapter gives them
        final String[] sections = { "C", "L", "Z" };
        final int[] firstRows = { 0, 1, 3 };
        final int[] selected = { -1 };
        ListView listView = new ListView(activity) {
            @Override
            public void setSelection(int position) {
                selected[0] = position;
            }
        };
        listView.setAdapter(new SectionedAdapter(activity, sections, firstRows));
        activity.setContentView(listView);
        Sidebar sidebar = new Sidebar(activity);
        sidebar.setListView(listView);
        sidebar.layout(0, 0, 20, 270);
        // "L" is the 12th letter: y = 115
        sidebar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 115));
        assertEquals(1, selected[0]);
    }

    private static class SectionedAdapter extends ArrayAdapter<String> implements SectionIndexer {
        private final String[] sections;
        private final int[] firstRows;

        SectionedAdapter(Activity activity, String[] sections, int[] firstRows) {
            super(activity, android.R.layout.simple_list_item_1, new String[] { "陈", "李四", "刘", "张三" });
            this.sections = sections;
            this.firstRows = firstRows;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int section) {
            return firstRows[section];
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }
    }
}

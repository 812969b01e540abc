package net.ralrivel.project.megrez.function.persionalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import net.ralrivel.project.megrez.function.ProfileDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contact detail page, opened by username as the contact profile opens it. */
@RunWith(RobolectricTestRunner.class)
public class ContactInformationTest {

    private ContactInformationActivity open(String username) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInformationActivity.class)
                .putExtra("username", username);
        final ContactInformationActivity page = Robolectric.buildActivity(ContactInformationActivity.class, intent).setup().get();
        assertTrue(ProfileDriver.await(() -> page.user != null));
        return page;
    }

    @Test
    public void anotherUsersPageIsReadOnly() throws Exception {
        ProfileDriver.login("u2001", "wanglaoshi", "13900000001", 2);
        ContactInformationActivity page = open("zhangsan");
        assertEquals("个人资料", page.dataTxt.getText().toString());
        assertEquals("小张", page.contactTxt.getText().toString());
        assertEquals(View.GONE, page.sexImg.getVisibility());
    }

    @Test
    public void ownPageIsEditable() throws Exception {
        ProfileDriver.login("u2001", "wanglaoshi", "13900000001", 2);
        ContactInformationActivity page = open("wanglaoshi");
        assertEquals("我的资料", page.dataTxt.getText().toString());
        assertEquals("王老师", page.contactTxt.getText().toString());
        assertEquals(View.VISIBLE, page.sexImg.getVisibility());
    }
}

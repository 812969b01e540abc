package net.ralrivel.project.megrez.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.Arrays;

import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The one preference store: "islogin" follows the signed-in user (LoginActivity and
 * NewPasswordSubmitHandler read it), and lists such as the notice search history come back
 * under their key.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceKeysTest {

    @Test
    public void signingInAndOutRecordsIsLogin() {
        AppDependencies preferences = AppContext.getInstance().getPreferences();
        User user = new User();
        user.setUserId("u1001");

        UserSession.getInstance().setCurrentUser(user);
        assertTrue(preferences.getBoolean("islogin", false));

        UserSession.getInstance().setCurrentUser(null);
        assertFalse(preferences.getBoolean("islogin", true));
    }

    @Test
    public void listsComeBackUnderTheirKey() {
        AppDependencies preferences = AppContext.getInstance().getPreferences();
        preferences.save("zhangsan1", Arrays.asList("考试", "通知"));

        assertEquals(Arrays.asList("考试", "通知"), preferences.get("zhangsan1", new ArrayList<String>()));
        assertTrue(preferences.get("zhangsan3", new ArrayList<String>()).isEmpty());
    }
}

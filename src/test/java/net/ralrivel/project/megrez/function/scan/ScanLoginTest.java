package net.ralrivel.project.megrez.function.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ProfileDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** QR login to the web: the scanned code is sent, then confirmed, and the web page is logged in. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {

    private static final String WEB_CODE = "5f0c3a9e-web-login-0001";

    @Test
    public void theScannedCodeIsConfirmedAsTheUsersLogin() throws Exception {
        ProfileDriver.loginZhangsan();
        ScanActivity scan = ProfileDriver.start(ScanActivity.class);
        scan.scanListener.onAnalyzeSuccess(null, WEB_CODE);

        Intent next = ProfileDriver.nextStarted();
        assertEquals(ConfirmLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WEB_CODE, next.getStringExtra("uuid"));
        assertEquals("1", ProfileDriver.held("barcodes", "uuid", WEB_CODE, "state"));

        ConfirmLoginActivity confirm = ProfileDriver.start(next);
        confirm.findViewById(R.id.confirm_login_btn).performClick();
        assertTrue(ProfileDriver.await(() -> "2".equals(ProfileDriver.held("barcodes", "uuid", WEB_CODE, "state"))));
        assertEquals("zhangsan", ProfileDriver.held("barcodes", "uuid", WEB_CODE, "userName"));
    }

    @Test
    public void aCodeTheWebDidNotIssueIsRefused() throws Exception {
        ProfileDriver.loginZhangsan();
        ScanActivity scan = ProfileDriver.start(ScanActivity.class);
        scan.scanListener.onAnalyzeSuccess(null, "https://example.invalid/not-a-login");
        assertTrue(ProfileDriver.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("二维码已失效，请刷新网页", ShadowToast.getTextOfLatestToast());
    }
}

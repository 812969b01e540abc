package net.ralrivel.project.megrezlib.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialogs shown and closed the way the screens call them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void actionDialogRunsTheChosenButtonAndCloses() {
        final ActionDialog dialog = new ActionDialog(activity, "确定要删除吗？", "确定", "取消");
        dialog.setConfirmColor(android.R.color.holo_blue_dark);
        dialog.setCancelColor(android.R.color.darker_gray);
        final StringBuilder chosen = new StringBuilder();
        dialog.showWithTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen.append("delete");
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen.append("cancel");
                dialog.dismiss();
            }
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("确定要删除吗？", ((TextView) shown.findViewById(R.id.dialog_text)).getText().toString());
        Button confirm = (Button) shown.findViewById(R.id.dialog_button1);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertEquals("delete", chosen.toString());
        assertFalse(shown.isShowing());
    }

    @Test
    public void oneButtonActionDialogClosesOnItsButton() {
        ActionDialog dialog = new ActionDialog(activity, "您还没有进入班级，请联系相关人员进行分班");
        dialog.setCancelText("确定");
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, shown.findViewById(R.id.dialog_left_btn_llay).getVisibility());
        Button button = (Button) shown.findViewById(R.id.dialog_button2);
        assertEquals("确定", button.getText().toString());
        button.performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void confirmDialogShowsTitleAndMessage() {
        final ConfirmDialog dialog = new ConfirmDialog(activity, "删除通知", "确定要删除吗？", "确定", "取消");
        final StringBuilder chosen = new StringBuilder();
        dialog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen.append("delete");
                dialog.dismiss();
            }
        }, null);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("删除通知", ((TextView) shown.findViewById(R.id.dialog_title)).getText().toString());
        shown.findViewById(R.id.dialog_button2).performClick();
        assertEquals("delete", chosen.toString());
        assertFalse(shown.isShowing());
    }

    @Test
    public void loadingDialogKeepsOneAtATime() {
        LoadingDialog.showDefault(activity);
        LoadingDialog first = LoadingDialog.instance;
        assertTrue(first.isShowing());
        assertEquals("加载中...", ((TextView) first.findViewById(R.id.loading_dialog_text)).getText().toString());

        LoadingDialog.showMessage(activity, "下载中，请稍后...");
        assertFalse(first.isShowing());
        assertEquals("下载中，请稍后...", ((TextView) LoadingDialog.instance.findViewById(R.id.loading_dialog_text)).getText().toString());

        LoadingDialog second = LoadingDialog.instance;
        LoadingDialog.dismissLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertNull(LoadingDialog.instance);
    }
}

package net.ralrivel.project.megrez.function.datumbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.ScreenDriver;
import net.ralrivel.project.megrez.function.main.MainTabActivity;
import net.ralrivel.project.megrez.global.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The materials library over the images and files saved under the app's folders, signed in as the
 * seed's student.
 */
@RunWith(RobolectricTestRunner.class)
public class DatumbaseScreensTest {

    private File image;

    private File file;

    private static File write(String dir, String name) throws Exception {
        new File(dir).mkdirs();
        File saved = new File(dir, name);
        FileOutputStream out = new FileOutputStream(saved);
        out.write("hello".getBytes("UTF-8"));
        out.close();
        return saved;
    }

    @Before
    public void saveMaterials() throws Exception {
        ScreenDriver.server();
        ScreenDriver.signInStudent();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        image = write(AppConstants.imageDir, "a.png");
        file = write(AppConstants.databaseFilesDir, "b.txt");
    }

    @Test
    public void materialsListImagesAndFilesOpenAFileAndDeleteTheSelected() throws Exception {
        final DatumbaseActivity materials = ScreenDriver.start(DatumbaseActivity.class);
        assertTrue(ScreenDriver.await(() -> materials.photoAdapter != null && materials.photoAdapter.getCount() == 1));
        // a picture's tap, as PhotoClickListener reports it
        materials.photoAdapter.selectListener.onItemCheck(true, 0);
        Intent pager = ScreenDriver.awaitNextStarted();
        assertEquals(Arrays.asList(image.getAbsolutePath()), pager.getStringArrayListExtra("imgpath"));
        assertEquals(0, pager.getIntExtra("position", -1));
        ScreenDriver.start(PictureActivity.class, pager);

        materials.onIndicateChanged(1);
        assertTrue(ScreenDriver.awaitText(materials, "b.txt"));
        View row = (View) ScreenDriver.viewWithText(materials, "b.txt").getParent().getParent();
        row.performClick();
        Intent open = ScreenDriver.awaitNextStarted();
        assertEquals(file.getAbsolutePath(), open.getStringExtra("filepath"));
        // a tap outside manage mode opens the file and selects nothing
        assertTrue(materials.fileAdapter.getSelectedPaths().isEmpty());
        FileFormatActivity info = ScreenDriver.start(FileFormatActivity.class, open);
        assertTrue(ScreenDriver.visibleTexts(info).toString(), ScreenDriver.visibleTexts(info).contains("b.txt"));

        materials.rightButton.performClick();
        row.performClick();
        assertEquals(Arrays.asList(file.getAbsolutePath()), materials.fileAdapter.getSelectedPaths());
        materials.findViewById(R.id.delete_file_lin).performClick();
        ShadowDialog.getLatestDialog().findViewById(net.ralrivel.project.megrezlib.R.id.dialog_button1).performClick();
        assertFalse(file.exists());
        assertTrue(image.exists());
    }

    @Test
    public void theMaterialsTabOfTheSlideMenuEntersManageModeFromTheHeaderButton() throws Exception {
        MainTabActivity main = ScreenDriver.start(MainTabActivity.class);
        main.findViewById(R.id.left_menu_datumbase_txt).performClick();
        final DatumbaseFragment materials = (DatumbaseFragment) main.getCurrentFragment();
        assertTrue(ScreenDriver.await(() -> materials.pictureAdapter != null && materials.pictureAdapter.getCount() == 1));

        materials.headerButton.performClick();
        assertEquals("取消", materials.headerButton.getText().toString());
        assertTrue(main.findViewById(R.id.delete_file_lin).isShown());
    }
}

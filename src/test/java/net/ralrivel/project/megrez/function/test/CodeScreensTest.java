package net.ralrivel.project.megrez.function.test;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.study.StudyDriver;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The blur screen (job 13) shows the image plainly and blurred with the time the blur took (image
 * held in the loader's cache, so its fixed address is never called).
 */
@RunWith(RobolectricTestRunner.class)
public class CodeScreensTest {

    @Before
    public void login() throws Exception {
        StudyDriver.loginStudent();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void blurScreenShowsTheImageAndTheBlurTime() throws Exception {
        BitmapDrawable image = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        Field cache = ImageLoader2.class.getDeclaredField("memoryCache");
        cache.setAccessible(true);
        ((LruCache<String, BitmapDrawable>) cache.get(ImageLoader2.getInstance()))
                .put(new FastBlurNetworkImageActivity().imageUrl, image);

        FastBlurNetworkImageActivity activity = Robolectric.buildActivity(FastBlurNetworkImageActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(image, ((ImageView) activity.findViewById(R.id.avatar)).getDrawable());
        activity.findViewById(R.id.picture).getViewTreeObserver().dispatchOnPreDraw();
        assertNotSame(image, ((ImageView) activity.findViewById(R.id.picture)).getDrawable());
        assertTrue(((TextView) activity.findViewById(R.id.text_view_time)).getText().toString().startsWith("模糊化背景使用时间："));
    }
}

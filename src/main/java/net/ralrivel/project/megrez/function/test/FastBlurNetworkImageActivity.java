/*
 * Test screen that loads one network image twice through ImageLoader2. One copy goes into a
 * rounded avatar view as is. The other goes into a larger view and is then blurred, and the blur
 * time is shown in a text view. onCreate must find all three views before either load starts,
 * because the callbacks write to the image views and to timeView.
 */
package net.ralrivel.project.megrez.function.test;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

public class FastBlurNetworkImageActivity extends FragmentActivity {


    String imageUrl = "http://e.hiphotos.baidu.com/image/pic/item/1b4c510fd9f9d72a5c832b00d12a2834359bbbc3.jpg";
    private ImageView blurredImageView;
    private RoundedImageView avatarView;
    /**
     * Package-private so BlurPreDrawListener can write the blur time into it.
     */
    TextView timeView;

    /**
     * Each call hands the loader a fresh BlurImageCallback, so every completed load blurs the view
     * again.
     */
    public void loadBlurredImage() {
        ImageLoader2.getInstance().displayImage(FastBlurNetworkImageActivity.this,
                imageUrl, blurredImageView, null, new BlurImageCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        blurredImageView = (ImageView) findViewById(R.id.picture);
        avatarView = (RoundedImageView) findViewById(R.id.avatar);
        timeView = (TextView) findViewById(R.id.text_view_time);
        ImageLoader2.getInstance().displayImage(FastBlurNetworkImageActivity.this,
                imageUrl,
                avatarView,
                null,
                new PlainImageCallback(this));
        // Called last, after blurredImageView and timeView are assigned, since its callback chain
        // uses both.
        loadBlurredImage();
    }

}

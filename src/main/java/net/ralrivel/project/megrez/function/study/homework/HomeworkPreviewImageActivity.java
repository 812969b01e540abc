/*
 * Pages through image attachments passed as "imgAttachList", using a LazyViewPager backed by
 * ImagePagerAdapter. onCreate initialises the shared Universal Image Loader and builds display
 * options for it. It then sets the adapter, registers PageChangeListener, jumps to the page given
 * by "attachIndex" and shows the position in the title.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.UserTextAccessorys;
import net.ralrivel.project.megrezlib.widget.LazyViewPager;

public class HomeworkPreviewImageActivity extends SubFragmentActivity {

    /**
     * targetType reads "comTarget" with a default of 1, the value of MODE_SINGLE.
     */
    public static int MODE_SINGLE = 1;
    public static int MODE_MULTI = 2;

    LazyViewPager viewPager;
    ImagePagerAdapter pagerAdapter;

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    private ArrayList<UserTextAccessorys> attachments;
    private int startIndex;
    int totalCount = 0;

    private int targetType = 1;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default: break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = getLayoutInflater().inflate(R.layout.activity_homework_preview_image, null);

        setContentWithOptions(content, false, false);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleText.setText("预览附件");
        // attachments must be present: when the extra is absent the list is null and
        // attachments.size() below throws.
        attachments = (ArrayList<UserTextAccessorys>) getIntent().getSerializableExtra("imgAttachList");
        startIndex = getIntent().getIntExtra("attachIndex", 0);

        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton; Universal Image Loader ignores this default
        // configuration if it was already initialised.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        targetType = getIntent().getIntExtra("comTarget", 1);

        int position = 0;
        // A restored position is applied first but is then replaced by startIndex below.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
        }

        // Empty URIs and failed loads show placeholders. Images are cached on disk, scaled exactly
        // to the view, decoded as RGB_565 (2 bytes per pixel instead of 4) and faded in over 300
        // ms.
        displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.ic_empty)
                .showImageOnFail(R.mipmap.ic_error)
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        viewPager = (LazyViewPager) findViewById(R.id.activity_notice_preview_image_viewpager);
        pagerAdapter = new ImagePagerAdapter(this, attachments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);

        // The listener is registered before the jump to startIndex, so that page change is
        // reported to it.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        viewPager.setCurrentItem(startIndex);

        totalCount = attachments.size();
        // For example, startIndex 0 with 3 images gives "(1/3)"; with an empty list the title
        // reads "(1/0)".
        titleText.setText("预览附件(" + (startIndex + 1) + "/" + totalCount + ")");

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

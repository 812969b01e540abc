/*
 * Pages through a list of image attachments in a ViewPager, starting at the index passed as
 * attachIndex and showing the position in the title. It initializes the shared ImageLoader with
 * its default configuration and builds one set of display options for the pager adapter to use.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;

public class NoticePreviewImageActivity extends SubFragmentActivity implements View.OnClickListener {
	ViewPager imageViewPager;
	ImagePagerAdapter imagePagerAdapter;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	private ArrayList<NoticeAttachEntity> attachList;
	private int attachIndex;
	int totalCount = 0;
	
	
	@Override
	public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
		default:
			break;
		}
	}
    
    public static int DEFAULT_MODE = 1;
    public static int ALT_MODE = 2;
    
    private int comTarget = 1;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithOptions(this.getLayoutInflater().inflate(R.layout.activity_notice_preview_image, null), false, false);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleText.setText("预览附件");

        // attachIndex defaults to 0, the first image, when the caller leaves it out.
        attachList = (ArrayList<NoticeAttachEntity>) getIntent().getSerializableExtra("imgAttachList");
        attachIndex = getIntent().getIntExtra("attachIndex", 0);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Defaults to 1, the value of DEFAULT_MODE.
        comTarget = getIntent().getIntExtra("comTarget", 1);
        
        final int position;
        // A saved STATE_POSITION is applied first, but the later setCurrentItem(attachIndex)
        // overrides it.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
        } else {
            position = 0;
        }
        // 图片显示配置
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_empty)
                .showImageOnFail(R.mipmap.ic_error).resetViewBeforeLoading(true)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        
        imageViewPager = (ViewPager) findViewById(net.ralrivel.project.cjjskjdx.R.id.activity_notice_preview_image_viewpager);
        imagePagerAdapter = new ImagePagerAdapter(this, attachList);
        imageViewPager.setAdapter(imagePagerAdapter);
        imageViewPager.setCurrentItem(position);
        imageViewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

        imageViewPager.setCurrentItem(attachIndex);
        
        totalCount = attachList.size();
        
        // attachIndex is zero-based, so index 2 of 5 images shows (3/5).
        titleText.setText("预览附件" + "(" + (attachIndex + 1) + "/" + totalCount + ")");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

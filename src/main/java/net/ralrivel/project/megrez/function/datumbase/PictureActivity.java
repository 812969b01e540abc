/*
 * Full-screen pager over local image paths passed in the imgpath extra, opened at the position
 * extra. onCreate initialises the shared ImageLoader and builds the display options that
 * PicturePagerAdapter reads from this activity for every page. It then sets up the pager. The send
 * button publishes the image shown on the current page to a notice.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.dictionary.RoleTypeEnum;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;

/**
 * @desp: 点击大图显示
 *
 */
public class PictureActivity extends SubFragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;
    
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    
    private LinearLayout sendToNoticeLayout;
    
    ArrayList<String> imagePaths;
    private int startPosition;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        setTitleText("图片");
        
        imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, configured here with defaults before any page
        // asks it to display an image.
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);

        imageLoader.init(config);
        imagePaths = getIntent().getStringArrayListExtra("imgpath");
        // Without a position extra the pager opens at index 1, the second image; ViewPager clamps
        // the value to the list's range.
        startPosition = getIntent().getIntExtra("position", 1);
        
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving decoded bitmap memory
        // but dropping alpha. EXACTLY scales to the target view, and each image fades in over 300
        // ms after the view is reset.
        displayOptions = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.mipmap.ic_empty)
        .showImageOnFail(R.mipmap.ic_error)
        .resetViewBeforeLoading(true)
        .cacheOnDisc(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new FadeInBitmapDisplayer(300))
        .build();
        
        sendToNoticeLayout = (LinearLayout) findViewById(R.id.sent_to_the_notification_lin);
        sendToNoticeLayout.setOnClickListener(this);
        
        // Students get no send button, as in the fragment and FileOpener's host
        // FileFormatActivity.
        if(sessionManager.getCurrentUser().getRoleCode() == RoleTypeEnum.Student.getValue()){
        	sendToNoticeLayout.setVisibility(View.GONE);
        }
        
        viewPager = (ViewPager) findViewById(R.id.activity_datum_preview_image_viewpager);
        // The adapter receives this same list, so pager positions index imagePaths directly, which
        // onClick relies on.
        viewPager.setAdapter(new PicturePagerAdapter(this, imagePaths));
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnPageChangeListener(new StudentScrollListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        
        switch (v.getId()) {
        case R.id.sent_to_the_notification_lin:
        	Intent intent = new Intent(PictureActivity.this, NoticeReleaseActivity.class);
        	ArrayList<String> list = new ArrayList<String>();
        	// Only the image on the current page is sent, as a one-element list with isFile false.
        	list.add(imagePaths.get(viewPager.getCurrentItem()));
        	intent.putExtra("imagePaths", list);
        	intent.putExtra("comTarget",ReleasedNoticeTargetEnum.DataBase.getValue());
        	intent.putExtra("isFile", false);
            startActivity(intent);
		default:
			break;
		}
    }
    
}

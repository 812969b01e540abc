package net.ralrivel.project.megrez.function.notice.release;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;

/**
 * 拍照预览: shows the photo just taken ("photoPath"). "使用" returns it to the caller with result
 * code 1102 and the same "photoPath"; "重拍" closes the screen without a result. Started with
 * request code 1101 by the notice compose/setting screens and the homework screen.
 */
public class PhotographChooseAttachmentActivity extends SubFragmentActivity implements View.OnClickListener {

    String photoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_photograph_choose_attachment);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleText.setText("拍照预览");

        photoPath = getIntent().getStringExtra("photoPath");
        ImageView photoView = (ImageView) findViewById(R.id.activity_notice_photograph_choose_attachment_img);
        if (photoPath != null) {
            photoView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
        }
        findViewById(R.id.activity_notice_photograph_choose_attachment_use_btn).setOnClickListener(this);
        findViewById(R.id.activity_notice_photograph_choose_attachment_retake_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_notice_photograph_choose_attachment_use_btn:
                Intent intent = new Intent();
                intent.putExtra("photoPath", photoPath);
                setResult(1102, intent);
                finish();
                break;
            case R.id.activity_notice_photograph_choose_attachment_retake_btn:
                finish();
                break;
            default:
                break;
        }
    }
}

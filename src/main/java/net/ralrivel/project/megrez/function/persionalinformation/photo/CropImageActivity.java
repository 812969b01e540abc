package net.ralrivel.project.megrez.function.persionalinformation.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：显示extra "path"的图片，确定后取中间的正方形存为新文件，以RESULT_OK返回其路径（extra "path"）。
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

	private Bitmap source;
	private Button sureButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		source = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		if (source == null) {
			Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(source);
		content.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		sureButton = new Button(this);
		sureButton.setText("确定");
		sureButton.setOnClickListener(this);
		content.addView(sureButton);
		setContentView(content);
	}

	@Override
	public void onClick(View v) {
		int side = Math.min(source.getWidth(), source.getHeight());
		Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
				(source.getHeight() - side) / 2, side, side);
		File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream stream = new FileOutputStream(out);
			cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();
		} catch (IOException e) {
			Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent data = new Intent();
		data.putExtra("path", out.getAbsolutePath());
		setResult(RESULT_OK, data);
		finish();
	}
}

package net.ralrivel.project.megrez.function.persionalinformation.photo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 选择头像来源的对话框：从相册选择或拍照。子类决定两种来源各自怎样打开。
 */
public abstract class PhotoChooserDialog extends Dialog implements View.OnClickListener {

	private Button galleryButton;
	private Button cameraButton;

	public PhotoChooserDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		galleryButton = new Button(getContext());
		galleryButton.setText("从相册选择");
		galleryButton.setOnClickListener(this);
		cameraButton = new Button(getContext());
		cameraButton.setText("拍照");
		cameraButton.setOnClickListener(this);
		content.addView(galleryButton);
		content.addView(cameraButton);
		setContentView(content);
	}

	@Override
	public void onClick(View v) {
		if (v == galleryButton) {
			pickFromGallery();
		} else if (v == cameraButton) {
			takePhoto();
		}
	}

	/** 从相册选择图片 */
	public abstract void pickFromGallery();

	/** 拍照 */
	public abstract void takePhoto();
}

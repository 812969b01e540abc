/*
 * Dialog that shows a grid of five share targets, each an icon with a label. onCreate sets the
 * layout and title, then builds one map per target holding an "image" and a "text" key. A
 * SimpleAdapter binds these maps to the cell's icon and text views. Clicks go to
 * ShareItemClickListener, which reads context and dialog from this instance.
 */
package net.ralrivel.project.megrez.function.set;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.global.AppInstallChecker;

/**
 *
 * 文件名：ShareDialog类 功能描述：分享的对话框类
 */
public class ShareDialog extends Dialog {

	private GridView shareGrid;

	Context context;
	ShareDialog dialog;
 
	/**
	 * @param context
	 */
	public ShareDialog(Context context) {
		super(context);
		this.context = context;
		// Self-reference so ShareItemClickListener can dismiss this dialog through
		// shareDialog.dialog.
		dialog = this;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_share);
		this.setTitle(context.getString(R.string.share_function));
		//初始化分享的地址
		ShareManager.getInstance(context).getShareUrl();

		shareGrid = (GridView) findViewById(R.id.activity_share_grid);

		// Order here sets the grid positions that ShareItemClickListener switches on (0 to 4), so
		// reordering must change both places together.
		int[] iconImgs = { R.mipmap.invitation_weixin,
				R.mipmap.invitation_friendscircle,
				R.mipmap.invitation_sinaweibo, R.mipmap.invitation_qqzone,
				R.mipmap.invitation_qq};

		String[] iconTexts = { "微信好友", "朋友圈","新浪微博", "QQ空间", "QQ好友"};
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// The loop is bounded by iconImgs.length, so iconTexts must be at least as long or
		// indexing throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < iconImgs.length; i++) {
			Map<String, Object> itemMap = new HashMap<String, Object>();
			itemMap.put("image", iconImgs[i]);
			itemMap.put("text", iconTexts[i]);
			list.add(itemMap);
		}

		AppInstallChecker.getInstance().getAppKeyTwo();
		// keys pair with the view ids by index: "image" fills invitation_icon and "text" fills
		// invitation_icon_text.
		String[] keys = { "image", "text" };
		SimpleAdapter adapter = new SimpleAdapter(context, list,
				R.layout.invitation_cell_invite, keys, new int[] {
						R.id.invitation_icon, R.id.invitation_icon_text });
		shareGrid.setAdapter(adapter);

		shareGrid
		.setOnItemClickListener(new ShareItemClickListener(this));
		
	}

}

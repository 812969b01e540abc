package net.ralrivel.project.megrez.share;

import cn.sharesdk.framework.Platform;

/**
 * 构造分享参数（微信好友、朋友圈分享网页时使用）。
 */
public class ShareParamsFactory {

	/**
	 * @param shareType 分享类型，4 为网页（Platform.SHARE_WEBPAGE）
	 * @param title     标题
	 * @param text      正文
	 * @param imageUrl  缩略图地址
	 * @param url       点击后打开的网页地址
	 */
	public static Platform.ShareParams create(int shareType, String title, String text, String imageUrl, String url) {
		Platform.ShareParams shareParams = new Platform.ShareParams();
		shareParams.setShareType(shareType);
		shareParams.setTitle(title);
		shareParams.setText(text);
		shareParams.setImageUrl(imageUrl);
		shareParams.setUrl(url);
		return shareParams;
	}
}

package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: one share target (WeChat, QQ ...). There is no share service
 * here: share takes the parameters and reports to the listener, if one is set, that the share
 * completed with those parameters as its result, or an error when there is nothing to share.
 */
public abstract class Platform {

	public static final int ACTION_SHARE = 9;

	protected final Context context;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		PlatformActionListener actionListener = listener;
		if (params == null || params.values.isEmpty()) {
			if (actionListener != null) {
				actionListener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
			}
			return;
		}
		if (actionListener != null) {
			actionListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.values));
		}
	}

	/**
	 * What to share: title, text, links, image and share type, kept by name.
	 */
	public static class ShareParams {

		final HashMap<String, Object> values = new HashMap<String, Object>();

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}
	}
}

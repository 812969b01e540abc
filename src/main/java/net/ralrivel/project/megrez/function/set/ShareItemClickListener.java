/*
 * Handles a tap on a share-grid cell. It initialises ShareSDK, then picks a platform and builds
 * its share parameters by position: 0 WeChat friends, 1 Moments, 2 Sina Weibo, 3 QQ Zone, 4 QQ.
 * Before sharing it checks that the matching client app is installed. If the app is missing, it
 * shows a toast, dismisses the dialog and returns without sharing. Otherwise it shares through the
 * chosen platform and closes the dialog.
 */
package net.ralrivel.project.megrez.function.set;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import net.ralrivel.project.megrez.share.ShareParamsFactory;
import net.ralrivel.project.megrez.global.AppInstallChecker;
import net.ralrivel.project.megrez.global.EnvironmentConfig;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	
	final  ShareDialog shareDialog;

	ShareItemClickListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Platform platform = null;
		Platform.ShareParams shareParams=null;
		// Initialisation runs on every tap, before getPlatform is called in any branch.
		ShareSDK.initSDK(shareDialog.context);
		switch (position) {
		case 0:
			platform = ShareSDK.getPlatform(Wechat.NAME);
			// The WeChat friends case passes getAppKeyOne then getAppKeyTwo, while Moments below
			// passes getAppKeyTwo then an empty string. Any change must keep this order of
			// arguments.
			shareParams = ShareParamsFactory.create(
						4,
						AppInstallChecker.getInstance().getAppKeyOne(),
						AppInstallChecker.getInstance().getAppKeyTwo(),
						EnvironmentConfig.getInstance().getWsUrl(),
						EnvironmentConfig.getInstance().getH5Url());
			
			
			// The install check runs after the parameters are built, so a missing app discards
			// them and never reaches share.
			if (!AppInstallChecker.getInstance().isWeChatInstalled(
					shareDialog.context)) {
				Toast.makeText(shareDialog.context, "您还没有安装微信，不能分享！",
						Toast.LENGTH_SHORT).show();
				shareDialog.dialog.dismiss();

				return;
			}


			break;
		case 1:
			AppInstallChecker.getInstance().getAppKeyOne();
			
			platform = ShareSDK.getPlatform(WechatMoments.NAME);
			shareParams = ShareParamsFactory.create(4,
					AppInstallChecker.getInstance().getAppKeyTwo(),
					"",
					EnvironmentConfig.getInstance().getWsUrl(),
					EnvironmentConfig.getInstance().getH5Url()
					);
			
			
			if (!AppInstallChecker.getInstance().isWeChatInstalled(
					shareDialog.context)) {
				Toast.makeText(shareDialog.context, "您还没有安装微信，不能分享！",
						Toast.LENGTH_SHORT).show();
				shareDialog.dialog.dismiss();

				return;
			}

			break;
		case 2:
			platform = ShareSDK.getPlatform(SinaWeibo.NAME);
			shareParams=new SinaWeibo.ShareParams();
			// The Weibo text is getAppKeyTwo followed directly by the H5 URL with no separator,
			// and the WS URL becomes the image.
			shareParams.setText(AppInstallChecker.getInstance().getAppKeyTwo()+EnvironmentConfig.getInstance().getH5Url());
			shareParams.setImageUrl(EnvironmentConfig.getInstance().getWsUrl());

		
			
			if (!AppInstallChecker.getInstance().isWeiboInstalled(
					shareDialog.context)) {
				Toast.makeText(shareDialog.context, "您还没有安装新浪微博，不能分享！",
						Toast.LENGTH_SHORT).show();
				shareDialog.dialog.dismiss();

				return;
			}

			break;
		case 3:
			// 分享到QQ空间
			ShareSDK.initSDK(shareDialog.context);
			// The QQ cases use the getPlatform overload that takes a context, unlike the WeChat
			// and Weibo cases.
			platform = ShareSDK.getPlatform(shareDialog.context, QZone.NAME);
			shareParams=new QZone.ShareParams();
			shareParams.setTitle(AppInstallChecker.getInstance().getAppKeyOne());
			shareParams.setText(AppInstallChecker.getInstance().getAppKeyTwo());
			//设置标题连接
			shareParams.setTitleUrl(EnvironmentConfig.getInstance().getH5Url());
			shareParams.setImageUrl(EnvironmentConfig.getInstance().getWsUrl());
			if (!AppInstallChecker.getInstance().isQQInstalled(shareDialog.context)) {
				Toast.makeText(shareDialog.context, "您还没有安装QQ，不能分享！",
						Toast.LENGTH_SHORT).show();
				shareDialog.dialog.dismiss();

				return;
			}

			break;
			
		case 4:
			ShareSDK.initSDK(shareDialog.context);
			platform  = ShareSDK.getPlatform(shareDialog.context, QQ.NAME);
			shareParams = new QQ.ShareParams ();
			
			shareParams.setTitle(AppInstallChecker.getInstance().getAppKeyOne());
			shareParams.setText(AppInstallChecker.getInstance().getAppKeyTwo());
			shareParams.setTitleUrl(EnvironmentConfig.getInstance().getH5Url());
			shareParams.setImageUrl(EnvironmentConfig.getInstance().getWsUrl());
			
			if (!AppInstallChecker.getInstance().isQQInstalled(shareDialog.context)) {
				Toast.makeText(shareDialog.context, "您还没有安装QQ，不能分享！",
						Toast.LENGTH_SHORT).show();
				shareDialog.dialog.dismiss();

				return;
			}
			
			break;
		default:
			break;
		}
		// An unmatched position leaves platform null, so nothing is shared but the dialog is still
		// dismissed below.
		if(null!=platform){
			platform.share(shareParams);
		}
		// Every path that gets past the install checks ends here, so the dialog closes after share
		// is called.
		shareDialog.dialog.dismiss();
		
	}

}

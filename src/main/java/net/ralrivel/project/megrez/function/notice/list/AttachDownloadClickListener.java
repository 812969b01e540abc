/*
 * Handles a tap on an image page's download bar. It disables the bar, shows a loading dialog,
 * picks the attachment shown on the pager's current page, and starts a download into the image
 * directory. AttachSaveHandler then receives the result and re-enables the bar.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.view.View;
import android.widget.LinearLayout;

import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.FileDownloader;

class AttachDownloadClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;
    final LinearLayout layout;

    AttachDownloadClickListener(ImagePagerAdapter adapter, LinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The bar stops taking clicks so a second download cannot start while this one runs.
        // AttachSaveHandler makes it clickable again when a result message arrives.
        layout.setClickable(false);
        LoadingDialog.showMessageWithCallback(adapter.activity, "下载中，请稍后...", new DownloadDismissListener(this));
        // The attachment is picked by the pager's current item, so the adapter's list order must
        // match the pager's page order.
        NoticeAttachEntity tmpAttachEntity = adapter.attachments.get(adapter.activity.imageViewPager.getCurrentItem());
        FileTypeEnum fileType = FileTypeEnum.fromId(tmpAttachEntity.getFileType());
        String ext = fileType != null ? fileType.getExt() : null;
        String name = tmpAttachEntity.getAttachName();
        // The attachment's URL is relative and is appended directly to the configured API base
        // URL.
        String url = EnvironmentConfig.getInstance().getApiBaseUrl() + tmpAttachEntity.getUrl();
        String toPath = AppConstants.imageDir;
        FileDownloader fileDownloader = new FileDownloader(url, toPath);
        // The attachment name is both the download's target file name and the name the handler
        // compares with the one reported back.
        fileDownloader.download(name, new AttachSaveHandler(this, tmpAttachEntity, name));
    }
}

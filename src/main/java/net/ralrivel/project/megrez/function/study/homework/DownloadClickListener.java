/*
 * Starts a download of the image shown on the current pager page when that page's download area is
 * tapped. The tap disables the area and opens a loading dialog, then FileDownloader fetches the
 * attachment's URL into AppConstants.imageDir under the attachment's name. DownloadSaveHandler
 * later handles the result, closing the dialog and making the area clickable again.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.view.View;
import android.widget.LinearLayout;

import net.ralrivel.project.megrez.entity.UserTextAccessorys;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.FileDownloader;

class DownloadClickListener implements View.OnClickListener {

    final ImagePagerAdapter pagerAdapter;
    final LinearLayout downloadButton;

    DownloadClickListener(ImagePagerAdapter pagerAdapter, LinearLayout downloadButton) {
        this.pagerAdapter = pagerAdapter;
        this.downloadButton = downloadButton;
    }

    @Override
    public void onClick(View v) {
        // Disabled first, so a second tap cannot start a second download before the handler
        // re-enables the area.
        downloadButton.setClickable(false);
        LoadingDialog.showMessageWithCallback(pagerAdapter.activity, "下载中，请稍后...",
                new DownloadDialogCallback(this));

        // The attachment comes from the pager's current item at the moment of the click.
        UserTextAccessorys attach = pagerAdapter.attachments.get(pagerAdapter.activity.viewPager.getCurrentItem());

        final String attachName = attach.getName();
        FileDownloader fileDownloader = new FileDownloader(
                attach.getUrl(),
                AppConstants.imageDir);
        // The attachment name is both the saved file name and the value the handler later compares
        // with the reported path.
        fileDownloader.download(attachName,
                new DownloadSaveHandler(this, attach, attachName));
    }
}

/*
 * Confirm-button handler for deleting an unreleased notice. It reads the id at the stored list
 * position, looks the notice up in the local database, removes its files and rows, then reports
 * the position through the adapter's DeleteCallback. Taking the entry out of the adapter's list is
 * left to that callback. Any exception shows an error toast instead, and the dialog is dismissed
 * in both cases.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.storage.db.NoticeDao;
import net.ralrivel.project.megrez.storage.db.NoticeReceiverDao;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

import java.io.File;

class DeleteConfirmListener implements View.OnClickListener {

    final UnreleasedNoticeAdapter adapter;
    /**
     * Position captured when the row was bound; the adapter's notices list must still have an
     * entry at this index.
     */
    final int position;
    final ActionDialog dialog;

    @Override
    public void onClick(View view)
    {
        try
        {
            String sId = adapter.notices.get(position).getId();
            NoticeDao noticeDao = new NoticeDao(adapter.context);
            NoticeEntity notice = noticeDao.findById(sId);
            if (notice != null)
            {
                // Voice notices keep their recording at the path returned by getUrl, so that file
                // is removed first.
                if (notice.getContentType() == NoticeContentTypeEnum.Voice.getValue())
                {
                    File file = new File(notice.getUrl());
                    if (file.exists())
                        file.delete();
                }
                // The per-notice directory is noticeFileDir followed by the id and a slash; for
                // example, id abc gives noticeFileDir + "abc/".
                String sFileDir = (new StringBuilder()).append(AppConstants.noticeFileDir).append(sId).append("/").toString();
                File file = new File(sFileDir);
                if (file.exists())
                    file.delete();
                // Receiver rows for the notice are removed before the notice row itself.
                NoticeReceiverDao noticeReceiverDao = new NoticeReceiverDao(adapter.context);
                noticeReceiverDao.deleteByNoticeId(sId);
                noticeDao.delete(sId);
            }
            // This runs even when the database had no such notice, so the caller still hears about
            // the position.
            if (adapter.deleteCallback != null)
                adapter.deleteCallback.onDelete(position);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            Toast.makeText(adapter.context, "\u5220\u9664\u5931\u8D25, \u8BF7\u7A0D\u540E\u91CD\u8BD5\uFF01", Toast.LENGTH_LONG).show();
        }
        // The call sits outside the try, so the dialog closes after success and after failure
        // alike.
        dialog.dismiss();
    }

    DeleteConfirmListener(UnreleasedNoticeAdapter unreleasednoticeadapter, int i, ActionDialog actiondialog)
    {
        adapter = unreleasednoticeadapter;
        position = i;
        dialog = actiondialog;
    }
}

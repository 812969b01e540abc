/*
 * Up-button handler for SDFileExplorer. It shares the explorer's currentDir and files fields with
 * FileItemClickListener.
 */
package net.ralrivel.project.megrez.function.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.IOException;

/**
 * Goes up one directory. At /mnt/sdcard it closes the picker with RESULT_CANCELED.
 */
class ParentDirClickListener implements View.OnClickListener {
    final SDFileExplorer explorer;

    ParentDirClickListener(SDFileExplorer explorer) {
        this.explorer = explorer;

    }

    @Override
    public void onClick(View view) {
        try {
            // The canonical path resolves symlinks, so a link that leads to /mnt/sdcard also
            // counts as the top. At the filesystem root, getParentFile is null, which also closes
            // the picker.
            if(!explorer.currentDir.getCanonicalPath().equals("/mnt/sdcard")
                    && explorer.currentDir.getParentFile() != null){

                explorer.currentDir = explorer.currentDir.getParentFile();
                explorer.files = explorer.currentDir.listFiles();
                explorer.showFiles(explorer.files);

            }else {
                Intent intent = new Intent();
                explorer.setResult(Activity.RESULT_CANCELED, intent);
                explorer.finish();
            }
        } catch (IOException e) {
            // If the canonical path cannot be resolved, the error is only printed; the directory
            // stays the same and the picker stays open.
            e.printStackTrace();
        }
    }
}

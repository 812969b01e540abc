/*
 * Handles taps in SDFileExplorer's file list. A tapped file ends the picker with RESULT_OK and its
 * absolute path under "filepath". A tapped directory is entered only if it lists at least one
 * entry; otherwise a toast is shown and the view stays put. The listener reads and writes the
 * explorer's currentDir and files fields directly, and position indexes files, so the list on
 * screen must be built from that same array.
 */
package net.ralrivel.project.megrez.function.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

class FileItemClickListener implements AdapterView.OnItemClickListener {

    final SDFileExplorer explorer;

    FileItemClickListener(SDFileExplorer explorer) {

        this.explorer = explorer;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(explorer.files[position].isFile()){

            Bundle bundle = new Bundle();

            Intent intent = new Intent();

            bundle.putString("filepath", explorer.files[position].getAbsolutePath());
            intent.putExtras(bundle);
            // The caller reads "filepath" from the result.
            explorer.setResult(Activity.RESULT_OK, intent);
            explorer.finish();

        }else {

            // listFiles returns null when the path cannot be read as a directory, and an empty
            // array for an empty one; both cases keep the user in the current directory.
            File[] tempList = explorer.files[position].listFiles();

            if(tempList == null || tempList.length == 0){

                Toast.makeText(explorer, "当前路径不可访问或该路径下没有文件", 20000).show();

            }else {

                // currentDir is updated together with files so that ParentDirClickListener later
                // walks up from the directory now shown.
                explorer.currentDir = explorer.files[position];
                explorer.files = tempList;
                explorer.showFiles(explorer.files);

            }
        }
    }
}

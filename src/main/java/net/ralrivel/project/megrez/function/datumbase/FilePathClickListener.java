/*
 * Opens a file-format screen for the tapped row of a list of file paths, passing that row's path
 * and index as extras. Taps do nothing while the host fragment is in manage mode.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.content.Intent;

import java.util.ArrayList;

class FilePathClickListener implements ItemClickCallback {
    final DatumbaseFragmentHandler host;
    /**
     * This is a raw list read by row index, and each element is cast to String on tap, so an
     * element of any other type makes that cast throw.
     */
    final ArrayList filePaths;

    FilePathClickListener(DatumbaseFragmentHandler host, ArrayList filePaths) {
        this.host = host;
        this.filePaths = filePaths;
    }

    @Override
    public void onItemClick(int position) {
        if (!host.fragment.manageMode) {
            Intent intent = new Intent(host.fragment.mainActivity, FileFormatActivity.class);
            intent.putExtra("filepath", (String) filePaths.get(position));
            intent.putExtra("position", position);
            host.fragment.startActivity(intent);
        }
    }
}

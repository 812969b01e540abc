/*
 * Click handler bound to a fixed position, which it passes to the listener held by its
 * AttachImageAdapter. It does nothing when that listener is null.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final int position;
    final AttachImageAdapter adapter;

    PositionClickListener(AttachImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(this.adapter.listener != null) {
            this.adapter.listener.onPositionSelected(this.position);
        }

    }
}

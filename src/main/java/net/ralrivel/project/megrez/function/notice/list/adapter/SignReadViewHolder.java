/*
 * Holds one viewer row's views, found once by SignReadAdapter and stored as the row's tag for
 * reuse.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SignReadViewHolder {
    final SignReadAdapter adapter;
    LinearLayout layout;
    ImageView headerImage;
    TextView realName;

    SignReadViewHolder(SignReadAdapter signreadadapter)
    {
        adapter = signreadadapter;
    }
}

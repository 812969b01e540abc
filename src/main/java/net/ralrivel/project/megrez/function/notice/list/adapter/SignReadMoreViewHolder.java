/*
 * Holds one full-viewer row's views, found once by SignReadMoreAdapter and stored as the row's tag
 * for reuse.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SignReadMoreViewHolder {
    final SignReadMoreAdapter adapter;
    LinearLayout container;
    ImageView headerImage;
    TextView realName;

    SignReadMoreViewHolder(SignReadMoreAdapter signreadmoreadapter)
    {
        adapter = signreadmoreadapter;
    }
}

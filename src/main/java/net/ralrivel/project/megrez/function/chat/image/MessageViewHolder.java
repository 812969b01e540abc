package net.ralrivel.project.megrez.function.chat.image;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of one chat message row: who sent it, its text, and the sending progress, percentage and
 * failure icon.
 */
public class MessageViewHolder {
    TextView nameText;
    TextView contentText;
    ProgressBar progressBar;
    TextView percentText;
    ImageView failIcon;
}

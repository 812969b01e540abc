/*
 * Caches the subject row's name, date and content views for reuse.
 */
package net.ralrivel.project.megrez.function.study.discussion.adapter;

import android.webkit.WebView;
import android.widget.TextView;

class SubjectViewHolder {

    TextView subjectNameView;
    TextView subjectDateView;
    WebView contentWebView;
}

/*
 * Shows a titled screen whose only content is a WebView that loads a fixed web page.
 */
package net.ralrivel.project.megrez.function.occupationadvanced;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;

/**
 * 职业进阶
 */
public class OccupationAdvancedActivity extends SubFragmentActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same header visibility pattern as the phone-binding screens: only the second and fourth
        // header elements are shown.
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE, View.GONE);
        setTitleText("职业进阶");
        setContentView(R.layout.activity_occupation_advanced);
        webView = (WebView) findViewById(R.id.webview);
        // Called during onCreate right after the lookup; no WebViewClient is set here.
        webView.loadUrl("http://www.portal.example/ke");
    }
}

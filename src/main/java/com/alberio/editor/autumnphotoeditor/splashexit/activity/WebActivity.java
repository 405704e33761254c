/*
 * Shows a web page in a WebView with JavaScript enabled, including letting scripts open windows,
 * and hands the back icon's clicks to WebBackListener.
 */
package com.alberio.editor.autumnphotoeditor.splashexit.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alberio.editor.autumnphotoeditor.R;

import unnamed.WebBackListener;

public class WebActivity extends AppCompatActivity {
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.iv_back).setOnClickListener(new WebBackListener(this));
        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true  );

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser; loadUrl then fetches the fixed page.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://editorapps.example/?m=1");
    }
}

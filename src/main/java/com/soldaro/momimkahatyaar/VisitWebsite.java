/*
 * An activity that, once created, inflates the activity_visitwebsite layout and loads one fixed
 * web address into the WebView found there.
 */
package com.soldaro.momimkahatyaar;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the developer's website, opened from the side menu.
 */
public class VisitWebsite extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitwebsite);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("https://northwind.example");
    }
}

// Stand-in for the maker's SDK web page (feedback / more apps): a WebView for the url type passed in.
package com.bafenyi.zh.bafenyilib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebActivity extends Activity {
    public static final String URL_TYPE = "urlType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WebView(this));
    }
}

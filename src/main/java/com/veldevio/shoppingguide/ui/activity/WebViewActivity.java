/*
 * Opens a page in an XWebView. start() builds the intent with the url extra. onCreate sets the
 * title to the app name, makes the back button finish the screen, and loads that url.
 */
package com.veldevio.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.ui.widget.XWebView;

/**
 * The web page screen: shows the page at the intent's "url" under a title bar with a back button.
 */
public class WebViewActivity extends Activity {

    /**
     * The url goes into the "url" extra, which onCreate reads and loads.
     */
    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tv_web_title)).setText(R.string.app_name);
        // The back button closes the whole screen; it does not step back through the page's
        // history.
        findViewById(R.id.linear_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((XWebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}

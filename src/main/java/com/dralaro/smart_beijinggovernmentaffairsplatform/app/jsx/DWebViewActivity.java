/*
 * Shows one web app: reads the FunctionItem passed under the extra "app", puts its appName in the
 * title bar and loads its url in a DWebView with JavaScript enabled.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.dsbridge.DWebView;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.editmenu.FunctionItem;

/**
 * Opens the "app" FunctionItem: its name as the title, its url in a DWebView.
 */
public class DWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dwebview);
        // The extra is required; StartSmallprogramUtil fills url from the backend before starting
        // this screen.
        FunctionItem app = (FunctionItem) getIntent().getSerializableExtra("app");
        ((TextView) findViewById(R.id.tv_title)).setText(app.appName);
        DWebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(app.url);
    }
}

package com.norveria.simulatorguideforbrawlstar.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.norveria.simulatorguideforbrawlstar.R;

public class WebViewActivity extends AppCompatActivity {
    private String tip_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Bundle bundle = getIntent().getExtras();
        tip_url = bundle.getString("tip_url");

        WebView web = findViewById(R.id.wv);
        web.loadUrl(tip_url);
    }
}

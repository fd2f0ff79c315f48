/*
 * Shows a web page in a WebView: the "title" extra titles the screen, the "url" extra is loaded,
 * and a WebPageClient built from this activity becomes the view's client.
 */
package com.solsatec.plugin.speech.views;

import android.os.Bundle;
import android.webkit.WebView;

import com.solsatec.R;
import com.solsatec.views.BaseActivity;

/**
 * 加载网页
 */
public class WebPage extends BaseActivity {

	private WebView webView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_page);
		String title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		initTitleBar(true, title, 0, null, null);
		webView = (WebView) findViewById(R.id.web);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebPageClient(this));
	}

}

/*
 * Shows the page whose address arrives in the "consult_url" intent extra, in a full-screen WebView
 * with JavaScript and built-in zoom on. init loads it only when NetworkUtil reports a connection,
 * and otherwise shows a toast asking the user to check the network. The back key steps through the
 * WebView history before leaving the screen.
 */
package com.telrivo.helper.consult;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telrivo.helper.BaseActivity;
import com.telrivo.helper.R;
import com.telrivo.helper.utils.NetworkUtil;

public class ConsultWebActivity1 extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
		setContentView(R.layout.activity_web_activity1);
		init();
	}

	private void init() {
		webView = (WebView) findViewById(R.id.home_help_webview);
		WebSettings setting = webView.getSettings();
		setting.setBuiltInZoomControls(true);
		setting.setJavaScriptEnabled(true);
		setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		if (NetworkUtil.isNetworkConnect(this)) { // Internet OK
			try {
				Intent mIntent = getIntent();
				// A missing extra gives null here; any exception from the load is caught and shown
				// as the same network toast.
				webView.loadUrl(mIntent.getStringExtra("consult_url"));
			} catch (Exception e) {
				Toast.makeText(ConsultWebActivity1.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
			}
		} else { // Internet Failed
			Toast.makeText(ConsultWebActivity1.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		}

		// Links followed inside the page are loaded again by this same WebView.
		webView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	// back up trigged web's history
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the activity only once the WebView has no earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Takes a View so it can be bound as a click handler; it finishes regardless of the page
	 * history.
	 */
	public void goBack(View v) {
		finish();
	}

}

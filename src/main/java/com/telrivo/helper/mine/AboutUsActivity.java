/*
 * Shows a title-less screen that displays the app's installed version name and closes itself when
 * goBack is triggered.
 */
package com.telrivo.helper.mine;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telrivo.helper.R;

/**
 * @title 关于我们
 */
public class AboutUsActivity extends Activity {
	private TextView tv_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws, so this order matters.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_us);
		tv_version = (TextView) findViewById(R.id.more_tv_version);
		tv_version.setText(getVersion());
	}

	/**
	 * 获取软件的版本号
	 */
	private String getVersion() {
		String versionName = null;

		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionName
			PackageManager pm = this.getPackageManager();
			// Flags 0 ask for no extra package details, since only versionName is read.
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			versionName = pi.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Stays null if the package lookup fails, after the stack trace is printed.
		return versionName;
	}

	public void goBack(View v) {
		finish();
	}
}

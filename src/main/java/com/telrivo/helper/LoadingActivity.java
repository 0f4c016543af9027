/*
 * Startup screen that routes by two stored flags. On first launch it opens the welcome guide at
 * once. On later launches it waits one second on a timer thread, then opens the main screen if the
 * login flag is set, or the login screen otherwise. The first-use flag is written true after
 * either branch, so the guide shows only once.
 */
package com.telrivo.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.telrivo.helper.utils.ShareUtil;
import com.telrivo.helper.yindao.WelcomeActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动界面：首次使用进入引导页，之后按登录状态跳转
 */

public class LoadingActivity extends Activity {

	SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loading);
		sp = ShareUtil.getShare(this);
		// The flag reads false on a fresh install, because the default is false and the flag is
		// only written after this branch has been chosen.
		if(sp.getBoolean("fristuse", false)){
			try {
				Timer t = new Timer();
				t.schedule(new TimerTask() {
					@Override
					public void run() {
						// The one task is running: let the timer's thread end after it.
						t.cancel();
						if (sp.getBoolean("isLogin", false)) {
							Intent intent = new Intent(LoadingActivity.this,
									MainActivity.class);
							startActivity(intent);
							finish();
						}else {
							// Toast 必须在主线程显示
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(LoadingActivity.this, "您还未登录，请先登录", Toast.LENGTH_SHORT).show();
								}
							});
							Intent intent = new Intent(LoadingActivity.this,
									LoginActivity.class);
							startActivity(intent);
							finish();
						}
					}
				}, 1000);
			} catch (Exception e) {
			}			
		}
		else{
			Intent intent = new Intent(this,WelcomeActivity.class);
			startActivity(intent);
			finish();
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("fristuse", true);
		editor.commit();
	}
}

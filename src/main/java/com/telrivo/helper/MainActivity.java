/*
 * Main screen hosting three fragments (home, consult and mine) switched by a radio group. The tags
 * and fragments lists share one index order that matches the HOME, CONSULT and MINE constants.
 * changeFragment hides the current fragment, adds the target on first use and shows it. The screen
 * also exits on a double back press, opens detail screens from its click handlers, and logs out by
 * clearing stored user data.
 */
package com.telrivo.helper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telrivo.helper.consult.ConsultFragment;
import com.telrivo.helper.home.AllClassctivity;
import com.telrivo.helper.home.ClassExcleActivity;
import com.telrivo.helper.home.HomeWorkInfoActivity;
import com.telrivo.helper.home.Homefragment;
import com.telrivo.helper.home.PangTingActivity;
import com.telrivo.helper.mine.AboutUsActivity;
import com.telrivo.helper.mine.MineFragment;
import com.telrivo.helper.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {

	private static final int HOME = 0;
	private static final int CONSULT = 1;
	private static final int MINE = 2;
	
	/**
	 * Starts at CONSULT, not HOME, so the first changeFragment(HOME) in onCreate sees a different
	 * index and runs a transaction: it hides the not-yet-added consult fragment, then adds and
	 * shows home.
	 */
	private int currentTagIndex = CONSULT;
	Homefragment home;
	ConsultFragment consult;
	MineFragment mine;
	RadioButton home_first,home_second,home_third,home_fourth;
	RadioGroup rg;

	private int index = 0;
	List<String> tags = new ArrayList<String>();
	List<Fragment> fragments = new ArrayList<Fragment>();
	FragmentTransaction ft;
	FragmentManager manager;
	private  SharedPreferences sp;
	
	/**
	 * Static handle to the live activity, set only after setup and the first fragment switch
	 * succeed.
	 */
	public static MainActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sp = ShareUtil.getShare(this);
		try {
			// setUpMenu must run first, since changeFragment indexes into the lists it fills.
			setUpMenu();
			changeFragment(HOME);    
			instance = this;
		} catch (Exception e) {
		}
	}

	public void setUpMenu() {
		rg = (RadioGroup) findViewById(R.id.home_rg);
		rg.setOnCheckedChangeListener(this);
		home_first = (RadioButton)findViewById(R.id.home_first);
		home_second = (RadioButton)findViewById(R.id.home_second);
		home_fourth = (RadioButton)findViewById(R.id.home_fourth);
		tags.add(Homefragment.TAG);
		tags.add(ConsultFragment.TAG);
		tags.add(MineFragment.TAG);
		
		home = new Homefragment();        
		consult = new ConsultFragment();
		mine = new MineFragment();
		fragments.add(home);
		fragments.add(consult);
		fragments.add(mine);
		 
	}

	/**
	 * When the target is already current it only records the index. Otherwise, going for example
	 * from HOME (0) to MINE (2), it hides fragment 0, adds fragment 2 under MineFragment.TAG if
	 * not yet added, shows it, and commits even if state was already saved.
	 */
	public void changeFragment(int position) {
		index = position;
		if (currentTagIndex != index) {
			manager = getSupportFragmentManager();
			ft = manager.beginTransaction();
			ft.hide(fragments.get(currentTagIndex));
			if (!fragments.get(index).isAdded()) {
				ft.add(R.id.fragment, fragments.get(index), tags.get(index));
			}
			ft.show(fragments.get(index));
			ft.commitAllowingStateLoss();
		}
		currentTagIndex = index;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.home_first:
			try {
				changeFragment(HOME);
				break;
			} catch (Exception e) {
				break;
			}
		case R.id.home_second:
			try {
				changeFragment(CONSULT);
				break;
			} catch (Exception e) {
				break;
			}
		case R.id.home_fourth:
			try {
				changeFragment(MINE);
				break;
			} catch (Exception e) {
				break;
			}
		}
	}
	/**
	 * 双击返回桌面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key, back included, so no key event is reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		return false;
	}
	/**
	 * Static flag meaning a first back press happened within the last 2000 ms; the timer thread
	 * resets it.
	 */
	private static Boolean isExit = false;

	/**
	 * For example, a press at 0 s shows the toast and arms the flag, a second press at 1.5 s
	 * finishes and ends the process, while a second press at 2.5 s only shows the toast again.
	 */
	private void exitBy2Click() {
		if (isExit == false) {
			isExit = true; 
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; 
					tExit.cancel();
				}
			}, 2000);
		} else {
			finish();
			System.exit(0);
		}
	}

	public void goHomeWork(View v) { 
		Intent intent = new Intent(this, HomeWorkInfoActivity.class);
		startActivity(intent);
	}

	public void goExcle(View v) {
		Intent intent = new Intent(this, ClassExcleActivity.class);
		startActivity(intent);
	}

	public void goAllClass(View v) {
		Intent intent = new Intent(this, AllClassctivity.class);
		startActivity(intent);
	}

	public void goPangting(View v) {
		Intent intent = new Intent(this, PangTingActivity.class);
		startActivity(intent);
	}

	public void aboutUs(View v) {
		Intent intent = new Intent(this, AboutUsActivity.class);
		startActivity(intent);
	}

	// 退出登录
	public void outUser(View v) {
		  // Blanks every key that LoginActivity and its profile reply store and sets isLogin
		  // false, so LoadingActivity sends the next launch to the login screen.
		  SharedPreferences.Editor editor = sp.edit();
	        editor.putBoolean("isLogin", false);
	        editor.putString("user_id", "");
	        editor.putString("user_name", "");
	        editor.putString("mobile_phone", "");
	        editor.putString("headimg", "");
	        editor.putString("user_nianji", "");
	        editor.putString("user_school", "");
	        editor.commit();
	        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
	        startActivity(intent);
	        finish();

	}
}

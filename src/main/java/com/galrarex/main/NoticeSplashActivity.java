/*
 * Launch splash that forwards to the activity named by the "game_main" meta-data entry. It
 * finishes at once when it is not the task root, so a relaunch does not stack a second splash over
 * the running task. Otherwise it shows activity_notice, runs a 50 ms alpha animation, and calls
 * startMainActivity both directly and from the animation end, each only when the device check
 * passes. hasEnterGame makes the game start only once. check shows a dialog whose button kills the
 * process when YdCheckUtils.Check reports true.
 */
package com.galrarex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class NoticeSplashActivity extends Activity {

	/**
	 * Set once the game activity has been started; every later startMainActivity call then returns
	 * early.
	 */
	boolean hasEnterGame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!isTaskRoot()) {
			finish();
			return;
		}

		int splashLayout = IdentifierGetter.getLayoutIdentifier(this, "activity_notice");
		setContentView(splashLayout);
		int splashId = IdentifierGetter.getIDIdentifier(this, "activity_splash");
		LinearLayout splashView = findViewById(splashId);
		int year = IdentifierGetter.getIDIdentifier(this, "id_year_view");
		findViewById(year);
		// Alpha stays 1.0 throughout, so nothing visibly changes; the animation only gives the end
		// callback a 50 ms delay.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
		alphaAnimation.setDuration(50);
		splashView.startAnimation(alphaAnimation);
		if (!YdCheckUtils.Check(this)) {
			startMainActivity();
		}

		alphaAnimation.setAnimationListener(new AlphaAnimation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!check(NoticeSplashActivity.this)){
					startMainActivity();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});



	}
	/**
	 * Returns true right after showing the dialog; the dialog does not block the caller, and the
	 * process ends only when its button is pressed.
	 */
	public boolean check(Context context) {
		if (YdCheckUtils.Check(context)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("异常设备");
			builder.setMessage("请使用正常设备登录!!!");
			builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
			builder.show();
			return true;
		}
		return false;
	}
	public void startMainActivity() {
		// Posted to the UI thread, so hasEnterGame is always read and written on one thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any Throwable, such as a missing package entry or absent meta-data, is printed
				// and swallowed, leaving the splash on screen with hasEnterGame still false.
				try {
					if(hasEnterGame){
						return;
					}
					ApplicationInfo ai = NoticeSplashActivity.this.getPackageManager().getApplicationInfo(NoticeSplashActivity.this.getPackageName(),
							PackageManager.GET_META_DATA);
					if (ai == null) {
						return;
					}
					String game_main = String.valueOf(ai.metaData.getString("game_main"));
					// The target is this package plus the raw game_main value, so the meta-data
					// must hold a fully qualified activity class name.
					ComponentName componentName = new ComponentName(NoticeSplashActivity.this.getPackageName(), game_main);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.setComponent(componentName);
					startActivity(intent);
					finish();
					// Set only after startActivity and finish have returned without throwing.
					hasEnterGame=true;
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}
}

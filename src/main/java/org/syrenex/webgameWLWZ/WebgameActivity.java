/*
 * Main game screen. onCreate sets up a full-screen window and decides from a saved day and hour
 * whether the offers wall is due. It reads the Youmi points balance to decide whether ads stay on,
 * then loads one of four bundled pages by ad state and orientation and scales it to the display
 * height. Menu choices and key presses, including ones synthesised by the on-screen buttons, reach
 * the web view, and pausing the activity pauses its timers.
 */
package org.syrenex.webgameWLWZ;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.youmi.android.al;
import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

@SuppressWarnings("deprecation")
public class WebgameActivity extends Activity {
	private static int points=0;
	/**
	 * Points balance at or above which onCreate turns ads off.
	 */
	private static int pointsRequired=128;
	static WebgameActivity instance = null;
	private static boolean offersDue=false;
	private static int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	private static boolean fullScreen=true;
	private MyWebView webView;
	private ImageButton upButton;
	private ImageButton downButton;
    private int slotZero = 0;
    private int slotOne = 1;
    private int slotTwo = 2;
    private int slotThree = 3;
    private int slotFour = 4;
    private int slotFive = 5;
    private int slotSix = 6;
    private boolean adEnabled;
    private boolean offersEnabled;
	/**
	 * Looks up a public no-argument WebView method by name and calls it on webView; if the method
	 * is absent or throws, that is only logged.
	 */
	private void invokeWebViewMethod(String mName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(mName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				Log.i("No such method: " + mName, e.toString());
			} catch (IllegalAccessException e) {
				Log.i("Illegal Access: " + mName, e.toString());
			} catch (InvocationTargetException e) {
				Log.d("Invocation Target Exception: " + mName, e.toString());
			}
		}
	}

	/**
	 * Routes a synthetic key event to this activity's own handlers: down to onKeyDown, up to
	 * onKeyUp, any other action to onKeyMultiple with a repeat count of 0.
	 */
	public final boolean sendKeyEvent(int action, int keyCode) {
		KeyEvent event = new KeyEvent(action, keyCode);

			
		if (action == KeyEvent.ACTION_DOWN) {
			return onKeyDown(event.getKeyCode(), event);
		} else if (action == KeyEvent.ACTION_UP) {
			return onKeyUp(event.getKeyCode(), event);
		} else {
			return onKeyMultiple(event.getKeyCode(), 0, event);
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// The title feature has to be requested before setContentView, which runs after these
		// calls.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setRequestedOrientation(orientation);
		setContentView(R.layout.main);
		
		DisplayMetrics dm = new DisplayMetrics(); 
		  getWindowManager().getDefaultDisplay().getMetrics(dm); 
		 
		Log.e("screen", "height" + dm.heightPixels + "width " + dm.widthPixels);

		instance = this;
		adEnabled=true;
		offersEnabled=true;
		Time now = new Time();
		   now.setToNow();
		SharedPreferences settings = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
		// 100 marks a value not yet saved, since no day of month or hour can equal it; both at 100
		// means first launch.
		int LastDay=settings.getInt("Day", 100);
		int LastHour=settings.getInt("Hour", 100);
		//如果是第一次
		if(LastDay==100&&LastHour==100){
		   	SharedPreferences.Editor editor=	settings.edit();
			editor.putInt("Day", now.monthDay);
			editor.putInt("Hour", now.hour);
			editor.commit();
			offersDue=false;
		}else{
			//不是第一次
			//日期不相同，加载推荐墙
			if(now.monthDay!=LastDay){
				offersDue=true;
			}else{
				//日期相同,但相差两小时以上也加载推荐墙
				if(LastHour-now.hour<2&&LastHour-now.hour>-2){
					offersDue=false;
				}else{
					offersDue=true;
				}
			}
		}
		
		
		points= YoumiPointsManager.queryPoints(instance);
		Log.e("webgame","you have points:"+points);
		// At 128 points or more, ads go off and offers stay enabled.
		if(points>=pointsRequired){
			adEnabled=false;
			offersEnabled=true;
		}
		if(adEnabled){
			//初始化广告 
			al.a(this, "YOUR_APP_ID", "YOUR_APP_SECRET"); 
	   }
		if(offersEnabled||offersDue){
			YoumiOffersManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET");
		}
		webView = findViewById(R.id.webview_id);
		// Ads on or full screen off selects the regular pages, otherwise the big ones; portrait
		// picks the port variant.
		if(adEnabled||!fullScreen){
			if(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
				webView.loadPortPage();
			}else{
				webView.loadDefaultPage();
			}
		
		}else{
			if(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
				webView.loadBigPortPage();
			}else{
		        webView.loadBigPage();
			}
		}
		
		int scaleHeight=480;
		if(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			scaleHeight=800;
		// E.g. a 720-pixel-high landscape display gives 720*100/480 = 150 percent; integer
		// division truncates.
		int percentscale= (dm.heightPixels*100)/scaleHeight;
		Log.e("webactivity", "tscaleheifht:"+scaleHeight+" percentscale"+percentscale);
		webView.setInitialScale(percentscale);
		onResume();
		upButton=findViewById(R.id.imageButton2);
		upButton.setOnTouchListener(new UpKeyTouchListener(this));
		
		
		downButton=findViewById(R.id.imageButton1);
		downButton.setOnTouchListener(new DownKeyTouchListener(this));
	
		PackageInfo flashinfo=null;
		// Scans the installed packages for the flash player; if it is not found, a dialog asks the
		// user to install it and rerun the game.
		for (PackageInfo pkg : getPackageManager().getInstalledPackages(
				  PackageManager.GET_SERVICES)) { 
			if ("com.adobe.flashplayer".equals(pkg.packageName)) {
			System.out.println("name"+ pkg.versionName);   
				 flashinfo=pkg;
			
				}
		}
		if(flashinfo==null){
		   new AlertDialog.Builder(this)
			.setTitle(R.string.askexit)
			.setMessage("系统检测到您未安装 flash 插件,本游戏是在其基础上开发.需要其支持.\n安装完成后请重新运行游戏.")
			.setPositiveButton("去下载",new FlashDownloadListener(this))
			.setNegativeButton(R.string.noexit, new DismissListener(this))
			.show();
		}
		
	}
   
	/**
	 * Ids match onOptionsItemSelected: 4 continue, 3 pause, 5 restart, 0 full screen, 2 more apps,
	 * 1 help; at most one of 0 and 2 is added.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 4, 0, "继续");

		menu.add(0, 3, 0, "暂停");
		menu.add(0, 5, 0, "重来");	
		if(offersDue){
			
	       // When the wall is due, a user with ads off gets more apps; otherwise fullScreen
	       // chooses between full screen and more apps.
	       if(offersEnabled&&!adEnabled){
	    	   menu.add(0, 2, 0, "更多应用"); 
	       }else{
	    	    if(fullScreen){
	    			menu.add(0, 0, 0, "全屏"); 
	    		}else{
	    			menu.add(0, 2, 0, "更多应用"); 
	    		}
	       }
	       
		}else{
			if(offersEnabled){
					if(fullScreen){
						menu.add(0, 0, 0, "全屏"); 
					}else{
						menu.add(0, 2, 0, "更多应用"); 
					}
					
			}
	
		}
		menu.add(0, 1, 0, "帮助");
		return super.onCreateOptionsMenu(menu);
	}

	
    
	/**
	 * D-pad keys go to the web view and every key returns false; Back is not passed to super, so
	 * it opens the exit dialog rather than closing the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("keydown","keydown code is"+keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			webView.onKeyDown(keyCode, event);
			Log.e("hahha", "KEYCODE_DPAD_UP");
			break;
		// 向下移动
		case KeyEvent.KEYCODE_DPAD_DOWN:
			webView.onKeyDown(keyCode, event);
			Log.e("hahha", "KEYCODE_DPAD_DOWN");

			break;

		// 向左移动
		case KeyEvent.KEYCODE_DPAD_LEFT:
			webView.onKeyDown(keyCode, event);

			break;

		// 向右移动
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			webView.onKeyDown(keyCode, event);

			break;

		case KeyEvent.KEYCODE_BACK:

			 new AlertDialog.Builder(this)
				.setTitle(R.string.askexit)
				.setMessage(R.string.isexit)
				.setPositiveButton(R.string.yesexit,new ExitConfirmListener(this) )
				.setNegativeButton(R.string.noexit, new CancelExitListener(this))
				.show();
			 break;
	

		}// end switch

		return false;
	}// end onKeyDown(int keyCode, KeyEvent event)

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.i("keydown","keydown code is"+keyCode);
		switch (keyCode) {

		case KeyEvent.KEYCODE_DPAD_UP:
			webView.onKeyUp(keyCode, event);
			Log.e("hahha", "KEYCODE_DPAD_UP");

			break;

		// 向下移动

		case KeyEvent.KEYCODE_DPAD_DOWN:
			webView.onKeyUp(keyCode, event);
			Log.e("hahha", "KEYCODE_DPAD_DOWN");

			break;

		// 向左移动
		case KeyEvent.KEYCODE_DPAD_LEFT:

			webView.onKeyUp(keyCode, event);
			break;

		// 向右移动

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			webView.onKeyUp(keyCode, event);
			break;

		}// end switch

		return false;

	}// end onKeyUp(int keyCode, KeyEvent event)

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle all of the possible menu actions.
		switch (item.getItemId()) {
		case 0: {
			// The current points are queried again here rather than read from points.
			String str="全屏游戏需要消去广告，需要"+pointsRequired+"积分，可以通过下载应用获得积分。\n你现在有"+YoumiPointsManager.queryPoints(instance)+"积分。";
			
			   new AlertDialog.Builder(this)
				.setTitle(R.string.askexit)
				.setMessage(str)
				.setPositiveButton("去下载", new ShowOffersListener(this))
				.setNegativeButton(R.string.noexit, new AdFreeHintListener(this))
				.show();
			break;
		}
		case 1: {
			Intent i = new Intent();
			i.setClass(getApplicationContext(), About.class);
			this.startActivity(i);
			break;
		}
		case 2:
			YoumiOffersManager.showOffers(this,1);
			break;
		// Pause and continue call the lifecycle methods directly, which pause or resume the web
		// view's timers.
		case 3:
			onPause();
			break;
		case 4:
			onResume();
			break;
		case 5:
			webView.reloadCurrentPage();
			break;

		}
		return true;
	}
	@Override
	protected void onPause() {
		super.onPause();

		// pauseTimers halts the timers of every web view in the process, not just this one.
		webView.pauseTimers();

		// When the activity is finishing, the page is blanked and the web view detached by
		// swapping in an empty layout.
		if (isFinishing()) {

			webView.loadUrl("about:blank");

			setContentView(new FrameLayout(this));

		}

		invokeWebViewMethod("onPause");

	}

	@Override
	protected void onResume() {
		super.onResume();

		webView.resumeTimers();

		invokeWebViewMethod("onResume");

	}

}

/*
 * Full-screen launch screen that prepares the request settings, asks the server for app info to
 * fill Api's addresses, and then picks the next screen from the stored token and verification
 * flag. That screen opens three seconds later, while a launch animation plays on the splash image.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.waimaibiz.MyApplication;
import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.model.Api;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.orhanobut.hawk.Hawk;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
	ImageView ivSplash;
	double bili;
	private String is_verify;
	/** Opens the next screen after 3 s; cancelled when the splash is destroyed first. */
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏状态栏
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);

		initView();

	}

	private void initView() {
		HttpRequestUtil.getUrl();

		// The user agent is stored in MyApplication.useAgent and passed to App before the app-info
		// request below.
		MyApplication.useAgent = getUserAgent();
		App.setUseAgent(MyApplication.useAgent);
		// The flag is read from Hawk storage; if it was never saved it is empty, which sends the
		// user to login.
		is_verify = Hawk.get("is_verify");
		try {
			// A failure response is ignored, and the catch only covers exceptions thrown while
			// issuing the request; either way startAny still runs.
			HttpRequestUtil.httpRequest("biz/app/info", null, new HttpRequestCallback() {
				@Override
				public void onSuccess(BizResponse bizResponse) {
					Api.appInfo(bizResponse.data.siteurl, bizResponse.data.wmbizurl, bizResponse.data.attachurl);
				}

				@Override
				public void onFailure(int code, String errorMsg) {
				}
			});
		} catch (Exception e) {
			ToastUtil.show(this, R.string.解析异常);
		}
		startAny(is_verify);
	}

	/**
	 * 根据is_verify跳转
	 *
	 * @param is_verify
	 */
	private void startAny(final String is_verify) {
		final Intent intent = new Intent();

		// Login is chosen when the token or flag is empty, and MainActivity when the flag is "1".
		// Any other value, for example "0" with a token present, opens IdentifyWebViewActivity
		// with the identify url and type "splash".
		if (TextUtils.isEmpty(Api.TOKEN) || TextUtils.isEmpty(is_verify)) {
			intent.setClass(SplashActivity.this, LoginActivity.class);
		} else {
			if (is_verify.equals("1")) {
				intent.setClass(SplashActivity.this, MainActivity.class);
			} else {
				intent.setClass(SplashActivity.this, IdentifyWebViewActivity.class);
				intent.putExtra("url", Api.IDENTIFY);
				intent.putExtra("type", "splash");
			}
		}

		Animation launcherAnim = AnimationUtils.loadAnimation(this,
				R.anim.splash_launcher_anim);

		ivSplash.startAnimation(launcherAnim);

		// The timer is always set here, because startAny runs from onCreate, so onDestroy can
		// cancel it.
		timer=new Timer();
		// The activity starts and finishes 3000 ms later on the Timer's thread, while the launch
		// animation plays, unless the user has left the splash by then (onDestroy).
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				startActivity(intent);
				finish();
			}
		}, 3000);
	}

	public String getUserAgent() {
		WebView webView = new WebView(this);
		// A fixed marker is appended to the WebView's default user-agent string; the WebView is
		// destroyed right after, since only its settings were needed.
		String userAgent = webView.getSettings().getUserAgentString() + "com.waimai.android";
		webView.destroy();
		return userAgent;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}
}

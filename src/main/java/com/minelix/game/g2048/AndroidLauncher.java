/*
 * Runs the libGDX game as an Android activity and turns game events into ads, toasts and app exit.
 * The game receives `event`, whose `notify` wraps each `EventListener` in a `Message` and posts it
 * to `handler`, so the handling runs on the handler's thread. A ROLLBACK tries a rewarded video
 * first, then an interstitial reward ad, then a plain interstitial, and reports success through
 * the listener's callback. An EXIST needs two presses within two seconds. `onCreate` starts the
 * game, registers this activity for lifecycle callbacks, loads the ads, and `onResume` shows the
 * splash ad on the activity those callbacks recorded.
 */
package com.minelix.game.g2048;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.minelix.game.g2048.ads.GlobalAdsManager;
import com.minelix.game.g2048.ads.InterstitialAdManager;
import com.minelix.game.g2048.ads.InterstitialRewardAdManager;
import com.minelix.game.g2048.ads.SplashAdManager;
import com.minelix.game.g2048.ads.VideoAdManager;
import com.minelix.game.g2048.helper.DevHelper;
import com.minelix.game.g2048.model.EventEnum;
import com.minelix.game.g2048.model.EventListener;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.model.constants.GameInfo;

import java.lang.reflect.Method;

public class AndroidLauncher extends AndroidApplication implements Application.ActivityLifecycleCallbacks {
	/**
	 * Static, and set in `onCreate`; all toasts in the handler use it as their context.
	 */
	static Context  mContext;
	private SharedPreferences configPreferences;

	private Activity currentActivity;
	/**
	 * A `Handler` built with no `Looper` binds to the looper of the thread that constructs this
	 * activity. Each message's `obj` is the `EventListener` posted by `event` below.
	 */
	private final Handler handler = new Handler() {
		// Time of the last "press again" toast. It starts at 0, so the first EXIST always shows
		// the toast instead of exiting.
		private long  mExitTime;
		@Override
		public void handleMessage(Message msg) {
			final EventListener eventListener = ((EventListener) msg.obj);
			// The text is picked once per message and captured by both reward listeners below.
			final String txt = GameInfo.lan == AppInfo.Lan.ZH ? "成功回退一步" : "rollback success!";
			if (eventListener.getEvent() == EventEnum.ROLLBACK) {
				// `showAds` returns whether a rewarded video was shown. The toast, the show-time
				// update and the callback run only later, when the user earns the reward.
				boolean isVideoAds = VideoAdManager.showAds(AndroidLauncher.this, new OnUserEarnedRewardListener() {
					@Override
					public void onUserEarnedReward(RewardItem rewardItem) {
						Toast.makeText(mContext, txt, Toast.LENGTH_SHORT).show();
						GlobalAdsManager.updateShowTime(System.currentTimeMillis());
						if (eventListener.getCallback() != null) {
							eventListener.getCallback().callback(true);
						}
					}
				});
				if (!isVideoAds) {
					// 如果激励视频没加载好，那么尝试展示插屏激励
					boolean isReward = InterstitialRewardAdManager.showAds(AndroidLauncher.this, new OnUserEarnedRewardListener() {
						@Override
						public void onUserEarnedReward(RewardItem rewardItem) {
							Toast.makeText(mContext, txt, Toast.LENGTH_SHORT).show();
							GlobalAdsManager.updateShowTime(System.currentTimeMillis());
							if (eventListener.getCallback() != null) {
								eventListener.getCallback().callback(true);
							}
						}
					});
					// With neither reward ad shown, the rollback is granted at once, without
					// waiting for any ad. The result of `InterstitialAdManager.showAds` is not
					// checked.
					if (!isReward) {
						// 如果插屏激励也没加载好，那么直接展示插屏
						Toast.makeText(mContext, txt, Toast.LENGTH_SHORT).show();
						InterstitialAdManager.showAds(AndroidLauncher.this);
						if (eventListener.getCallback() != null) {
							eventListener.getCallback().callback(true);
						}
					}
				}

			} else if (eventListener.getEvent() == EventEnum.EXIST) {
				// Example: a press at 10,000 ms shows the toast and stores 10,000. A press at
				// 11,500 ms is 1,500 ms later, within 2,000, so the app exits. A press at 12,500
				// ms is 2,500 ms later, so it shows the toast again and restarts the timer.
				if((System.currentTimeMillis()- mExitTime) > 2000){
					Toast.makeText(mContext, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
					mExitTime = System.currentTimeMillis();
				}else {
					// Ends the whole process directly rather than finishing the activity.
					System.exit(0);
				}

			}
		}
	};
	/**
	 * Passed to `MainGame`, so game code can call `notify` from the libGDX render thread. The ads
	 * and toasts still run on the handler's thread because of the posted message.
	 */
	BushEvent event = new BushEvent() {
		@Override
		public void notify(Object obj, EventListener eventListener) {
			super.notify(obj, eventListener);
			Message msg = handler.obtainMessage();
			msg.obj = eventListener;
			handler.sendMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before any other setup so that the toasts have a context as soon as events can
		// arrive.
		mContext = this;

		configPreferences = getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
		// The private "CONFIG" preferences are handed to `DevHelper` before the game starts.
		DevHelper.getOrInitUuid(this, configPreferences);

		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Starts the game with a default configuration and hands it the event sink that bridges
		// back to this activity.
		initialize(new MainGame(event), config);


		try {
			// Goes through the override below. Any exception is ignored, so startup continues
			// without lifecycle callbacks.
			registerActivityLifecycleCallbacks(this);
		} catch (Exception e) {
		}

		// The reward ads load only after Mobile Ads finishes initialising. The splash ad load
		// below starts immediately.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				InterstitialRewardAdManager.loadAd(AndroidLauncher.this);
				VideoAdManager.load(AndroidLauncher.this);
			}
		});

		SplashAdManager.loadAds(this);

	}


	@Override
	protected void onResume() {
		super.onResume();
		// Passes `currentActivity`, which stays null if `onActivityStarted` has never run, for
		// example when registration did nothing.
		SplashAdManager.showAds(currentActivity);

	}

	@Override
	public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
		try {
			// Scans `Activity`'s public methods for a name containing this text. The superclass
			// registration runs once, on the first match, and not at all when no name matches.
			Method[] methods = Activity.class.getMethods();
			for (Method method : methods) {
				if (method.getName().contains("registerActivityLifecycleCallbacks")) {
					super.registerActivityLifecycleCallbacks(callback);
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// While `SplashAdManager` reports an ad showing, started activities are not recorded, so
		// `currentActivity` keeps the last activity recorded before that.
		if (!SplashAdManager.isShowAds()) {
			currentActivity = activity;
		}
	}

	/**
	 * The remaining callbacks exist only to satisfy the interface and do nothing.
	 */
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

}

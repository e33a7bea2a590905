/*
 * Connects the Haxe game running in this activity to the ad SDK's interstitial view. onCreate
 * inflates the overlay layouts. The game then calls the static loadInterstitialAd, which stores
 * the game's callback object and this activity in static fields. It configures the view from
 * Configuration, attaches the overlay once, registers this activity as the view callback and
 * starts the load. The SDK callbacks hide the progress bar on success. On failure or dismissal
 * they hide the overlay and call callIAd, which resumes the game through "prepareGame" and clears
 * WebView cookies. The tracking methods only write log lines.
 */
package com.peltevan.cartoonnetworkasia.MonsterBeachTTT;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ProgressBar;

import com.adtech.mobilesdk.publisher.configuration.AdtechAdConfiguration;
import com.adtech.mobilesdk.publisher.view.AdtechBannerView;
import com.adtech.mobilesdk.publisher.view.AdtechBannerViewCallback;
import com.adtech.mobilesdk.publisher.view.AdtechInterstitialView;
import com.adtech.mobilesdk.publisher.view.AdtechInterstitialViewCallback;
import com.adtech.mobilesdk.publisher.view.BannerResizeBehavior;
import com.adtech.mobilesdk.publisher.view.BannerResizeProperties;
import com.adtech.mobilesdk.publisher.view.BannerResizeType;
import com.adtech.mobilesdk.publisher.view.OpenLandingPageListener;
import com.brirador.adtech.Configuration;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;
import org.json.JSONObject;

public class MainActivity extends GameActivity implements AdtechBannerViewCallback, AdtechInterstitialViewCallback {

    private static final String AD_TAG = "Adtech";
    private static final String TAG = "Trackers";
    private static final int REQ_ADTECH_PLAYER = 173;

    private JSONObject crittercismConfig = new JSONObject();
    private ViewGroup layoutInterstitialOverlay;
    /**
     * Ensures the overlay is added to the content view only once, because adding the same view a
     * second time fails while it still has a parent.
     */
    private boolean interstitialViewInitialized;
    private AdtechInterstitialView interstitialView;
    /**
     * Static guard for callIAd: it is set true once the game has been resumed and is cleared
     * before each load, so each load resumes the game at most once.
     */
    private static boolean iAdIsOver;
    /**
     * Haxe object from the latest loadInterstitialAd. callIAd dereferences it, so a load must
     * happen before any ad completion.
     */
    private static HaxeObject callback;
    /**
     * Set only in loadInterstitialAd. closeBannerAd and callIAd depend on it having been set
     * first.
     */
    private static MainActivity actMain;
    private static String AdLoadCallback = "adLoadingComplete";    
    private static String adViewDoneCallback = ""; 
    private static String IadCallBack = "InterstitialAdOver";
    private static String BadCallback = "BanerAdOver";
    
    private AdtechBannerView bannerAdView;
    private boolean bannerAdViewInitialized;
    private ViewGroup layoutBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // initialisation for tracker 
        Log.e(TAG, "initialize crittercism");

        //interstitial initialisation
        layoutInterstitialOverlay = (ViewGroup) getLayoutInflater().inflate(R.layout.interstitial_overlay, null);
        // Both flags start false, so the first load attaches the overlay and the first completion
        // resumes the game.
        interstitialViewInitialized = false;
        iAdIsOver = false;

        //banner ad initialisation
        layoutBannerAd = (ViewGroup) getLayoutInflater().inflate(R.layout.bannerad_overlay, null);
        bannerAdViewInitialized = false;
    }

    /**
     * Runs on the UI thread from onAdFailure and onAdDismiss. "prepareGame" is called before the
     * flag is set, so if that call throws, a later callback can try again.
     */
    private static void callIAd() {
        if (!iAdIsOver) {
            callback.call("prepareGame", new Object[] {});
            iAdIsOver = true;
            // Clears all WebView cookies each time an interstitial ends, so the next ad request
            // starts without them.
            CookieSyncManager.createInstance(actMain);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
        }
    }

    @Override
    public BannerResizeBehavior onAdWillResize(BannerResizeProperties resizeProperties) {
        // Answers every resize request with inline resizing and the fixed value 3000 passed to the
        // SDK.
        return new BannerResizeBehavior(BannerResizeType.INLINE, 3000);
    }

    @Override
    public void onAdDidResize(BannerResizeProperties resizeProperties) {

    }

    /**
     * Static entry point for the game. The overlay's child 0 must be the interstitial view and
     * child 1 the progress bar. Any exception, including a wrong cast, still resumes the game
     * through cb before being rethrown.
     */
    public static void loadInterstitialAd(final HaxeObject cb, String domain, String alias, int network, int subnetwork) {
        callback = cb;
        adViewDoneCallback = IadCallBack;
        // The cast requires the running game activity to be this class.
        actMain = (MainActivity) MainActivity.getInstance();
    	try {
    	    // The arguments are stored globally first and then read back below, so later readers
    	    // of Configuration see this request's values.
    	    Configuration.set(alias, domain, network, subnetwork);
    		
            Log.e("ALDEN","starting the Interstitial ad");
            // The progress bar stays visible until onAdSuccess hides it.
            ProgressBar progressBar = (ProgressBar) actMain.layoutInterstitialOverlay.getChildAt(1);
            progressBar.setVisibility(View.VISIBLE);
            AdtechInterstitialView adtechView = (AdtechInterstitialView) actMain.layoutInterstitialOverlay.getChildAt(0);
            AdtechAdConfiguration adConfiguration = new AdtechAdConfiguration("App Name");
            adConfiguration.enableImageBannerResize(false);
            adConfiguration.setAlias(Configuration.ALIAS);
            adConfiguration.setDomain(Configuration.DOMAIN);
            adConfiguration.setNetworkId(Configuration.NETWORK);
            adConfiguration.setSubnetworkId(Configuration.SUBNETWORK);
            adConfiguration.setSchema("https");
            adtechView.setAdConfiguration(adConfiguration);

            if (!actMain.interstitialViewInitialized) {
                actMain.interstitialViewInitialized = true;
                actMain.addContentView(actMain.layoutInterstitialOverlay, Configuration.LAYOUT_PARAMS);
            }

            // Registered before load so that every event from this load reaches this activity.
            adtechView.setViewCallback(actMain);
            // Cleared before load, so this load's dismissal or failure resumes the game through
            // callIAd even when it comes before load returns.
            iAdIsOver = false;
            adtechView.load();
            // Shown right after the load starts; onAdFailure and onAdDismiss hide it again.
            actMain.layoutInterstitialOverlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("load interstitial error", "", e);
            cb.call("prepareGame", new Object[] {});
            // Rethrowing lets the caller see the failure even though the game has already been
            // told to continue.
            throw new RuntimeException(e);
        }
    }

    /**
     * Fails if no interstitial load has run yet, because actMain is still null.
     */
    public static void closeBannerAd() {
    	actMain.layoutBannerAd.setVisibility(View.GONE);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "start flurry session");
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "end flurry session");
        // Stops the interstitial whenever the activity leaves the foreground. This relies on child
        // 0 of the overlay being the interstitial view.
        AdtechInterstitialView interstitialAdView = (AdtechInterstitialView) layoutInterstitialOverlay.getChildAt(0);
        interstitialAdView.stop();
    }

    @Override
    public boolean shouldInterceptLandingPageOpening(String url,
                                                     OpenLandingPageListener.NonModalLandingPageHandlerCallback callback) {
        // Returning false leaves opening the landing page to the SDK.
        return false;
    }

    @Override
    public void onAdSuccess() {
        Log.d(AD_TAG, "onAdSuccess");
        // View changes are posted to the UI thread, since Android views may only be touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(AD_TAG, "onAdSuccess");
                ProgressBar progressBar = (ProgressBar) layoutInterstitialOverlay.getChildAt(1);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAdFailure() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(AD_TAG, "onAdFailure");
                layoutInterstitialOverlay.setVisibility(View.GONE);
                // Failure and dismissal both pass through callIAd's guard, so a failure followed
                // by a dismissal resumes the game only once.
                callIAd();
            }
        });
    }

    @Override
    public void onAdDismiss() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(AD_TAG, "onAdDismiss");
                layoutInterstitialOverlay.setVisibility(View.GONE);
                callIAd();
            }
        });
    }

    @Override  @Deprecated
    public void onAdLeave() {
        Log.d(AD_TAG, "onAdLeave");
    }

    @Override
    public void onAdResume() {

    }

    @Override
    public void onAdSuspend() {

    }

    @Override
    public void onAdDefault() {

    }

    @Override
    public void onCustomMediation() {

    }
    
    public static String generatedUsername;

    public static String generateUsername() {
        Log.e(TAG, "generate username");
        // Each call makes a new random UUID and overwrites the previous stored name.
        generatedUsername = UUID.randomUUID().toString();
        return generatedUsername;
    }
    
    public static void setUsername(String username) {
        Log.e(TAG, "set username");
    }

    public static void leaveBreadcrumb(String text) {
        Log.e(TAG, "leave breadcrumb");
    }

    public static void logHandledException(String error) {
        Log.e(TAG, "log handled exception");
    }

    public static void setUserID(String username) {
        Log.e(TAG, "set user ID");
    }

    public static void logEvent(String theEvent, boolean timed) {
        // Timed and untimed events differ only in the log text.
        if(timed == false) {
            Log.e(TAG, "log event");
        } else {
            Log.e(TAG, "log timed event");
        }
    }

    public static void endTimedEvent(String theEvent) {
        Log.e(TAG, "end timed event");
    }

    public static void logEventParameters(String theEvent, String[] paramKeys, String[] paramValues, boolean timed) {
        // The assert only runs when assertions are enabled, so the if below is the real check.
        // Arrays of mismatched length are skipped without any log line.
        assert(paramKeys.length == paramValues.length);
        if(paramKeys.length == paramValues.length) {
            Map<String, String> event = new HashMap<String, String>();
            // Keys pair with values by index; a duplicate key keeps its last value.
            for(int i = 0; i < paramKeys.length; i++) {
                event.put(paramKeys[i], paramValues[i]);
            }
            if(timed == false) {
                Log.e(TAG, "log event w/ parameters");
            } else {
                Log.e(TAG, "log timed event w/ parameters");
            }
        }
    }

    public static void endTimedEventParameters(String theEvent, String[] paramKeys, String[] paramValues) {
        assert(paramKeys.length == paramValues.length);
        // Same length check as logEventParameters. Mismatched arrays are skipped silently.
        if(paramKeys.length == paramValues.length) {
            Map<String, String> event = new HashMap<String, String>();
            for(int i = 0; i < paramKeys.length; i++) {
                event.put(paramKeys[i], paramValues[i]);
            }
            Log.e(TAG, "end timed event with parameters");
        }
    }

}

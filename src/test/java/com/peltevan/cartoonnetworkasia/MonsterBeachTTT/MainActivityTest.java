/*
 * Robolectric tests that launch the app's launcher activity and check what MainActivity does. They
 * cover screen flags and overlay views at start, how a load fills Configuration and the ad view,
 * and what each ad outcome does to the overlay and to the game. They also cover banner close and
 * resize, and the tracker log calls. The game is an anonymous HaxeObject that records each
 * function name it receives in gameCalls. JUnit builds a new instance for every test method, so
 * that list starts empty in each test. Tests call idle() on the main looper when they need the
 * ad's answer, because it arrives later on that looper.
 */
package com.peltevan.cartoonnetworkasia.MonsterBeachTTT;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ProgressBar;

import com.adtech.mobilesdk.publisher.view.AdtechInterstitialView;
import com.adtech.mobilesdk.publisher.view.BannerResizeBehavior;
import com.adtech.mobilesdk.publisher.view.BannerResizeProperties;
import com.adtech.mobilesdk.publisher.view.BannerResizeType;
import com.brirador.adtech.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.haxe.lime.HaxeObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final List<String> gameCalls = new ArrayList<String>();
    private final HaxeObject game = new HaxeObject() {
        @Override
        public Object call(String function, Object[] args) {
            gameCalls.add(function);
            return null;
        }
    };

    /** Starts the activity that the manifest's launcher intent names, as Android does. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's main launcher activity; with none declared, launch is null and
        // the next line throws NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached when the test reads them.
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
    }

    @Test
    public void appStartKeepsScreenOnAndInflatesOverlays() throws Exception {
        Activity activity = launch().get();

        assertTrue(activity instanceof MainActivity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Private fields are read by name through reflection, so renaming
        // layoutInterstitialOverlay or layoutBannerAd breaks these tests at run time, not at
        // compile time.
        ViewGroup overlay = ReflectionHelpers.getField(activity, "layoutInterstitialOverlay");
        // The child order is part of the check: the ad view must be child 0 and the progress bar
        // child 1.
        assertTrue(overlay.getChildAt(0) instanceof AdtechInterstitialView);
        assertTrue(overlay.getChildAt(1) instanceof ProgressBar);
        assertTrue(ReflectionHelpers.getField(activity, "layoutBannerAd") instanceof ViewGroup);
    }

    @Test
    public void loadTargetsTheGameAndAttachesTheOverlayOnce() throws Exception {
        Activity activity = launch().get();
        MainActivity.loadInterstitialAd(game, "ads.example.com", "top-1", 12, 3);
        // The second identical load checks that the overlay is attached once: the content view
        // must still hold a single child.
        MainActivity.loadInterstitialAd(game, "ads.example.com", "top-1", 12, 3);

        // Expects the load to have written its arguments into Configuration's static fields, the
        // same fields GameExample falls back to.
        assertEquals(Arrays.asList("top-1", "ads.example.com", 12, 3), Arrays.<Object>asList(
                Configuration.ALIAS, Configuration.DOMAIN, Configuration.NETWORK, Configuration.SUBNETWORK));
        AdtechInterstitialView ad = activity.findViewById(R.id.adtechView);
        assertEquals("top-1", ad.getAdConfiguration().getAlias());
        // Only a domain is passed, yet the configuration is expected to carry the https schema.
        assertEquals("https", ad.getAdConfiguration().getSchema());
        assertTrue(ad.isShown());
        // No idle() has run, so no answer has arrived yet and the progress bar is expected to be
        // still visible.
        assertTrue(activity.findViewById(R.id.progressBar).isShown());
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void adShownHidesOnlyTheProgressBar() throws Exception {
        Activity activity = launch().get();
        MainActivity.loadInterstitialAd(game, "ads.example.com", "top-1", 12, 3);
        // Domain, alias and network 12 are all set, so the answer delivered here is a success; the
        // game must not be called on success.
        shadowOf(getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertTrue(activity.findViewById(R.id.adtechView).isShown());
        assertTrue(gameCalls.isEmpty());
    }

    @Test
    public void playerClosingTheAdResumesTheGameOnceAndClearsCookies() throws Exception {
        MainActivity activity = (MainActivity) launch().get();
        MainActivity.loadInterstitialAd(game, "ads.example.com", "top-1", 12, 3);
        shadowOf(getMainLooper()).idle();
        // Sets a cookie for the ad domain so that clearing it on close can be checked.
        CookieManager.getInstance().setCookie("https://ads.example.com", "seen=1");

        activity.findViewById(R.id.adtechView).performClick();
        // A failure right after the close must not resume the game a second time: gameCalls must
        // hold prepareGame once.
        activity.onAdFailure();

        assertFalse(activity.findViewById(R.id.adtechView).isShown());
        assertEquals(Arrays.asList("prepareGame"), gameCalls);
        assertNull(CookieManager.getInstance().getCookie("https://ads.example.com"));
    }

    @Test
    public void loadWithoutAliasFailsAndResumesTheGame() throws Exception {
        Activity activity = launch().get();
        // An empty alias makes the answer a failure, which is expected to hide the ad and resume
        // the game.
        MainActivity.loadInterstitialAd(game, "ads.example.com", "", 12, 3);
        shadowOf(getMainLooper()).idle();

        assertFalse(activity.findViewById(R.id.adtechView).isShown());
        assertEquals(Arrays.asList("prepareGame"), gameCalls);
    }

    @Test
    public void loadThatCannotStartResumesTheGameThenRethrows() throws Exception {
        // Destroying the activity first leaves no activity to show the ad in, so the load is
        // expected to throw after resuming the game.
        launch().pause().stop().destroy();
        try {
            MainActivity.loadInterstitialAd(game, "ads.example.com", "top-1", 12, 3);
            // fail() throws AssertionError, which is not a RuntimeException, so a load that
            // returns normally fails the test instead of being caught below.
            fail();
        } catch (RuntimeException e) {
            assertEquals(Arrays.asList("prepareGame"), gameCalls);
        }
    }

    @Test
    public void closeBannerHidesTheBannerOverlay() throws Exception {
        Activity activity = launch().get();
        MainActivity.loadInterstitialAd(game, "ads.example.com", "top-1", 12, 3);

        MainActivity.closeBannerAd();

        assertEquals(View.GONE, ReflectionHelpers.<View>getField(activity, "layoutBannerAd").getVisibility());
    }

    @Test
    public void stopDropsTheAdAnswerNotYetDelivered() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        // The empty alias makes the pending answer a failure that would call prepareGame; stopping
        // before idle() must drop it, so gameCalls stays empty.
        MainActivity.loadInterstitialAd(game, "ads.example.com", "", 12, 3);

        controller.pause().stop();
        shadowOf(getMainLooper()).idle();

        assertTrue(gameCalls.isEmpty());
    }

    @Test
    public void trackerCalls() {
        String first = MainActivity.generateUsername();
        assertNotEquals(first, MainActivity.generateUsername());
        // Parsing and printing back must give the same string, so the stored value must be a
        // canonical lowercase UUID with dashes.
        assertEquals(MainActivity.generatedUsername, UUID.fromString(MainActivity.generatedUsername).toString());

        ShadowLog.clear();
        MainActivity.logEventParameters("won", new String[] {"level"}, new String[] {"3"}, true);
        MainActivity.logEventParameters("won", new String[] {"level"}, new String[] {}, false);
        MainActivity.endTimedEventParameters("won", new String[] {"level", "time"}, new String[] {"3"});
        // Only the first call, with one key, one value and timed true, should log under Trackers.
        // The second has no values for its key, and the end call has two keys but one value.
        assertEquals(1, ShadowLog.getLogsForTag("Trackers").size());
        assertEquals("log timed event w/ parameters", ShadowLog.getLogsForTag("Trackers").get(0).msg);
    }

    @Test
    public void bannerResizeIsInlineFor3000() throws Exception {
        MainActivity activity = (MainActivity) launch().get();
        BannerResizeBehavior behavior = activity.onAdWillResize(new BannerResizeProperties());

        assertEquals(BannerResizeType.INLINE, behavior.getType());
        assertEquals(3000, behavior.getDuration());
    }
}

/*
 * Plays one interstitial-ad round trip in the app that Robolectric hosts, and prints what a player
 * would see at each step instead of asserting anything. It launches the launcher activity through
 * MainActivityTest.launch and asks MainActivity to load an ad. It then drains the main looper so
 * the ad's answer arrives, taps the ad and closes the banner. The game side is a HaxeObject that
 * only prints each function name it is called with.
 */
package com.peltevan.cartoonnetworkasia.MonsterBeachTTT;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.brirador.adtech.Configuration;

import org.haxe.lime.HaxeObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts the app as Android would, and this plays the game and the player.
 * mvn -q test -Dtest=GameExample -Ddomain=... -Dalias=... -Dnetwork=... -Dsubnetwork=...
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        Activity activity = MainActivityTest.launch().get();

        HaxeObject game = new HaxeObject() {
            @Override
            public Object call(String function, Object[] args) {
                System.out.println("game: " + function + " called");
                return null;
            }
        };
        // Each -D property that is absent falls back to the Configuration value;
        // Integer.getInteger also falls back when the value is not a decimal integer.
        MainActivity.loadInterstitialAd(game, System.getProperty("domain", Configuration.DOMAIN),
                System.getProperty("alias", Configuration.ALIAS), Integer.getInteger("network", Configuration.NETWORK),
                Integer.getInteger("subnetwork", Configuration.SUBNETWORK));
        // Runs the tasks queued on the main looper, so the load's answer is delivered before the
        // views are read.
        shadowOf(getMainLooper()).idle();
        View ad = activity.findViewById(R.id.adtechView);
        View progressBar = activity.findViewById(R.id.progressBar);
        System.out.println("after load: overlay shown " + ((View) ad.getParent()).isShown()
                + ", progress bar shown " + progressBar.isShown());

        // The click stands for the player closing the ad, so the overlay is read again after the
        // looper drains.
        ad.performClick();
        shadowOf(getMainLooper()).idle();
        System.out.println("after the player's tap: overlay shown " + ((View) ad.getParent()).isShown());

        MainActivity.closeBannerAd();
        System.out.println("banner closed; generated username: " + MainActivity.generateUsername());
    }
}

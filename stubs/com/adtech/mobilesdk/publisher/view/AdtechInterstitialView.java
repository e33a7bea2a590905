// Stand-in for the ADTECH ad SDK's interstitial view. It makes no network call: load() answers later
// on the main looper, onAdSuccess when the configuration names a domain, an alias and a network,
// else onAdFailure. A click, the player closing the ad, calls onAdDismiss.
package com.adtech.mobilesdk.publisher.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.adtech.mobilesdk.publisher.configuration.AdtechAdConfiguration;

public class AdtechInterstitialView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdtechAdConfiguration adConfiguration;
    private AdtechInterstitialViewCallback viewCallback;
    private Runnable answer;

    public AdtechInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewCallback.onAdDismiss();
            }
        });
    }

    public AdtechAdConfiguration getAdConfiguration() {
        return adConfiguration;
    }

    public void setAdConfiguration(AdtechAdConfiguration adConfiguration) {
        this.adConfiguration = adConfiguration;
    }

    public void setViewCallback(AdtechInterstitialViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void load() {
        final boolean served = !TextUtils.isEmpty(adConfiguration.getDomain())
                && !TextUtils.isEmpty(adConfiguration.getAlias()) && adConfiguration.getNetworkId() > 0;
        final AdtechInterstitialViewCallback callback = viewCallback;
        answer = new Runnable() {
            @Override
            public void run() {
                if (served) {
                    callback.onAdSuccess();
                } else {
                    callback.onAdFailure();
                }
            }
        };
        handler.post(answer);
    }

    /** Drops an answer not yet delivered. */
    public void stop() {
        handler.removeCallbacks(answer);
    }
}

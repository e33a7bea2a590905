// Stand-in for the ADTECH ad SDK: what an interstitial view tells its host.
package com.adtech.mobilesdk.publisher.view;

public interface AdtechInterstitialViewCallback {

    boolean shouldInterceptLandingPageOpening(String url,
                                              OpenLandingPageListener.NonModalLandingPageHandlerCallback callback);

    void onAdSuccess();

    void onAdFailure();

    void onAdDismiss();

    @Deprecated
    void onAdLeave();

    void onAdResume();

    void onAdSuspend();

    void onAdDefault();

    void onCustomMediation();
}

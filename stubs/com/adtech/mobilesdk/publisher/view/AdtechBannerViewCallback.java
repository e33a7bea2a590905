// Stand-in for the ADTECH ad SDK: what a banner view asks its host when its ad resizes.
package com.adtech.mobilesdk.publisher.view;

public interface AdtechBannerViewCallback {

    BannerResizeBehavior onAdWillResize(BannerResizeProperties resizeProperties);

    void onAdDidResize(BannerResizeProperties resizeProperties);
}

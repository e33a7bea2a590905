// Stand-in for the ADTECH ad SDK: how a banner's resize is carried out.
package com.adtech.mobilesdk.publisher.view;

public class BannerResizeBehavior {

    private final BannerResizeType type;
    private final int duration;

    public BannerResizeBehavior(BannerResizeType type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    public BannerResizeType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }
}

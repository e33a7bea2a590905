// Stand-in for the ADTECH ad SDK: the ways a banner can resize.
package com.adtech.mobilesdk.publisher.view;

public enum BannerResizeType {
    INLINE
}

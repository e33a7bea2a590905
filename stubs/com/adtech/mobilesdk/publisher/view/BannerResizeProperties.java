// Stand-in for the ADTECH ad SDK: a banner resize the ad asks for.
package com.adtech.mobilesdk.publisher.view;

public class BannerResizeProperties {
}

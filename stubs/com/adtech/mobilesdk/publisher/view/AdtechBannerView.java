// Stand-in for the ADTECH ad SDK's banner view; MainActivity only declares a field of it.
package com.adtech.mobilesdk.publisher.view;

public class AdtechBannerView {
}

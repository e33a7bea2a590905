/*
 * Keeps the ad placement settings (alias, domain, network and subnetwork ids) in mutable static
 * fields that set replaces together, and one full-size layout params object that callers share.
 */
package com.brirador.adtech;

import android.widget.RelativeLayout;

public class Configuration {
	public static String ALIAS = "mobileinterstitial-top-5";
	public static String DOMAIN = "a.adtech.de";
	public static int NETWORK = 755;
	public static int SUBNETWORK = 1;
	public static final RelativeLayout.LayoutParams LAYOUT_PARAMS = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	
	private Configuration() {
	}
	
	public static void set(String alias, String domain, int network, int subnetwork){
		ALIAS = alias;
		DOMAIN = domain;
		NETWORK = network;
		SUBNETWORK = subnetwork;
	}
}

package com.peltevan.cartoonnetworkasia.MonsterBeachTTT;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

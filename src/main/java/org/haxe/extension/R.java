package org.haxe.extension;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int ouya_icon=0x7f020001;
    }
    public static final class layout {
        public static final int activity_video_player=0x7f030000;
        public static final int bannerad_overlay=0x7f030001;
        public static final int interstitial_overlay=0x7f030002;
    }
    public static final class id {
        public static final int ad_container=0x7f040003;
        public static final int adtechView=0x7f040004;
        public static final int progressBar=0x7f040005;
        public static final int relative=0x7f040000;
        public static final int skip_button_image=0x7f040002;
        public static final int videoPlayer=0x7f040001;
    }
}

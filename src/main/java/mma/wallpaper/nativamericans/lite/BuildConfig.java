package mma.wallpaper.nativamericans.lite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package com.mivorio.learn.arabic.free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

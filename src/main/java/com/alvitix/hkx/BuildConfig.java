package com.alvitix.hkx;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

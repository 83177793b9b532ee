package com.talroto.sanguo.baidu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

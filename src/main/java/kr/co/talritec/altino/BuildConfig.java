package kr.co.talritec.altino;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

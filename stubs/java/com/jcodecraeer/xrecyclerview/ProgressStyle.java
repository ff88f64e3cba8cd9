package com.jcodecraeer.xrecyclerview;

/**
 * Stand-in for the XRecyclerView library (not served): ids of the loading animations that
 * XRecyclerView's style setters take (the stand-in draws none of them).
 */
public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
    public static final int Pacman = 25;
}

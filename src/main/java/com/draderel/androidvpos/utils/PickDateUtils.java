package com.draderel.androidvpos.utils;

/**
 * The date pickers, under the name the bill, statistics and record screens import; they are
 * those of {@link com.draderel.androidvpos.widget.picktime.PickDateUtils}.
 */
public class PickDateUtils extends com.draderel.androidvpos.widget.picktime.PickDateUtils {
}

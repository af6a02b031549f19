/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): the text side of the
 * header/footer shown while a list is pulled.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /** Sets the second line of the header/footer, e.g. the time of the last refresh. */
    void setLastUpdatedLabel(CharSequence label);
}

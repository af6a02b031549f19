/*
 * Stand-in for AlphaTabsIndicator (com.yinglan.alphatabs): told which tab was chosen.
 */
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}

/*
 * Plain holder for an item's title, mode, path and count, written and read through accessors with
 * no checks.
 */
package com.dorsaza.upos.sdk.plugin;

public class ItemInfo {
	/**
	 * The strings start as null and the ints as 0 until they are set.
	 */
	private String title;
	private int mode;
	private String path;
	private int count;
	
	public String getTitle() {
		return title;
	}
	public void setMode(int mode){
		this.mode = mode;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}	
	public int getMode() {
		return mode;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setCount(int count) {
		this.count = count;
	}	
	public String getPath() {
		return path;
	}
	public int getCount() {
		return count;
	}	
}

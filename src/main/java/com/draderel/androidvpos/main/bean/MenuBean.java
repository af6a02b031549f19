package com.draderel.androidvpos.main.bean;

/**
 * One row of the "my" menu: icon resource and label.
 */
public class MenuBean {
    private int img;
    private String menu;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }
}

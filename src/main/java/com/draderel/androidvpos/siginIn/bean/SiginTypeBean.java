/*
 * Plain pair of strings for a sign-in type, a Guid and a Title, with getters and setters and no
 * checks.
 */
package com.draderel.androidvpos.siginIn.bean;

public class SiginTypeBean {

    private String Guid;
    private String Title;

    public String getGuid() {
        return Guid;
    }

    public String getTitle() {
        return Title;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public void setTitle(String title) {
        Title = title;
    }
}

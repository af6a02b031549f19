/*
 * Pairs an id string Guid with a display name GsName, through plain getters and setters.
 */
package com.draderel.androidvpos.recharge.bean;

public class OilTypeBean {

    /**
     * Guid : 8cceff0fa68711e5919c020000008734
     * GsName : 90#汽油
     */

    private String Guid;
    private String GsName;

    public String getGsName() {
        return GsName;
    }

    public String getGuid() {
        return Guid;
    }

    /**
     * The parameter shadows the field, so this. is required.
     */
    public void setGsName(String GsName) {
        this.GsName = GsName;
    }

    public void setGuid(String Guid) {
        this.Guid = Guid;
    }
}

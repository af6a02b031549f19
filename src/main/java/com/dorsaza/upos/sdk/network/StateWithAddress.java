/*
 * StateHolder that also carries an address string, which is null until setAddress is called.
 */
package com.dorsaza.upos.sdk.network;

public class StateWithAddress  extends StateHolder{
    private String address;

    public String getAddress(){
        return address;
    }

    public void setAddress(String address){
        this.address = address;
    }
}

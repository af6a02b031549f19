/*
 * StateHolder that also carries a name string, null until it is set.
 */
package com.dorsaza.upos.sdk.network;

public class StateWithName extends StateHolder{
    private String name;

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }
}

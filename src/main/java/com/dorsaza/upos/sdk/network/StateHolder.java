/*
 * Result object returned by NetworkManager.getState; its state is null until setState is called.
 */
package com.dorsaza.upos.sdk.network;

public class StateHolder {
    private StateEnum state;

    public void setState(StateEnum state) {
        this.state = state;
    }

    public StateEnum getState() {
        return state;
    }
}

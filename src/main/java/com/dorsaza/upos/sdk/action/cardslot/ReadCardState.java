/*
 * Progress stages of a ReadCardAction: LISTENED initially, then START_ACTION, then START_LISTENER.
 */
package com.dorsaza.upos.sdk.action.cardslot;

public enum ReadCardState {
	START_ACTION,
    START_LISTENER,
    LISTENED;

    private ReadCardState() {
    }
}

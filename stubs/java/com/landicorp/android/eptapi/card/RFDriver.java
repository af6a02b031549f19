/* Stand-in for the Landi device SDK (com.landicorp.android.eptapi): driver of an activated contactless card. */
package com.landicorp.android.eptapi.card;

public class RFDriver {
}

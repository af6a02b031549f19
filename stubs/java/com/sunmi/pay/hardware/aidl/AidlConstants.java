/* Stand-in for the Sunmi pay SDK (com.sunmi.pay.hardware): constants of the card reader. */
package com.sunmi.pay.hardware.aidl;

public class AidlConstants {
    /** Card kinds; values are bits and may be or-ed together. */
    public enum CardType {
        MAGNETIC(1), IC(2), NFC(4), MIFARE(8), SLE4428(16);

        private final int value;

        CardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

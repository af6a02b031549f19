/*
 * Declares two constants, START then END, with no fields or methods.
 */
package com.dorsaza.upos.sdk.emv;

public enum EmvProcStage {
	START,
	END
}

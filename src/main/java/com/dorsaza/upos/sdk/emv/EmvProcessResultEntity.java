package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.SdkComponent;

/**
 * Plain holder whose fields stay null until set. The script result array is stored and returned as
 * the same reference, not copied.
 */
public class EmvProcessResultEntity implements SdkComponent {
    private byte[] scriptResult;
    private String common;

	/**
	 * Common result.
	 * 
	 * @return Common result
	 */
    public String getCommon() {
        return common;
    }

	/**
	 * Script execution result.
	 * 
	 * @return Script execution result
	 */
    public byte[] getScriptResult() {
        return scriptResult;
    }

	/**
	 * Set common result.
	 * 
	 * @param common Common result
	 */
    public void setCommon(String common) {
        this.common = common;
    }

	/**
	 * Set script result.
	 * 
	 * @param scriptResult Script result
	 */
    public void setScriptResult(byte[] scriptResult) {
        this.scriptResult = scriptResult;
    }
}

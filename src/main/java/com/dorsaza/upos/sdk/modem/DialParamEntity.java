/*
 * Mutable holder for one modem dial request: up to three phone numbers, an optional outside-line
 * number with its delay, and a connect timeout. The setters store values without any validation.
 * ModemManager.connect checks the required fields: phoneNumber1 must be non-null, and
 * outLineNumber must be non-null when needOutLine is true.
 */
package com.dorsaza.upos.sdk.modem;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * packaging Modem Dial parameter entity
 */

public class DialParamEntity implements ActionEnumBase{
    private String phoneNumber1;            
    private String phoneNumber2;			
    private String phoneNumber3;			
    /**
     * When true, ModemManager.connect rejects the request if outLineNumber is null; when false,
     * outLineNumber is not checked.
     */
    private boolean needOutLine;   			
    private String outLineNumber;		//	phone number for external apply(PBX)
    private int outDelayTime; 			//	phone delay time for external apply(PBX)
    private int connTimeOut;              //modem connect timeout

	public int getConnTimeOut() {
		return connTimeOut;
	}

	public int getOutDelayTime() {
		return outDelayTime;
	}

	public String getOutLineNumber() {
		return outLineNumber;
	}

	public String getPhoneNumber1() {
		return phoneNumber1;
	}

	public String getPhoneNumber2() {
		return phoneNumber2;
	}

	public String getPhoneNumber3() {
		return phoneNumber3;
	}

	public boolean isNeedOutLine() {
		return needOutLine;
	}

	public void setConnTimeOut(int connTimeOut) {
		this.connTimeOut = connTimeOut;
	}

	public void setNeedOutLine(boolean needOutLine) {
		this.needOutLine = needOutLine;
	}

	public void setOutDelayTime(int outDelayTime) {
		this.outDelayTime = outDelayTime;
	}

	public void setOutLineNumber(String outLineNumber) {
		this.outLineNumber = outLineNumber;
	}

	public void setPhoneNumber1(String phoneNumber1) {
		this.phoneNumber1 = phoneNumber1;
	}

	public void setPhoneNumber2(String phoneNumber2) {
		this.phoneNumber2 = phoneNumber2;
	}

	public void setPhoneNumber3(String phoneNumber3) {
		this.phoneNumber3 = phoneNumber3;
	}

    /**
     * Null fields are joined as the text "null", so an empty entity yields "phoneNumber1 is null,
     * phoneNumber2 is null, ..., outDelayTime is 0, connTimeOut is 0".
     */
    @Override
    public String toString() {

        String result ="";
        result = "phoneNumber1 is "+ phoneNumber1 +", ";
        result += "phoneNumber2 is "+ phoneNumber2 +", ";
        result += "phoneNumber3 is "+ phoneNumber3 +", ";
        result += "isNeedOutLine is "+ needOutLine +", ";
        result += "outLineNumber is "+ outLineNumber +", ";
        result += "outDelayTime is "+ outDelayTime +", ";
        result += "connTimeOut is "+ connTimeOut;

        return result;
    }
}

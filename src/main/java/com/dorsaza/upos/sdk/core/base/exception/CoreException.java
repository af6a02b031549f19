package com.dorsaza.upos.sdk.core.base.exception;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * Carries a module name and a code string. The module is "Core" unless the two-argument
 * constructor sets it.
 */
public class CoreException extends RuntimeException implements ActionEnumBase {
	private static final long serialVersionUID = 1L;

	private final String className = getClass().getSimpleName();
	private String errModule = "Core";
	private String errCode = "";

	/**
	 * Instantiates a new Core exception(some error happens in core layer).
	 *
	 * @param errCode the code
	 *            
	 */
	public CoreException(String errCode) {
		// No message or cause is passed up, so getMessage() gives nothing; read getErrModule() and
		// getErrCode().
		super();
		this.errCode = errCode;
	}


	/**
	 * Instantiates a new core exception with a specific error module parameter.
	 *
	 * @param errModule
	 *            the error module
	 * @param errCode
	 *            the err code
	 */
	public CoreException(String errModule, String errCode) {
		super();
		this.errCode = errCode;
		this.errModule = errModule;
	}

	/**
	 * Gets the error errCode.
	 *
	 * @return the error code
	 */
	public String getErrCode() {
		return errCode;
	}

	/**
	 * Gets error module .
	 *
	 * @return the module
	 */
	public String getErrModule() {
		return errModule;
	}
}

package com.easemob.exceptions;

/**
 * Stand-in for the EaseMob chat SDK's EaseMobException: a chat call that failed, with its error
 * code.
 */
public class EaseMobException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode = -1;

	public EaseMobException(String message) {
		super(message);
	}

	public EaseMobException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}

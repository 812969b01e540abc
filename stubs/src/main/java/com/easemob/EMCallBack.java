package com.easemob;

/**
 * Stand-in for the EaseMob chat SDK's EMCallBack (com.easemob:easemob-sdk is served by no registry
 * here): the answer to an asynchronous chat call.
 */
public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}

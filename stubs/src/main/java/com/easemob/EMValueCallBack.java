package com.easemob;

/**
 * Stand-in for the EaseMob chat SDK's EMValueCallBack: the answer to a chat call that returns a
 * value.
 */
public interface EMValueCallBack<T> {

	void onSuccess(T value);

	void onError(int code, String message);
}

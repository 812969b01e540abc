/*
 * Posted to the UI thread by LoginRetryTask; it shows the login-expired dialog on whichever
 * activity is current when it runs.
 */
package net.ralrivel.project.megrez.function.login;

import net.ralrivel.project.megrez.global.ActivityManager2;

class LoginUiRunnable implements Runnable {
	@Override
	public void run() {
		ActivityManager2.getInstance().currentActivity.showLoginExpiredDialog();
	}
	final LoginRetryTask outer;

	LoginUiRunnable(LoginRetryTask outer) {
		this.outer = outer;
	}
}

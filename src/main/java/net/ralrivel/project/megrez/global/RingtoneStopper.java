/*
 * Waits three seconds on its own thread, then stops the notifier's shared ringtone if it is still
 * playing; any exception is ignored.
 */
package net.ralrivel.project.megrez.global;

class RingtoneStopper extends Thread{
	
	final MessageNotifier notifier;
	
	RingtoneStopper(MessageNotifier nr){
		notifier = nr;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(3000);
			if (notifier.ringtone.isPlaying()) {
				notifier.ringtone.stop();
			}
		} catch (Exception e) {
		}
	}
}

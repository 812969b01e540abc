/*
 * Runs later to put the helper's slide menu back in its saved state: the secondary menu if open
 * and secondary, the main menu if open, otherwise the content. The secondary flag is ignored when
 * closed.
 */
package net.ralrivel.project.megrez.widget.slidemenu.activity;

class RestoreStateRunnable implements Runnable {
	final SlideMenuHelper helper;
	final boolean open;
	final boolean secondary;
	
	RestoreStateRunnable(SlideMenuHelper helper, boolean open, boolean secondary) {
		this.helper = helper;
		this.open = open;
		this.secondary = secondary;
	}
	
	@Override
	public void run() {
		if (open) {
			if (secondary) {
				helper.slideMenu.showSecondaryMenu(false);
			} else {
				helper.slideMenu.showMenu(false);
			}
		} else {
			helper.slideMenu.showContent(false);
		}
	}
}

package net.ralrivel.project.megrez.function.team.contact;

public interface OnLoadFinishedListener {

    /**
     * Called when the load ends: with false after contacts are loaded and saved, with true when the
     * request failed.
     */
    public void onLoadFinished(boolean failed);
}

package net.ralrivel.project.megrez.function.team.contact;

public interface OnLoadFinishedListener {

    /**
     * Called after contacts are loaded and saved.
     */
    public void onLoadFinished(boolean success);
}

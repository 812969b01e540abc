/*
 * Callbacks for the stages of a load, namely start, success and failure, plus a refresh request.
 */
package net.ralrivel.project.megrez.function.notice.release;

public interface ReleaseActions {

    void onLoadStart();

    void onLoadSuccess();

    void onLoadFailed();

    void onRefresh();
}

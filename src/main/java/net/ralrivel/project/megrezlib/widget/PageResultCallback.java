/*
 * Carries the requesting adapter, its pull state and the caller's ResponseMarker, so a page
 * response can be matched to its request.
 */
package net.ralrivel.project.megrezlib.widget;

import net.ralrivel.project.megrezlib.http.ResponseMarker;

class PageResultCallback implements ResponseMarker {

    final RefreshableAdapter adapter;
    final int pullState;
    final ResponseMarker callback;

    PageResultCallback(RefreshableAdapter adapter, int pullState, ResponseMarker callback) {
        this.adapter = adapter;
        this.pullState = pullState;
        this.callback = callback;
    }

}

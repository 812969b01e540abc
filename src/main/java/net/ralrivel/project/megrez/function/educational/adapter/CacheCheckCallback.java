/*
 * Called to flip the checked state of the cache row with these ids.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

public interface CacheCheckCallback {
	public void onCheckChanged(String resourceId, String courseVersionId);
}

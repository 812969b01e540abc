/*
 * Flips the checked flag of each cache entry that matches both ids, keeps the adapter's
 * checkedEntities in step, then redraws the list.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import java.util.List;

import net.ralrivel.project.megrez.entity.CourseCacheEntity;

class CacheCheckListener
    implements CacheCheckCallback {

	final InnerCourseAdapter adapter;

	final List items;

	@Override
	public void onCheckChanged(String resourceId, String courseVersionId) {
		// The loop does not stop at the first match, so two entries that share both ids are both
		// flipped; each entry's ids must be non-null.
		for (CourseCacheEntity entity : (List<CourseCacheEntity>) items) {
			if (entity.getResourceId().equals(resourceId)
					&& entity.getCourseVersionId().equals(courseVersionId)) {
				entity.setIsChecked(!entity.isChecked());
				if (entity.isChecked()) {
					adapter.checkedEntities.add(entity);
				} else {
					adapter.checkedEntities.remove(entity);
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	CacheCheckListener(InnerCourseAdapter adapter, List list) {
		this.adapter = adapter;
		items = list;
	}
}

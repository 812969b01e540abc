/*
 * Opens the attachment viewer for a tapped file row. The adapter's position indexes the files list
 * given at construction, and that entry's name and path go to AttachmentActivity as extras.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;

import java.util.List;

import net.ralrivel.project.megrez.entity.FileContentEntity;
import net.ralrivel.project.megrez.function.study.adapter.FileItemClickListener;

class AttachmentClickListener implements FileItemClickListener {

	AttachmentClickListener(final EssayQuestionFragment outer, final List files) {
		this.outer = outer;
		this.files = files;
	}

	@Override
	public void onItemClick(int position) {
		Intent attachmentView = new Intent(outer.getActivity(), AttachmentActivity.class);
		// The list is raw, so each element is cast, and position must be a valid index into it.
		attachmentView.putExtra("fileName", ((FileContentEntity) files.get(position)).getName());
		attachmentView.putExtra("filePath", ((FileContentEntity) files.get(position)).getPath());
		outer.startActivity(attachmentView);
	}

	final EssayQuestionFragment outer;

	final List files;

}

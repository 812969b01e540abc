/*
 * Callback that hands its receiver a list of loaded notice attachments together with an integer
 * tag.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.ArrayList;

import net.ralrivel.project.megrez.entity.NoticeAttachEntity;

/**
 * 附件listener
 */
public interface AttachmentListener {

    void onAttachmentsLoaded(int tag, ArrayList<NoticeAttachEntity> attachEntities);

}

/*
 * Handles a tap on an attachment in the released-notice detail. An image (jpg, jpeg or png) opens
 * NoticePreviewImageActivity with all image attachments in list order, the tapped one's index
 * among them, and comTarget 1. Any other type opens NoticePreviewFileActivity with a copy whose
 * url is prefixed by the API base url. Both pass the activity's noticeId, and the list is the one
 * the attachment adapter shows.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.SerializationUtils;

import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.AttachmentClickListener;
import net.ralrivel.project.megrez.global.EnvironmentConfig;

//发布通知附件条目点击监听
class ReleasedAttachClickListener implements
        AttachmentClickListener {
    final ReleasedDetailHandler handler;
    /**
     * A raw list of NoticeAttachEntity shared with the adapter, so tap positions index into it
     * directly.
     */
    final List attachments;

    ReleasedAttachClickListener(ReleasedDetailHandler noticereleaseddetailhandler, List list) {
        super();
        handler = noticereleaseddetailhandler;
        attachments = list;
    }

    @Override
    public void onItemClick(int i) {
        Intent intent;
        NoticeAttachEntity attachment = (NoticeAttachEntity) attachments.get(i);
        int type = attachment.getFileType();
        //文件类型为jpg、jpeg或png，点击图片浏览附件
        if (type == FileTypeEnum.Jpg.getValue() || type == FileTypeEnum.Jpeg.getValue()
                || type == FileTypeEnum.Png.getValue()) {
        	//创建图片附件集合
            ArrayList imgAttachList = new ArrayList();
            //遍历所有附件，找到图片附件则添加到集合
            Iterator iter = attachments.iterator();
            NoticeAttachEntity img;
            // The whole list is filtered before the intent is built, e.g. [png, doc, jpg] tapped
            // at 2 gives [png, jpg] and attachIndex 1. attachIndex is always put here, since the
            // tapped image is in the list.
            do {
            	//所有附件遍历完毕，退出
                if (!iter.hasNext()) {
                	//创建意图：预览图片
                    intent = new Intent(handler.activity, NoticePreviewImageActivity.class);
                    //传递发布消息id
                    intent.putExtra("noticeId", handler.activity.noticeId);
                    //传递图片附件
                    intent.putExtra("imgAttachList", imgAttachList);
                    //传递直接进入的图片所在集合中的位置
                    intent.putExtra("attachIndex", imgAttachList.indexOf(attachment));
                    //传递来自发布通知界面
                    intent.putExtra("comTarget", 1);
                    // Leaves the loop with the intent built, and the shared startActivity below
                    // launches it.
                    break;
                }
                //取出一条附件
                img = (NoticeAttachEntity) iter.next();
                //取出附件类型，如果是jpg、jpeg或png之一，添加到集合中
                type = img.getFileType();
                if (type == FileTypeEnum.Jpg.getValue() || type == FileTypeEnum.Jpeg.getValue()
                        || type == FileTypeEnum.Png.getValue()) {
                    imgAttachList.add(img);
                }
            } while (true);
        } else {
        	//创建意图：浏览文件
            intent = new Intent(handler.activity, NoticePreviewFileActivity.class);
            //完善url: on a copy, so the detail's own entity keeps its relative url for the next tap
            NoticeAttachEntity fileAttach = (NoticeAttachEntity) SerializationUtils.clone(attachment);
            fileAttach.setUrl(EnvironmentConfig.getInstance().getApiBaseUrl()
                    + attachment.getUrl());
            //传递发布消息的id
            intent.putExtra("noticeId", handler.activity.noticeId);
            //传递选中的附件
            intent.putExtra("attach", fileAttach);
        }
        //跳转浏览附件
        handler.activity.startActivity(intent);
    }
}

/*
 * Four ways to add attachments to a notice. Each reads the current attachments from the activity's
 * selection dialog, adds up their sizes and counts the relevant kind. It then either shows a toast
 * when a limit is reached or starts another screen for a result. onLoadStart opens the album group
 * picker, onLoadSuccess starts the system camera, onLoadFailed opens the database picker and
 * onRefresh opens the local file picker, each with its own request code. All four test the 20 MB
 * total first, so a full size budget is reported even when the count limit is also reached.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;

class AttachmentChooserActions implements ReleaseActions {
    /**
     * The release screen that supplies the attachment dialog, the notice id and
     * startActivityForResult for every action.
     */
    final NoticeReleaseActivity activity;

    AttachmentChooserActions(NoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
        Intent i = new Intent(activity, AlbumChooseAttachmentGroupActivity.class);

        List<NoticeAttachEntity> list = activity.attachSelectDialog.getAttachments();
        // Holds the local URLs of attachments counted as local. They go to the album picker under
        // selectedImgs.
        ArrayList<String> selectedImgPaths = new ArrayList<String>();
        long selectedAttachTotalSize = 0;
        int imgCount = 0;
        // A null or empty list leaves the total at 0 and the count at 0, so the picker always
        // opens.
        if (list != null && !list.isEmpty()) {
            for (NoticeAttachEntity attach : list) {
                selectedAttachTotalSize += attach.getAttachSize();

                // Only Jpg, Jpeg and Png count toward the image limit. Other file types add to the
                // size but not to this count.
                if (attach.getFileType() == FileTypeEnum.Jpg.getValue() || attach.getFileType() == FileTypeEnum.Jpeg.getValue() || attach.getFileType() == FileTypeEnum.Png.getValue()) {
                    imgCount++;
                }

                // The test is != False, so any value other than False, not only a true value,
                // counts as local and adds its URL.
                if (attach.getIsLocal() != BooleanEnum.False.getValue()) {
                    selectedImgPaths.add(attach.getLocalUrl());
                }
            }
        }

        // 20 MB, as the pickers' own limit. Total size is compared with >=, so reaching the value
        // exactly also blocks.
        if (selectedAttachTotalSize >= 20 * 1024 * 1024) {
            Toast.makeText(activity, "附件总大小不能超过20M，不能再选择了！", Toast.LENGTH_SHORT).show();
        } else if (imgCount >= 9) {
            Toast.makeText(activity, "最多只能选择9张图片！，不能再选择了！", Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when the total is under 20 MB and fewer than 9 images are chosen. For
            // example, 8 images totalling 5 MB open the picker, but a 9th image blocks the next
            // call.
            i.putExtra("selectedImgs", selectedImgPaths);
            i.putExtra("selectedAttachTotalSize", selectedAttachTotalSize);
            i.putExtra("oldNoticeId", activity.oldNoticeId);
            activity.startActivityForResult(i, 1000);
        }
    }

    /**
     * Gates a camera capture with the same size and image limits as onLoadStart. Only the total
     * and the image count are used here, and no paths are collected.
     */
    @Override
    public void onLoadSuccess() {
        List<NoticeAttachEntity> list = activity.attachSelectDialog.getAttachments();
        long selectedAttachTotalSize = 0;
        int imgCount = 0;
        if (list != null && !list.isEmpty()) {
            for (NoticeAttachEntity attach : list) {
                selectedAttachTotalSize += attach.getAttachSize();

                if (attach.getFileType() == FileTypeEnum.Jpg.getValue() || attach.getFileType() == FileTypeEnum.Jpeg.getValue() || attach.getFileType() == FileTypeEnum.Png.getValue()) {
                    imgCount++;
                }

                if (attach.getIsLocal() == BooleanEnum.False.getValue()) {
                }
            }
        }

        if (selectedAttachTotalSize >= 20 * 1024 * 1024) {
            Toast.makeText(activity, "附件总大小不能超过20M，不能再选择了！", Toast.LENGTH_SHORT).show();
        } else if (imgCount >= 9) {
            Toast.makeText(activity, "最多只能选择9张图片！，不能再选择了！", Toast.LENGTH_SHORT).show();
        } else {
            // The camera starts only when external storage is mounted. Otherwise the call ends
            // with no message.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // The photo name is the current time in milliseconds with a .png suffix. It is
                // stored in the activity's static photoFileName field before the intent is built,
                // so the same name is used for the output file.
                try {
                    // 获取SD卡路径，将拍照文件临时保存
                    NoticeReleaseActivity.photoFileName = String
                            .valueOf((new Date()).getTime()) + ".png";

                    // 照片保存路径
                    File tempDir = NoticeReleaseActivity.screenshotDir;
                    // Creates the directory and any missing parents before the camera is told to
                    // write into it.
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    // 启动系统相机
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // Uri.fromFile gives a file URI for the directory plus the name. EXTRA_OUTPUT
                    // asks the camera app to write the full image to that location.
                    Uri uri = Uri.fromFile(new File(tempDir,
                            NoticeReleaseActivity.photoFileName));
                    intent.putExtra("orientation", 0);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    activity.startActivityForResult(intent,
                            1100);
                } catch (ActivityNotFoundException e) {
                    // Only a missing camera app is caught. The stack trace is printed and no toast
                    // is shown.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onLoadFailed() {
        // Opens the database picker under request code 1002, sending the local paths under
        // selectedList rather than selectedImgs.
        Intent i = new Intent(activity, DataBaseChooseAttachmentActivity.class);

        List<NoticeAttachEntity> list = activity.attachSelectDialog.getAttachments();
        ArrayList<String> selectedImgs = new ArrayList<String>();

        long selectedAttachTotalSize = 0;
        int selectedCount = 0;
        if (list != null && !list.isEmpty()) {
            for (NoticeAttachEntity attach : list) {
                selectedAttachTotalSize += attach.getAttachSize();
                // Every attachment is counted whatever its type, so the limit of 19 covers images
                // and files together. With 18 chosen the picker opens, and with 19 it is blocked.
                selectedCount++;

                if (attach.getIsLocal() != BooleanEnum.False.getValue()) {
                    selectedImgs.add(attach.getLocalUrl());
                }
            }
        }

        if (selectedAttachTotalSize >= 20 * 1024 * 1024) {
            Toast.makeText(activity, "附件总大小不能超过20M，不能再选择了！", Toast.LENGTH_SHORT).show();
        } else if (selectedCount >= 19) {
            Toast.makeText(activity, "最多只能选择9张图片和10个文件！，不能再选择了！", Toast.LENGTH_SHORT).show();
        } else {
            i.putExtra("selectedList", selectedImgs);
            i.putExtra("selectedAttachTotalSize", selectedAttachTotalSize);
            i.putExtra("oldNoticeId", activity.oldNoticeId);
            activity.startActivityForResult(i, 1002);
        }
    }

    @Override
    public void onRefresh() {
        // Opens the local file picker under request code 1004, with the same size check as the
        // other actions.
        Intent i = new Intent(activity, LocalFilesChooseAttachmentActivity.class);

        List<NoticeAttachEntity> list = activity.attachSelectDialog.getAttachments();
        ArrayList<String> selectedImgs = new ArrayList<String>();

        long selectedAttachTotalSize = 0;
        int selectedFiles = 0;
        if (list != null && !list.isEmpty()) {
            for (NoticeAttachEntity attach : list) {
                selectedAttachTotalSize += attach.getAttachSize();

                // Only Doc, Docx, Ppt, Pptx, Xls, Xlsx, Txt and Pdf count toward the 10-file
                // limit. Images add to the size only, so 10 documents block this picker even when
                // images are also chosen.
                if (attach.getFileType() == FileTypeEnum.Doc.getValue() || attach.getFileType() == FileTypeEnum.Docx.getValue() || attach.getFileType() == FileTypeEnum.Ppt.getValue() || attach.getFileType() == FileTypeEnum.Pptx.getValue() || attach.getFileType() == FileTypeEnum.Xls.getValue() || attach.getFileType() == FileTypeEnum.Xlsx.getValue() || attach.getFileType() == FileTypeEnum.Txt.getValue() || attach.getFileType() == FileTypeEnum.Pdf.getValue()) {
                    selectedFiles++;
                }

                if (attach.getIsLocal() != BooleanEnum.False.getValue()) {
                    selectedImgs.add(attach.getLocalUrl());
                }
            }
        }

        if (selectedAttachTotalSize >= 20 * 1024 * 1024) {
            Toast.makeText(activity, "附件总大小不能超过20M，不能再选择了！", Toast.LENGTH_SHORT).show();
        } else if (selectedFiles >= 10) {
            Toast.makeText(activity, "最多只能选择10个文件！，不能再选择了！", Toast.LENGTH_SHORT).show();
        } else {
            i.putExtra("selectedList", selectedImgs);
            i.putExtra("selectedAttachTotalSize", selectedAttachTotalSize);
            i.putExtra("oldNoticeId", activity.oldNoticeId);
            activity.startActivityForResult(i, 1004);
        }
    }
}

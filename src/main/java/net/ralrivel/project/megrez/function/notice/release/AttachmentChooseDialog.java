/*
 * A full-width dialog offers four attachment sources and shows the attachments gathered so far in
 * a grid. Taps on the source buttons go to the ReleaseActions listener, which does the actual
 * choosing, and the chosen entities come back through addAttachments. The attachments list and the
 * adapter are package-visible so that AttachmentRemoveListener can delete from them. Every add or
 * delete ends in notifyAttachChanged, which pushes the current count and list to the
 * AttachmentListener.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.AttachmentAdapter;

public class AttachmentChooseDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private ImageButton albumButton, photoButton, databaseButton, localFileButton;

    private GridView attachGrid;

    /**
     * Receives the source-button taps; while it is null, those taps do nothing.
     */
    private ReleaseActions chooseListener;
    /**
     * Cached count, refreshed only in notifyAttachChanged, so it stays 0 until the first non-empty
     * addAttachments.
     */
    private int attachCount = 0;

    /**保存当前页的所有附件实体*/
    ArrayList<NoticeAttachEntity> attachments;
    /**附件变化的监听者*/
    private AttachmentListener countListener;
    /**
     * Created lazily by the first non-empty addAttachments and null until then;
     * AttachmentRemoveListener reaches it directly.
     */
    AttachmentAdapter adapter;

    /** 选择附件 */
    public AttachmentChooseDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;

        initViews();
    }

    /** 初始化视图 */
    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_notice_choose_attachment, null);
        setContentView(view);

        albumButton = (ImageButton) view.findViewById(R.id.dialog_notice_choose_attachment_album_ibtn);
        photoButton = (ImageButton) view.findViewById(R.id.dialog_notice_choose_attachment_photograph_ibtn);
        databaseButton = (ImageButton) view.findViewById(R.id.dialog_notice_choose_attachment_database_ibtn);
        localFileButton = (ImageButton) view.findViewById(R.id.dialog_notice_choose_attachment_local_file_ibtn);

        attachGrid = (GridView) view.findViewById(R.id.dialog_notice_choose_attachment_gv);

        // Clicks on the inflated view itself are also routed to onClick, where the root id case
        // closes the dialog.
        view.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        databaseButton.setOnClickListener(this);
        localFileButton.setOnClickListener(this);

        Window window = this.getWindow();
        // The window is widened to the full screen width in pixels, e.g. 1080 on a 1080-pixel-wide
        // display; the height is left as the dialog style sets it.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = screenWidth;
        window.setAttributes(wl);
    }



    /**
     * 更新附件数量，并通知监听者
     */
    final void notifyAttachChanged() {
        // The list passed on comes from the adapter, so with no adapter yet the listener gets a
        // null list and the count stays 0.
        ArrayList<NoticeAttachEntity> attachs = null;
        if (adapter != null) {
            attachs = adapter.getAttachments();
            attachCount = adapter.getCount();
            // A negative count from the adapter is clamped to 0 before it is reported.
            if (attachCount <= 0) {
                attachCount = 0;
            }
        }
        if (countListener != null) {
            countListener.onAttachmentsLoaded(attachCount, attachs);
        }
    }

    /**
     * 获取当前dialog中的附件列表
     */
    public ArrayList<NoticeAttachEntity> getAttachments() {
        return attachments;
    }

    /**
     * 将选择的文件添加到附件列表中，并渲染到框中
     */
    public void addAttachments(ArrayList<NoticeAttachEntity> as) {
        // Null or empty batches are ignored entirely: no adapter is created and no listener is
        // notified.
        if (as == null || as.isEmpty()) {
            return;
        }
        if (adapter == null) {
            // The first batch list itself becomes this dialog's attachments field with no copy
            // made here, so later additions and removals change the caller's list object too.
            attachments = as;
            adapter = new AttachmentAdapter(context, attachments);
            // Deletions made in the grid come back through AttachmentRemoveListener, which edits
            // this dialog's list and adapter.
            adapter.setDeleteListener(new AttachmentRemoveListener(this));
            attachGrid.setAdapter(adapter);
            notifyAttachChanged();
        } else {
            // Later batches go in at the front and keep their own order, e.g. [a, b] plus [c, d]
            // gives [c, d, a, b]; the existing adapter is only told that the data changed.
            attachments.addAll(0, as);
            adapter.notifyDataSetChanged();
            notifyAttachChanged();
        }
    }

    /**
     * 设置附件监听器
     * @param listener
     */
    public void setCountListener(AttachmentListener listener) {
        this.countListener = listener;
    }

    /**
     * 设置选择监听器
     * @param listener
     */
    public void setChooseListener(ReleaseActions listener) {
        this.chooseListener = listener;
    }

    /**
     * 获取文件总容量
     */
    public long getTotalSize() {
        // Sums getAttachSize over the current list, e.g. sizes 300 and 1200 give 1500; the result
        // is 0 when nothing has been added.
        long capacity = 0;
        if (attachments == null || attachments.isEmpty()) {
            return capacity;
        }
        for (NoticeAttachEntity att : attachments) {
            capacity += att.getAttachSize();
        }
        return capacity;
    }

    /**
     * 获取附件个数
     */
    public int getAttachCount() {
        // Returns the count cached at the last notifyAttachChanged, not a fresh count from the
        // adapter.
        return attachCount;
    }

    /**
     * 点击事件
     * @param v
     * */
    @Override
    public void onClick(View v) {
        // Each source button forwards to a different ReleaseActions callback: album to
        // onLoadStart, photograph to onLoadSuccess, knowledge base to onLoadFailed and local file
        // to onRefresh. The dialog stays open after any of them; only the root id case closes it.
        switch  (v.getId()) {
            // 关闭
            case R.id.dialog_notice_choose_attachment_root: {
                dismiss();
                break;
            }
            //相册
            case R.id.dialog_notice_choose_attachment_album_ibtn: {
                if (chooseListener != null) {
                    chooseListener.onLoadStart();
                }
                break;
            }
            //拍照
            case R.id.dialog_notice_choose_attachment_photograph_ibtn: {
                if (chooseListener != null) {
                    chooseListener.onLoadSuccess();
                }
                break;
            }
            //知识库
            case R.id.dialog_notice_choose_attachment_database_ibtn: {
                if (chooseListener != null) {
                    chooseListener.onLoadFailed();
                }
                break;
            }
            //本地文件
            case R.id.dialog_notice_choose_attachment_local_file_ibtn: {
                if (chooseListener != null) {
                    chooseListener.onRefresh();
                }
                break;
            }
            default:break;
        }
    }
}

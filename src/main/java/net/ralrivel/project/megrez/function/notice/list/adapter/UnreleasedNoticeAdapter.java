/*
 * RecyclerView adapter for notices not yet released. Each row shows a title, a creation time and a
 * colored release-state label inside a swipe layout with a delete action. Row taps go to the
 * UnreleasedClickListener. Delete taps open an ActionDialog, whose DeleteConfirmListener removes
 * the notice locally and then calls the DeleteCallback. The context, notices and deleteCallback
 * fields are package-visible because those listeners read them.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 未发布的通知
 */
public class UnreleasedNoticeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    Context context;
    /**
     * Replaced as a whole by setNotices; the positions stored in row tags index into this list.
     */
    List<NoticeEntity> notices;
    private UnreleasedClickListener listener;
    DeleteCallback deleteCallback;

    public UnreleasedNoticeAdapter(Context mContext, List<NoticeEntity> notices, UnreleasedClickListener listener,
            DeleteCallback callback) {
        super();
        this.context = mContext;
        this.notices = notices;
        this.listener = listener;
        this.deleteCallback = callback;
    }

    public List<NoticeEntity> getNotices() {
        return notices;
    }

    /**
     * The row is inflated with the parent for layout params but is not attached, because
     * RecyclerView adds it itself.
     */
    public UnreleasedViewHolder createHolder(ViewGroup parent, int viewType) {
        return new UnreleasedViewHolder(this, LayoutInflater.from(context).inflate(
                R.layout.notice_unreleased_list_item, parent, false));
    }

    /**
     * 给列表提供新的notice列表.
     */
    public void setNotices(List<NoticeEntity> notices) {
        // The new list is used as given, and every visible row is rebound against it.
        this.notices = notices;

        // 通知dataSetChanged
        notifyDataSetChanged();
    }

    public void bindHolder(UnreleasedViewHolder holder, int position) {
        NoticeEntity entity = notices.get(position);
        // The swipe status is set to 1 on every bind rather than carried over from the row this
        // view showed before.
        holder.swipeLayout.setStatus(1);
        holder.container.setOnClickListener(this);
        holder.container.setTag(position);
        holder.titleView.setText(entity.getTitle());
        holder.modifyTimeView.setText(DateUtils.formatDate(
                DateUtils.DATE_TIME_PATTERN, entity.getCreateTime()));
        int state = entity.getReleaseState();
        // fromValue is looked up twice, once for the label text and once for the color resource.
        holder.releaseStateView.setText(ReleaseStateEnum.fromValue(state).getLabel());
        holder.releaseStateView.setTextColor(context.getResources().getColor(
                ReleaseStateEnum.fromValue(state).getTxtColor()));
        holder.deleteView.setOnClickListener(this);
        holder.deleteView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((UnreleasedViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // Both the container and the delete view carry the Integer position set in bindHolder.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.notice_unreleased_list_item_container:
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
            case R.id.notice_unreleased_list_item_delete:
                final ActionDialog dialog = new ActionDialog(context, "确定要删除吗？", "确定", "取消");
                dialog.setConfirmColor(R.color.royalblue);
                dialog.setCancelColor(R.color.gray);
                // The position is handed to the confirm handler now, so the delete acts on the
                // entry bound to the tapped row.
                dialog.showWithTitle(new DeleteConfirmListener(this, position, dialog), new DeleteCancelListener(this, dialog));
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}

/*
 * RecyclerView adapter listing possible notice receivers, each with an avatar, a name and a
 * checkbox. The checked state lives in each NoticeChooseReceiverEntity rather than in the adapter.
 * Binding reads it back, and a row tap flips it on the entity, redraws the row and reports the
 * position and new state to the ReceiverCheckListener. Avatars are fetched by thumbnail URL, with
 * the URL stored in the view tag so ReceiverImageCallback can match results to reused views.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;

public class ReceiverAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context context;
    /**
     * Changed in place by addReceivers and by row taps.
     */
    private List<NoticeChooseReceiverEntity> receivers;
    private ReceiverCheckListener listener;

    public ReceiverAdapter(Context context, List<NoticeChooseReceiverEntity> receivers, ReceiverCheckListener listener) {
        this.context = context;
        this.receivers = receivers;
        this.listener = listener;
    }

    public ReceiverViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notice_choose_receiver_detail_member_list_item, parent, false);
        ReceiverViewHolder holder = new ReceiverViewHolder(this, view);
        return holder;
    }

    /**
     * Appends to the current list, which may be the caller's own list, or adopts the given list
     * when none is set; then redraws every row.
     */
    public void addReceivers(List<NoticeChooseReceiverEntity> receivers) {
        if (this.receivers != null) {
            this.receivers.addAll(receivers);
        } else {
            this.receivers = receivers;
        }
        notifyDataSetChanged();
    }

    public void bindHolder(ReceiverViewHolder holder, int position) {
        final NoticeChooseReceiverEntity userInfo = receivers.get(position);

        holder.container.setOnClickListener(this);
        // The row position is stored in the tag so the shared onClick knows which receiver was
        // tapped.
        holder.container.setTag(position);

        // Resetting the tag here means a load still running for this row's previous receiver no
        // longer matches it.
        holder.avatar.setTag(userInfo.getImgUrl());

        if(StringUtils2.isNotBlank(userInfo.getImgUrl())) {
            // The full thumbnail address is the API base URL plus the thumbnail path built from
            // the stored image path.
            String url = EnvironmentConfig.getInstance().getApiBaseUrl() + AppContext.getInstance().getThumbnailUrl(userInfo.getImgUrl());
            holder.avatar.setTag(url);
            ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), url, holder.avatar, context.getResources().getDrawable(R.mipmap.default_avatar), new ReceiverImageCallback(this));
        } else {
            holder.avatar.setImageResource(R.mipmap.default_avatar);
        }

        holder.nameView.setText(userInfo.getName());

        // The checkbox mirrors the entity flag, which equals BooleanEnum's True value when
        // selected.
        holder.checkBox.setChecked(userInfo.getIsChecked() == BooleanEnum.True.getValue());
    }

    @Override
    public int getItemCount() {
        return receivers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ReceiverViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.notice_choose_receiver_detail_member_list_item_container: {
                NoticeChooseReceiverEntity receiver = receivers.get(position);

                // Flips between BooleanEnum True and False; any value other than True counts as
                // unchecked and becomes True.
                receiver.setIsChecked(receiver.getIsChecked() == BooleanEnum.True.getValue()? BooleanEnum.False.getValue(): BooleanEnum.True.getValue());
                // isAvailable is set to the opposite of the new checked state.
                receiver.setIsAvailable(receiver.getIsChecked() == BooleanEnum.True.getValue()? false: true);

                // Rebinding the row updates its checkbox from the entity.
                notifyItemChanged(position);

                if (listener != null) {
                    listener.onReceiverChecked(position, receiver.getIsChecked() == BooleanEnum.True.getValue()? true: false);
                }

                break;
            }
        }
    }
}

/*
 * Shows one level of organisation receivers as checkbox rows for the notice picker. A tap on a row
 * with users flips its checked flag, redraws it and reports the position and state to
 * OrgCheckListener; a row with no users only shows a tip. A tap on a parent org's arrow opens the
 * org detail screen for that org instead of drilling down in place.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.function.notice.release.NoticeChooseReceiverOrgDetailActivity;

public class OrgReceiverAdapter extends RecyclerView.Adapter<OrgViewHolder> implements View.OnClickListener {
    private Context context;
    private List<NoticeChooseReceiverEntity> receivers;
    private OrgCheckListener listener;
    private int mode;
    private Button confirmButton;
    /**
     * Taken from the first inflated checkbox so bindItem can reset recycled rows that showed the
     * gray drawable; while it is null, no reset is done.
     */
    private Drawable.ConstantState defaultCheckBoxState;

    public OrgReceiverAdapter(Context context, List<NoticeChooseReceiverEntity> receivers, OrgCheckListener listener, Button confirmButton, int mode) {
        this.context = context;
        this.receivers = receivers;
        this.listener = listener;
        this.confirmButton = confirmButton;
        this.mode = mode;
    }

    @Override
    public OrgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * The default drawable is sampled only while none is cached, so every later holder reuses the
     * first sample.
     */
    public OrgViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        OrgViewHolder holder = new OrgViewHolder(this, LayoutInflater.from(context).inflate(R.layout.notice_choose_receiver_detail_org_list_item, parent, false));
        if (defaultCheckBoxState == null) {
            Drawable drawable = CompoundButtonCompat.getButtonDrawable(holder.checkBox);
            defaultCheckBoxState = drawable == null ? null : drawable.getConstantState();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(OrgViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Positions are stored as view tags for onClick; the arrow is visible only for Org rows marked
     * as parents, and INVISIBLE keeps its space.
     */
    public void bindItem(OrgViewHolder holder, int position) {
        NoticeChooseReceiverEntity entity = receivers.get(position);

        holder.container.setOnClickListener(this);
        holder.container.setTag(position);
        holder.nameView.setText(entity.getName());
        holder.numView.setText(String.valueOf(entity.getUserCount()));
        holder.arrowParent.setOnClickListener(this);
        holder.arrowParent.setTag(position);

        holder.checkBox.setChecked(entity.getIsChecked() == BooleanEnum.True.getValue());
        // A checked row with zero users gets a gray drawable. Other rows get the default
        // drawable back, so a recycled holder does not keep the gray one.
        if (entity.getIsChecked() == BooleanEnum.True.getValue() && entity.getUserCount() == 0) {
            holder.checkBox.setButtonDrawable(R.mipmap.checked_gray);
        } else if (defaultCheckBoxState != null) {
            // newDrawable with mutate gives each row a drawable whose state is not shared with the
            // other rows.
            holder.checkBox.setButtonDrawable(defaultCheckBoxState.newDrawable(context.getResources()).mutate());
        }
        holder.arrowParent.setVisibility(entity.getIsParent() == BooleanEnum.True.getValue() && entity.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return receivers == null ? 0 : receivers.size();
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        NoticeChooseReceiverEntity entity = receivers.get(pos);

        // 下一级
        if (v.getId() == R.id.notice_choose_receiver_detail_org_list_item_arrow_parent) {
            // context must be an Activity, because the screen is started for a result with request
            // code 1213; it receives the org code, the org's name and the row's current checked
            // value.
            Intent intent = new Intent(context, NoticeChooseReceiverOrgDetailActivity.class);
            intent.putExtra("parentCode", entity.getOrgCode());
            intent.putExtra("firstLevelOrgName", entity.getName());
            intent.putExtra("parentChecked", entity.getIsChecked());
            ((Activity) context).startActivityForResult(intent, 1213);
        }

        // 选择
        if (v.getId() == R.id.notice_choose_receiver_detail_org_list_item_container) {
            if (entity.getUserCount() == 0) {
                // Rows with no users cannot be toggled, so only the tip is shown.
                Toast.makeText(context, context.getString(R.string.notice_choose_org_receiver_tip), Toast.LENGTH_SHORT).show();
            } else {
                // Example: a row with 3 users and flag True becomes False; any value other than
                // True becomes True.
                entity.setIsChecked(entity.getIsChecked() == BooleanEnum.True.getValue() ? BooleanEnum.False.getValue() : BooleanEnum.True.getValue());

                // Only this row is rebound, then the listener receives the position and the new
                // state as a boolean.
                notifyItemChanged(pos);
                if (listener != null) {
                    listener.onItemCheckChanged(pos, entity.getIsChecked() == BooleanEnum.True.getValue());
                }
            }
        }
    }
}

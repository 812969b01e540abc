/*
 * Full-screen dialog that offers the receiver filters in three tag groups (batch, level and
 * specialty) and returns the chosen tags. The constructor inflates the layout and starts a request
 * for the filter options. The reply goes to ReceiverFilterHandler, which creates each group's
 * adapter and click listener. Taps flip the selected flag on the entities. The confirm button
 * gathers the selected entities of each group and passes them to the FilterConfirmListener.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.NoticeReceiverFilterDataEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverFilterEntity;
import net.ralrivel.project.megrez.util.ScreenInfo;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrez.widget.flowlayout.FlowLayout;
import net.ralrivel.project.megrez.widget.flowlayout.TagAdapter;
import net.ralrivel.project.megrez.widget.flowlayout.TagFlowLayout;

public class ReceiverFilterDialog extends Dialog implements View.OnClickListener {

    Context context;
    /**
     * Assigned before the constructor body runs, so it exists when loadFilterData passes it to the
     * request.
     */
    private Handler handler = new ReceiverFilterHandler(this);
    private Button confirmButton;
    private Button cancelButton;
    TagFlowLayout batchFlowLayout;
    TagFlowLayout levelFlowLayout;
    TagFlowLayout specialtyFlowLayout;
    private FilterConfirmListener listener;
    /**
     * These stay null until the filter reply arrives, and they stay null for any group the reply
     * leaves null or empty.
     */
    TagAdapter batchAdapter;
    TagAdapter levelAdapter;
    TagAdapter specialtyAdapter;

    public ReceiverFilterDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;
        //初始化界面
        initView();
        //加载数据
        loadFilterData();
    }

    /**
     * 创建FlowLayout 单个标签视图
     */
    final TextView createTagView(FlowLayout flowLayout, NoticeReceiverFilterEntity filterEntity) {
        // Inflating with the flow layout as parent but not attached lets the item layout's params
        // apply while leaving the adding to the flow layout.
        TextView tagText = (TextView) LayoutInflater.from(context).inflate(R.layout.notice_choose_receiver_tag_flowlayout_item, flowLayout, false);
        tagText.setText(filterEntity.getName());
        //未选中：黑色字体
        tagText.setBackgroundResource(R.drawable.notice_choose_receiver_tag_flowlayout_unselected_bg);
        tagText.setTextColor(context.getResources().getColor(R.color.black));
        if (filterEntity.isSelected()) {
            //选中：白色字体
            tagText.setBackgroundResource(R.drawable.notice_choose_receiver_tag_flowlayout_selected_bg);
            tagText.setTextColor(context.getResources().getColor(R.color.white));
        }
        return tagText;
    }

    private void initView() {
        // The layout is inflated without a parent, so the window attributes set below decide the
        // size.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_notice_choose_receiver_filter, null);
        setContentView(contentView);
        cancelButton = (Button) contentView.findViewById(R.id.dialog_notice_choose_attachment_cancel_btn);
        batchFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.dialog_notice_choose_attachment_filter_batch_tfl);
        levelFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.dialog_notice_choose_attachment_filter_level_tfl);
        specialtyFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.dialog_notice_choose_attachment_filter_specialty_tfl);
        confirmButton = (Button) contentView.findViewById(R.id.dialog_notice_choose_attachment_filter_btn);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.context.getResources().getDisplayMetrics();
        // Width is the full display width, and height is taken from ScreenInfo, which needs an
        // Activity; any other Context fails this cast.
        lp.width = d.widthPixels;
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);
        lp.height = screenInfo.getHeight();
        dialogWindow.setAttributes(lp);
    }

    /**
     * 加载可选的筛选项
     */
    private void loadFilterData() {
        // The loading dialog stays up until ReceiverFilterHandler closes it when the reply
        // arrives.
        LoadingDialog.showDefault(context);
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        // The code 589922 comes back in the reply's arg1 and selects ReceiverFilterHandler's only
        // case; the reply is parsed as a NoticeReceiverFilterDataEntity.
        HttpRequestHelper.request(ApiMethods.NOTICE_RECEIVER_FILTER, AppConstants.apiVersion, params, handler, 589922, NoticeReceiverFilterDataEntity.class);
    }

    public void setListener(FilterConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_notice_choose_attachment_cancel_btn:
                dismiss();
                break;

            case R.id.dialog_notice_choose_attachment_filter_btn:
                // Each list is created empty, so the listener always gets three non-null lists,
                // even for groups that were never loaded.
                List<NoticeReceiverFilterEntity> batchSelectedList = new ArrayList<>();
                List<NoticeReceiverFilterEntity> levelSelectedList = new ArrayList<>();
                List<NoticeReceiverFilterEntity> specialtySelectedList = new ArrayList<>();
                // A null adapter means that group had no options or the reply has not arrived, and
                // its list stays empty.
                if (batchAdapter != null) {
                    // The selection lives in each entity's flag, so the selected entries are
                    // collected by filtering the adapter's data list.
                    List batchItems = batchAdapter.getDataList();
                    if (batchItems != null && !batchItems.isEmpty()) {
                        for (Object batchItem : batchItems) {
                            NoticeReceiverFilterEntity filterEntity = (NoticeReceiverFilterEntity) batchItem;
                            if (filterEntity.isSelected()) {
                                batchSelectedList.add(filterEntity);
                            }
                        }
                    }
                }
                if (levelAdapter != null) {
                    List levelItems = levelAdapter.getDataList();
                    if (levelItems != null && !levelItems.isEmpty()) {
                        for (Object levelItem : levelItems) {
                            NoticeReceiverFilterEntity filterEntity = (NoticeReceiverFilterEntity) levelItem;
                            if (filterEntity.isSelected()) {
                                levelSelectedList.add(filterEntity);
                            }
                        }
                    }
                }
                if (specialtyAdapter != null) {
                    List specialtyItems = specialtyAdapter.getDataList();
                    if (specialtyItems != null && !specialtyItems.isEmpty()) {
                        for (Object specialtyItem : specialtyItems) {
                            NoticeReceiverFilterEntity filterEntity = (NoticeReceiverFilterEntity) specialtyItem;
                            if (filterEntity.isSelected()) {
                                specialtySelectedList.add(filterEntity);
                            }
                        }
                    }
                }
                // The listener is optional; without it the selection is discarded, but the dialog
                // is still dismissed.
                if (listener != null) {
                    listener.onClick(batchSelectedList, levelSelectedList, specialtySelectedList);
                }
                dismiss();
                break;

            default:
                break;
        }
    }
}

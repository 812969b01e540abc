/*
 * Lists the receiver rows (organisations or org users) of one level in a drill-down picker,
 * toggles their checked flag on tap, and keeps a shared selection in AppContext consistent across
 * the org tree. Tapping a parent org's arrow appends a page to the NavigationPagesView and
 * requests that org's children from the server, passing the reply to ReceiverDataHandler. Tapping
 * the row itself flips the entity's flag and reports it to ItemCheckListener. updateCheckState,
 * called with a changed entity, spreads the change down to descendants and up to ancestors in
 * AppContext's selected-receiver list and then calls ChangeListener. Each helper reads that list
 * from AppContext, changes entries in place and stores it back.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.navigation.NavigationAdapter;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;
import net.ralrivel.project.megrezlib.widget.NavigationPagesView;

public class ChooseReceiverAdapter extends RecyclerView.Adapter<OrgViewHolder2> implements View.OnClickListener {
    /**
     * Used to inflate rows, build toasts, read resources and show the loading dialog; drill-down
     * pages inflate their content from it too.
     */
    Context context;
    /**
     * Rows of the current level, kept by reference; onClick and refreshChecked change their
     * checked flags in place, so the list object passed to the constructor sees the same changes.
     */
    private List<NoticeChooseReceiverEntity> receivers;
    private ItemCheckListener itemCheckListener;
    /**
     * Called by notifyUpdated after each branch of updateCheckState has written the selection
     * back; it may stay null, and then nothing is notified.
     */
    ChangeListener updateListener;
    /**
     * Hosts the navigation bar and its pages; showOrgPage appends one page for each drill-down.
     */
    NavigationPagesView pagesView;
    /**
     * Taken from the first inflated checkbox so bindItem can restore the default look on rows that
     * had the gray drawable; it stays null if that checkbox had no button drawable, and then no
     * reset happens.
     */
    private Drawable.ConstantState defaultCheckBoxState;

    public ChooseReceiverAdapter(Context context, NavigationPagesView pagesView, List<NoticeChooseReceiverEntity> receivers) {
        this.context = context;
        this.pagesView = pagesView;
        this.receivers = receivers;
    }

    @Override
    public OrgViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inflates the org row layout and reads the checkbox's default drawable state only while none
     * is cached, so every later holder reuses the first sample.
     */
    public OrgViewHolder2 inflateViewHolder(ViewGroup parent, int viewType) {
        OrgViewHolder2 holder = new OrgViewHolder2(this, LayoutInflater.from(context).inflate(R.layout.notice_choose_receiver_detail_org_list_item, parent, false));
        if (defaultCheckBoxState == null) {
            Drawable drawable = CompoundButtonCompat.getButtonDrawable(holder.checkBox);
            defaultCheckBoxState = drawable == null ? null : drawable.getConstantState();
        }
        return holder;
    }

    /**
     * Merges the AppContext selection into this level's rows. A row is matched with indexOf, so by
     * its equals, and is marked checked when the stored copy is checked. It only ever sets rows to
     * checked and never clears one, and it returns without redrawing when there is no selection.
     * Example: rows [A, B] with a selection holding A checked and B unchecked leave A checked and
     * B with its own flag.
     */
    public void refreshChecked() {
        ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext.getInstance().getSelectedReceivers();
        if (selectedReceivers == null || selectedReceivers.isEmpty()) return;
        for (NoticeChooseReceiverEntity receiver : receivers) {
            int index = selectedReceivers.indexOf(receiver);
            if (index != -1 && selectedReceivers.get(index).getIsChecked() == BooleanEnum.True.getValue()) {
                receiver.setIsChecked(BooleanEnum.True.getValue());
            }
        }
        notifyDataSetChanged();
    }

    public void setUpdateListener(ChangeListener listener) {
        this.updateListener = listener;
    }

    public void setItemCheckListener(ItemCheckListener listener) {
        this.itemCheckListener = listener;
    }

    @Override
    public void onBindViewHolder(OrgViewHolder2 holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Tags both clickable views with the adapter position so onClick can find the entity again.
     */
    public void bindItem(OrgViewHolder2 holder, int position) {
        NoticeChooseReceiverEntity entity = receivers.get(position);

        holder.itemContainer.setOnClickListener(this);
        holder.itemContainer.setTag(position);
        holder.nameText.setText(entity.getName());
        holder.numText.setText(String.valueOf(entity.getUserCount()));
        holder.arrowParent.setOnClickListener(this);
        holder.arrowParent.setTag(position);

        holder.checkBox.setChecked(entity.getIsChecked() == BooleanEnum.True.getValue());
        // A gray drawable is set here; other rows get the default back when the holder is reused.
        if (entity.getIsChecked() == BooleanEnum.True.getValue() && entity.getUserCount() == 0) {
            holder.checkBox.setButtonDrawable(R.mipmap.checked_gray);
        } else if (defaultCheckBoxState != null) {
            // newDrawable gives this row its own drawable, and mutate keeps its state apart from
            // other rows built from the same cached constant state.
            holder.checkBox.setButtonDrawable(defaultCheckBoxState.newDrawable(context.getResources()).mutate());
        }
        // The arrow shows only for Org-type rows flagged as parents; INVISIBLE instead of GONE
        // keeps its space in the row layout.
        holder.arrowParent.setVisibility(entity.getIsParent() == BooleanEnum.True.getValue() && entity.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return receivers == null ? 0 : receivers.size();
    }

    @Override
    public void onClick(View v) {
        // The Integer tag set in bindItem is unboxed to find the clicked entity.
        int pos = (int) v.getTag();
        NoticeChooseReceiverEntity entity = receivers.get(pos);

        // 下一级
        if (v.getId() == R.id.notice_choose_receiver_detail_org_list_item_arrow_parent) {
            showOrgPage(entity);
        }

        // 选择
        if (v.getId() == R.id.notice_choose_receiver_detail_org_list_item_container) {
            // Rows with no users cannot be toggled; the user gets a tip and the flag stays as it
            // is.
            if (entity.getUserCount() == 0) {
                Toast.makeText(context, context.getString(R.string.notice_choose_org_receiver_tip), Toast.LENGTH_SHORT).show();
            } else {
                // Flips the flag between the two BooleanEnum values: True becomes False, and any
                // other value becomes True.
                entity.setIsChecked(entity.getIsChecked() == BooleanEnum.True.getValue() ? BooleanEnum.False.getValue() : BooleanEnum.True.getValue());

                // Only this row is rebound, then the listener receives the position and the new
                // state as a boolean.
                notifyItemChanged(pos);
                if (itemCheckListener != null) {
                    itemCheckListener.onItemChecked(pos, entity.getIsChecked() == BooleanEnum.True.getValue());
                }
            }
        }
    }

    /**
     * Opens one deeper level for the given org. The loading dialog is shown first, the org's name
     * is appended to the navigation adapter's page names, and a page holding two lists, one for
     * sub-orgs and one for members, is added after the existing pages.
     */
    private void showOrgPage(final NoticeChooseReceiverEntity entity) {
        LoadingDialog.showDefault(context);

        // 顶部导航新增界面
        NavigationAdapter adapter = (NavigationAdapter) pagesView.getNavigationAdapter();
        List<String> data = adapter.getPages();
        data.add(entity.getName());
        adapter.notifyDataSetChanged();

        // 下级部门
        final ScrollView content = (ScrollView) View.inflate(context, R.layout.notice_choose_receiver_navigation_pages_view_content, null);
        RecyclerView rvOrgs = (RecyclerView) content.findViewById(R.id.rv_orgs);
        // Each inner list gets its own layout manager instance, because one LayoutManager cannot
        // be attached to two RecyclerViews.
        rvOrgs.setLayoutManager(new MeasuredLinearLayoutManager(rvOrgs.getContext()));

        RecyclerView rvMembers = (RecyclerView) content.findViewById(R.id.rv_members);
        rvMembers.setLayoutManager(new MeasuredLinearLayoutManager(rvMembers.getContext()));

        // The org's code is sent under the key "code"; ReceiverDataHandler receives this adapter,
        // the entity and both inner lists for the reply.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("code", entity.getOrgCode());
        HttpRequestHelper.request(ApiMethods.NOTICE_RECEIVER_DATA, AppConstants.apiVersion, requestParams, new ReceiverDataHandler(this, entity, rvOrgs, rvMembers), 589872, NoticeReceiverDataEntity.class);

        // Using the current page count as the index appends the new page after all existing ones.
        pagesView.addPage(content, pagesView.getPageCount());

        // The navigation click handler is set again on every drill-down and is given this adapter.
        pagesView.setNavigationOnItemClick(new OrgItemClickListener(this));
    }

    /**
     * Applies one row's new state to the AppContext selection list and spreads it through the org
     * tree. The list is first sorted in place with OrgCodeComparator. For an Org row every entry
     * with the same org code is set, its descendants follow through checkChildren or
     * uncheckChildren, and its ancestors are re-evaluated. For an OrgUser row the match is by id
     * and only ancestors are touched. A missing or empty list ends the call with no notification.
     */
    public void updateCheckState(boolean checked, NoticeChooseReceiverEntity entity) {
        ArrayList<NoticeChooseReceiverEntity> receivers = AppContext.getInstance().getSelectedReceiverList();
        if (receivers == null || receivers.isEmpty()) return;

        Collections.sort(receivers, new OrgCodeComparator(this));

        // Rows of any other receive type change nothing and notify no one.
        if (entity.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()) {
            if (checked) {
                for (NoticeChooseReceiverEntity rv : receivers) {
                    if (entity.getOrgCode().equals(rv.getOrgCode())) {
                        rv.setIsChecked(BooleanEnum.True.getValue());
                    }
                }
                checkChildren(entity.getOrgCode());
                // The org's own entries are set before its parent is tested, so checkParentOrg
                // counts this org as checked among its siblings.
                checkParentOrg(entity.getParentOrgCode());

                AppContext.getInstance().setSelectedReceiverList(receivers);
                notifyUpdated();
            } else {

                for (NoticeChooseReceiverEntity rv : receivers) {
                    if (entity.getOrgCode().equals(rv.getOrgCode())) {
                        rv.setIsChecked(BooleanEnum.False.getValue());
                    }
                }
                uncheckChildren(entity.getOrgCode());
                // Every ancestor found in the list is unchecked, whatever the state of its other
                // children.
                uncheckOrg(entity.getParentOrgCode());

                AppContext.getInstance().setSelectedReceiverList(receivers);
                notifyUpdated();
            }
        } else if (entity.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {
            if (checked) {
                for (NoticeChooseReceiverEntity rv : receivers) {
                    // User rows are matched by id, so entity.getId() must not be null.
                    if (entity.getId().equals(rv.getId())) {
                        rv.setIsChecked(BooleanEnum.True.getValue());
                    }
                }
                checkParentOrg(entity.getParentOrgCode());

                AppContext.getInstance().setSelectedReceiverList(receivers);
                notifyUpdated();
            } else {
                for (NoticeChooseReceiverEntity rv : receivers) {
                    if (entity.getId().equals(rv.getId())) {
                        rv.setIsChecked(BooleanEnum.False.getValue());
                    }
                }
                uncheckOrg(entity.getParentOrgCode());

                AppContext.getInstance().setSelectedReceiverList(receivers);
                notifyUpdated();
            }
        }
    }

    // 取消该部门的选中，并逐级向上取消父级
    private void uncheckOrg(String orgCode) {
        ArrayList<NoticeChooseReceiverEntity> receivers = AppContext.getInstance().getSelectedReceiverList();
        if (receivers == null || receivers.isEmpty()) return;

        // The loop keeps the last entry whose org code matches, and orgCode must be non-null. When
        // nothing matches, for example the parent code of a top-level org missing from the list,
        // the upward walk stops. Example: uncheckOrg(B) for B under A unchecks B, then A, then
        // finds no entry for A's parent and ends.
        NoticeChooseReceiverEntity entityToUpdate = null;
        for (NoticeChooseReceiverEntity rv : receivers) {
            if (orgCode.equals(rv.getOrgCode())) {
                entityToUpdate = rv;
            }
        }

        if (entityToUpdate != null) {
            // indexOf returns the first element equal to the match, and that one is unchecked;
            // each level writes the list back after its own parent has been handled.
            int index = receivers.indexOf(entityToUpdate);
            if (index != -1) {
                receivers.get(index).setIsChecked(BooleanEnum.False.getValue());
                uncheckOrg(entityToUpdate.getParentOrgCode());
                AppContext.getInstance().setSelectedReceiverList(receivers);
            }
        }
    }

    private void notifyUpdated() {
        if (updateListener != null) {
            updateListener.onChanged();
        }
    }

    // 下级全部选中时选中该部门，并逐级向上检查
    private void checkParentOrg(String orgCode) {
        ArrayList<NoticeChooseReceiverEntity> receivers = AppContext.getInstance().getSelectedReceiverList();
        if (receivers == null || receivers.isEmpty()) return;

        // This flag turns true when any entry whose parent code is orgCode is unchecked; in that
        // case the org keeps its state and the upward walk stops.
        boolean isAllChecked = false;
        NoticeChooseReceiverEntity entityToCheck = null;
        for (NoticeChooseReceiverEntity rv : receivers) {
            // Every entry needs a non-null parent code, because equals is called on it.
            if (rv.getParentOrgCode().equals(orgCode) && rv.getIsChecked() == BooleanEnum.False.getValue()
                    ) {
                isAllChecked = true;
            }
            if (orgCode.equals(rv.getOrgCode())) {
                entityToCheck = rv;
            }
        }

        // Example: org A with child B checked and child C unchecked keeps its state; once C is
        // checked as well, A is checked and the same test runs for A's parent. An org with no
        // child entries in the list is checked as soon as it is found.
        if (!isAllChecked && entityToCheck != null) {
            int index = receivers.indexOf(entityToCheck);
            if (index != -1) {
                receivers.get(index).setIsChecked(BooleanEnum.True.getValue());
                checkParentOrg(entityToCheck.getParentOrgCode());
                AppContext.getInstance().setSelectedReceiverList(receivers);
            }
        }
    }

    /**
     * Adds an entity to AppContext's selection. The first entity starts a new list and is added as
     * it is. A new entity is appended after inheriting a checked parent. For an entity already
     * present, a stored copy that is not unchecked makes it checked; otherwise it only inherits
     * from its parent. The same list object is then stored both as selected receivers and as the
     * selected receiver list.
     */
    public void addSelected(NoticeChooseReceiverEntity entity) {
        ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext.getInstance().getSelectedReceivers();
        if (selectedReceivers == null) {
            selectedReceivers = new ArrayList<>();
            selectedReceivers.add(entity);
        } else {
            // The lookup uses indexOf, so equality follows the entity's equals.
            int index = selectedReceivers.indexOf(entity);
            if (index == -1) {
                checkIfParentChecked(entity);
                selectedReceivers.add(entity);
            } else {
                NoticeChooseReceiverEntity eneity = selectedReceivers.get(index);
                if (eneity.getIsChecked() == BooleanEnum.False.getValue()) {
                    checkIfParentChecked(entity);
                } else {
                    entity.setIsChecked(BooleanEnum.True.getValue());
                }
            }
        }
        AppContext.getInstance().setSelectedReceivers(selectedReceivers);
        AppContext.getInstance().setSelectedReceiverList(selectedReceivers);
    }

    /**
     * Unchecks every entry whose parent code is orgCode and recurses into those that are orgs,
     * clearing the whole subtree; user entries end the recursion. Example: A holds sub-org B and
     * user u, and B holds user v; uncheckChildren(A) clears B and u, then uncheckChildren(B)
     * clears v.
     */
    private void uncheckChildren(String orgCode) {
        ArrayList<NoticeChooseReceiverEntity> receivers = AppContext.getInstance().getSelectedReceiverList();
        if (receivers == null || receivers.isEmpty()) return;

        for (NoticeChooseReceiverEntity rv : receivers) {
            if (orgCode.equals(rv.getParentOrgCode())) {
                rv.setIsChecked(BooleanEnum.False.getValue());
                if (rv.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()) {
                    uncheckChildren(rv.getOrgCode());
                }
            }
        }
        AppContext.getInstance().setSelectedReceiverList(receivers);
    }

    /**
     * Marks the entity checked when any entry for its parent org is checked and never unchecks it;
     * the entity's parent code must be non-null.
     */
    private void checkIfParentChecked(NoticeChooseReceiverEntity entity) {
        ArrayList<NoticeChooseReceiverEntity> selectedReceivers = AppContext.getInstance().getSelectedReceiverList();
        if (entity == null || selectedReceivers == null || selectedReceivers.isEmpty()) return;

        for (NoticeChooseReceiverEntity eneity : selectedReceivers) {
            if (entity.getParentOrgCode().equals(eneity.getOrgCode()) && eneity.getIsChecked() == BooleanEnum.True.getValue()) {
                entity.setIsChecked(BooleanEnum.True.getValue());
            }
        }
    }

    /**
     * Checks the whole subtree under orgCode in the same way uncheckChildren clears it, recursing
     * only into org entries and then writing the list back.
     */
    private void checkChildren(String orgCode) {
        ArrayList<NoticeChooseReceiverEntity> receivers = AppContext.getInstance().getSelectedReceiverList();
        if (receivers == null || receivers.isEmpty()) return;

        for (NoticeChooseReceiverEntity rv : receivers) {
            if (orgCode.equals(rv.getParentOrgCode())) {
                rv.setIsChecked(BooleanEnum.True.getValue());
                if (rv.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()) {
                    checkChildren(rv.getOrgCode());
                }
            }
        }
        AppContext.getInstance().setSelectedReceiverList(receivers);
    }
}

/*
 * Lists organisations with a check box and drives three row actions: checking the org, drilling
 * into its sub-organisations and members on a new navigation page, and opening a screen with all
 * its users. Checking updates the entity's flags, then an OnOrgCheckedListener records the choice
 * through updateSelection, which edits the shared ChoosePeopleResultEntity and recomputes the
 * selected-count label. Drilling in sends an ORGS_DATA request whose OrgsDataHandler builds
 * another OrgListAdapter for the new page. That adapter reuses this one's context, pages view,
 * count label and result, so every page edits one selection. After a click, an org's isAvailable
 * flag is the inverse of its checked flag and decides whether the arrow or the show-all link is
 * shown.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.navigation.NavigationAdapter;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.ChoosePeopleResultEntity;
import net.ralrivel.project.megrez.entity.CommonChooseEntity;
import net.ralrivel.project.megrez.entity.OrgEntity;
import net.ralrivel.project.megrez.entity.OrgsDataEntity;
import net.ralrivel.project.megrez.entity.PeopleEntity;
import net.ralrivel.project.megrez.function.choosepeople.ChoosePeopleOrgUsersActivity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;
import net.ralrivel.project.megrezlib.widget.NavigationPagesView;

/**
 * Description：组织架构列表适配器
 *
 */

public class OrgListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * 父容器环境
     */
    Context context;

    /**
     * 导航分页视图
     */
    NavigationPagesView pagesView;

    /**
     * 项目列表数据
     */
    private List<OrgEntity> orgs;

    /**
     * 选择该条目监听
     */
    private OnOrgCheckedListener listener;

    /**
     * 已选择的用户数量文本
     */
    TextView countText;

    /**
     * 已选择的用户数量
     */
    int selectedCount;

    /**
     * 已选的数据
     */
    ChoosePeopleResultEntity result;

    /**
     * 构造方法
     * @param context 父容器环境
     * @param pagesView 导航分页视图
     * @param orgs 项目列表数据
     * @param listener 选择该条目监听
     * @param countText 已选中用户数文本
     * @param selectedCount 已选中用户数
     * @param result 已选的数据
     */
    public OrgListAdapter(Context context, NavigationPagesView pagesView, List<OrgEntity> orgs, OnOrgCheckedListener listener,
                          TextView countText, int selectedCount, ChoosePeopleResultEntity result) {
        this.context = context;
        this.pagesView = pagesView;
        this.orgs = orgs;
        this.listener = listener;
        this.countText = countText;
        this.selectedCount = selectedCount;
        this.result = result;
    }


    /**
     * 更新已选中用户数量
     */
    private void updateSelectedCount() {
        // The count is recomputed from scratch on each call by summing userCount over the selected
        // orgs and people; people loaded by OrgsDataHandler carry userCount 1. Example: orgs with
        // 5 and 3 users plus two people give 5 + 3 + 1 + 1 = 10.
        selectedCount = 0;
        ArrayList<OrgEntity> orgs = result.getOrgs();
        if (orgs != null && !orgs.isEmpty()) {
            for (OrgEntity org : orgs) {
                selectedCount += org.getUserCount();
            }
        }
        ArrayList<PeopleEntity> people = result.getPeople();
        if (people != null && !people.isEmpty()) {
            for (PeopleEntity user : people) {
                selectedCount += user.getUserCount();
            }
        }

        // countText is shared by every page adapter created from this one, so each page writes the
        // same label.
        countText.setText("已选择" + selectedCount + "人");
    }

    /**
     * 更新选择结果
     * @param isChecked 是否选中
     * @param isOrg 是否是组织
     * @param item 选中项
     */
    final void updateSelection(boolean isChecked, boolean isOrg, CommonChooseEntity item) {
        // Org selections go to result.orgs and person selections to result.people; a null list in
        // the result is replaced by a new one, which is stored back before the count is
        // recomputed.
        if (isOrg) {
            ArrayList<OrgEntity> orgs = result.getOrgs();
            if (orgs == null) {
                orgs = new ArrayList<OrgEntity>();
            }

            // Checking an org drops individually picked people whose code equals the org's code;
            // OrgsDataHandler gives each loaded person the code of the org whose page listed them,
            // so these are that org's members.
            if (isChecked) {
                ArrayList<PeopleEntity> people = result.getPeople();
                if (people != null && !people.isEmpty()) {
                    Iterator<PeopleEntity> iterator = people.iterator();
                    while (iterator.hasNext()) {
                        PeopleEntity _people = iterator.next();
                        if (_people.getCode().equals(item.getCode())) {
                            iterator.remove();
                            people.remove(_people);
                        }
                    }
                }

                orgs.add((OrgEntity)item);
            }

            // Unchecking removes the org with List.remove, which finds it through the entity's
            // equals.
            if (!isChecked && orgs.contains(item)) {
                orgs.remove(item);
            }

            // Once the org is out of the list, people carrying its code are removed as well, so
            // unchecking an org also clears its members picked one by one.
            if (!isChecked && !orgs.contains(item)) {
                ArrayList<PeopleEntity> people = result.getPeople();
                if (people != null && !people.isEmpty()) {
                    Iterator<PeopleEntity> iterator = people.iterator();
                    while (iterator.hasNext()) {
                        PeopleEntity _people = iterator.next();
                        if (_people.getCode().equals(item.getCode())) {
                            iterator.remove();
                            people.remove(_people);
                        }
                    }

                    result.setPeople(people);
                }
            }

            result.setOrgs(orgs);

            updateSelectedCount();
        } else {
            // The person branch adds only if absent and removes only if present, so repeating a
            // call with the same state leaves the list unchanged.
            ArrayList<PeopleEntity> people = result.getPeople();
            if (people == null) {
                people = new ArrayList<PeopleEntity>();
            }

            if (isChecked && !people.contains(item)) {
                people.add((PeopleEntity)item);
            }

            if (!isChecked && people.contains(item)) {
                people.remove(item);
            }

            result.setPeople(people);

            updateSelectedCount();
        }
    }

    public OrgViewHolder createOrgViewHolder(ViewGroup parent, int viewType) {
        return new OrgViewHolder(this, LayoutInflater.from(context).inflate(R.layout.choose_org_list_item, parent, false));
    }

    /**
     * 设置已选的数据
     * @param result 已选的数据
     */
    public void setResult(ChoosePeopleResultEntity result) {
        // Only this adapter's field changes; adapters already built for nested pages keep the
        // reference they were given.
        this.result = result;
    }

    public void bindOrgViewHolder(OrgViewHolder holder, int position) {
        OrgEntity item = orgs.get(position);

        // Container, arrow and show-all views each get this adapter as listener and the position
        // as tag; onClick tells them apart by view id.
        holder.container.setOnClickListener(this);
        holder.container.setTag(position);
        holder.name.setText(item.getName());

        holder.arrowParent.setOnClickListener(this);
        holder.arrowParent.setTag(position);

        holder.showAllParent.setOnClickListener(this);
        holder.showAllParent.setTag(position);

        holder.checkBox.setChecked(item.getIsChecked() == BooleanEnum.True.getValue());
        // The arrow shows only for a parent org that is available, and show-all only for a parent
        // org that is not; a non-parent org shows neither.
        holder.arrowParent.setVisibility(item.getIsParent() == BooleanEnum.True.getValue() && item.isAvailable() ? View.VISIBLE : View.GONE);
        holder.showAllParent.setVisibility(item.getIsParent() == BooleanEnum.True.getValue() && !item.isAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return orgs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrgViewHolder((OrgViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // All three clickable views carry the same position tag, so the org is looked up once
        // before the id checks.
        int position = (Integer) v.getTag();
        OrgEntity org = orgs.get(position);
        if (v.getId() == R.id.choose_org_list_item_arrow_parent) {
            // OrgsDataHandler dismisses this dialog when the response message arrives.
            LoadingDialog.showDefault(context);
            NavigationAdapter adapter = (NavigationAdapter) pagesView.getNavigationAdapter();
            // The org name is appended to the navigation trail, matching the page appended below.
            adapter.getPages().add(org.getName());
            adapter.notifyDataSetChanged();
            // Each drill-in builds a fresh page: a scroll view holding one list for sub-orgs and
            // one for members.
            ScrollView content = (ScrollView) View.inflate(context, R.layout.choose_people_navigation_pages_view_content, null);
            RecyclerView orgsView = (RecyclerView) content.findViewById(R.id.rv_orgs);
            orgsView.setLayoutManager(new MeasuredLinearLayoutManager(orgsView.getContext()));
            RecyclerView membersView = (RecyclerView) content.findViewById(R.id.rv_members);
            membersView.setLayoutManager(new MeasuredLinearLayoutManager(membersView.getContext()));
            Map<String, String> params = new HashMap<String, String>();
            params.put("code", org.getCode());
            // The org code is the only request parameter; 589872 is the value OrgsDataHandler
            // checks in msg.arg1, so the two must match.
            HttpRequestHelper.request(ApiMethods.ORGS_DATA, AppConstants.apiVersion, params, new OrgsDataHandler(this, org, orgsView, membersView), 589872, OrgsDataEntity.class);
            // The page is added at the end right away and stays empty until the response fills its
            // lists.
            pagesView.addPage(content, pagesView.getPageCount());
        }
        if (v.getId() == R.id.choose_org_list_item_container) {
            // An org with no users cannot be selected: a toast is shown and its flags stay
            // unchanged.
            if (org.getUserCount() == 0) {
                Toast.makeText(context, context.getString(R.string.notice_choose_org_receiver_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            // Toggles between the True and False values; isAvailable then becomes the inverse,
            // which swaps the arrow for show-all on rebind.
            org.setIsChecked(org.getIsChecked() == BooleanEnum.True.getValue() ? BooleanEnum.False.getValue() : BooleanEnum.True.getValue());
            org.setIsAvailable(org.getIsChecked() != BooleanEnum.True.getValue());
            notifyItemChanged(position);
            if (listener != null) {
                listener.onOrgChecked(position, org.getIsChecked() != BooleanEnum.True.getValue() ? false : true);
            }
        }
        // Opens ChoosePeopleOrgUsersActivity for a result with request code 1307, passing the org
        // code and the current selection; the context must be an Activity for the cast.
        if (v.getId() == R.id.choose_org_list_item_show_all_parent) {
            Intent intent = new Intent(context, ChoosePeopleOrgUsersActivity.class);
            intent.putExtra("parentOrgCode", org.getCode());
            intent.putExtra("choosePeopleResultEntity", result);
            ((Activity) context).startActivityForResult(intent, 1307);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrgViewHolder(parent, viewType);
    }
}

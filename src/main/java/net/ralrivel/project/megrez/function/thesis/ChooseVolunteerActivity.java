/*
 * Lets the user pick ranked thesis choices from a list of papers and submit them, either as a new
 * application or as a change to an earlier one, depending on the "modify_application" extra.
 * onCreate reads the mode, and initViewsAndLoad then requests the paper list.
 * ChooseVolunteerHandler receives the reply, builds paperAdapter and volunteerAdapter, and wires
 * the click and drag listeners that move entries between them. The commit button checks the
 * choices, through a confirm dialog in modify mode, and submitVolunteers posts them as JSON. Every
 * request shows loadingDialog first, and the handler dismisses it.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.CommitEntity;
import net.ralrivel.project.megrez.entity.ThesisUserEntity;
import net.ralrivel.project.megrez.util.CustomToast;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.thesis.adapter.UserListAdapter;
import net.ralrivel.project.megrez.function.thesis.adapter.VolunteerAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.JsonUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class ChooseVolunteerActivity extends SubFragmentActivity {
    /**
     * Every HTTP reply of this screen arrives here. The package-private view and adapter fields
     * below are read and replaced by this handler and its listeners.
     */
    private Handler handler = new ChooseVolunteerHandler(this);
    EditText volunteerInput;
    VolunteerAdapter volunteerAdapter;
    UserListAdapter paperAdapter;
    private boolean modifyApplication = false;
    RecyclerView volunteerRecyclerView, paperRecyclerView;
    LoadingDialog loadingDialog;
    private Button commitButton;
    private AlertDialog dialog;
    private View dialogView;
    /**
     * Static, so one toast is shared by all instances of this screen; it is built once from the
     * application context and reused.
     */
    private static CustomToast toast = null;

    /**
     * Swaps the two entries in place and returns the same list; an index outside the list throws.
     * For example, [A,B,C] with 0 and 2 becomes [C,B,A]. VolunteerDragCallback calls it repeatedly
     * with neighbouring indexes to walk one entry to a new slot.
     */
    public static List<ThesisUserEntity> swapEntities(List<ThesisUserEntity> items, int fromPosition, int toPosition) {
        //fromPosition 为原始数据的位置，toPosition 为要移动到的目标位置
        ThesisUserEntity obj = items.get(fromPosition);
        items.set(fromPosition, items.get(toPosition));
        items.set(toPosition, obj);
        return items;
    }

    private void showToast(String text) {
        // After the first call the existing toast is reused; only before Ice Cream Sandwich is it
        // cancelled before being shown again.
        if (toast != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                toast.cancel();
            }
        } else {
            toast = CustomToast.makeText(getApplication().getBaseContext(), text, Toast.LENGTH_SHORT);
        }
        // The icon and the current text are applied on every call, so a reused toast shows the
        // newest message.
        toast.show();
        toast.setIcon(R.mipmap.exclamation_mark);
        toast.setText(text);
    }

    /**
     * Validates the choices and submits them. The checks here apply only to a new application; in
     * modify mode the same checks ran in canConfirmModify before the confirm dialog opened.
     */
    private void submitVolunteers() {
        // Rule: the first slot needs a non-blank id ("请选择第一志愿", choose a first choice), and a
        // filled third slot with a blank second is refused ("请选择第二志愿"). For example, ids
        // ["5","","7"] are refused, while ["5","",""] pass.
        List<ThesisUserEntity> ViewList = volunteerAdapter.getVolunteers();
        if (!modifyApplication && StringUtils2.isBlank(ViewList.get(0).getId())) {
            showToast("请选择第一志愿");
        } else if (!modifyApplication && StringUtils2.isNotBlank(ViewList.get(0).getId()) &&
                StringUtils2.isBlank(ViewList.get(1).getId()) && StringUtils2.isNotBlank(ViewList.get(2).getId())) {
            showToast("请选择第二志愿");
        } else {
            // Pads a two-entry list to three entries with an empty ThesisUserEntity.
            if (ViewList.size() == 2) {
                ViewList.add(new ThesisUserEntity());
            }
            // Every chosen slot, empty ones included, is marked with isDefined 2.
            for (int i = 0; i < ViewList.size(); i++) {
                ViewList.get(i).setIsDefined(2);
            }
            // Typed text becomes an extra entry with id "0" and isDefined 1. When
            // ChooseVolunteerHandler loads a modify reply, it finds the id "0" entry and puts its
            // name back into volunteerInput.
            if (StringUtils2.isNotBlank(volunteerInput.getText().toString())) {
                ThesisUserEntity item = new ThesisUserEntity();
                item.setId("0");
                item.setName(volunteerInput.getText().toString());
                item.setIsDefined(1);
                ViewList.add(item);
            }
            // The request sends the userId and, under paperContext, the whole list as JSON,
            // including any padding and the typed entry.
            HashMap<String, String> params = new HashMap<>();
            loadingDialog = new LoadingDialog(this, getString(R.string.common_loading_dialog));
            loadingDialog.show();
            params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
            params.put("paperContext", JsonUtils.toJson(ViewList));//toJson
            // The reply arrives under HTTP_SAVE_THESIS_APPLICATION; on success the handler opens
            // ThesisActivity and finishes this screen.
            HttpRequestHelper.request(
                    ApiMethods.THESIS_COMMIT_APPLICATION,
                    AppConstants.apiVersion,
                    params,
                    handler,
                    ChooseVolunteerHandler.HTTP_SAVE_THESIS_APPLICATION,
                    CommitEntity.class
            );
        }
    }


    /**
     * Runs the same two checks as submitVolunteers, but only in modify mode. It shows a toast and
     * returns false when a check fails; outside modify mode it always returns true.
     */
    private boolean canConfirmModify() {
        List<ThesisUserEntity> ViewList = volunteerAdapter.getVolunteers();
        if (modifyApplication && StringUtils2.isBlank(ViewList.get(0).getId())) {
            showToast("请选择第一志愿");
            return false;
        }
        if (modifyApplication && StringUtils2.isNotBlank(ViewList.get(0).getId()) &&
                StringUtils2.isBlank(ViewList.get(1).getId()) && StringUtils2.isNotBlank(ViewList.get(2).getId())) {
            showToast("请选择第二志愿");
            return false;
        }
        return true;
    }

    /**
     * The dialog is kept in a field so that modify_cancel_bt can dismiss it. Both of its buttons
     * are routed to this activity's onClick.
     */
    private void showModifyDialog() {// 初始化弹出框
        dialogView = LayoutInflater.from(this).inflate(R.layout.modify_appliaction_dialog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView, 0, 0, 0, 0);// 显示弹出框dialog
        dialog.show();
        // Touches outside do not close the dialog; the key listener on the next line still lets
        // Back close it.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new BackKeyDismissListener(this));
        dialogView.findViewById(R.id.modify_cancel_bt).setOnClickListener(this);
        dialogView.findViewById(R.id.modify_sure_bt).setOnClickListener(this);
    }

    /**
     * The handler calls this before it sets the adapters. Both lists are vertical, get the same
     * item animator, and use a spacing of 10.
     */
    final void setupRecyclerViews() {
        // 关于添加和移除动画的默认值
        paperRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 是否使用Adapter中的数据更改来更新的内容大小不变化
        paperRecyclerView.setHasFixedSize(true);
        paperRecyclerView.addItemDecoration(new SpacingItemDecoration(this, 10));
        paperRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        volunteerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        volunteerRecyclerView.setHasFixedSize(true);
        volunteerRecyclerView.addItemDecoration(new SpacingItemDecoration(this, 10));
        volunteerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Attaches a new ItemTouchHelper to paperRecyclerView, with drags up and down and swipes to
     * the right. Each call attaches another helper.
     */
    final void attachDragHelper() {
        VolunteerTouchCallback callback = new VolunteerTouchCallback(this, ItemTouchHelper.UP
                | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(paperRecyclerView);
    }


    /**
     * findViewById needs setContentView to have run first. The mode picks the request: a new
     * application asks THESIS_PAPER_LIST under HTTP_GET_THESIS_TITLES, and modify mode asks
     * THESIS_MODIFY_PAPER_LIST under HTTP_GET_THESIS_TITLES_MODIFIED, whose reply also carries the
     * earlier choices.
     */
    public void initViewsAndLoad() {
        volunteerInput=(EditText)findViewById(R.id.volunteer_write_et);
        paperRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        volunteerRecyclerView = (RecyclerView) findViewById(R.id.volrecyclerView);
        commitButton = (Button) findViewById(R.id.choose_volunteer_commit_btn);
        commitButton.setOnClickListener(this);
        if (!modifyApplication) {
            HashMap<String, String> params = new HashMap<>();
            loadingDialog = new LoadingDialog(this, getString(R.string.common_loading_dialog));
            loadingDialog.show();
            params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
            HttpRequestHelper.request(
                    ApiMethods.THESIS_PAPER_LIST,
                    AppConstants.apiVersion,
                    params,
                    handler,
                    ChooseVolunteerHandler.HTTP_GET_THESIS_TITLES,
                    new ThesisListTypeToken(this)
            );
        } else {
            HashMap<String, String> params = new HashMap<>();
            loadingDialog = new LoadingDialog(this, getString(R.string.common_loading_dialog));
            loadingDialog.show();
            params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
            HttpRequestHelper.request(
                    ApiMethods.THESIS_MODIFY_PAPER_LIST,
                    AppConstants.apiVersion,
                    params,
                    handler,
                    ChooseVolunteerHandler.HTTP_GET_THESIS_TITLES_MODIFIED,
                    new SelectedPaperTypeToken(this)
            );
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // In modify mode, submitting first asks for confirmation; the confirm button then calls
        // submitVolunteers.
        switch (v.getId()) {
            case R.id.choose_volunteer_commit_btn:
                if (modifyApplication) {
                    if (canConfirmModify())
                        showModifyDialog();
                } else
                    submitVolunteers();
                break;
            // Only closes the confirm dialog and leaves the choices unchanged.
            case R.id.modify_cancel_bt:
                dialog.dismiss();
                break;
            // The confirm dialog's sure button.
            case R.id.modify_sure_bt:
                submitVolunteers();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_volunteer);
        setTitleRes(R.string.thesis_topic_selection);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        // This must be read before initViewsAndLoad, because that method picks the request
        // based on it.
        modifyApplication = getIntent().getBooleanExtra("modify_application", false);
        initViewsAndLoad();
    }

}

/*
 * Shows the help tips screen: a RecyclerView list and a no-data view, filled by a help-tip list
 * request sent from onCreate. The loading dialog is shown just before the request, and the reply
 * goes to a HelpTipHandler bound to this activity. The list, adapter and empty view have package
 * access, so code in this package that holds this activity can reach them.
 */
package net.ralrivel.project.megrez.function.set;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.AppTypeEnum;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.set.adapter.HelpTipAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;

/**
 * 我的设置-帮助
 */
public class SettingHelpActivity  extends SubFragmentActivity {

    RecyclerView  helpList ;
    HelpTipAdapter helpAdapter ;
    LinearLayout emptyView;
    /**
     * Created during construction with this activity, so it exists before onCreate hands it to the
     * request.
     */
    private Handler handler = new HelpTipHandler(SettingHelpActivity.this);

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_help);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE, View.GONE);
        setTitleRes(R.string.setting_help);

        helpList=(RecyclerView)  findViewById(R.id.set_help_RecyclerView);
        // Built from the RecyclerView's own context and attached before the request is sent.
        MeasuredLinearLayoutManager layoutManager =
                new MeasuredLinearLayoutManager(helpList.getContext());
        helpList.setLayoutManager(layoutManager);

        emptyView=(LinearLayout) findViewById(R.id.set_help_nodata);

        Map<String, String> map = new HashMap<String, String>();
        // The appType sent is the Android member's value from AppTypeEnum, converted to a string.
        map.put("appType", String.valueOf(AppTypeEnum.Android.getValue()));
        LoadingDialog.showDefault(this);
        // The request gets the handler, the number 589905 and a HelpTipListTypeToken bound to this
        // activity for reading the reply.
        HttpRequestHelper.request(ApiMethods.HELP_TIP_LIST, AppConstants.apiVersion,
                map, handler, 589905,
                new HelpTipListTypeToken(this));
    }
}

/*
 * Shows who has and has not signed or read a notice the user sent. onCreate reads needSign and the
 * notice id from the intent, sets the title from needSign, finds the views and then requests the
 * status a single time. NoticeSignReadHandler receives the reply under code 589842. onResume does
 * not request again, so the data is loaded only when the activity is created.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.NoticeSignReadDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.list.adapter.SignReadAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class NoticeSignReadActivity extends SubFragmentActivity implements View.OnClickListener {
    TextView unsignReadNumView;//未签收或者未接收的数量
    TextView signReadNumView;//已签收或已读的数量
    GridView unsignReadGrid;//列表GridView(未签收或者未接收)
    GridView signReadGrid;//列表GridView(已签收或者已接收)
    SignReadAdapter unsignReadAdapter;
    SignReadAdapter signReadAdapter;
    TextView unsignReadTipView;//没有未签收或者未接收的提示信息
    TextView signReadTipView;//没有已签收或者已接收 的提示信息

    // 通知是否需要签收
    int needSign;
    // 通知id
    String resourceId;

    /**
     * Built with this activity, so the reply handling can reach the grids, counts and tip views
     * found in initViews.
     */
    private Handler handler = new NoticeSignReadHandler(NoticeSignReadActivity.this);
    private void initViews() {
        unsignReadNumView = (TextView) this.findViewById(R.id.activity_notice_sign_read_detail_unsignread_num);
        signReadNumView = (TextView) this.findViewById(R.id.activity_notice_sign_read_detail_signread_num);

        unsignReadGrid = (GridView) this.findViewById(R.id.activity_notice_sign_read_detail_unsignread_gridview);
        signReadGrid = (GridView) this.findViewById(R.id.activity_notice_sign_read_detail_signread_gridview);
        unsignReadTipView = (TextView) this.findViewById(R.id.activity_notice_sign_read_detail_unsignread_tip);
        signReadTipView = (TextView) this.findViewById(R.id.activity_notice_sign_read_detail_signread_tip);

    }

    /**
     * 请求通知的签收阅读情况
     */
    private void requestSignReadStatus() {
        //弹出正在加载框
        LoadingDialog.showDefault(NoticeSignReadActivity.this);
        //设置请求参数
        Map<String, String> params = new HashMap<String, String>();
        // The request sends a fixed limitNo of "8", as a string, together with the notice id.
        // Unlike the other notice requests, no user id is sent.
        params.put("limitNo", "8");
        params.put("resId", resourceId);
        HttpRequestHelper.request(ApiMethods.noticeSignReadInfo, AppConstants.apiVersion,
                params, handler, 589842, NoticeSignReadDataEntity.class);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithOptions(this.getLayoutInflater().inflate(R.layout.activity_notice_sign_read, null), false, false);
        // Every header visibility is fixed, and the last one, which the detail screens use for the
        // forward button, is hidden here.
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        //获取是否需要签收标记
        needSign = getIntent().getIntExtra("needSign", BooleanEnum.False.getValue());
        //获取到通知Id值
        resourceId = getIntent().getStringExtra("resId");
        // A needSign equal to True gives the sign title; any other value, including the default
        // False when the extra is absent, gives the read title.
        titleText.setText(this.needSign == BooleanEnum.True.getValue() ? "通知签收情况" : "通知阅读情况");//判断 签收和阅读 都是属于点击的同一项
        //绑定控件
        this.initViews();
        //请求签收阅读情况
        this.requestSignReadStatus();
    }

    /**
     * Nothing is reloaded on resume; the status is fetched once in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}

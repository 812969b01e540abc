/*
 * Screen listing who has or has not signed for or read one notice. onCreate reads needSign,
 * signReadFlag and resId from the launching intent and titles the page from the two flags. It then
 * shows a loading dialog and sends one request to the noticeSignReadMore API with the flag and
 * resId. The reply goes to a NoticeSignReadMoreHandler bound to this activity.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.NoticeSignReadDataEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.list.adapter.SignReadMoreAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class NoticeSignReadMoreActivity extends SubFragmentActivity implements View.OnClickListener {

	GridView gridView;
	SignReadMoreAdapter adapter;

	/**
	 * Both flags are compared against BooleanEnum values and default to BooleanEnum.False when the
	 * intent omits them.
	 */
	int needSign;
	int signReadFlag;
	private String resId;

	private void requestSignReadList() {
		LoadingDialog.showDefault(this);
		Map<String, String> params = new HashMap<String, String>();
		// The int is sent as text by joining it to an empty string, so 1 becomes "1".
		params.put("signReadFlag", signReadFlag + "");
		params.put("resId", resId);
		// The reply reaches handler tagged with 589842 and is parsed as NoticeSignReadDataEntity.
		HttpRequestHelper.request(ApiMethods.noticeSignReadMore, AppConstants.apiVersion, params,
				handler, 589842,
				NoticeSignReadDataEntity.class);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = getLayoutInflater().inflate(
				R.layout.activity_notice_sign_read_more, null);
		setContentWithOptions(view, false, false);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
				View.GONE, View.GONE);

		needSign = getIntent().getIntExtra("needSign", BooleanEnum.False.getValue());
		signReadFlag = getIntent().getIntExtra("signReadFlag",
				BooleanEnum.False.getValue());
		resId = getIntent().getStringExtra("resId");

		// needSign picks the pair of titles and signReadFlag picks within it. When signing is
		// needed the pair is signed and unsigned (已签收 and 未签收); otherwise it is read and unread
		// (已读 and 未读). For example, needSign False with signReadFlag True gives 已读.
		titleText.setText(needSign == BooleanEnum.True.getValue() ? (signReadFlag == BooleanEnum.True
				.getValue() ? "已签收" : "未签收") : (signReadFlag == BooleanEnum.True.getValue() ? "已读"
				: "未读"));

		gridView = (GridView) findViewById(R.id.activity_notice_sign_read_more_signread_gridview);

		requestSignReadList();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * This is assigned at construction, before onCreate runs, so it already exists when
	 * requestSignReadList hands it to the helper.
	 */
	private Handler handler = new NoticeSignReadMoreHandler(this);
}

/*
 * Login help screen that shows the tenant's username and password tips and an underlined link to
 * the retrieve-password screen. onCreate sets up the header and title, reads the phoneNumber extra
 * sent by the login screen, binds the views and then fills the tips. The link passes the same
 * phone number on.
 */
package net.ralrivel.project.megrez.function.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.function.retrievepassword.RetrievePasswordActviity;

/**
 * Activity类，登录帮助界面信息
 * 
 */
public class PromptLoginActivity extends SubFragmentActivity implements View.OnClickListener {

	/* UI */
	private TextView retrieveHelpText;
	private TextView usernameTipText;
	private TextView passwordTip1Text;
	private TextView passwordTip2Text;

	/* DATA */
	private String phoneNumber;

	protected void registerConnectionReceiver() {

	}

	private void initViews() {
		/* UI */
		retrieveHelpText = (TextView) findViewById(R.id.login_help_retrieve_txt);
		// setFlags replaces the paint's flags with the underline flag alone, so the link text is
		// drawn underlined.
		retrieveHelpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		retrieveHelpText.setOnClickListener(this);
		usernameTipText = (TextView) findViewById(R.id.login_prompt_username_tip);
		passwordTip1Text = (TextView) findViewById(R.id.login_prompt_password_tip1);
		passwordTip2Text = (TextView) findViewById(R.id.login_prompt_password_tip2);
	}
	private void showLoginTips() {
		usernameTipText.setText(TenantResources.getInstance().getUsernamePromptTip());
		passwordTip1Text.setText(TenantResources.getInstance().getPasswordPromptTip1());
		passwordTip2Text.setText(TenantResources.getInstance().getPasswordPromptTip2());
	}

	@Override
	public void onClick(View view) {
		// The base class handles its own clicks first; only the retrieve link is handled here.
		super.onClick(view);
		if (view.getId() == R.id.login_help_retrieve_txt) {
			Intent intent = new Intent(this, RetrievePasswordActviity.class);
			intent.putExtra("phoneNumber", phoneNumber);
			startActivity(intent);
		}
	}

	/* Activity Life-Cycle */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_prompt);

		// header component
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		setTitleRes(R.string.log_in_to_help);

		Intent intent = getIntent();
		// Null when the extra is absent; it is passed on to the retrieve screen unchanged.
		phoneNumber = intent.getStringExtra("phoneNumber");
		initViews();
		// Must run after initViews, which assigns the text views.
		showLoginTips();
	}

}

/*
 * Shows the per-user notification settings: a master alert switch and five switches it controls,
 * each an ImageView whose selected state means on. Each switch's value lives in the app preference
 * store under a ToggleButtonTypeEnum key followed by the current user's id, so each user on the
 * device keeps separate settings. onCreate fetches the store and then calls initViews, which loads
 * every switch from it. onClick flips the tapped switch, saves it, and keeps the master switch
 * consistent with the others.
 */
package net.ralrivel.project.megrez.function.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.dictionary.ToggleButtonTypeEnum;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.preference.AppDependencies;

public class SetMessageActivity extends SubFragmentActivity implements
		View.OnClickListener {


	/**
	 * Selected means enabled. Each view's selected state is the in-memory copy of its stored flag,
	 * and onClick writes it back on every change.
	 */
	private ImageView warningToggle,newMessageToggle,noticeToggle,privacyToggle,partyToggle,systemToggle;
	private AppContext appGlobal;
	/**
	 * Assigned in onCreate. It must be set before initViews runs, because every toggle reads its
	 * starting state from it.
	 */
	private AppDependencies settingsStore;
	private boolean initialized = true;

    /**
     * Finds each toggle, makes this activity its click listener and sets its selected state from
     * the store. A key that was never saved reads as true, so a user with no stored choices sees
     * every switch on.
     */
    private void initViews() {
		warningToggle = (ImageView) findViewById(R.id.togglebt_newmessage_warning);
		warningToggle.setOnClickListener(this);
		warningToggle.setSelected(settingsStore.getBoolean(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), true));

		newMessageToggle = (ImageView) findViewById(R.id.togglebt_show_newmessage);
		newMessageToggle.setOnClickListener(this);
		newMessageToggle.setSelected(settingsStore.getBoolean(ToggleButtonTypeEnum.ShowNewMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true));
		
		noticeToggle = (ImageView) findViewById(R.id.togglebt_notice_message);
		noticeToggle.setOnClickListener(this);
		noticeToggle.setSelected(settingsStore.getBoolean(ToggleButtonTypeEnum.NoticeMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true));
		
		privacyToggle = (ImageView) findViewById(R.id.toggle_private_online);
		privacyToggle.setOnClickListener(this);
		privacyToggle.setSelected(settingsStore.getBoolean(ToggleButtonTypeEnum.PrivacyMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true));
		
		partyToggle = (ImageView) findViewById(R.id.togglebt_party_online);
		partyToggle.setOnClickListener(this);
		partyToggle.setSelected(settingsStore.getBoolean(ToggleButtonTypeEnum.PartyMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true));
		
		systemToggle = (ImageView) findViewById(R.id.togglebt_system_message);
		systemToggle.setOnClickListener(this);
		systemToggle.setSelected(settingsStore.getBoolean(ToggleButtonTypeEnum.SystemMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true));
	} 
	@Override
	public void onClick(View v) {
		// The click goes to the base class first. Ids not matched below fall to the default branch
		// and change nothing here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.togglebt_newmessage_warning:
				// The view is flipped before saving, so the value written is the new state, not
				// the old one.
				warningToggle.setSelected(!warningToggle.isSelected());
				if(warningToggle.isSelected()){
					settingsStore.save(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), true);
				}else{
					settingsStore.save(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), false);
				}
				// The master switch drives all five other switches. Turning it off writes false
				// for each, and turning it on writes true for each, so after this branch all six
				// stored flags agree.
				if (!warningToggle.isSelected()) {
                    newMessageToggle.setSelected(false);
                    settingsStore.save(ToggleButtonTypeEnum.ShowNewMessage.getKey() + sessionManager.getCurrentUser().getUserId(), false);
                    noticeToggle.setSelected(false);
                    settingsStore.save(ToggleButtonTypeEnum.NoticeMessage.getKey() + sessionManager.getCurrentUser().getUserId(), false);
                    privacyToggle.setSelected(false);
                    settingsStore.save(ToggleButtonTypeEnum.PrivacyMessage.getKey() + sessionManager.getCurrentUser().getUserId(), false);
                    partyToggle.setSelected(false);
                    settingsStore.save(ToggleButtonTypeEnum.PartyMessage.getKey() + sessionManager.getCurrentUser().getUserId(), false);
                    systemToggle.setSelected(false);
                    settingsStore.save(ToggleButtonTypeEnum.SystemMessage.getKey() + sessionManager.getCurrentUser().getUserId(), false);
                } else {
                    newMessageToggle.setSelected(true);
                    settingsStore.save(ToggleButtonTypeEnum.ShowNewMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true);
                    noticeToggle.setSelected(true);
                    settingsStore.save(ToggleButtonTypeEnum.NoticeMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true);
                    privacyToggle.setSelected(true);
                    settingsStore.save(ToggleButtonTypeEnum.PrivacyMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true);
                    partyToggle.setSelected(true);
                    settingsStore.save(ToggleButtonTypeEnum.PartyMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true);
                    systemToggle.setSelected(true);
                    settingsStore.save(ToggleButtonTypeEnum.SystemMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true);
                }
				break;

			case R.id.togglebt_show_newmessage:
				// The show-new-message switch is stored on its own. It never changes the master
				// switch and is left out of the all-off check used by the other four cases.
				newMessageToggle.setSelected(!newMessageToggle.isSelected());
				if(newMessageToggle.isSelected()){
					settingsStore.save(ToggleButtonTypeEnum.ShowNewMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true);
				}else{
					settingsStore.save(ToggleButtonTypeEnum.ShowNewMessage.getKey() + sessionManager.getCurrentUser().getUserId(), false);
				}
				break;
			case R.id.togglebt_notice_message:
				noticeToggle.setSelected(!noticeToggle.isSelected());
				// Turning on any of the notice, privacy, party or system switches also turns the
				// master switch on and saves it. The master is therefore never off while one of
				// these four is on.
				if(noticeToggle.isSelected()){
					warningToggle.setSelected(true);
					settingsStore.save(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), true);
					settingsStore.save(ToggleButtonTypeEnum.NoticeMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true);
				}else{
					settingsStore.save(ToggleButtonTypeEnum.NoticeMessage.getKey() + sessionManager.getCurrentUser().getUserId(), false);
				}
				// This check runs after every tap on these four switches, whichever way the switch
				// moved. Example: with only system on, turning system off leaves all four false,
				// so the master is turned off and saved as false. If notice were still on, the
				// master would keep its value. The show-new-message switch is untouched either
				// way.
				if(noticeToggle.isSelected()==false && privacyToggle.isSelected()==false && partyToggle.isSelected()==false && systemToggle.isSelected()==false){
					warningToggle.setSelected(false);//当通告、私信、推送、党务都没有选中量，设置为false
					settingsStore.save(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), false);
				}
				break;
			case R.id.toggle_private_online:
				// The privacy switch follows the same rule as the notice case: switching it on
				// forces the master on, and the all-off check follows.
				privacyToggle.setSelected(!privacyToggle.isSelected());
				if(privacyToggle.isSelected()){
					warningToggle.setSelected(true);
					settingsStore.save(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), true);
					settingsStore.save(ToggleButtonTypeEnum.PrivacyMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true);
				}else{
					settingsStore.save(ToggleButtonTypeEnum.PrivacyMessage.getKey() + sessionManager.getCurrentUser().getUserId(), false);
				}
				if(noticeToggle.isSelected()==false && privacyToggle.isSelected()==false && partyToggle.isSelected()==false && systemToggle.isSelected()==false){
					warningToggle.setSelected(false);//当通告、私信、推送、党务都没有选中量，设置为false
					settingsStore.save(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), false);
				}
				break;
			case R.id.togglebt_party_online:
				// The party switch follows the same rule as the notice case: switching it on
				// forces the master on, and the all-off check follows.
				partyToggle.setSelected(!partyToggle.isSelected());
				if(partyToggle.isSelected()){
					warningToggle.setSelected(true);
					settingsStore.save(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), true);
					settingsStore.save(ToggleButtonTypeEnum.PartyMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true);
				}else{
					settingsStore.save(ToggleButtonTypeEnum.PartyMessage.getKey() + sessionManager.getCurrentUser().getUserId(), false);
				}
				if(noticeToggle.isSelected()==false && privacyToggle.isSelected()==false && partyToggle.isSelected()==false && systemToggle.isSelected()==false){
					warningToggle.setSelected(false);//当通告、私信、推送、党务都没有选中量，设置为false
					settingsStore.save(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), false);
				}
				break;
			case R.id.togglebt_system_message:
				// The system switch follows the same rule as the notice case: switching it on
				// forces the master on, and the all-off check follows.
				systemToggle.setSelected(!systemToggle.isSelected());
				if(systemToggle.isSelected()){
					warningToggle.setSelected(true);
					settingsStore.save(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), true);
					settingsStore.save(ToggleButtonTypeEnum.SystemMessage.getKey() + sessionManager.getCurrentUser().getUserId(), true);
				}else{
					settingsStore.save(ToggleButtonTypeEnum.SystemMessage.getKey() + sessionManager.getCurrentUser().getUserId(), false);
				}
				if(noticeToggle.isSelected()==false && privacyToggle.isSelected()==false && partyToggle.isSelected()==false && systemToggle.isSelected()==false){
					warningToggle.setSelected(false);//当通告、私信、推送、党务都没有选中量，设置为false
					settingsStore.save(ToggleButtonTypeEnum.ReceiveAlert.getKey() + sessionManager.getCurrentUser().getUserId(), false);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The layout must be set before initViews looks up the toggle ids.
		setContentView(R.layout.activity_set_new_message_warning);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
				View.GONE, View.GONE);
		setTitleRes(R.string.new_information_warning);
		appGlobal = AppContext.getInstance();
		// The store must be fetched here, before initViews, because initViews reads from it for
		// every toggle.
		settingsStore = appGlobal.getPreferences();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

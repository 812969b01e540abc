/*
 * Runs the phone contacts screen. It reads the device address book through the contacts provider
 * and hands the set of numbers to a ContactLoader, with a ContactSyncCallback as its listener.
 * When phoneContacts holds entries, it also starts a ContactSyncThread that reports through a
 * ContactHandler. onCreate calls initViews before syncContacts, so the views, adapter and
 * SyncConfirmHelper exist before any loading starts. Tapping an entry opens ActivityContactDetail
 * for a member of the same group; for anyone else it opens a full-screen dialog with dial and SMS
 * actions.
 */
package net.ralrivel.project.megrez.function.team;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.ContactEntity;
import net.ralrivel.project.megrez.function.team.contact.ContactLoader;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.preference.AppDependencies;
import net.ralrivel.project.megrez.widget.sortlistview.PinyinComparator;
import net.ralrivel.project.megrez.widget.sortlistview.ContactAdapter;
import net.ralrivel.project.megrez.widget.sortlistview.SideBar;
import net.ralrivel.project.megrez.widget.sortlistview.CharacterParser;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

public class ContactActivity extends SubFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/** 存储联系人数据 */
	static ContactAdapter adapter;
	/**
	 * Static, so the list is shared by every instance and outlives the activity; initViews hands
	 * it to the ContactAdapter.
	 */
	private static List<ContactEntity> contacts = new ArrayList<ContactEntity>();
	private PinyinComparator comparator;
	private CharacterParser sortHelper;

	private TextView dialogText;
	private SideBar sideBar;
	ListView listView;

	Dialog operatorDialog;

	Context context;

	private Button syncButton;
	SyncConfirmHelper syncHelper;
	FrameLayout emptyFrame;
	LinearLayout contentLayout;

	/**
	 * Set from AppContext in onCreate before syncContacts writes the address book size into it.
	 */
	protected AppDependencies settings;
	
	/**
	 * Created on the first load and reused on later loads; its listener is replaced each time.
	 */
	ContactLoader contactSyncer;

	/**
	 * 用户通讯录信息对象
	 */
	List<ContactEntity> phoneContacts = null;

	/**
	 * 根据原图与裁剪得到的圆角图片RectF
	 */
	public static Bitmap roundBitmap(Bitmap bitmap, float roundPx) {
		// Uses an ARGB_8888 bitmap of the same size so the cut corners can stay transparent. It
		// paints an opaque rounded rectangle with the given radius, then draws the photo with
		// SRC_IN, so only photo pixels inside that shape survive. loadPhoneContacts passes a
		// radius of 13.
		Bitmap roundConcerImage = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(roundConcerImage);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// Fills the canvas with fully transparent pixels, so everything outside the rounded
		// rectangle stays transparent.
		canvas.drawARGB(0, 0, 0, 0);
		/** *设置画笔颜色值* */
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return roundConcerImage;
	}
	
	/**
	 * Keys each entry by its phone number. If two entries share a number, the later one replaces
	 * the earlier, so the map can be smaller than the list.
	 */
	private HashMap<String, ContactEntity> toContactMap(ArrayList<ContactEntity> contacts) {
		HashMap<String, ContactEntity> contactsMap = new HashMap<String, ContactEntity>(contacts.size());
		for(ContactEntity item : contacts) {
			contactsMap.put(item.getPhoneNumber(), item);
		}
		return contactsMap;
	}
	
	/**
	 * Builds one entry per phone row rather than per person, so a contact with two numbers gives
	 * two entries, already ordered by sort_key. Cursor columns follow the projection order: 0
	 * name, 1 sort_key, 2 number, 3 photo id, 4 contact id. Any exception is printed and the
	 * entries collected so far are returned, so the result is never null but may be partial or
	 * empty.
	 */
	public static List<ContactEntity> loadPhoneContacts (Activity act) {
		List<ContactEntity> contact = new ArrayList<ContactEntity>();

		ContentResolver resolver = act.getContentResolver();

		Cursor phoneCursor = null;

		try {
			phoneCursor = resolver.query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, "sort_key",
					Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID }, null, null, "sort_key");
			// An empty address book makes moveToFirst return false and leaves the list empty.
			if (phoneCursor.moveToFirst()) {
				do {
					ContactEntity contactInfo = new ContactEntity();
					String sortkey = " ";
					String phoneName = phoneCursor.getString(0);
					sortkey = phoneCursor.getString(1);
					// Reduces the sort key to a single index letter, or "#", for the side bar
					// sections.
					sortkey = firstLetter(sortkey);
					String phoneNum = phoneCursor.getString(2);
					// 得到联系人ID
					Long contactid = phoneCursor.getLong(4);
					// 得到联系人头像ID
					Long photoid = phoneCursor.getLong(3);
					// A photo id above 0 means a photo is stored; the photo stream is then opened
					// by contact id, not by photo id.
					if (photoid > 0) {
						Bitmap contactPhoto = null;
						// photoid 大于0 表示联系人有头像 如果没有给此人设置头像则给他一个默认的
						Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactid);
						InputStream input = Contacts.openContactPhotoInputStream(resolver, uri);
						contactPhoto = BitmapFactory.decodeStream(input);
						// Corners are rounded with a radius of 13 pixels; an unreadable photo falls
						// back to the default avatar.
						Drawable avatar = contactPhoto != null
								? new BitmapDrawable(act.getResources(), roundBitmap(contactPhoto, 13))
								: act.getResources().getDrawable(R.mipmap.default_avatar);
						contactInfo.setAvatar(avatar);

					} else {
						Drawable avatar = act.getResources().getDrawable(R.mipmap.default_avatar);
						contactInfo.setAvatar(avatar);
					}
					contactInfo.setName(phoneName);
					contactInfo.setSortKey(sortkey);
					// Spaces are stripped, so "138 0013 8000" is stored as "13800138000"; this
					// matches getPhoneNumbers and the map keys.
					contactInfo.setPhoneNumber(phoneNum.replace(" ", ""));
					// Rows without a display name are dropped, even though their avatar was
					// already built.
					if (phoneName != null) {
						contact.add(contactInfo);
					}
				} while (phoneCursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (phoneCursor != null)
				phoneCursor.close();
		}

		return contact;
	}

	/**
	 * 姓名排序
	 */
	private static String firstLetter(String str) {
		// A null or empty key gives "#". Otherwise the first character is upper-cased and kept
		// only if it is A to Z: "zhang san" gives "Z", while "3com" and a key starting with a
		// non-Latin character give "#".
		if (str == null || str.isEmpty())
			return "#";
		String fl = str.substring(0, 1).toUpperCase();
		if (!fl.matches("[A-Z]"))
			fl = "#";
		return fl;
	}

	/** 记录通讯录人数并开始同步联系人 */
	final void syncContacts() {
		// Does nothing when phoneContacts is null or empty. The size is saved as text, so 42
		// entries store "42"; TeamFragment treats any non-blank value as already synced.
		if (phoneContacts != null && !phoneContacts.isEmpty()) {
			settings.save("syncContactsConfirmDialog_size", phoneContacts.size() + "");
			
			// The cast requires phoneContacts to be an ArrayList; any other List type would throw
			// ClassCastException here.
			HashMap<String, ContactEntity> phoneContactsMap = this.toContactMap((ArrayList<ContactEntity>) phoneContacts);
			ContactHandler handler = new ContactHandler(this);
			new ContactSyncThread(this, handler, phoneContactsMap).start();
		}
	}
	
	
	
	/** 获取手机通讯录联系人信息 */
	final Set<String> getPhoneNumbers() {
		// Collecting the numbers into a set removes duplicates after spaces are stripped, so "138
		// 0013 8000" and "13800138000" count once. The method needs the context field, which
		// onCreate assigns.
		Set<String> phoneNumberSet = new HashSet<String>();
		ContentResolver resolver = context.getContentResolver();
		Cursor phoneCursor = null;
		try {
			phoneCursor = resolver.query(Phone.CONTENT_URI, new String[] { Phone.NUMBER }, null, null, null);
			// No rows give an empty set, and loadContactsForPhones then starts no load.
			if (phoneCursor.moveToFirst()) {
				do {
					ContactEntity contactInfo = new ContactEntity();
					String phoneNum = phoneCursor.getString(0);
					phoneNumberSet.add(phoneNum.replace(" ", ""));
				} while (phoneCursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (phoneCursor != null)
				phoneCursor.close();
		}
		return phoneNumberSet;
	}

	/**
	 * Order matters: the views must be found before syncHelper decides which one to show, and
	 * loadPreferences must run before isSynced is read.
	 */
	private void initViews() {
		sortHelper = CharacterParser.getInstance();
		emptyFrame = (FrameLayout)findViewById(R.id.contact_frame);
		contentLayout = (LinearLayout)findViewById(R.id.contact_lin);
		
		syncButton = (Button)findViewById(R.id.btn_sync_contact_start);
		syncButton.setOnClickListener(this);
		
		comparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		// The side bar shows the touched letter in this text view, and
		// ContactSectionScrollListener receives the letter changes.
		sideBar.setTextView(dialogText);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new ContactSectionScrollListener(this));

		listView = (ListView) findViewById(R.id.lv_contacts);
		
		// The helper is created only once and kept across calls.
		if(syncHelper == null) {
			syncHelper = new SyncConfirmHelper(this, context);
		}
		syncHelper.loadPreferences();
		
		if(syncHelper.isSynced()) {
			emptyFrame.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			loadContactsForPhones();
		}else {
			emptyFrame.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			// Not yet synced: the empty view is shown; in both branches matching is started from
			// the address book numbers.
			loadContactsForPhones();
		}
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		// The static adapter is rebuilt over the shared contacts list each time the views are set
		// up.
		adapter = new ContactAdapter(this, contacts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	/**
	 * Skips the loader entirely when the address book has no numbers.
	 */
	private void loadContactsForPhones(){
		Set<String> phones = this.getPhoneNumbers();
		if(phones != null && !phones.isEmpty()){
			if(contactSyncer == null){
				contactSyncer = new ContactLoader(context);
			}
			contactSyncer.setListener(new ContactSyncCallback(this));
			contactSyncer.loadContacts(phones);
		}
	}

	@Override
	public void onClick(View v) {
		// Calls the base class first so its header buttons keep working, then handles the sync
		// button.
		super.onClick(v);
		if(v.getId() == R.id.btn_sync_contact_start){
			// The confirm and cancel actions each receive the dialog, so either one can close it.
			ActionDialog dialog = new ActionDialog(context, "同步手机联系人到学起，寻找一起学习的小伙伴吧~", "立即同步", "暂不同步");
			dialog.setConfirmColor(R.color.royalblue);
			dialog.setCancelColor(R.color.gray);
			dialog.showWithTitle(new InviteClickListener(this, dialog), new DismissClickListener(this, dialog));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initViews, because getPhoneNumbers, SyncConfirmHelper and
		// ContactLoader all use this context.
		context = this;
		setContentView(R.layout.activity_phone_contact);
		setTitleText("手机联系人");
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		rightImageButton.setBackgroundResource(R.mipmap.search_white);

		// application is inherited from the base activity; settings depends on it and is assigned
		// next.
		application = AppContext.getInstance();
		settings = application.getPreferences();
		initViews();

		syncContacts();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		ContactEntity contact = (ContactEntity) arg0.getAdapter().getItem(position);
		// Only a same-group value of 1 opens the detail screen; any other value leads to the dial
		// and SMS dialog.
		if (1 == contact.getSameGroup()) {
			// 同组成员,启动用户详情界面
			Intent intent = new Intent(context, ActivityContactDetail.class);
			// The detail screen receives both userId and username.
			intent.putExtra("userId", contact.getUserId());
			// 发送用户名
			intent.putExtra("username", contact.getUsername());
			startActivity(intent);
		} else {
			// 跨组成员,给出拨号选项
			final View layout = LayoutInflater.from(this).inflate(
					R.layout.dialog_contact_operator, null);
			operatorDialog = new Dialog(this, R.style.ChooseAttachmentDialog);
			operatorDialog.setCancelable(true);
			// The dialog is shown before its size and content are set; the window layout is
			// applied afterwards.
			operatorDialog.show();
			Window window = operatorDialog.getWindow();
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// MATCH_PARENT in both directions makes the dialog fill the screen.
			operatorDialog.getWindow().setLayout(params.width, params.height);
			operatorDialog.setContentView(layout);
			
			// Both action listeners receive the tapped contact so they can use its number.
			layout.findViewById(R.id.dialog_contact_operator_dial).setOnClickListener(new DialClickListener(this, contact));
			
			// The SMS view is looked up through the window, which holds the content view set just
			// above.
			window.findViewById(R.id.dialog_contact_operator_sms).setOnClickListener(new SmsClickListener(this, contact));
			
		}
	}
	
	
	@Override
	protected void onStart() {
		// Only delegates to the base class.
		super.onStart();
	}

}

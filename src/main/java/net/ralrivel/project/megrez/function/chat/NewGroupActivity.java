/*
 * Screen for starting a new group: it checks that a name was typed, opens the people picker with
 * that name, and when the picker returns OK shows a progress dialog and runs CreateGroupRunnable
 * on a new thread with the returned data. A static helper also tests strings for characters
 * outside an allowed set.
 */
package net.ralrivel.project.megrez.function.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.easemob.chatuidemo.activity.AlertDialog;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.function.choosepeople.ChoosePeopleActivity;

/**
 * 创建群组
 */
public class NewGroupActivity extends SubFragmentActivity {
	EditText groupNameInput;
	EditText introductionInput;
	ProgressDialog progressDialog;

    /**
     * Accepts NUL, tab, line feed, carriage return and the ranges 0x20 to 0xD7FF and 0xE000 to
     * 0xFFFD; a lone surrogate char, such as either half of an emoji pair, matches no range.
     */
    private static boolean isValidChar(char c) {
        return (c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD)
                || (c >= 0x10000 && c <= 0x10FFFF));
    }

    public static boolean containsInvalidChar(String s) {
        int len = s.length();
        boolean result = false;
        for (int i = 0; i < len; i++) {

            if (!isValidChar(s.charAt(i))) {
               result = true;
               break;
            }
        }
        return result;
    }

	public void back(View view) {
		finish();
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String groupCreating = getResources().getString(R.string.Is_to_create_a_group_chat);
		// The failure text is resolved here on the UI thread and handed to the worker.
		final String createFailedText = getResources().getString(R.string.Failed_to_create_groups);
		// Any request code counts; only RESULT_OK starts creation, so cancelling the picker
		// creates nothing.
		if(resultCode == RESULT_OK){
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(groupCreating);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			
			new Thread(new CreateGroupRunnable(this, data, createFailedText)).start();
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);

		setTitleText("新建群组");
		setContentView(R.layout.activity_new_group);
        this.rightImageButton.setImageResource(R.drawable.rightarrow);
        this.rightImageButton.setOnClickListener(new SaveGroupClickListener(this));
		groupNameInput = (EditText) findViewById(R.id.edit_group_name);
        groupNameInput.addTextChangedListener(new GroupNameTextWatcher(this));
        introductionInput = (EditText) findViewById(R.id.edit_group_introduction);
        introductionInput.addTextChangedListener(new IntroductionTextWatcher(this));
	}
	
	public void save(View view) {
		String emptyNameText = getResources().getString(R.string.Group_name_cannot_be_empty);
		final String name = groupNameInput.getText().toString();
		if (TextUtils.isEmpty(name)) {
			// An empty name opens the AlertDialog activity with the text in the msg extra and
			// stops there.
			Intent intent = new Intent(this, AlertDialog.class);
			intent.putExtra("msg", emptyNameText);
			startActivity(intent);
		} else {
			// 先进入选人页面，选人结果返回后再建群
			startActivityForResult(new Intent(this, ChoosePeopleActivity.class)
					.putExtra("groupName", name).putExtra("chooseType", GroupPickContactsActivity.TYPE_MULTI),
					0);
		}
	}
}

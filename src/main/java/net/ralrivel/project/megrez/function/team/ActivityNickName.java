/*
 * Edits the user's nickname in a single text field, prefilled from the "nickname" Intent extra.
 * The header's left button closes the screen and the right button saves. A non-blank entry must
 * match the allowed-character pattern before it is submitted. A blank entry is replaced by the
 * session user's real name. Each submission runs a NickNameUpdater on its own thread, given this
 * activity and the text, alongside the NickNameHandler field built with this activity.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import net.ralrivel.project.megrezlib.util.StringUtils2;

import java.util.regex.Pattern;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 修改昵称
 */
public class ActivityNickName extends SubFragmentActivity implements View.OnClickListener {
       
        Handler handler = new NickNameHandler(this);
        private EditText nicknameEdit;
        private String originalNickname;
        /**
         * Text of the latest submission, including the real name when the field was left blank.
         */
        String nickname; 
        /**
         * 更新昵称
         * @param nickname
         */
        private void submitNickname(String nickname) {
        	// Runs the update off the main thread; every save starts a new thread.
        	new Thread(new NickNameUpdater(this,nickname)).start();
        }
       
        @Override
        public void onClick(View v) {
                super.onClick(v);
                int id = v.getId();
                if (id == R.id.base_header_left_btn) {
                        this.finish();
                } else if (id == R.id.base_header_right_btn) {
                        // 提交更改
                        nickname = nicknameEdit.getText().toString();
                        // 利用java正则表达式进行匹配：字符串只含中文，英文和数字，不包含特殊字符 
                        Boolean rewNickname = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z\\(\\)\\（\\）\\d\\\\]+$").matcher(nickname).matches();
                        // The pattern accepts one or more of these: CJK ideographs from U+4E00 to
                        // U+9FA5, ASCII letters, digits, ASCII and full-width parentheses, and
                        // backslash. For example, "小明(2)" passes, but "Tom Li" fails because of
                        // the space.
                        if(StringUtils2.isNotBlank(nickname)){
                                if(rewNickname){
                                        LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
                                        submitNickname(nickname);
                                }else{
                                        // Invalid text only shows a toast; the field keeps the
                                        // text for correction.
                                        Toast.makeText(this, "不能输入非法的字符！", Toast.LENGTH_LONG).show();
                                }
                                
                        }else{
                        		// Blank or whitespace-only input skips the pattern check and the
                        		// loading dialog, and the real name is submitted.
                        		User user = UserSession.getInstance().getCurrentUser();
                        		nickname = user.getRealName();
                                submitNickname(nickname);
                        }

                }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_nickname);
                setTitleText("昵称");
                setHeaderVisibility(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
                Intent intent = getIntent();
                originalNickname = intent.getStringExtra("nickname");
                headerLeftButton.setOnClickListener(this);
                headerLeftButton.setText("取消");
                rightButton.setOnClickListener(this);
                rightButton.setText("保存");
                // The field lookup must follow setContentView, and the prefill below must follow
                // the lookup.
                nicknameEdit = (EditText) findViewById(R.id.nickname_edt);
        		
                // The field is prefilled from the "nickname" extra only when that extra is not
                // blank.
                if (!StringUtils2.isBlank(originalNickname)) {
                        nicknameEdit.setText(originalNickname);
                }
        }
}

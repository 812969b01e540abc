/*
 * Runs a notice search when the keyboard's search action is pressed in the search box. The box
 * text becomes the activity's keyword. A blank keyword gets a long toast; otherwise the keyword is
 * saved to history and then search() runs.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.ralrivel.project.megrezlib.util.StringUtils2;

//搜索框编辑动作监听
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final NoticeSearchActivity activity;

    SearchEditorActionListener(NoticeSearchActivity noticesearchactivity) {
        super();
        activity = noticesearchactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = false;
        //点击右下角搜索按钮才搜索
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            new ArrayList();
            //设置keyword为搜索框中内容
            activity.keyword = textview.getText().toString();
            //搜索框为空，给出提示
            if (StringUtils2.isBlank(activity.keyword)) {
                Toast.makeText(activity, "请输入搜索关键字！", Toast.LENGTH_LONG).show();
            }
            //搜索框不为空
            else {
            	//保存搜索历史
                activity.saveSearchHistory();
                //搜索keyword相关搜索结果
                activity.search();
                //处理完成标识
                flag = true;
            }
        }
        // This is true only once a search was started. A blank query returns false even though a
        // toast was shown.
        return flag;
    }
}

package net.ralrivel.project.megrez.function.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseActivity;
import net.ralrivel.project.megrez.base.BaseFragment;
import net.ralrivel.project.megrez.dictionary.ToggleButtonTypeEnum;
import net.ralrivel.project.megrez.function.chat.MobMainActivity;
import net.ralrivel.project.megrez.function.chat.image.ConversationAdapter;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;

/**
 * 消息汇总界面
 *
 */
public class MessageSumFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 根布局
     */
    private View rootView;
    /**
     * 区域 - 通告通知栏
     */
    private RelativeLayout noticeLayout;
    /**
     * 通告通知未读数
     */
    private TextView unreadCountView;
    /**
     * 通告通知标题
     */
    private TextView noticeTitleView;
    /**
     * 通告通知内容
     */
    TextView noticeContentView;
    /**
     * 会话列表
     */
    private ListView listView;
    /**
     * 追加的软键盘隐藏/显示的辅助工具
     */
    private InputMethodManager inputMethodManager;
    /**
     * 会话列表适配器
     */
    ConversationAdapter conversationAdapter;
    /**
     * 会话列表
     */
    private List<EMConversation> conversations = new ArrayList<EMConversation>();
    /**
     * 是否隐藏
     */
    private boolean hidden;
    /**
     * Handler
     */
    private Handler handler = new MessageSumHandler(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup is skipped when there are no conversations yet or when the saved state carries
        // "isConflict"; in those cases conversationAdapter stays null and the list gets no click,
        // context-menu or touch handling.
        if (conversations == null || conversations.size() == 0 || (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))) {
            return;
        }

        // inputMethodManager is assigned only here, so hideSoftKeyboard depends on this method
        // having got past the early return.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 创建会话列表适配器
        conversationAdapter = new ConversationAdapter(getActivity(), 1, conversations);
        // 设置会话列表适配器
        listView.setAdapter(conversationAdapter);
        // 非群组内向自己发送消息时，给提示
        final String selfChatText = getResources().getString(R.string.Cant_chat_with_yourself);
        // 会话列表item的点击事件
        listView.setOnItemClickListener(new ConversationItemClickListener(this, selfChatText));
        // 注册会话列表上下文菜单（通过长按弹出）
        registerForContextMenu(listView);
        // 触摸监听器
        listView.setOnTouchListener(new ConversationTouchListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_rlay:
                startActivity(new Intent(getActivity(), NoticeListActivity.class));
                break;
        }
    }

    /**
     * Removes the long-pressed conversation from the SDK, from the invite-message table and from
     * the adapter, then asks the host activity to rearrange its views.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        EMConversation tobeDeleteCons;
        boolean deleteMessage = false;
        int delete = 0;
        // delete_message deletes the conversation together with its messages; delete_conversation
        // passes false for that flag. Any other item still runs the deletion below but is reported
        // through super.
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
            delete = 1;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
            delete = 1;
        }
        // The position comes from the ListView's context-menu info, which is the adapter index of
        // the long-pressed row.
        AdapterView.AdapterContextMenuInfo contextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        tobeDeleteCons = conversationAdapter.getItem(contextMenuInfo.position);
        // 删除此会话
        EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), deleteMessage);
        InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
        inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
        conversationAdapter.remove(tobeDeleteCons);
        conversationAdapter.notifyDataSetChanged();

        ((BaseActivity) getActivity()).initData();

        return delete == 0 ? super.onContextItemSelected(item) : true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
    }

    /**
     * Builds the conversation list newest first. Conversations with no messages are left out, so
     * getLastMessage is never called on an empty one.
     */
    private List<EMConversation> loadConversations() {
        // 获取所有会话
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        List<EMConversation> list = new ArrayList<EMConversation>();
        // 过滤掉messages size为0的conversation
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting fails, the list keeps the table's iteration order instead of stopping the
        // load.
        try {
            // 根据最后一条消息的时间排序
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * A null container yields no view. Once inflated, the same root view is returned on every
     * later call, and conversations are loaded only on that first call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * 判断根布局是否存在
         */
        if (null == container) {
            return null;
        }

        /**
         * 判断根布局是否已经加载
         */
        if (null != rootView) {
            return rootView;
        }

        /**
         * 加载会话列表
         */
        conversations.addAll(loadConversations());

        /**
         * 加载根布局
         */
        rootView = inflater.inflate(R.layout.fragment_message_sum, container, false);

        /**
         * Layout(通告通知栏)
         */
        noticeLayout = (RelativeLayout) rootView.findViewById(R.id.notice_rlay);
        noticeLayout.setOnClickListener(this);
        unreadCountView = (TextView) rootView.findViewById(R.id.notice_unread_num);
        noticeTitleView = (TextView) rootView.findViewById(R.id.notice_title);
        noticeContentView = (TextView) rootView.findViewById(R.id.notice_content);

        /**
         * 会话列表
         */
        listView = (ListView) rootView.findViewById(R.id.msg_lv);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refreshConversations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新通告通知条目
        refreshNoticeUnread();
        /**
         * 获取当前用户
         */
        User currentUser = UserSession.getInstance().getCurrentUser();
        Map<String, String> params = new HashMap<String, String>();
        if (currentUser != null) {
            /**
             * 查询最新的通知信息
             */
            params.put("userId", currentUser.getUserId());
            params.put("username", currentUser.getUsername());
            // 589891 is the code MessageSumHandler matches to recognise this reply. The request is
            // sent only when a user is logged in.
            HttpRequestHelper.request(ApiMethods.UNREAD_NOTICE, AppConstants.apiVersion, params, handler, 589891, new AppNoticeTypeToken(this));
        }
        if (!hidden) {
            refreshConversations();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // The whole view is hidden along with the menu, so fragments sharing one container do not
        // show through each other.
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 排序会话列表
     *
     * @param conversationList
     */
    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new ConversationTimeComparator(this));
    }

    /**
     * 刷新会话列表
     *
     */
    public void refreshConversations() {
        conversations.clear();
        conversations.addAll(loadConversations());
        if (conversationAdapter != null) {
            conversationAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 刷新通告通知条目
     */
    private void refreshNoticeUnread() {
        if (!appContainer.toggleSwitch(ToggleButtonTypeEnum.NoticeMessage.getValue())) {
            unreadCountView.setVisibility(View.INVISIBLE);
        } else {
            int unReadCount = notifier.getUnreadCount();
            if (unReadCount > 0) {
                unreadCountView.setVisibility(View.VISIBLE);
                unreadCountView.setText(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
            } else {
                unreadCountView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // The keyboard is left alone when the window already asks for it hidden, or when nothing
        // has focus to supply a window token.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

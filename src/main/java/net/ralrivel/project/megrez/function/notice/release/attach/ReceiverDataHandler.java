/*
 * Receives the result of a request for one organisation's sub-organisations and members, turns
 * each into a NoticeChooseReceiverEntity row, and installs adapters on that level's two
 * RecyclerViews. The new ChooseReceiverAdapter for sub-organisations and the ReceiverAdapter for
 * members are both wired back through this handler. Check events reach the parent adapter's
 * updateCheckState, and change events reach the parent's updateListener. Each entity is also
 * passed to the parent adapter's addSelected as soon as it is built. The parent's updateListener
 * is notified after every message, whatever its outcome.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverDataEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverOrgsEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverUsersEntity;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 接受者数据接受Handler
 */
class ReceiverDataHandler extends Handler{
    
    /**
     * The organisation whose children are being loaded; its org code becomes the parent org code
     * of every row built here.
     */
    final NoticeChooseReceiverEntity chooseEntity;                              //父组织数据
    
    final RecyclerView orgRecycler;                                             //组织数据列表
    
    final RecyclerView userRecycler;                                            //用户数据列表

    /**
     * The parent adapter; every listener created here routes its events to this adapter.
     */
    final ChooseReceiverAdapter adapter;                                        //adapter
    
    /**
     *初始化ReceiverDataHandler
     */
    ReceiverDataHandler(ChooseReceiverAdapter adapter, NoticeChooseReceiverEntity chooseEntity, RecyclerView orgRecycler, RecyclerView userRecycler){
        this.adapter = adapter;
        this.chooseEntity = chooseEntity;
        this.orgRecycler = orgRecycler;
        this.userRecycler = userRecycler;
    }
    
    /**用于处理接受者数据请求的结果
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissed before the switch, so the loading dialog closes on success, on failure and on
        // an unknown request code alike.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {//根据请求编号区分结果
            case 0x90030://接受者数据请求
                // A non-zero arg2 means the request failed, and obj then carries a String message
                // instead of a data entity.
                if (msg.arg2 != 0) {//请求数据失败
                    String info = (String) msg.obj;//具体错误信息
                    Toast.makeText(adapter.context, info, Toast.LENGTH_SHORT).show();
                    break;
                }
                NoticeReceiverDataEntity dataEntity = (NoticeReceiverDataEntity) msg.obj;//接受者数据
                List<NoticeReceiverOrgsEntity> orgList = dataEntity.getOrgaList();
                List<NoticeReceiverUsersEntity> userList = dataEntity.getUserList();
                List<NoticeChooseReceiverEntity> firstEntityList = new ArrayList<NoticeChooseReceiverEntity>();//保存初始的组织实体数据
                List<NoticeChooseReceiverEntity> userEntityList = new ArrayList<NoticeChooseReceiverEntity>();//保存初始的用户实体数据
                NoticeChooseReceiverEntity entity;
                if (null != orgList && !orgList.isEmpty()) {
                    for (NoticeReceiverOrgsEntity org : orgList) {
                        entity = new NoticeChooseReceiverEntity();
                        entity.setId(org.getId());
                        entity.setOrgCode(org.getCode());
                        // Children record the opened organisation as their parent, which is what
                        // OrgCodeComparator sorts on.
                        entity.setParentOrgCode(chooseEntity.getOrgCode());
                        entity.setName(org.getName());
                        entity.setUserCount(org.getUserCount());
                        // An organisation counts as a parent only when it has at least one user: a
                        // userCount of 3 gives True, and a userCount of 0 gives False.
                        entity.setIsParent((org.getUserCount() > 0) ? BooleanEnum.True.getValue() : BooleanEnum.False.getValue());
                        entity.setReceiveType(NoticeReceiveTypeEnum.Org.getValue());
                        // Rows start unchecked before they are handed to addSelected.
                        entity.setIsChecked(BooleanEnum.False.getValue());
                        adapter.addSelected(entity);
                        firstEntityList.add(entity);
                    }
                }
                if (null != userList && !userList.isEmpty()) {
                    for (NoticeReceiverUsersEntity user : userList) {
                        entity = new NoticeChooseReceiverEntity();
                        entity.setId(user.getUserId());
                        entity.setName(user.getRealName());
                        // A member row stands for exactly one receiver, so its count is fixed at
                        // 1.
                        entity.setUserCount(1);
                        entity.setImgUrl(user.getAvatar());
                        entity.setParentOrgCode(chooseEntity.getOrgCode());
                        // The receive type separates member rows from organisation rows, which use
                        // NoticeReceiveTypeEnum.Org.
                        entity.setReceiveType(NoticeReceiveTypeEnum.OrgUser.getValue());
                        entity.setIsChecked(BooleanEnum.False.getValue());
                        adapter.addSelected(entity);
                        userEntityList.add(entity);
                    }
                }
                if (null != firstEntityList && !firstEntityList.isEmpty()) {
                    // Only built when the level has sub-organisations. Otherwise orgRecycler keeps
                    // whatever adapter it already had, possibly none.
                    ChooseReceiverAdapter orgAdapter = new ChooseReceiverAdapter(adapter.context, adapter.pagesView, firstEntityList);
                    // Row indices from the child adapter are resolved against firstEntityList, so
                    // the list must stay in row order.
                    orgAdapter.setItemCheckListener(new OrgCheckListener2(this, firstEntityList));//组织选择的监听器
                    // Lets changes inside this child list reach the parent adapter's listener.
                    orgAdapter.setUpdateListener(new ReceiverChangeListener(this));
                    orgRecycler.setAdapter(orgAdapter);
                }
                if (null != userEntityList && !userEntityList.isEmpty()) {
                    // Member checks are routed through UserCheckListener to the parent adapter, in
                    // the same way as organisation checks.
                    ReceiverAdapter userAdapter = new ReceiverAdapter(adapter.context, userEntityList, new UserCheckListener(this, userEntityList));
                    userRecycler.setAdapter(userAdapter);
                }
                break;
            default:
                break;
        }
        
        // Runs after every message, including failures and unknown request codes, so the listener
        // hears about each response even when no data arrived.
        if (null != adapter.updateListener) {
            adapter.updateListener.onChanged();
        }
    }
}

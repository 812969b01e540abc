/*
 * Forwards change notifications from a child organisation adapter to the parent adapter's
 * updateListener. A change in a nested level can therefore travel up level by level.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

/**
 * 接受者选择回调监听器
 */
class ReceiverChangeListener implements ChangeListener{

    final ReceiverDataHandler handler;                                       //数据结果Handler
    
    /**
     * 初始化ReceiverChangeListener
     * @param handler 数据接收的handler
     */
    ReceiverChangeListener(ReceiverDataHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onChanged() {
        // The parent may have no listener set, and in that case the change stops here.
        if (null != handler.adapter.updateListener) {
            handler.adapter.updateListener.onChanged();
        }
    }

}

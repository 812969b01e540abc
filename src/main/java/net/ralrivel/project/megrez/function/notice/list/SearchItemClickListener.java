/*
 * Opens the notice tapped in the search results, choosing the target from the activity's
 * releaseReceiveType. A released notice opens NoticeReleasedDetailActivity by resId. An unreleased
 * one opens NoticeReleaseActivity for editing by id, unless it is still being released, in which
 * case only a toast appears. Any other type does nothing.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.content.Intent;
import android.widget.Toast;

import net.ralrivel.project.megrez.dictionary.NoticeTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.dictionary.ReleasedNoticeTargetEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.adapter.NoticeClickListener;
import net.ralrivel.project.megrez.function.notice.release.NoticeReleaseActivity;

//搜索结果集中条目点击监听
class SearchItemClickListener implements NoticeClickListener {
    final SearchResultHandler handler;

    SearchItemClickListener(SearchResultHandler searchresulthandler) {
        super();
        handler = searchresulthandler;
    }

    /**
     * The notice is taken from the adapter's current list, which SearchResultHandler prepends to,
     * appends to or replaces.
     */
    @Override
    public void onItemClick(int i) {
    	//设置选中通知为搜索结果列表中指定位置上的通知
        NoticeEntity notice = handler.activity.dataAdapter.getNotices()
                .get(i);
        //通知类型为已发布
        if (handler.activity.releaseReceiveType == NoticeTypeEnum.Released.getValue()) {
        	//创建意图：已发布详情
            Intent intent = new Intent(handler.activity, NoticeReleasedDetailActivity.class);
            //传递选中通知resId给详情
            intent.putExtra("resId", notice.getResId());
            //跳转已发布详情
            handler.activity.startActivity(intent);
        }
        //通知类型为未发布
        if (handler.activity.releaseReceiveType == NoticeTypeEnum.UnReleased.getValue()) {
        	//选中通知发布状态为发布中，不允许编辑
            if (notice.getReleaseState() == ReleaseStateEnum.Releasing.getValue()) {
                // A notice still being released can't be edited, and the toast is the only
                // response.
                Toast.makeText(handler.activity, "通知正在发布中，请稍后。。。", Toast.LENGTH_LONG)
                        .show();
            }
            //选中通知发布状态不为发布中，创建意图为编辑发布通知
            else {
            	//创建意图：编辑未发布
                Intent intent = new Intent(handler.activity, NoticeReleaseActivity.class);
                //传递选中的未发布通知的id给发布界面
                intent.putExtra("noticeId", notice.getId());
                //传递来自编辑未发布
                intent.putExtra("comTarget", ReleasedNoticeTargetEnum.UnReleased.getValue());
                // comTarget tells the release screen it was opened to edit an unreleased notice.
                handler.activity.startActivity(intent);
            }
        }
    }
}

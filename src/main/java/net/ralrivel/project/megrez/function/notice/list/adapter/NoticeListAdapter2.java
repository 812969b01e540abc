/*
 * Shows a list of notices in a RecyclerView, using one of three row kinds fixed by the viewType
 * given to the constructor: 1 for released, 2 for unreleased and 3 for received. Both
 * onCreateViewHolder and onBindViewHolder switch on that stored value, so every row in one adapter
 * has the same layout. Each bind makes this adapter the click listener of the row's views and
 * stores the row position as their tag. onClick reads the tag and picks an action by view id: it
 * notifies the item listener, opens the sign/read screen, or sends a read, sign or delete request
 * whose reply goes to handler.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeContentTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.notice.list.NoticeSignReadActivity;
import net.ralrivel.project.megrez.function.notice.list.adapter.holder.ReceivedViewHolder;
import net.ralrivel.project.megrez.function.notice.list.adapter.holder.ReleasedViewHolder;
import net.ralrivel.project.megrez.function.notice.list.adapter.holder.UnreleasedViewHolder;
import net.ralrivel.project.megrez.function.notice.voice.VoiceClickListener;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;
import net.ralrivel.project.megrezlib.widget.dialog.ConfirmDialog;

public class NoticeListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
	/**
	 * Takes the replies of the read, sign and delete requests. It is package-visible so
	 * DeleteConfirmListener2 can pass it as well.
	 */
	Handler handler = new OperationHandler(this);
	Context context;
	/**
	 * Backing list, read by position in every bind and click. It is package-visible for
	 * DeleteConfirmListener2, and setNotices replaces the reference.
	 */
	List<NoticeEntity> notices;
	/**
	 * Set by sign and delete taps just before their request is sent. A read tap leaves it
	 * unchanged.
	 */
	int lastClickedPosition = 0;
	private NoticeClickListener itemClickListener;
	/**
	 * Row kind (1, 2 or 3) fixed at construction. It is used in place of the viewType argument
	 * that RecyclerView passes to onCreateViewHolder.
	 */
	private int viewType;

    public NoticeListAdapter2(Context context, List<NoticeEntity> notices, int viewType, NoticeClickListener itemClickListener) {
		this.context = context;
		this.notices = notices;
		this.viewType = viewType;
        this.itemClickListener = itemClickListener;
	}

	/**
	 * Fills a received row. The listeners and tags are set again on every bind because
	 * RecyclerView reuses holders across positions, and a stale tag would make a tap act on
	 * another notice.
	 */
	private void bindReceivedHolder(ReceivedViewHolder holder, int position) {
		NoticeEntity entity = notices.get(position);
		
		holder.contentContainer.setOnClickListener(this);
		holder.contentContainer.setTag(position);
		
		// The avatar URL is the API base URL followed by the notice's avatar path. The default
		// avatar shows until the load finishes, and ImageLoadCallback applies the result only to
		// the matching view.
		ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), 
				EnvironmentConfig.getInstance().getApiBaseUrl() + entity.getAvatar(), holder.avatar, context.getResources().getDrawable(R.mipmap.default_avatar), new ImageLoadCallback(this));
		holder.authorName.setText(entity.getAuthor());
		holder.title.setText(entity.getTitle());
		holder.sendTime.setText(DateUtils.formatDate("MM/dd", entity.getCreateTime()));
		// Text notices show the content and hide the voice block. Any other content type is
		// treated as voice: a voiceLength of 15 shows as 15" and plays from the base URL plus the
		// notice's url.
		if (entity.getContentType() == NoticeContentTypeEnum.Text.getValue()) {
			holder.content.setVisibility(View.VISIBLE);
			holder.voiceParent.setVisibility(View.GONE);
			holder.content.setText(entity.getContent());
		} else {
			holder.content.setVisibility(View.GONE);
			holder.voiceParent.setVisibility(View.VISIBLE);
			holder.voiceTime.setText(String.valueOf(entity.getVoiceLength()) + "\"");
			
			holder.voiceParent.setOnClickListener(new VoiceClickListener(context, AppConstants.voiceDownloadDir, 
					EnvironmentConfig.getInstance().getApiBaseUrl() + entity.getUrl(), entity.getVoiceLength(), holder.voiceImage));
		}
		
		holder.deleteButton.setOnClickListener(this);
		holder.deleteButton.setTag(position);
		
		// Rows that need no signature hide both the sign button and the divider.
		if (entity.getNeedSign() == BooleanEnum.True.getValue()) {
			holder.signStateParent.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			
			// Once signed, the sign button's click listener is cleared and it takes no taps, so a recycled view from an
			// earlier unsigned row no longer sends a sign request.
			if (entity.getSignFlag() == BooleanEnum.True.getValue()) {
				holder.signStateParent.setOnClickListener(null);
				holder.signStateParent.setClickable(false);
				holder.signStateParent.setBackgroundResource(R.color.common_third_background_color);
				holder.signState.setText("已签收");
				holder.signState.setTextColor(context.getResources().getColor(R.color.gray));
			} else {
				// Unsigned rows attach the listener and tag again, because a recycled signed row
				// arrives with its listener cleared. setOnClickListener also makes the view
				// clickable again.
				holder.signStateParent.setOnClickListener(this);
				holder.signStateParent.setTag(position);
				holder.signStateParent.setBackgroundResource(R.drawable.notice_received_item_sign_state_bg);
				holder.signState.setText("签收");
				holder.signState.setTextColor(context.getResources().getColor(R.color.white));
			}
		} else {
			holder.signStateParent.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		}
		
		// Read rows use gray and light gray text, and unread rows use black and gray. Both
		// branches set all three colors so nothing is left over from a recycled row.
		if (entity.getReadFlag() == BooleanEnum.True.getValue()) {
			holder.title.setTextColor(context.getResources().getColor(R.color.gray));
			holder.sendTime.setTextColor(context.getResources().getColor(R.color.lightgray));
			holder.content.setTextColor(context.getResources().getColor(R.color.lightgray));
		} else {
			holder.title.setTextColor(context.getResources().getColor(R.color.black));
			holder.sendTime.setTextColor(context.getResources().getColor(R.color.gray));
			holder.content.setTextColor(context.getResources().getColor(R.color.gray));
		}
	}

	/**
	 * Fills a released row. The whole row and the sign-state area both get this adapter as
	 * listener, with the position as tag.
	 */
	private void bindReleasedHolder(ReleasedViewHolder holder, int position) {
		NoticeEntity entity = notices.get(position);
		
		holder.container.setOnClickListener(this);
		holder.container.setTag(position);
		
		holder.signStateParent.setOnClickListener(this);
		holder.signStateParent.setTag(position);
		
		holder.title.setText(entity.getTitle());
		// Released rows format the date as MM-dd, while received rows use MM/dd.
		holder.sendTime.setText(DateUtils.formatDate("MM-dd", entity.getCreateTime()));

		if (entity.getContentType() == NoticeContentTypeEnum.Text.getValue()) {
			holder.content.setVisibility(View.VISIBLE);
			holder.voiceParent.setVisibility(View.GONE);
			holder.content.setText(entity.getContent());
		} else {
			holder.content.setVisibility(View.GONE);
			holder.voiceParent.setVisibility(View.VISIBLE);
			holder.voiceTime.setText(String.valueOf(entity.getVoiceLength()) + "\"");
			
			holder.voiceParent.setOnClickListener(new VoiceClickListener(context, AppConstants.voiceDownloadDir, 
					EnvironmentConfig.getInstance().getApiBaseUrl() + entity.getUrl(), entity.getVoiceLength(), holder.voiceImage));
		}
		
		// Number of recipients who have not signed and not read: sendNum minus signNum, and
		// sendNum minus readNum.
		int unSignNum = entity.getSendNum() - entity.getSignNum();
		int unReadNum = entity.getSendNum() - entity.getReadNum();
		// Notices that need a signature show either the unsigned count or the all-signed text, and
		// the others show either the unread count or the all-read text. For example, sendNum 10
		// and signNum 7 with needSign true put 3 into the unsigned string. With needSign false and
		// readNum 10 the count is 0, so the all-read text shows.
		holder.signState.setText(entity.getNeedSign() == BooleanEnum.True.getValue() ? unSignNum > 0 ? String.format(context.getResources().getString(R.string.notice_received_list_item_unsign_num), unSignNum) : context.getResources().getString(R.string.notice_received_list_item_all_sign)
					: unReadNum > 0 ? String.format(context.getResources().getString(R.string.notice_received_list_item_unread_num), unReadNum) : context.getResources().getString(R.string.notice_received_list_item_all_read));
	}

	/**
	 * Fills a draft row with the title, createTime in the date-minute pattern, and the label and
	 * text color that ReleaseStateEnum gives for the release state.
	 */
	private void bindUnreleasedHolder(UnreleasedViewHolder holder, int position) {
		NoticeEntity entity = notices.get(position);
		
		holder.container.setOnClickListener(this);
		holder.container.setTag(position);
		
		holder.title.setText(entity.getTitle());
		holder.modifyTime.setText(DateUtils.formatDate(DateUtils.DATE_MINUTE_PATTERN, entity.getCreateTime()));
		
		int releaseStateValue = entity.getReleaseState();
		holder.releaseState.setText(ReleaseStateEnum.fromValue(releaseStateValue).getLabel());
		holder.releaseState.setTextColor(context.getResources().getColor(ReleaseStateEnum.fromValue(releaseStateValue).getTxtColor()));
	}

	public List<NoticeEntity> getNotices() {
		return notices;
	}

	/**
	 * Swaps in the new list and redraws every row, since positions and counts may all have
	 * changed.
	 */
	public void setNotices(List<NoticeEntity> notices) {
		this.notices = notices;
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return notices.size();
	}

	/**
	 * Ids equal positions, so an id does not stay with a notice when rows move or are removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Casts the holder to the class for the stored viewType. The cast holds because
	 * onCreateViewHolder built the holder from the same value.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (viewType) {
			case 3: {
				ReceivedViewHolder receivedHolder = (ReceivedViewHolder) holder;
				bindReceivedHolder(receivedHolder, position);
				break;
			}
			case 1: {
				ReleasedViewHolder releasedHolder = (ReleasedViewHolder) holder;
				bindReleasedHolder(releasedHolder, position);
				break;
			}
			case 2: {
				UnreleasedViewHolder unreleasedHolder = (UnreleasedViewHolder) holder;
				bindUnreleasedHolder(unreleasedHolder, position);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * One listener serves every clickable row view: the tag gives the position and the view id
	 * selects the action. The ids checked are all different, so at most one branch runs per tap.
	 */
	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		
		if (v.getId() == R.id.notice_released_list_item_container) {
			if(itemClickListener != null) {
                itemClickListener.onItemClick(tag);
            }
		}
		
		// Opens NoticeSignReadActivity and passes the notice's needSign flag and resId as extras.
		if (v.getId() == R.id.notice_released_list_item_sign_state_parent) {
			Intent intent = new Intent(context, NoticeSignReadActivity.class);
			intent.putExtra("needSign", notices.get(tag).getNeedSign());
			intent.putExtra("resId", notices.get(tag).getResId());
			context.startActivity(intent);
		}
		
		if (v.getId() == R.id.notice_unreleased_list_item_container) {
			if(itemClickListener != null) {
                itemClickListener.onItemClick(tag);
            }
		}
		
		// Deletion asks for confirmation first. The confirm listener captures the tapped position
		// and sends the request, and ConfirmClickListener gets the same dialog for the other
		// button.
		if (v.getId() == R.id.notice_received_list_item_delete) {
			final ConfirmDialog dialog = new ConfirmDialog(context, "删除通知", "确定要删除吗？", "确定", "取消");
			DeleteConfirmListener2 confirmListener = new DeleteConfirmListener2(NoticeListAdapter2.this, tag, dialog);
			dialog.show(confirmListener, new ConfirmClickListener(this,dialog));
		}
		
		// The read request is sent before the item listener is told about the tap, and
		// lastClickedPosition is left as it was.
		if (v.getId() == R.id.notice_received_list_item_content_container) {
			//execute read api
			Map<String, String> paramsHashMap = new HashMap<String, String>();
			paramsHashMap.put("resId", notices.get(tag).getResId());
			paramsHashMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
			HttpRequestHelper.request(ApiMethods.READ_NOTICE, AppConstants.apiVersion, paramsHashMap, handler, 589833, CommonEntity.class);
			
			if(itemClickListener != null) {
                itemClickListener.onItemClick(tag);
            }
		}
		
		// Only unsigned rows reach this branch, because signed rows have their listener cleared.
		// The position is stored in lastClickedPosition before the request is sent.
		if (v.getId() == R.id.notice_received_list_item_sign_state_parent) {
			lastClickedPosition = tag;
			//execute sign api
			Map<String, String> paramsHashMap = new HashMap<String, String>();
			paramsHashMap.put("resId", notices.get(tag).getResId());
			paramsHashMap.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
			HttpRequestHelper.request(ApiMethods.SIGN_NOTICE, AppConstants.apiVersion, paramsHashMap, handler, 589831, CommonEntity.class);
		}
	}

	/**
	 * Inflates the layout for the stored viewType rather than the argument, with attachToRoot
	 * false as RecyclerView requires.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (this.viewType) {
			case 1: {
				holder = new ReleasedViewHolder(LayoutInflater.from(context).inflate(R.layout.notice_released_list_item, parent, false));
				break;
			}
			case 2: {
				holder = new UnreleasedViewHolder(LayoutInflater.from(context).inflate(R.layout.notice_unreleased_list_item, parent, false));
				break;
			}
			case 3: {
				holder = new ReceivedViewHolder(LayoutInflater.from(context).inflate(R.layout.notice_received_list_item, parent, false));
				break;
			}
		}
		return holder;
	}
}

/*
 * Binds received notices into swipeable RecyclerView rows and handles all row taps in one onClick,
 * which reads the row index back from the tapped view's tag. Delete and sign actions send requests
 * through HttpRequestHelper, and the replies go to NoticeResultHandler. That handler finds the
 * affected row through selectedPosition, so selectedPosition must be set before each such request
 * is sent. Opening a row marks it read, lowers the shared unread count and starts the detail
 * screen. The list is held by reference, so the handler's removals change the caller's list as
 * well.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.function.notice.list.NoticeReceivedDetailActivity;
import net.ralrivel.project.megrez.function.notice.voice.VoiceClickListener;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.util.ActivityUtils;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;
import net.ralrivel.project.megrezlib.widget.ImageLoader2;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

public class NoticeListAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
	Context             context;
	List<NoticeEntity>  notices;
	/**
	 * Index of the row whose sign or delete request is waiting for a reply. NoticeResultHandler
	 * reads it when the reply arrives, and it starts at 0.
	 */
	int                 selectedPosition = 0;
	
	/**
	 * Handler() with no arguments binds to the looper of the thread that builds the adapter. The
	 * dialog listeners reach it through package access.
	 */
	Handler             handler = new NoticeResultHandler(this);

	public NoticeListAdapter(Context context, List<NoticeEntity> data)
	{
		this.context = context;
		this.notices = data;
	}
	
	public List<NoticeEntity> getNotices()
	{
		return notices;
	}

	@Override
	public int getItemCount()
	{
		return this.notices.size();
	}
	
	@Override
	public NoticeViewHolder onCreateViewHolder(ViewGroup vg, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.notice_received_list_item, vg, false);
		return new NoticeViewHolder(this, view);
	}

	/**
	 * Only swaps the list reference and sends no change notification, so the caller must notify
	 * the adapter after calling it.
	 */
	public void setNotices(List<NoticeEntity> notices)
	{
		this.notices = notices;
	}

	/**
	 * Typed overload that does the real binding. RecyclerView reaches it through the raw override
	 * below.
	 */
	public void onBindViewHolder(NoticeViewHolder holder, int position)
	{
		NoticeEntity entity = this.notices.get(position);
		
		holder.swipeLayout.setSwipeMode(1);
		
		holder.contentContainer.setOnClickListener(this);
		// Every clickable part of the row is tagged with its bind-time position, which onClick
		// casts back to an Integer to index notices.
		holder.contentContainer.setTag(position);
		
		if (StringUtils2.isNotBlank(entity.getSenderThumb()))
		{
			// The thumb path is relative, so it is appended to the API base URL.
			String thumbUrl = EnvironmentConfig.getInstance().getApiBaseUrl() + entity.getSenderThumb();
			// the url tag lets the callback skip results for a recycled view
			holder.avatarView.setTag(thumbUrl);
			// The default avatar shows while the image loads, and AvatarLoadCallback applies the
			// result only if the tag still matches.
			ImageLoader2.getInstance().displayImage(MegrezApplication.getInstance(), thumbUrl, holder.avatarView, context.getResources().getDrawable(R.mipmap.default_avatar), new AvatarLoadCallback(this));
		}
		else
		{
			// A null tag never equals a URL, so a pending load started for this view's earlier row
			// cannot replace the default avatar.
			holder.avatarView.setTag(null);
			holder.avatarView.setImageResource(R.mipmap.default_avatar);
		}
		holder.realNameView.setText(entity.getAuthor());
		holder.titleView.setText(entity.getTitle());
		holder.sendTimeView.setText(DateUtils.formatDate("MM/dd HH:mm", entity.getCreateTime()));
		
		// Rows are recycled, so an attachment icon left by another notice must be cleared
		// explicitly.
		if (entity.getAttachCount() == 0)
		{
			holder.titleView.setCompoundDrawables(null, null, null, null);
		}
		else
		{
			Drawable drawable = context.getResources().getDrawable(R.mipmap.attachment);
			// setCompoundDrawables draws with the drawable's own bounds, so a 20dp square is set
			// first; with unset bounds the icon would not appear.
			drawable.setBounds(0, 0, ActivityUtils.dpToPx(context, 20f), ActivityUtils.dpToPx(context, 20f));
			holder.titleView.setCompoundDrawables(null, null, drawable, null);
			holder.titleView.setCompoundDrawablePadding(ActivityUtils.dpToPx(context, 10f));
		}
		// Any content type other than Text is shown as a voice clip instead of text.
		if (entity.getContentType() == NoticeContentTypeEnum.Text.getValue())
		{
			holder.contentView.setVisibility(View.VISIBLE);
			holder.voiceParent.setVisibility(View.GONE);
			holder.contentView.setText(entity.getContent());
		}
		else
		{
			holder.contentView.setVisibility(View.GONE);
			holder.voiceParent.setVisibility(View.VISIBLE);
			// Shows the voice length followed by a double quote mark, so a length of 12 displays
			// as 12".
			holder.voiceTimeView.setText(String.valueOf(entity.getVoiceLength()) + "\"");
			// The voice URL is also relative to the API base, and the listener animates this row's
			// voiceImage.
			holder.voiceParent.setOnClickListener(new VoiceClickListener(context, AppConstants.voiceDownloadDir, EnvironmentConfig.getInstance().getApiBaseUrl() + entity.getUrl(), entity.getVoiceLength(), holder.voiceImage));
		}
		holder.deleteButton.setOnClickListener(this);
		holder.deleteButton.setTag(position);
		// A sign area appears only for notices that require signing. Signed notices get a gray
		// label, while unsigned ones get a white-text button that routes back to onClick.
		if (entity.getNeedSign() == BooleanEnum.True.getValue())
		{
			holder.signStateParent.setVisibility(View.VISIBLE);
			holder.divideLine.setVisibility(View.VISIBLE);
			if (entity.getSignFlag() == BooleanEnum.True.getValue())
			{
				holder.signStateParent.setBackgroundResource(R.color.common_third_background_color);
				// A recycled view may still carry this adapter as its click listener, so
				// clickability is turned off to stop a signed row from sending another sign
				// request.
				holder.signStateParent.setClickable(false);
				holder.signStateView.setText("已签收");
				holder.signStateView.setTextColor(context.getResources().getColor(R.color.gray));
			}
			else
			{
				holder.signStateParent.setOnClickListener(this);
				holder.signStateParent.setClickable(true);
				holder.signStateParent.setTag(position);
				holder.signStateParent.setBackgroundResource(R.drawable.notice_received_item_sign_state_bg);
				holder.signStateView.setText("签收");
				holder.signStateView.setTextColor(context.getResources().getColor(R.color.white));
			}
		}
		else
		{
			holder.signStateParent.setVisibility(View.GONE);
			holder.divideLine.setVisibility(View.GONE);
		}
		// Read notices use lighter text colours, and both branches set every colour because
		// recycled views keep the previous row's colours.
		if (entity.getReadFlag() == BooleanEnum.True.getValue())
		{
			holder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
			holder.sendTimeView.setTextColor(context.getResources().getColor(R.color.lightgray));
			holder.contentView.setTextColor(context.getResources().getColor(R.color.lightgray));
		}
		else
		{
			holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
			holder.sendTimeView.setTextColor(context.getResources().getColor(R.color.gray));
			holder.contentView.setTextColor(context.getResources().getColor(R.color.gray));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// onCreateViewHolder only ever creates NoticeViewHolder, so the cast matches every holder
		// RecyclerView passes back.
		this.onBindViewHolder((NoticeViewHolder) holder, position);
	}

	@Override
	public void onClick(View v)
	{
		final int position = (Integer) v.getTag();
		final NoticeEntity entity = this.notices.get(position);
		// The three id checks are separate ifs, but a given view has only one id, so each click
		// takes at most one branch.
		if (v.getId() == R.id.notice_received_list_item_delete)
		{
			selectedPosition = position;
			// For an unsigned notice that requires signing, the confirm slot signs and the cancel
			// slot deletes; here cancel is the destructive choice.
			if (entity.getNeedSign() == BooleanEnum.True.getValue() && entity.getSignFlag() == BooleanEnum.False.getValue())
			{
				final ActionDialog dialog = new ActionDialog(context, "您尚未签收此通知，您确认永久删除此通知吗？", "立即签收", "删除");
				dialog.setConfirmColor(R.color.royalblue);
				dialog.setCancelColor(R.color.gray);
				dialog.showWithTitle(new SignNoticeListener(this, position, dialog), new DeleteUnsignedNoticeListener(this, position, dialog));
			}
			else
			{
				final ActionDialog dialog = new ActionDialog(context, "确定要删除吗？", "确定", "取消");
				dialog.setConfirmColor(R.color.royalblue);
				dialog.setCancelColor(R.color.gray);
				dialog.showWithTitle(new DeleteNoticeListener(this, position, dialog), new CancelDialogListener(this, dialog));
			}
		}
		if (v.getId() == R.id.notice_received_list_item_content_container)
		{
			// Only an unread notice lowers the counter, and the result is clamped at zero: a count
			// of 0 stays at 0 rather than becoming -1.
			if (entity.getReadFlag() == BooleanEnum.False.getValue())
			{
				entity.setReadFlag(BooleanEnum.True.getValue());
				MessageNotifier notify = MessageNotifier.getInstance();
				// 更新未读消息数量
				int readCount = notify.getUnreadCount();
				readCount--;
				if (readCount < 0)
				{
					readCount = 0;
				}
				notify.setUnreadCount(readCount);
			}
			// Redraws the row in read colours before the detail screen opens.
			notifyItemChanged(position);
			Intent intent = new Intent(context, NoticeReceivedDetailActivity.class);
			intent.putExtra("resId", entity.getResId());
			context.startActivity(intent);
		}
		if (v.getId() == R.id.notice_received_list_item_sign_state_parent)
		{
			// Stored so NoticeResultHandler can find this row when the 589831 reply arrives.
			selectedPosition = position;
			
			LoadingDialog.showMessage(context, "执行操作中,请稍后...");
			Map<String, String> params = new HashMap<String, String>();
			params.put("resId", entity.getResId());
			params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
			HttpRequestHelper.request(ApiMethods.SIGN_NOTICE, AppConstants.apiVersion, params, handler, 589831, CommonEntity.class);
		}
	}
}

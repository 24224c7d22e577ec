/*
 * Base for chat bubbles that belong to a sender. onBind wires the resend icon, avatar, timestamp,
 * sender name and, in group chats, the read status; subclasses call it before drawing their own
 * content. It also gives subclasses three helpers: one picks the incoming or outgoing bubble
 * drawable by comparing the creator with the payload's current user, one asks the payload to fetch
 * a missing file, and one attaches long-click handling that reports the touch point.
 * ChatMessageConfig.bind sets projectNum before onBind runs.
 */
package com.ixravel.m2service.client.messageholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.pasadroid.utils.UtcTimeUtils;

public class BaseEntityMessageHolder extends BaseMessageHolder<ProjectMember> {

    /**
     * Passed to setTextSize(float), which interprets the value in scaled pixels.
     */
    private static final int TIME_TEXT_SIZE_SP = 12;

    protected ImageView ivAvatar;
    protected TextView tvTime;
    protected TextView tvName;
    protected TextView tvReadStatus;
    protected ImageView ivResendMessage; //重新发送
    /**
     * A value of 1 or less hides the read status entirely.
     */
    protected int projectNum;

    /**
     * Holds the last touch point, in the touched view's coordinates, and is shared by every view
     * wired through setLongClickListener in this holder.
     */
    private int[] vgBubbleTouchLocation = new int[2];

    public BaseEntityMessageHolder(View view, Object payload) {
        super(view, payload);

        ivAvatar = view.findViewById(R.id.ivAvatar);
        tvTime = view.findViewById(R.id.tvTime);
        ivResendMessage = view.findViewById(R.id.ivResendMessage);
        tvName = view.findViewById(R.id.tvName);
        tvReadStatus = view.findViewById(R.id.tvReadStatus);
    }

    @Override
    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }

    @Override
    public void onBind(Message message, ProjectMember member) {

        // Unlike the avatar click, the resend click calls clickListener without a null check. It
        // is attached on every bind, but the icon is visible only when the status is 2.
        ivResendMessage.setOnClickListener(view -> clickListener.onResendClick(message, member, ivResendMessage));
        // status 2: sending failed, offer resend
        if (message.getMessage().getStatus() == 2) {
            ivResendMessage.setVisibility(View.VISIBLE);
        } else {
            ivResendMessage.setVisibility(View.GONE);
        }

        ivAvatar.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onAvatarClick(message, member);
            }
        });
        // The avatar is drawn with 4dp rounded corners converted to pixels, and the default avatar
        // shows until the image loads.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(4)));
        GlideApp.with(ivAvatar)
                .load(member.getContact().getUser().getIconUrl())
                .placeholder(R.drawable.avatar_default)
                .apply(requestOptions)
                .into(ivAvatar);
        tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(), R.color.colorChatTimeText));
        tvTime.setTextSize(TIME_TEXT_SIZE_SP);
        tvTime.setText(getTimeText(message.getMessage()));
        // tvName and tvReadStatus are null-checked because some layouts may omit them; ivAvatar,
        // tvTime and ivResendMessage are used unchecked.
        if (tvName != null) {
            String nickname = member.getContact().getUser().getFullName();
            tvName.setText(nickname);
        }
        if (tvReadStatus != null) {
            dealReadStatus(message);
        }
    }

    /**
     * The checks run in order: group size, hidden flag, unread, all read, and finally a count. For
     * example, with projectNum 5, a message that is not hidden, not unread and not all read, and a
     * readCount of 2 shows msg_read_count filled with "2".
     */
    private void dealReadStatus(Message message) {
        if (projectNum <= 1) {
            // 非群组消息，不显示任何数据
            tvReadStatus.setVisibility(View.GONE);
            return;
        }

        if (message.isHideReadStatus()) {
            tvReadStatus.setVisibility(View.GONE);
            return;
        }

        tvReadStatus.setVisibility(View.VISIBLE);
        if (message.isUnRead()) {
            String text = tvReadStatus.getContext().getString(R.string.msg_unread);
            tvReadStatus.setText(text);
            tvReadStatus.setTextColor(tvReadStatus.getResources().getColor(R.color.colorUnreadText));
            return;
        }
        if (message.isAllRead()) {
            String text = tvReadStatus.getContext().getString(R.string.msg_read);
            tvReadStatus.setText(text);
            tvReadStatus.setTextColor(tvReadStatus.getResources().getColor(R.color.colorChatTimeText));
            return;
        }

        // 显示群聊已读人数
        int readCount = message.getReadCount();
        // The count is formatted into the string as text.
        String text = tvReadStatus.getContext().getString(R.string.msg_read_count, "" + readCount);
        tvReadStatus.setText(text);
        tvReadStatus.setTextColor(tvReadStatus.getResources().getColor(R.color.colorChatTimeText));
    }

    private String getTimeText(MessageEntity messageEntity) {
        return UtcTimeUtils.getUIDateText(messageEntity.getCreatedTime());
    }

    /**
     * A message counts as outgoing when its creator id equals the current user id. For example,
     * creator 42 and current user 42 give the outgoing drawable. With a null payload the
     * comparison is against 0.
     */
    protected Drawable getMessageBackground(Context context, Message message) {
        boolean isOut = message.getChatCreatorId() == (payload == null ?
                0 : ((IChatPayload)payload).getCurrentUserId());
        if (isOut) {
            return context.getDrawable(R.drawable.chat_massage_out_shape_selector);
        } else {
            return context.getDrawable(R.drawable.chat_massage_shape_selector);
        }
    }

    /**
     * Delegates to the payload, so the payload must implement IChatPayload.
     */
    protected void loadFile(MessageEntity message) {
       ((IChatPayload)payload).loadFile(message);
    }

    /**
     * Records the touch point relative to the given view for the long-click callback. The touch
     * handler returns false, so it does not consume the event; the long-click handler does.
     */
    protected void setLongClickListener(Message message, ProjectMember member, View view) {
        if (view != null && clickListener != null) {
            view.setOnTouchListener((v, motionEvent) -> {
                vgBubbleTouchLocation[0] = (int)motionEvent.getX();
                vgBubbleTouchLocation[1] = (int)motionEvent.getY();
                return false;
            });
            view.setOnLongClickListener(v -> {
                clickListener.onLongClick(v, vgBubbleTouchLocation, message, member);
                // Returns true, so the long click is consumed, unlike the handlers in
                // AtMessageHolder, which return false.
                return true;
            });
        }
    }
}

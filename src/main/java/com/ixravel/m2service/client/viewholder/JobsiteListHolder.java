/*
 * Fills one row of the jobsite list: the project title, the time of its latest notification, a
 * combined avatar of members who have not quit, a preview of the last message and an unread badge.
 * bind drives everything. The single-argument getLastMessage picks the preview by notification
 * type through a per-type text helper, then hands the text to the two-argument overload. That
 * overload adds a coloured at-me prefix when unread mentions exist. Recalled messages skip the
 * type dispatch and name the sender, using the signed-in user and the contact repository.
 * showStickTop is separate from bind and chooses the row background from the project's status.
 */
package com.ixravel.m2service.client.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.databinding.ItemJobsiteBinding;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.ProjectNotificationEntity;
import com.ixravel.m2service.client.entity.ProjectStatusEntity;
import com.ixravel.m2service.client.entity.content.AtMessageContent;
import com.ixravel.m2service.client.entity.content.DeleteMemberMessageContent;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.entity.content.M2ProjectMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.repository.ContactRepository;
import com.ixravel.pasadroid.utils.UtcTimeUtils;
import com.ixravel.pasadroid.view.CombineImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JobsiteListHolder extends RecyclerView.ViewHolder {
    private ItemJobsiteBinding mDataBinding;
    /**
     * One loader per holder, which the CombineImageView is given to load avatar URLs through
     * Glide, showing the default avatar while each image loads.
     */
    private CombineImageView.ImageLoader imageLoader = (imageView, avatarUrl) -> GlideApp.with(imageView)
            .load(avatarUrl)
            .placeholder(R.drawable.avatar_default)
            .into(imageView);

    public JobsiteListHolder(ItemJobsiteBinding binding) {
        super(binding.getRoot());
        this.mDataBinding = binding;
    }

    public void bind(Project project) {
        mDataBinding.tvName.setText(project.getEntity().getTitle());
        mDataBinding.tvDate.setText(getDateText(project));
        mDataBinding.ivAvatar.setImageLoader(imageLoader);
        // Members who quit are left out, so the combined avatar shows only the current members.
        mDataBinding.ivAvatar.setImageData(getAllAvatarUrl(project));

        //获取到这一条信息的最后一条通知
        ProjectNotification notification = project.getNotification();
        // The row's own context resolves the string resources. A null result, from a missing
        // notification, missing info or null text, clears the preview.
        CharSequence lastMessage = getLastMessage(notification, mDataBinding.dialogContainer.getContext());
        int unreadCount = notification.getEntity().getUnreadMessageCount();
        // A count of zero hides the badge. Its text is still written, so a later nonzero bind only
        // needs the visibility change.
        int unreadVisibility = unreadCount == 0 ? View.GONE : View.VISIBLE;

        mDataBinding.tvLastMessage.setText(lastMessage);
        mDataBinding.tvUnread.setVisibility(unreadVisibility);
        mDataBinding.tvUnread.setText(getUnreadText(unreadCount));
    }

    /**
     * A missing status entity counts as not pinned. Both branches set a background, so a recycled
     * row never keeps the previous project's pinned look.
     */
    public void showStickTop(Project project){
        //如果是置顶状态，使用置顶背景色，否则使用默认背景色
        if(project.getStatusEntity() != null && project.getStatusEntity().getStatus() == ProjectStatusEntity.STATUS_STICK_TOP){
            mDataBinding.dialogContainer.setBackgroundResource(R.drawable.jobsite_item_top_bg_selector);
        }else {
            mDataBinding.dialogContainer.setBackgroundResource(R.drawable.jobsite_item_bg_selector);
        }
    }

    private String getUnreadText(int unreadCount){
        // Counts above 99 collapse to a fixed label: 99 shows "99", while 100 or 150 show "99+".
        if (unreadCount > 99) {
            return "99+";
        } else {
            // Formatted with the device's default locale, so the digits follow that locale.
            return String.format(Locale.getDefault(), "%d", unreadCount);
        }
    }

    private String getDateText(Project project){
        // The same notification time that sets the row order is what the date label shows.
        return UtcTimeUtils.getUIDateText(project.getNotification().getEntity().getTime());
    }

    /**
     * 从消息中获取最后一条消息，根据不同的消息类型及未读消息数，创建不同的字符串
     *
     * @param notification 消息
     * @param context      显示文字时相关字符串获取需要使用
     * @return 最后一条消息文字，可带样式
     */
    private CharSequence getLastMessage(ProjectNotification notification, Context context) {
        // Without notification info there is nothing to preview, and null leaves the text view
        // empty.
        if (notification == null || notification.getInfo() == null) {
            return null;
        }

        final ProjectNotificationEntity entity = notification.getEntity();

        // The recall check comes before the type switch, so a recalled message shows the recall
        // text whatever its type.
        if (entity.isRetrievedMessage()){
            //如果最后一条消息是撤回消息,显示你撤回了一条消息或者是谁撤回了一条消息
            return getRetrievedLastMessage(notification,context);
        }

        // The helpers cast this content to the class that matches the notification type, so type
        // and content class must agree.
        MessageContent content = notification.getLastMessageContent();

        switch (notification.getType()) {
            case MessageContent.MESSAGE_TYPE_TEXT:
                return getLastMessage(entity,getContentOfTextMessage(content));
            case MessageContent.MESSAGE_TYPE_IMAGE:
                return getLastMessage(entity,context.getString(R.string.text_last_message_image));
            case MessageContent.MESSAGE_TYPE_AUDIO:
                return getLastMessage(entity,context.getString(R.string.text_last_message_audio));
            case MessageContent.MESSAGE_TYPE_VIDEO:
                return getLastMessage(entity,context.getString(R.string.text_last_message_video));
            case MessageContent.MESSAGE_TYPE_LOCATION:
                return  getLastMessage(entity,context.getString(R.string.text_last_message_location));
            case MessageContent.MESSAGE_TYPE_FILE:
                return getLastMessage(entity,context.getString(R.string.text_last_message_file));
            case MessageContent.MESSAGE_TYPE_JSONED_ESTIMATE:
            // Both estimate message types share one summary of item count and total.
            case MessageContent.MESSAGE_TYPE_SIGN_ESTIMATE:
                //估价单
                return getLastMessage(entity,getContentOfEstimateMessage(content));
            case MessageContent.MESSAGE_TYPE_ADD_MEMBER:
                return getLastMessage(entity,context.getString(R.string.text_last_message_add_member));
            case MessageContent.MESSAGE_TYPE_AT:
                return getLastMessage(entity,getContentOfAtMessage(content));
            case MessageContent.MESSAGE_TYPE_DELETE_MEMBER:
                //删除成员
                return getLastMessage(entity,getContentOfDeleteMessage(content,notification.getMessageSendId()));
            case MessageContent.MESSAGE_TYPE_M2PROJECT:
                return getLastMessage(entity,getContentOfM2Message(content));
            case MessageContent.MESSAGE_TYPE_RETRIEVED:
                //发来的消息是空的就不做处理
                return "";
            default: {
                // Unknown types get a fixed message and also skip the at-me prefix.
                return new SpannableString(context.getString(R.string.msg_unknown_message));
            }
        }
    }

    /**
     * 最后一条消息是撤回的消息
     */
    private String getRetrievedLastMessage(ProjectNotification notification,Context context){
        //你撤回了一条消息/someone撤回了一条消息
        return context.getString(R.string.msg_recalled_message,getRetrievedName(notification));
    }

    /**
     * 返回撤回消息名称
     */
    private String getRetrievedName(ProjectNotification notification){
        // The signed-in user's id is compared with the sender, so the current user's own recalls
        // read "you".
        int accountId = AppContext.getInstance().getUser().getId();
        int sendId = notification.getMessageSendId();
        //如果是自己撤回的,返回you
        if(sendId == accountId){
            return "you";
        }else {
            //其他人撤回的,返回联系人名称,找不到时返回someone
            ContactRepository repository = AppContext.getInstance().getUserContext().getContactRepository();
            if(repository != null){
                ContactEntity contactEntity = repository.getContactByUserId(sendId);
                if(contactEntity != null){
                    return contactEntity.getUser().getFullName();
                }
            }

            return "someone";
        }
    }

    /**
     * Combines a preview text with the at-me marker. A null entity or null text gives null, and
     * the prefix appears only while the project has a mention of the user and at least one unread
     * message.
     */
    private CharSequence getLastMessage(ProjectNotificationEntity entity, String lastMessage) {
        if (entity == null) {
            return null;
        }
        if (lastMessage == null) {
            return null;
        }



        //如果有@消息则需要先设置@消息的字体，再设置后面的消息内容
        final boolean haveAtMe = entity.isHaveAtMe();
        if (!haveAtMe || entity.getUnreadMessageCount() <= 0) {
            return lastMessage;
        }

        String prefix = StringUtils.getString(R.string.text_last_message_at_me);
        // With a prefix of length n, the span covers characters 0 to n, so only the prefix is
        // coloured and the message keeps the default colour.
        SpannableString spannableString = new SpannableString(prefix + lastMessage);
        int prefixColor = ColorUtils.getColor(R.color.colorAtMeTextColor);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(prefixColor);
        spannableString.setSpan(colorSpan, 0, prefix.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 获取文本消息的内容
     *
     * @param content 消息内容
     * @return 消息文字
     */
    private String getContentOfTextMessage(MessageContent content) {
        return content.getText();
    }

    /**
     * 获取估价单类消息的内容
     *
     * @param content 消息内容
     * @return 消息文字
     */
    private String getContentOfEstimateMessage(MessageContent content) {
        final EstimateMessageContent estimateMessageContent = (EstimateMessageContent) content;
        // The pattern always gives two decimals: a total of 1234.5 becomes "1234.50", and 3
        // becomes "3.00".
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        final String totalMoney = decimalFormat.format(estimateMessageContent.getTotalMoney());
        // The item count and the formatted total fill the two arguments of the estimate summary
        // string.
        return StringUtils.getString(R.string.text_estimate_file_details, estimateMessageContent.getItemCount(), totalMoney);
    }

    /**
     * 获取@消息的内容
     *
     * @param content 消息内容
     * @return 消息文字
     */
    private String getContentOfAtMessage(MessageContent content) {
        final AtMessageContent atMessageContent = (AtMessageContent) content;
        return atMessageContent.getContent();
    }

    /**
     * 获取删除人员消息的内容
     *
     * @param content 消息内容
     * @return 消息文字
     */
    private String getContentOfDeleteMessage(MessageContent content,int sendId){
        final DeleteMemberMessageContent deleteMemberMessageContent = (DeleteMemberMessageContent)content;
        ContactEntity contactEntity = deleteMemberMessageContent.getContactEntity();
        //如果是发送者本人退群,显示退群文字,否则显示移除成员文字
        if(contactEntity.getUserId() == sendId){
            return StringUtils.getString(R.string.text_quit_group_text,contactEntity.getUser().getFullName());
        }else {
            return StringUtils.getString(R.string.text_last_message_remove_member);
        }
    }

    /**
     * 获取M2消息的内容
     *
     * @param content 消息内容
     * @return 消息文字
     */
    private String getContentOfM2Message(MessageContent content){
        M2ProjectMessageContent m2ProjectMessageContent = (M2ProjectMessageContent) content;
        // The project name from the M2 content is placed in the jobsite-list message string.
        return StringUtils.getString(R.string.text_m2_project_jobsite_list_message,m2ProjectMessageContent.getName());
    }

    /**
     * 获取一个分组中所有未退出成员的头像
     *
     * @param jobsite 分组实例
     * @return 头像地址
     */
    private List<String> getAllAvatarUrl(Project jobsite) {
        final List<String> allAvatarUrl = new ArrayList<>();

        final List<ProjectMember> members = jobsite.getMembers();
        // A null or empty member list gives an empty list rather than null, so setImageData always
        // receives a list.
        if (members == null || members.size() == 0) {
            return allAvatarUrl;
        }

        for (ProjectMember member : members) {
            // Quit members are skipped and the rest keep their list order.
            if(!member.isQuit()){
                String url = member.getContact().getUser().getIconUrl();
                allAvatarUrl.add(url);
            }
        }
        return allAvatarUrl;
    }



    public ItemJobsiteBinding getmDataBinding() {
        return mDataBinding;
    }
}

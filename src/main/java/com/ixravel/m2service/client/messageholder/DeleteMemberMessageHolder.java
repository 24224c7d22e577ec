/*
 * Renders the system line for a member leaving or being removed from a group. If the removed
 * contact is the message creator, a quit text with the bound member's name is shown. If the
 * removed contact is the logged-in user, the removed-by-owner text is shown. Otherwise the bound
 * member is named as the remover together with the removed contact.
 */
package com.ixravel.m2service.client.messageholder;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.DeleteMemberMessageContent;

public class DeleteMemberMessageHolder extends BaseMessageHolder<ProjectMember> {

    private TextView tvAddMember;

    public DeleteMemberMessageHolder(View view, Object payload) {
        super(view, payload);

        tvAddMember = view.findViewById(R.id.tvAddMember);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {

        // Other content types leave the previous text in place.
        if (!(message.getMessage().getContent() instanceof DeleteMemberMessageContent)) {
            return;
        }
        tvAddMember.setText(getDeleteMemberText(message.getMessage(), member));
    }

    private String getDeleteMemberText(MessageEntity messageEntity, ProjectMember member) {
        if (isQuitGroup(messageEntity)) {
            return StringUtils.getString(R.string.text_quit_group_text, member.getContact().getUser().getFullName());
        }
        DeleteMemberMessageContent content = (DeleteMemberMessageContent) messageEntity.getContent();
        ContactEntity entity = content.getContactEntity();
        // The logged-in user is read from AppContext, so a user must be present when a removal of
        // someone else is rendered.
        int loginUserId = AppContext.getInstance().getUser().getId();
        if (entity.getUserId() == loginUserId) {
            return StringUtils.getString(R.string.msg_removed_by_owner);
        }
        // getRemoverName returns null for a null member, and string formatting then shows it as
        // "null".
        return StringUtils.getString(R.string.msg_remove_member, getRemoverName(member), entity.getUser().getFullName());
    }

    private String getRemoverName(ProjectMember member) {
        return member == null ? null : member.getContact().getUser().getFullName();
    }

    /**
     * A message counts as a quit when the creator id equals the removed contact's user id; for
     * example, creator 12 with contact user id 12 returns true.
     */
    private boolean isQuitGroup(MessageEntity messageEntity) {
        DeleteMemberMessageContent content = (DeleteMemberMessageContent) messageEntity.getContent();
        ContactEntity entity = content.getContactEntity();
        if (messageEntity.getCreatorId() == entity.getUserId()) {
            return true;
        }
        return false;
    }
}

/*
 * Renders the system line announcing that members were added to a group. The bound member is used
 * as the inviter, and the invitee names come from the message's AddMemberMessageContent. Both are
 * formatted into R.string.msg_invite_member.
 */
package com.ixravel.m2service.client.messageholder;

import android.view.View;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.content.AddMemberMessageContent;

public class AddMemberMessageHolder extends BaseMessageHolder<ProjectMember> {

    private TextView tvAddMember;

    public AddMemberMessageHolder(View itemView, Object payload) {
        super(itemView, payload);

        tvAddMember = itemView.findViewById(R.id.tvAddMember);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {

        // Content of any other type returns early and leaves the text view untouched, so a
        // recycled holder keeps whatever text it showed before.
        if (!(message.getMessage().getContent() instanceof AddMemberMessageContent)) {
            return;
        }

        AddMemberMessageContent content = (AddMemberMessageContent) message.getMessage().getContent();
        String inviterName = member.getContact().getUser().getFullName();
        String inviteeName = getInviteeName(content);

        String text = itemView.getContext().getString(R.string.msg_invite_member, inviterName, inviteeName);
        tvAddMember.setText(text);
    }

    /**
     * Joins the full names of all contacts, so contacts named Ann and Bob give "Ann, Bob". A null
     * list gives a single space, and an empty list gives an empty string.
     */
    private String getInviteeName(AddMemberMessageContent content) {
        StringBuilder stringBuilder = new StringBuilder();
        if (content.getContactEntities() == null) {
            return " ";
        }
        for (ContactEntity entity : content.getContactEntities()) {
            // The separator is added only once something has been appended, so the result never
            // starts with a comma.
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(entity.getUser().getFullName());
        }
        return stringBuilder.toString();
    }
}

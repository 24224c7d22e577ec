/*
 * Shows a one-line notice that a message was recalled. The notice names who recalled it: "you" for
 * the current user, otherwise the member's full name, or "someone" if that name is empty. It
 * extends BaseMessageHolder directly and sets no bubble, background or listeners.
 */
package com.ixravel.m2service.client.messageholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;

public class RetrievedMessageHolder extends BaseMessageHolder<ProjectMember> {

    private TextView tvRetrievedMessage;

    public RetrievedMessageHolder(View itemView, Object payload) {
        super(itemView, payload);

        tvRetrievedMessage = (TextView) itemView.findViewById(R.id.tvRetrievedMessage);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {
        String retrievedName = getRetrievedName(message,  member);
        String text = itemView.getContext().getString(R.string.msg_recalled_message, retrievedName);
        tvRetrievedMessage.setText(text);
    }

    private String getRetrievedName(Message message, ProjectMember member) {
        // Without a payload the current id stays 0, so only a creator id of 0 would be reported as
        // "you".
        int currentUserId = 0;
        if(payload != null) {
            currentUserId = ((IChatPayload)payload).getCurrentUserId();
        }
        if (message.getChatCreatorId() == currentUserId) {
            return "you";
        }
        // Assumes the member, its contact and user are all present.
        String name = member.getContact().getUser().getFullName();
        if (!TextUtils.isEmpty(name))
            return name;

        return "someone";
    }
}

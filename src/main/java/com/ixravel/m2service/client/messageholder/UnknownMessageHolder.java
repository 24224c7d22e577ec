/*
 * Fallback holder for messages with an unrecognized type. It applies the bubble background and a
 * fixed placeholder string in its own text color, and never reads the message content. It attaches
 * no click or long-click listeners of its own.
 */
package com.ixravel.m2service.client.messageholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;

public class UnknownMessageHolder extends BaseEntityMessageHolder {

    private TextView tvText;
    private ViewGroup vgBubble;

    public UnknownMessageHolder(View itemView, Object payload) {
        super(itemView, payload);

        tvText = (TextView) itemView.findViewById(R.id.tvText);
        vgBubble = (ViewGroup) itemView.findViewById(R.id.vgBubble);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {
        super.onBind(message, member);
        Drawable background = getMessageBackground(vgBubble.getContext(), message);
        ViewCompat.setBackground(vgBubble, background);
        // Uses a separate color resource from the regular text color that the other holders use.
        tvText.setTextColor(ContextCompat.getColor(tvText.getContext(), R.color.colorTextUnknownMessage));
        tvText.setText(R.string.msg_unknown_message);
    }
}

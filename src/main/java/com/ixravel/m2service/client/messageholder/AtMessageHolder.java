/*
 * Shows a text bubble whose content may contain mentions. After the shared sender binding in
 * BaseEntityMessageHolder, it chooses the incoming or outgoing bubble background and renders the
 * AtMessageContent text with clickable links. It then wires long presses on the bubble and on the
 * text to the click listener, passing the last recorded touch position.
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
import com.ixravel.m2service.client.entity.content.AtMessageContent;
import com.ixravel.m2service.client.utils.ClickUtils;
import com.ixravel.m2service.client.widget.LinkMovementClickMethod;

public class AtMessageHolder extends BaseEntityMessageHolder {

    private TextView tvText;

    private ViewGroup vgBubble;
    /**
     * Holds the last touch point on the bubble, in the bubble's own coordinates, and is handed to
     * the long-click callback.
     */
    private int[] vgBubbleTouchLocation = new int[2];

    public AtMessageHolder(View view, Object payload) {
        super(view, payload);

        tvText = view.findViewById(R.id.tvText);
        vgBubble = view.findViewById(R.id.vgBubble);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {
        super.onBind(message, member);

        Drawable bubbleDrawable = getMessageBackground(vgBubble.getContext(), message);
        ViewCompat.setBackground(vgBubble, bubbleDrawable);
        tvText.setTextColor(ContextCompat.getColor(tvText.getContext(), R.color.colorTextMessage));

        if (message.getMessage().getContent() != null) {
            // Any non-null content is cast to AtMessageContent without a type check, so this
            // holder must only be registered for messages carrying that content.
            AtMessageContent content = (AtMessageContent) message.getMessage().getContent();
            // The link movement method lets the spans produced by ClickUtils.checkAutoLink react
            // to taps.
            tvText.setMovementMethod(LinkMovementClickMethod.getInstance());
            tvText.setText(ClickUtils.checkAutoLink(content.getContent(), tvText.getContext()));
        } else {
            tvText.setText("");
        }

        // The long-press handlers are installed only when a listener is already set at bind time;
        // ChatMessageConfig.bind assigns clickListener before onBind for this reason.
        if (vgBubble != null && clickListener != null) {
            vgBubble.setOnTouchListener((view, motionEvent) -> {
                vgBubbleTouchLocation[0] = (int)motionEvent.getX();
                vgBubbleTouchLocation[1] = (int)motionEvent.getY();
                // Returning false leaves the touch unconsumed, so the view still detects the long
                // press afterwards.
                return false;
            });
            vgBubble.setOnLongClickListener(v -> {
                clickListener.onLongClick(v, vgBubbleTouchLocation, message, member);
                return false;
            });
            // A long press on the text reports vgBubble as the anchor view, together with whatever
            // touch location was last stored. Like the bubble handler, it returns false, so the
            // long click is not marked as consumed.
            tvText.setOnLongClickListener(v -> {
                clickListener.onLongClick(vgBubble, vgBubbleTouchLocation, message, member);
                return false;
            });
        }
    }
}

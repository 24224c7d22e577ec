/*
 * Binds a plain text message: bubble background, text color, and text with links detected and made
 * clickable. Long presses on the bubble or the text report the last touch point in the bubble.
 * Everything after the base binding is skipped when the content is not a TextMessageContent.
 */
package com.ixravel.m2service.client.messageholder;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.content.TextMessageContent;
import com.ixravel.m2service.client.utils.ClickUtils;
import com.ixravel.m2service.client.widget.LinkMovementClickMethod;

public class TextMessageHolder extends BaseEntityMessageHolder {

    private ViewGroup vgBubble;
    private TextView tvText;
    /**
     * Last touch position in the bubble as x and y, written by the touch listener and read by both
     * long-click listeners.
     */
    private int[] vgBubbleTouchLocation = new int[2];

    public TextMessageHolder(View itemView, Object payload) {
        super(itemView, payload);

        tvText = (TextView) itemView.findViewById(R.id.tvText);
        vgBubble = (ViewGroup) itemView.findViewById(R.id.vgBubble);
    }

    @Override
    public void onBind(final Message message, final ProjectMember member) {
        super.onBind(message, member);
        if (!(message.getMessage().getContent() instanceof TextMessageContent)) {
            return;
        }
        Drawable background = getMessageBackground(vgBubble.getContext(), message);
        ViewCompat.setBackground(vgBubble, background);
        tvText.setTextColor(ContextCompat.getColor(tvText.getContext(), R.color.colorTextMessage));

        // The long-press wiring is attached only if a listener exists at bind time.
        if (vgBubble != null && clickListener != null) {
            vgBubble.setOnTouchListener((view, motionEvent) -> {
                vgBubbleTouchLocation[0] = (int) motionEvent.getX();
                vgBubbleTouchLocation[1] = (int) motionEvent.getY();
                // Returning false lets the touch continue to long-press and link handling.
                return false;
            });
            vgBubble.setOnLongClickListener(view -> {
                clickListener.onLongClick(view, vgBubbleTouchLocation, message, member);
                // Returning false leaves the long press unconsumed, unlike the image holder, which
                // returns true.
                return false;
            });

            tvText.setOnLongClickListener(view -> {
                // A long press on the text reports the bubble as its view, so it is handled the
                // same way as a long press on the bubble itself.
                clickListener.onLongClick(vgBubble, vgBubbleTouchLocation, message, member);
                return false;
            });
        }

        // The movement method has to be set for the clickable link spans built below to react to
        // taps.
        tvText.setMovementMethod(LinkMovementClickMethod.getInstance());
        SpannableStringBuilder strBuilder = ClickUtils.checkAutoLink(message.getMessage().getContent().getText(), tvText.getContext());
        tvText.setText(strBuilder);
    }
}

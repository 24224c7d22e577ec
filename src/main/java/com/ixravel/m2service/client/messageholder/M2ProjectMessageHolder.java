/*
 * Binds a message that links to a project: it shows the project name and a thumbnail bitmap from
 * the payload's content loader. When the loader has no bitmap yet, the icon is cleared and the
 * loader is asked to fetch one at the configured pixel size. The background is set before the
 * content type check. Clicks, text and the long press are only wired up for
 * M2ProjectMessageContent.
 */
package com.ixravel.m2service.client.messageholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.content.M2ProjectMessageContent;
import com.ixravel.m2service.client.messenger.MessageContentLoader;

public class M2ProjectMessageHolder extends BaseEntityMessageHolder {

    private TextView tvText;
    private ImageView imgIcon;
    private ViewGroup vgBubble;

    public M2ProjectMessageHolder(View itemView, Object payload) {
        super(itemView, payload);

        tvText = (TextView) itemView.findViewById(R.id.tvText);
        vgBubble = (ViewGroup) itemView.findViewById(R.id.vgBubble);
        imgIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {
        super.onBind(message, member);
        Drawable background = getMessageBackground(vgBubble.getContext(), message);
        ViewCompat.setBackground(vgBubble, background);
        if (!(message.getMessage().getContent() instanceof M2ProjectMessageContent)) {
            return;
        }
        vgBubble.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(message, member);
            }
        });
        M2ProjectMessageContent projectContent = (M2ProjectMessageContent) message.getMessage().getContent();
        tvText.setText(projectContent.getName());

        String m2Id = projectContent.getM2ProjectId();
        // The payload is cast to IChatPayload without a check, so every holder of this type needs
        // such a payload.
        MessageContentLoader loader = ((IChatPayload)payload).getMessageLoader();
        Bitmap imageBitmap = loader.getM2ProjectBitmap(m2Id);
        if (imageBitmap != null) {
            imgIcon.setImageBitmap(imageBitmap);
        } else {
            // Clearing the icon keeps a bitmap from an earlier bind from showing while this
            // project's image is still missing.
            imgIcon.setImageDrawable(null);
            // The requested size comes from a dimension resource and is already converted to
            // pixels.
            int size = imgIcon.getResources().getDimensionPixelSize(R.dimen.message_m2project_image_size);
            loader.loadM2projectMessage(m2Id, size);
        }

        setLongClickListener(message, member, vgBubble);
    }
}

/*
 * Binds a file message into a chat bubble: the decoded file name, an icon chosen from that name,
 * and a progress bar with percentage text while the message status is 1. If the content is not a
 * FileMessageContent, binding stops right after the base binding. Background, click and long-click
 * setup only happen for real file content. refreshStatus assumes that content with status 1 is
 * also a DownloadableMsgContent.
 */
package com.ixravel.m2service.client.messageholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.DownloadableMsgContent;
import com.ixravel.m2service.client.entity.content.FileMessageContent;
import com.ixravel.m2service.client.utils.ChatHelper;
import com.ixravel.pasadroid.utils.FileHelper;

public class FileMessageHolder extends BaseEntityMessageHolder {

    private TextView tvText;
    private ImageView ivIcon;

    private TextView tvProgress;
    private ProgressBar progressBar;
    private ViewGroup vgBubble;

    public FileMessageHolder(View itemView, Object payload) {
        super(itemView, payload);
        // The progress views may be missing from some layouts, which is why refreshStatus checks
        // them for null before using them.
        progressBar = itemView.findViewById(R.id.progress);
        tvProgress = itemView.findViewById(R.id.tv_progress);
        tvText = (TextView) itemView.findViewById(R.id.tvText);
        vgBubble = (ViewGroup) itemView.findViewById(R.id.vgBubble);
        ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {
        super.onBind(message, member);
        // The early return skips the background, click and long-click setup, so these views keep
        // whatever an earlier bind set on them.
        if (!(message.getMessage().getContent() instanceof FileMessageContent)) {
            return;
        }
        Drawable background = getMessageBackground(vgBubble.getContext(), message);
        ViewCompat.setBackground(vgBubble, background);
        vgBubble.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(message, member);
            }
        });
        tvText.setTextColor(ContextCompat.getColor(tvText.getContext(), R.color.colorTextMessage));

        final FileMessageContent file = (FileMessageContent) message.getMessage().getContent();
        String fileName = getFileName(file);
        // The icon is chosen from the decoded name, so the name is decoded before the icon lookup.
        int resource = ChatHelper.getIconResource(fileName);
        // Long names are limited to two lines and cut with an ellipsis at the end.
        tvText.setMaxLines(2);
        tvText.setEllipsize(TextUtils.TruncateAt.END);
        tvText.setText(fileName);
        ivIcon.setImageResource(resource);

        refreshStatus(message.getMessage());
        setLongClickListener(message, member, vgBubble);

    }

    private String getFileName(FileMessageContent file) {
        return FileHelper.urlDecode(file.getFileName());
    }

    private void refreshStatus(MessageEntity message) {
        // If either progress view is absent, status display is skipped entirely.
        if (progressBar == null || tvProgress == null)
            return;
        // Only status 1 shows progress; any other status hides both views. The content is cast to
        // DownloadableMsgContent without a check.
        if (message.getStatus() == 1) {
            progressBar.setVisibility(View.VISIBLE);
            int progress = ((DownloadableMsgContent) message.getContent()).getProgress();
            String value = StringUtils.getString(R.string.text_current_progress, progress);
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setText(value);
        } else {
            progressBar.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
        }
    }
}

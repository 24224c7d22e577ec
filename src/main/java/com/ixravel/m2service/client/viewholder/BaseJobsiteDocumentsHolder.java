/*
 * Builds one row of a jobsite document list, showing an icon, a file name, the sender's full name
 * and the message's creation date, and reports row taps. Subclasses choose the icon and file name
 * from the message through the two abstract methods. The base class works out the user name and
 * date itself. A caller inflates the shared row with createItemView, passes that view to a
 * subclass constructor, then calls bindData for each position; the same holder is rebound as rows
 * are recycled.
 */
package com.ixravel.m2service.client.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.JobsiteDocument;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.pasadroid.utils.UtcTimeUtils;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

/**
 * 父类ViewHolder
 */

public abstract class BaseJobsiteDocumentsHolder extends RecyclerViewHolder {
    private ImageView ivIcon;
    private TextView tvFileName;
    private TextView tvUserName;
    private TextView tvDate;

    /**
     * Inflated with attachToRoot false: the parent is used only for layout params, and
     * RecyclerView attaches the row itself.
     */
    public static View createItemView(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_jobsite_files,parent,false);
    }

    public BaseJobsiteDocumentsHolder(View itemView) {
        super(itemView);
        // The four views are looked up once here, so each bindData only writes to them.
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvFileName = itemView.findViewById(R.id.tvFileName);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvDate = itemView.findViewById(R.id.tvDate);
    }

    public void bindData(JobsiteDocument document, final ItemClickedListener listener) {
        // The subclass's resource id is loaded through Glide with centerCrop, so the icon fills
        // the ImageView whatever its size.
        GlideApp.with(ivIcon)
                .load(getIconId(document.getMessage()))
                .centerCrop()
                .into(ivIcon);

        tvFileName.setText(getFileName(document.getMessage()));
        tvUserName.setText(getUserName(document.getContact()));
        tvDate.setText(getDateText(document.getMessage()));

        // The listener is replaced on every bind and captures this bind's document, so a recycled
        // row always reports its current message; with a null listener the tap does nothing.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(document.getMessage());
            }
        });
    }

    public interface ItemClickedListener {
        void onItemClicked(MessageEntity entity);
    }

    /**
     * 获取用户名
     *
     * @param contact 联系人
     * @return 用户名
     */
    private String getUserName(ContactEntity contact) {
        // The contact must carry a user, since its full name is read directly.
        return contact.getUser().getFullName();
    }

    /**
     * 获取日期显示文字
     *
     * @param message 消息
     * @return 日期
     */
    private String getDateText(MessageEntity message) {
        return UtcTimeUtils.getUIDateText(message.getCreatedTime());
    }

    /**
     * 获取图标，由具体类实现
     *
     * @return 图标的资源ID
     */
    public abstract int getIconId(MessageEntity message);

    /**
     * 获取文件名，由具体类实现
     *
     * @return 文件名
     */
    public abstract String getFileName(MessageEntity message);
}

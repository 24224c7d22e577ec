/*
 * Base RecyclerView holder for chat rows. It keeps the payload given at creation and the click
 * listener that ChatMessageConfig.bind assigns before calling onBind.
 */
package com.ixravel.m2service.client.messageholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.businessObject.Message;

public abstract class BaseMessageHolder<USER extends IUser> extends RecyclerView.ViewHolder {

    protected IMessageClickListener<USER> clickListener;
    protected Object payload;

    public BaseMessageHolder(View itemView, Object payload) {
        super(itemView);
        this.payload = payload;
    }

    /**
     * Default no-op for holders that do not use the member count.
     */
    public void setProjectNum(int projectNum) {
    }

    public abstract void onBind(Message message, USER member);
}

/*
 * Callbacks the message holders fire for resend, tap, long press and avatar taps. Long press also
 * passes the view and touch coordinates inside it.
 */
package com.ixravel.m2service.client.messageholder;

import android.view.View;

import com.ixravel.m2service.client.businessObject.Message;

public interface IMessageClickListener<U extends IUser> {
    void onResendClick(Message message, U user, View view);
    void onClick(Message message, U contact);
    void onLongClick(View view, int[] touch, Message message, U user);
    void onAvatarClick(Message message, U contact);
}

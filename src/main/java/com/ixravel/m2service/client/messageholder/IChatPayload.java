/*
 * Abstract contract that holders expect their untyped payload to fulfil: file loading, access to
 * the message content loader, and the current user's id. Holders cast the payload to this type
 * before use.
 */
package com.ixravel.m2service.client.messageholder;

import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.messenger.MessageContentLoader;

public abstract class IChatPayload {
    public abstract void loadFile(MessageEntity message);
    public abstract MessageContentLoader getMessageLoader();

    public abstract int getCurrentUserId();
}

/*
 * Event holding the user whose avatar changed; the reference is set once in the constructor and
 * never replaced.
 */
package com.ixravel.m2service.client.eventbus;

import com.ixravel.m2service.client.businessObject.User;

/**
 * Carries a user whose avatar changed.
 */
public class UpdateUserAvatarEvent {

    private final User user;

    public UpdateUserAvatarEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}

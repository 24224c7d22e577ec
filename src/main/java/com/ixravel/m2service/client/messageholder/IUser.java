/*
 * A chat participant identified by an integer user id.
 */
package com.ixravel.m2service.client.messageholder;

public interface IUser {
    int getChatUserId();
}

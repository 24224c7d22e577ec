package com.ixravel.m2service.client.eventbus;

/**
 * Posted after a project has been hidden, so the unread count can be worked out again.
 */
public class ProjectHideEvent {
}

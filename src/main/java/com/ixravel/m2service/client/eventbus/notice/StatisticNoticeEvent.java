package com.ixravel.m2service.client.eventbus.notice;

/**
 * Notice that unread statistics changed, so the unread count can be worked out again.
 */
public class StatisticNoticeEvent {
}

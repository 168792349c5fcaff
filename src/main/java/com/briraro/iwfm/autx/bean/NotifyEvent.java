/*
 * Event object that carries a notification type as a string.
 */
package com.briraro.iwfm.autx.bean;

/**
 * 通知事件
 */
public class NotifyEvent {
    public String notifyType;

    public NotifyEvent(String notifyType) {
        this.notifyType = notifyType;
    }
}

/*
 * Event object that carries a VIP flag, set at construction, and a separate test string.
 */
package com.briraro.iwfm.autx.bean;

/**
 * vip 状态事件
 */
public class VipEvent {
    public boolean isVip;
    public String test;

    public VipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}

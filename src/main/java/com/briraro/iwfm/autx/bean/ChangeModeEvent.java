/*
 * Event object that carries a new mode state as an integer.
 */
package com.briraro.iwfm.autx.bean;

/**
 * 模式改变事件
 */
public class ChangeModeEvent {
    public int state;

    public ChangeModeEvent(int state) {
        this.state = state;
    }
}

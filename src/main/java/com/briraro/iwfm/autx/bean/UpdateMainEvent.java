package com.briraro.iwfm.autx.bean;

/**
 * 主页更新事件
 */
public class UpdateMainEvent {
    /**
     * The power mode now applied, as in the powerMode preference (3 = long battery).
     */
    public int state;

    /**
     * state is the powerMode value, and PowerSaveActivity posts 3.
     */
    public UpdateMainEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}

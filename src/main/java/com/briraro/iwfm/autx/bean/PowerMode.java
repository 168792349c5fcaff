/*
 * Plain holder for a power mode's Bluetooth, ringer, brightness, touch feedback and dormant
 * settings.
 */
package com.briraro.iwfm.autx.bean;

/**
 * 省电模式 属性
 */
public class PowerMode {
    public boolean bluetoothOpen;
    public boolean isRingerNormal;
    public int brightness;
    public int touchVoice;
    public int touchVibrate;
    public int dormant;
}

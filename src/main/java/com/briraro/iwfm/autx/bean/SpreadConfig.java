/*
 * Plain holder for a promotion's title, link and picture strings.
 */
package com.briraro.iwfm.autx.bean;

/**
 * 广而告之配置信息
 */
public class SpreadConfig {
    public String spread_title;
    public String spread_url;
    public String spread_pic;
}

package com.bafenyi.zh.bafenyilib.util;

/** Stand-in for the maker's library enums: update answers and web page types. */
public class Enum {
    public enum ShowUpdateType { ShowUpdateTypeNone, ShowUpdateTypeNormalUpdate, ShowUpdateTypeForceUpdate }

    public enum UrlType { UrlTypeMoreApp, UrlTypeFeedBack }
}

// Stand-in for the maker's SDK enums (update type, url type).
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum ShowUpdateType {ShowUpdateTypeNone, ShowUpdateTypeForceUpdate}

    public enum UrlType {UrlTypeMoreApp, UrlTypeFeedBack}
}

package com.bafenyi.zh.bafenyilib.request;

import java.util.List;

/** Stand-in for the maker's requests: no server, so every request fails at once. */
public class BFYRequest {
    public interface MoreAppPicCallback {
        void onResult(boolean isRequestSuccess, List<String> lists);
    }

    public static void getMoreAppPic(MoreAppPicCallback callback) {
        callback.onResult(false, null);
    }
}

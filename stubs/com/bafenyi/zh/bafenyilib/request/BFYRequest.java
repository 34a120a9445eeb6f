// Stand-in for the maker's request SDK: there are no more-apps pictures to fetch.
package com.bafenyi.zh.bafenyilib.request;

import java.util.List;

public class BFYRequest {
    public interface MoreAppPicCallback {
        void onResult(boolean isSuccess, List<String> data);
    }

    public static void getMoreAppPic(MoreAppPicCallback callback) {
        callback.onResult(false, null);
    }
}

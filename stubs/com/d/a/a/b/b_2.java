// Stand-in for a third-party library that is not served under this name; members the app calls only.
// One network stat of the stats SDK: its URL and its result code.
package com.d.a.a.b;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    private final String url;
    private final int resultCode;

    public b_2(String url, int resultCode) {
        this.url = url;
        this.resultCode = resultCode;
    }

    public String a() {
        return url;
    }

    public JSONObject e() throws JSONException {
        return new JSONObject().put("url", url).put("result", resultCode);
    }
}

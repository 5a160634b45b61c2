// Stand-in for OkGo 2.x (com.lzy.okgo:okgo): com.lzy.okgo.request.GetRequest, a GET whose params
// go into the query string.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Unlike OkGo 2.x, no global common params or headers are added to the query string.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() throws Exception {
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            throw new IllegalArgumentException("无效的地址: " + url);
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}

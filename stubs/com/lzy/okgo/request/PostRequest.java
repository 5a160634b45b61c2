// Stand-in for OkGo 2.x (com.lzy.okgo:okgo): com.lzy.okgo.request.PostRequest, a POST sending its
// params as a form body, or as multipart/form-data when a File param is present.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Unlike OkGo 2.x, the body is never wrapped to report upload progress. Multipart is chosen only
 * when a file is present, because nothing can force it on. There is also no way to send a raw
 * string, JSON or bytes in place of the form.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    // key -> files (multipart parts)
    protected final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<String, List<File>>();

    public PostRequest(String url) {
        super(url);
    }

    /** Adds a file part (the body becomes multipart). Null is skipped. */
    public PostRequest params(String key, File file) {
        if (key == null || file == null) {
            return this;
        }
        List<File> files = fileParams.get(key);
        if (files == null) {
            files = new ArrayList<File>();
            fileParams.put(key, files);
        }
        files.add(file);
        return this;
    }

    public boolean isMultipart() {
        return !fileParams.isEmpty();
    }

    @Override
    protected Request buildRequest() throws Exception {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("无效的地址: " + url);
        }
        RequestBody body;
        if (isMultipart()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(guessMediaType(file.getName()), file));
                }
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.add(entry.getKey(), value);
                }
            }
            body = builder.build();
        }
        return new Request.Builder().url(httpUrl).post(body).build();
    }

    private static MediaType guessMediaType(String fileName) {
        String type = null;
        try {
            type = URLConnection.guessContentTypeFromName(fileName);
        } catch (Exception ignored) {
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        return MediaType.parse(type);
    }
}

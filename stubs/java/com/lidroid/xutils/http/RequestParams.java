// Stand-in for xUtils 2.x com.lidroid.xutils.http.RequestParams: query parameters, body parameters
// and file parts of one request.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> queryParams = new ArrayList<>();
    private final List<String[]> bodyParams = new ArrayList<>();
    private final List<Object[]> fileParams = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** Sends the request as multipart/form-data with this file as a part. */
    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[]{name, file});
    }

    /** Each element is {name, value}. */
    public List<String[]> getQueryStringParams() {
        return queryParams;
    }

    /** Each element is {name, value}. */
    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    /** Each element is {name, File}. */
    public List<Object[]> getFileParams() {
        return fileParams;
    }
}

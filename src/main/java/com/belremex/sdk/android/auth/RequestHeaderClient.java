package com.belremex.sdk.android.auth;

import com.loopj.android.http.AsyncHttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * An {@link AsyncHttpClient} whose added headers belong to the request about to be made. Loopj
 * copies client-wide headers into a request only when its worker thread sends it, so a call made
 * at once after another would send the first request with the second call's headers; these
 * headers are instead handed to each request by {@link #requestHeaders()}.
 */
public class RequestHeaderClient extends AsyncHttpClient {
    private final Map<String, String> headers = new LinkedHashMap<>();

    @Override
    public void addHeader(String header, String value) {
        headers.put(header, value);
    }

    @Override
    public void removeAllHeaders() {
        headers.clear();
    }

    /**
     * @return the headers added since the last {@link #removeAllHeaders()}, as they are now
     */
    public Header[] requestHeaders() {
        Header[] result = new Header[headers.size()];
        int i = 0;
        for (Map.Entry<String, String> header : headers.entrySet()) {
            result[i++] = new BasicHeader(header.getKey(), header.getValue());
        }
        return result;
    }
}

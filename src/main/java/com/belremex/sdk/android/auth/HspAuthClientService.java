package com.belremex.sdk.android.auth;

import android.content.Context;
import android.util.Base64;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.services.callback.ServiceRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENV;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * Base of the HSP portal client services: sends JSON over one {@link RequestHeaderClient} with the
 * claim identity in the auth headers, signs request bodies, and decodes the answer for the callback.
 */
public class HspAuthClientService {
    private static final String TAG = "HspAuthClientService";
    private static final String SIGNATURE_ALGORITHM = "HmacSHA256";

    protected final Context context;
    protected final RequestHeaderClient asyncHttpClient = new RequestHeaderClient();
    protected final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private SDKLogger log = SDKLoggerFactory.getLogger();

    public HspAuthClientService(Context context) {
        this.context = context;
    }

    /**
     * Authenticate the next requests as the claim that ENV holds. Headers added before are dropped.
     */
    public void withAuthHeader() {
        asyncHttpClient.removeAllHeaders();
        if (ENV.getClaimreferenceid() != null) {
            asyncHttpClient.addHeader(context.getString(R.string.header_claim_ref_id), ENV.getClaimreferenceid());
        }
        if (ENV.getLastName() != null) {
            asyncHttpClient.addHeader(context.getString(R.string.header_last_name), ENV.getLastName());
        }
    }

    /**
     * The signature of a request body, so the portal can check that the body is the one the app sent.
     *
     * @return the Base64 HMAC-SHA256 of the UTF-8 body, keyed with {@code hsp_signing_key}
     */
    public Object sign(String body) {
        try {
            Mac mac = Mac.getInstance(SIGNATURE_ALGORITHM);
            mac.init(new SecretKeySpec(context.getString(R.string.hsp_signing_key).getBytes(StandardCharsets.UTF_8), SIGNATURE_ALGORITHM));
            return Base64.encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("cannot sign the request", e);
        }
    }

    /**
     * GET the URL and decode the answer for the callback
     */
    public <S, F> void executeGet(String url, ServiceRequestCallback<S, F> callback) {
        log.d(TAG, "GET " + url);
        asyncHttpClient.get(context, url, asyncHttpClient.requestHeaders(), null, new JsonResponseHandler<S, F>(TAG, mapper, callback));
    }

    /**
     * POST the body as JSON to the URL and decode the answer for the callback. The body is written
     * exactly as {@code mapper.writeValueAsString} writes it, so a signature of that string holds.
     */
    public <S, F> void executePost(Object body, String url, ServiceRequestCallback<S, F> callback) throws Exception {
        log.d(TAG, "POST " + url);
        StringEntity entity = new StringEntity(mapper.writeValueAsString(body), "UTF-8");
        asyncHttpClient.post(context, url, asyncHttpClient.requestHeaders(), entity, "application/json", new JsonResponseHandler<S, F>(TAG, mapper, callback));
    }
}

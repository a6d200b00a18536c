/*
 * Sends requests to the consent document service and hands each outcome to the caller's callback.
 * Version lookups and consent saves go through the inherited executeGet and executePost, with a
 * Jackson type for the JSON reply. Document downloads instead use the inherited asynchronous HTTP
 * client directly, so the caller gets the raw document bytes together with a version taken from a
 * response header. The three endpoint URLs are resolved once in the constructor and reused.
 * Category (TOU or PP) and language are added to them per request. Where a request cannot even be
 * sent, the same onFailure path reports status 0 and a null error body.
 */
package com.belremex.qebase.consent;

import android.net.Uri;

import com.belremex.qebase.R;
import com.belremex.sdk.android.auth.CCCAPIAuthClientService;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.domain.consent.ConsentDocumentResponse;
import com.belremex.sdk.android.domain.consent.UserConsentDocument;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.services.callback.CCCAPIRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENV;
import com.belremex.sdk.android.services.rest.response.GenericCCCApiResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * Client of the consent document service in the given environment.
 */
public class QeConsentClientService extends CCCAPIAuthClientService implements ConsentService {
    private static final String TAG = "QeConsentClientService";
    private static final String TOU = "TOU";
    private static final String PP = "PP";

    /**
     * Each endpoint URL is built from the consent context resource plus one endpoint resource;
     * being final, they stay fixed to the environment given at construction.
     */
    private final String DOCUMENT_VERSION;
    private final String DOCUMENT;
    private final String SAVE_CONSENT;
    private SDKLogger log = SDKLoggerFactory.getLogger();

    public QeConsentClientService(ENV env) {
        super(env);
        DOCUMENT_VERSION = env.getURL(R.string.deployed_app_context_consent, R.string.uri_consent_document_version);
        DOCUMENT = env.getURL(R.string.deployed_app_context_consent, R.string.uri_consent_document);
        SAVE_CONSENT = env.getURL(R.string.deployed_app_context_consent, R.string.uri_save_consent);
    }

    @Override
    public void getLatestTouDocumentVersion(String lang, QeConsentDocumentVersionCallback callback) {
        getLatestVersion(TOU, lang, callback);
    }

    @Override
    public void getLatestPpDocumentVersion(String lang, QeConsentDocumentVersionCallback callback) {
        getLatestVersion(PP, lang, callback);
    }

    @Override
    public void getLatestTouDocument(String lang, QeConsentDocumentDownloadCallback callback) {
        getLatestDocument(TOU, lang, callback);
    }

    @Override
    public void getLatestPpDocument(String lang, QeConsentDocumentDownloadCallback callback) {
        getLatestDocument(PP, lang, callback);
    }

    @Override
    public void saveConsent(String claim, String lastName, String companyCode, List<UserConsentDocument> documents, final QeSaveConsentCallback callback) {
        // The LinkedHashMap keeps insertion order, so the JSON body lists claimRefId, lastName,
        // companyCode and documents in that order.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("claimRefId", claim);
        body.put("lastName", lastName);
        body.put("companyCode", companyCode);
        body.put("documents", documents);
        try {
            executePost(body, SAVE_CONSENT, new CCCAPIRequestCallback<GenericCCCApiResponse>() {
                @Override
                public TypeReference<GenericCCCApiResponse> getSuccessTypeReference() {
                    // The anonymous subclass keeps the generic type at runtime, which Jackson
                    // needs to decode the reply.
                    return new TypeReference<GenericCCCApiResponse>() {};
                }

                @Override
                public void onSuccess(GenericCCCApiResponse response) {
                    // The reply is not inspected; any successful response is reported as success
                    // with no data.
                    callback.onSuccess();
                }

                @Override
                public void onFailure(RESTErrorResponse errorResponse, int httpStatus, Throwable throwable) {
                    callback.onFailure(errorResponse, httpStatus, throwable);
                }
            });
        } catch (Exception e) {
            // A request that fails before being sent is logged and reported with status 0 and no
            // error body, as the callback contract describes.
            log.e(TAG, "saveConsent: cannot send", e);
            callback.onFailure(null, 0, e);
        }
    }

    /**
     * Appends category and language as encoded query parameters, keeping any already present; for
     * example, a URL ending in /version with "TOU" and "en" becomes
     * /version?category=TOU&language=en.
     */
    private String withDocument(String url, String category, String lang) {
        return Uri.parse(url).buildUpon().appendQueryParameter("category", category)
                .appendQueryParameter("language", lang).build().toString();
    }

    private void getLatestVersion(String category, String lang, final QeConsentDocumentVersionCallback callback) {
        try {
            executeGet(withDocument(DOCUMENT_VERSION, category, lang), new CCCAPIRequestCallback<ConsentDocumentResponse>() {
                @Override
                public TypeReference<ConsentDocumentResponse> getSuccessTypeReference() {
                    return new TypeReference<ConsentDocumentResponse>() {};
                }

                @Override
                public void onSuccess(ConsentDocumentResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onFailure(RESTErrorResponse errorResponse, int httpStatus, Throwable throwable) {
                    callback.onFailure(errorResponse, httpStatus, throwable);
                }
            });
        } catch (Exception e) {
            log.e(TAG, "getLatestVersion: cannot send", e);
            callback.onFailure(null, 0, e);
        }
    }

    private void getLatestDocument(String category, String lang, final QeConsentDocumentDownloadCallback callback) {
        // The header name is read from resources once, before the request, and the handler
        // compares each response header against it.
        final String versionHeader = context.getString(R.string.header_document_version);
        asyncHttpClient.get(context, withDocument(DOCUMENT, category, lang), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String version = null;
                // The loop does not stop at a match, so a repeated header leaves its last value;
                // names compare case-insensitively, and the version stays null when the header is
                // absent.
                for (Header header : headers) {
                    if (versionHeader.equalsIgnoreCase(header.getName())) {
                        version = header.getValue();
                    }
                }
                callback.onSuccess(responseBody, version);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                RESTErrorResponse errorResponse = null;
                try {
                    // An empty or missing body yields a null error object; a body that does not
                    // decode is logged and also yields null, but the failure is still reported
                    // with its status.
                    errorResponse = responseBody == null || responseBody.length == 0 ? null : mapper.readValue(responseBody, RESTErrorResponse.class);
                } catch (Exception e) {
                    log.e(TAG, "undecodable error response", e);
                }
                callback.onFailure(errorResponse, statusCode, error);
            }
        });
    }
}

/*
 * Keeps consent state as strings in a private preference file named qe_consent. For a claim, only
 * the consented version string is stored, under consented_<category>_<claim>. Latest documents per
 * language are stored whole as Jackson JSON under latest_<category>_<lang>, so their byte data
 * travels through JSON too. Writes use apply, which persists to disk in the background, while
 * later reads from this preferences object already see the new value.
 */
package com.belremex.qebase.consent;

import android.content.Context;
import android.content.SharedPreferences;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Consent records in the app's private preferences: the consented versions per claim, and the latest
 * documents per language as JSON (the document bytes included).
 */
public class QeConsentPersistence implements ConsentPersistable {
    private static final String TAG = "QeConsentPersistence";
    private static final String PREFS = "qe_consent";
    private static final String TOU = "TOU";
    private static final String PP = "PP";

    private final SharedPreferences prefs;
    /**
     * Skipping unknown properties lets stored JSON that has extra fields still be read.
     */
    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private SDKLogger log = SDKLoggerFactory.getLogger();

    public QeConsentPersistence(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public String retrieveConsentedTouVersion(String claim) {
        return prefs.getString(consentedKey(TOU, claim), null);
    }

    @Override
    public String retrieveConsentedPpVersion(String claim) {
        return prefs.getString(consentedKey(PP, claim), null);
    }

    @Override
    public void saveLatestTouForLang(String lang, QeUserConsentDocument document) {
        saveDocument(latestKey(TOU, lang), document);
    }

    @Override
    public void saveLatestPpForLang(String lang, QeUserConsentDocument document) {
        saveDocument(latestKey(PP, lang), document);
    }

    @Override
    public QeUserConsentDocument retrieveLatestTouForLang(String lang) {
        return readDocument(latestKey(TOU, lang));
    }

    @Override
    public QeUserConsentDocument retrieveLatestPpForLang(String lang) {
        return readDocument(latestKey(PP, lang));
    }

    @Override
    public void saveConsentTouDocument(String claimRefId, QeUserConsentDocument document) {
        saveConsented(TOU, claimRefId, document);
    }

    @Override
    public void saveConsentPpDocument(String claimRefId, QeUserConsentDocument document) {
        saveConsented(PP, claimRefId, document);
    }

    /**
     * For example, TOU and claim "A1" give "consented_TOU_A1"; a null claim becomes the text
     * "null" in the key.
     */
    private static String consentedKey(String category, String claim) {
        return "consented_" + category + "_" + claim;
    }

    private static String latestKey(String category, String lang) {
        return "latest_" + category + "_" + lang;
    }

    private void saveConsented(String category, String claim, QeUserConsentDocument document) {
        // Putting null removes the key, so saving a null document clears the record and the
        // retrieve methods then return null.
        prefs.edit().putString(consentedKey(category, claim), document == null ? null : document.getVersion()).apply();
    }

    private void saveDocument(String key, QeUserConsentDocument document) {
        try {
            prefs.edit().putString(key, document == null ? null : mapper.writeValueAsString(document)).apply();
        } catch (Exception e) {
            // When serializing fails, nothing is written and any earlier value under the key
            // stays.
            log.e(TAG, "cannot save " + key, e);
        }
    }

    private QeUserConsentDocument readDocument(String key) {
        String json = prefs.getString(key, null);
        try {
            // A stored value that no longer parses is logged and treated as absent.
            return json == null ? null : mapper.readValue(json, QeUserConsentDocument.class);
        } catch (Exception e) {
            log.e(TAG, "cannot read " + key, e);
            return null;
        }
    }
}

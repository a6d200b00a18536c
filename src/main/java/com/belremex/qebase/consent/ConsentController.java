/*
 * Decides whether a claim still needs user consent by comparing the Terms of Use (TOU) and Privacy
 * Policy (PP) versions recorded for that claim with the latest server versions. The check fetches
 * the TOU version first and the PP version only from inside the TOU callback, caching each latest
 * document per language along the way. The document getters serve cached PDF bytes or download and
 * cache them. Consent submission then sends the cached documents' metadata. A non-empty override
 * URL in config makes a document skip the server entirely and count as accepted.
 */
package com.belremex.qebase.consent;

import android.content.Context;

import com.belremex.qebase.R;
import com.belremex.qebase.appconfig.ConfigLookup;
import com.belremex.sdk.android.common.config.OnHandlerCompletion;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.domain.consent.ConsentDocumentResponse;
import com.belremex.sdk.android.domain.consent.UserConsentDocument;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.services.rest.context.ENVFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConsentController implements ConsentOperations {
    private static final String TAG = "ConsentController";


    /**
     * Holds two kinds of records: consented versions keyed by claim, and the latest documents
     * keyed by language. Validation and download write the latter; submission reads them.
     */
    private ConsentPersistable consentPersistable;

    private ConsentService consentService;
    private Context context;
    private SDKLogger log = SDKLoggerFactory.getLogger();

    /**
     * Builds concrete persistence and a REST client against the shared environment from ENVFactory
     * for the given context.
     */
    public ConsentController(Context context) {
        this.context = context;
        this.consentPersistable = new QeConsentPersistence(context);
        this.consentService = new QeConsentClientService(ENVFactory.getInstance(context).getSHARED_ENV());
    }

    @Override
    public void validateConsentForClaim(final String claim, final String language, final ConsentValidationCallback callback) {
        log.d(TAG, "validateConsentForClaim() called with: claim = [" + claim + "], language = [" + language + "], callback = [" + callback + "]");
        // Fails fast before any persistence or network work, because every result is reported only
        // through the callback.
        if (callback == null)
            throw new IllegalArgumentException("callback cannot be null");

        // Consented versions are read once, before any request, and captured by the callbacks
        // below, so a consent saved mid-check is not seen.
        final String consentedTouVersion = consentPersistable.retrieveConsentedTouVersion(claim);
        final String consentedPpVersion = consentPersistable.retrieveConsentedPpVersion(claim);
        log.d(TAG, "validateConsentForClaim: consentedTouVersion: " + consentedTouVersion);
        log.d(TAG, "validateConsentForClaim: consentedPpVersion: " + consentedPpVersion);

        QeConsentDocumentVersionCallback qeConsentDocumentVersionCallback = new QeConsentDocumentVersionCallback() {
            @Override
            public void onSuccess(ConsentDocumentResponse result) {
                // On the override path this result is a freshly built response, and it is still
                // cached as the latest TOU for the language.
                final String touVersion = result.getConsentDocumentVersion();
                //save latest docs for display
                consentPersistable.saveLatestTouForLang(language, new QeUserConsentDocument(result));

                //compare latest ppVersion with the consented one
                QeConsentDocumentVersionCallback qeConsentDocumentVersionCallback = new QeConsentDocumentVersionCallback() {
                    @Override
                    public void onSuccess(ConsentDocumentResponse result) {
                        final String ppVersion = result.getConsentDocumentVersion();
                        // Versions are compared case-insensitively. For example, latest "2.1"
                        // against consented "2.1" passes. A null latest version, or a claim with
                        // no recorded consent, fails unless the document is overridden.
                        boolean touPassed = (touVersion != null && touVersion.equalsIgnoreCase(consentedTouVersion)) || touOverriden();
                        boolean ppPassed = (ppVersion != null && ppVersion.equalsIgnoreCase(consentedPpVersion)) || ppOverriden();
                        // The latest PP is cached before the callback runs, so a following
                        // submitUserConsent finds it.
                        consentPersistable.saveLatestPpForLang(language, new QeUserConsentDocument(result));
                        if (touPassed && ppPassed) {
                            callback.onConsented();
                        } else {
                            callback.onNeedsConsent();
                        }
                    }

                    @Override
                    public void onFailure(RESTErrorResponse result, int statusCode, Throwable t) {
                        log.e(TAG, "onFailure: ", t);
                        callback.onFailure(t, context.getString(R.string.unable_to_complete_request_message));
                    }
                };

                // PP is requested only after the TOU step succeeds; a TOU failure ends the chain
                // without any PP request.
                if (ppOverriden()) {
                    qeConsentDocumentVersionCallback.onSuccess(new ConsentDocumentResponse());
                } else {
                    consentService.getLatestPpDocumentVersion(language, qeConsentDocumentVersionCallback);
                }
            }

            @Override
            public void onFailure(RESTErrorResponse result, int statusCode, Throwable t) {
                log.e(TAG, "onFailure: ", t);
                callback.onFailure(t, context.getString(R.string.unable_to_complete_request_message));
            }
        };

        // When overridden, the callback runs immediately on the caller's thread instead of waiting
        // for a network response.
        if (touOverriden()) {
            qeConsentDocumentVersionCallback.onSuccess(new ConsentDocumentResponse());
        } else {
            consentService.getLatestTouDocumentVersion(language, qeConsentDocumentVersionCallback);
        }

    }

    private String getLanguageFromLocale() {
        String language = Locale.getDefault().getLanguage();
        // Only Spanish maps to "ESP"; any other default language, for example "fr", maps to "ENG".
        return !"es".equalsIgnoreCase(language) ? "ENG" : "ESP";
    }

    @Override
    public void validateEngConsentForClaim(String claim, ConsentValidationCallback callback) {
        log.d(TAG, "validateEngConsentForClaim() called with: claim = [" + claim + "], callback = [" + callback + "]");
        validateConsentForClaim(claim, "ENG", callback);
    }

    @Override
    public void validateEspConsentForClaim(String claim, ConsentValidationCallback callback) {
        log.d(TAG, "validateEspConsentForClaim() called with: claim = [" + claim + "], callback = [" + callback + "]");
        validateConsentForClaim(claim, "ESP", callback);
    }

    /**
     * Returns the latest TOU for specified language, from local storage or downloaded.
     *
     * @param language             the language to get the doc in
     * @param onHandlerCompletion the callback that performs when the download completes
     */
    public void getLatestTouDocForLang(final String language, final OnHandlerCompletion<byte[], RESTErrorResponse> onHandlerCompletion) {
        // Cached bytes are returned without a network call. A cached entry with null data counts
        // as absent and triggers a download.
        final QeUserConsentDocument storedLocalDoc = consentPersistable.retrieveLatestTouForLang(language);
        if (storedLocalDoc != null && storedLocalDoc.getDocumentData() != null) {
            onHandlerCompletion.onSuccess(storedLocalDoc.getDocumentData());
        } else {
            consentService.getLatestTouDocument(language, new QeConsentDocumentDownloadCallback() {
                @Override
                public void onSuccess(byte[] result, String documentVersion) {
                    // The download is wrapped twice: a local record with the bytes, plus
                    // server-facing metadata (PDF, TOU, language, version) that submitUserConsent
                    // later sends.
                    QeUserConsentDocument localDocument = new QeUserConsentDocument();
                    localDocument.setVersion(documentVersion);
                    localDocument.setLanguage(language);
                    localDocument.setDocumentData(result);

                    UserConsentDocument document = new UserConsentDocument();
                    document.setContentType("PDF");
                    document.setConsentDocumentLanguage(language);
                    document.setConsentDocumentVersion(documentVersion);
                    document.setConsentCategoryType("TOU");
                    localDocument.setServerUserConsentDocument(document);

                    // The record is cached before the caller is notified, so the next request for
                    // this language is served locally.
                    consentPersistable.saveLatestTouForLang(language, localDocument);
                    onHandlerCompletion.onSuccess(result);
                }

                @Override
                public void onFailure(RESTErrorResponse result, int statusCode, Throwable t) {
                    // Only the REST error response reaches the caller; the throwable and status
                    // code are only logged.
                    log.e(TAG, "onFailure: " + result, t);
                    onHandlerCompletion.onFailure(result);
                }
            });
        }
    }

    /**
     * Returns the latest PolicyPrivacy doc for specified language, from local storage or downloaded.
     *
     * @param language             the language to get the doc in
     * @param onHandlerCompletion the callback that performs when the download completes
     */
    public void getLatestPpDocForLang(final String language, final OnHandlerCompletion<byte[], RESTErrorResponse> onHandlerCompletion) {
        // Same cache-or-download flow as the TOU getter, but reading and writing the PP slot.
        final QeUserConsentDocument storedLocalDoc = consentPersistable.retrieveLatestPpForLang(language);
        if (storedLocalDoc != null && storedLocalDoc.getDocumentData() != null) {
            onHandlerCompletion.onSuccess(storedLocalDoc.getDocumentData());
        } else {
            consentService.getLatestPpDocument(language, new QeConsentDocumentDownloadCallback() {
                @Override
                public void onSuccess(byte[] result, String documentVersion) {
                    QeUserConsentDocument localDocument = new QeUserConsentDocument();
                    localDocument.setVersion(documentVersion);
                    localDocument.setLanguage(language);
                    localDocument.setDocumentData(result);

                    UserConsentDocument document = new UserConsentDocument();
                    document.setContentType("PDF");
                    document.setConsentDocumentLanguage(language);
                    document.setConsentDocumentVersion(documentVersion);
                    // Category "PP" marks this metadata as the privacy-policy document when it is
                    // sent with the consent.
                    document.setConsentCategoryType("PP");
                    localDocument.setServerUserConsentDocument(document);

                    consentPersistable.saveLatestPpForLang(language, localDocument);
                    onHandlerCompletion.onSuccess(result);
                }

                @Override
                public void onFailure(RESTErrorResponse result, int statusCode, Throwable t) {
                    log.e(TAG, "onFailure: " + result, t);
                    onHandlerCompletion.onFailure(result);
                }
            });
        }
    }

    /**
     * Submit Consent in the preferred language using the latest PP and TOU docs versions after refreshing them from the server
     *
     * @param claim               The current claim
     * @param lastName            last name associated with claim
     * @param companyCode         the code for the company this claim is attached to
     * @param handlerCompletion callback to perform after the submission finishes
     */
    public void submitUserConsentForLatestDocuments(final String claim, final String lastName, final String companyCode, final OnHandlerCompletion<Void, RESTErrorResponse> handlerCompletion) {
        // The language comes from the device locale, not from a parameter, so it matches the
        // language submitUserConsent reads from the cache.
        String language = getLanguageFromLocale();
        validateConsentForClaim(claim, language, new ConsentValidationCallback() {
            @Override
            public void onConsented() {
                // Both outcomes lead to submission. The validation is used to refresh the cached
                // latest documents before they are sent.
                onNeedsConsent();
            }

            @Override
            public void onNeedsConsent() {
                submitUserConsent(claim, lastName, companyCode, handlerCompletion);
            }

            @Override
            public void onFailure(Throwable e, String uiMessage) {
                log.e(TAG, "onFailure: " + uiMessage, e);
                // The caller receives a null error response; the UI message from validation is
                // only logged.
                handlerCompletion.onFailure(null);
            }
        });
    }

    /**
     * Submit Consent in the preferred language using stored latest pp and tou docs
     * Use when you already know that this consent version needs to be made
     *
     * @param claim               The current claim
     * @param lastName            last name associated with claim
     * @param companyCode         the code for the company this claim is attached to
     * @param handlerCompletion callback to perform after the submission finishes
     */
    public void submitUserConsent(final String claim, final String lastName, final String companyCode, final OnHandlerCompletion<Void, RESTErrorResponse> handlerCompletion) {
        // Expects the latest documents for this locale language to be cached for every category
        // that is not overridden, for example by a prior validateConsentForClaim.
        final String language = getLanguageFromLocale();
        final QeUserConsentDocument userConsentDocumentPp = consentPersistable.retrieveLatestPpForLang(language);
        final QeUserConsentDocument userConsentDocumentTou = consentPersistable.retrieveLatestTouForLang(language);

        // Holds only the non-overridden documents, PP first and then TOU; overridden categories
        // are never sent to the server.
        List<UserConsentDocument> documents = new ArrayList<>();

        if (!ppOverriden()) {
            documents.add(userConsentDocumentPp.getServerUserConsentDocument());
        }

        if (!touOverriden()) {
            documents.add(userConsentDocumentTou.getServerUserConsentDocument());
        }

        QeSaveConsentCallback qeSaveConsentCallback = new QeSaveConsentCallback() {
            @Override
            public void onSuccess() {
                log.d(TAG, " onSuccess() called");
                // Local consent records are written only after the save succeeds, keyed by the
                // claim the consent was given for.
                consentPersistable.saveConsentTouDocument(claim, userConsentDocumentTou);
                consentPersistable.saveConsentPpDocument(claim, userConsentDocumentPp);
                handlerCompletion.onSuccess(null);
            }

            @Override
            public void onFailure(RESTErrorResponse result, int statusCode, Throwable t) {
                log.e(TAG, "onFailure() called with: result = [" + result + "], statusCode = [" + statusCode + "], t = [" + t + "]");
                handlerCompletion.onFailure(result);
            }
        };

        // With both documents overridden, the server is not called and success is reported
        // directly; the cached documents are still recorded for the claim.
        if (touOverriden() && ppOverriden()) {
            qeSaveConsentCallback.onSuccess();
        } else {
            consentService.saveConsent(claim, lastName, companyCode, documents, qeSaveConsentCallback);
        }
    }

    /**
     * Check if TOU is overridden in configs
     *
     * @return boolean indicating true if TOU is overridden
     */
    private boolean touOverriden() {
        // A document counts as overridden whenever its configured external URL resource is
        // non-empty.
        return ConfigLookup.getTouUrlOverride(context) != null;
    }

    /**
     * Check if PP is overridden in configs
     *
     * @return boolean indicating true if PP is overridden
     */
    private boolean ppOverriden() {
        return ConfigLookup.getPpUrlOverride(context) != null;
    }


    /**
     * Receives the result of validateConsentForClaim: consented, needs consent, or failure with a
     * localized message for display.
     */
    public interface ConsentValidationCallback {
        void onConsented();

        void onNeedsConsent();

        void onFailure(Throwable t, String uiMessage);
    }
}

package com.belremex.qebase.consent;

import com.belremex.sdk.android.domain.consent.UserConsentDocument;

import java.util.List;

/**
 * The consent document service: latest TOU and PP versions and documents, and saved consents.
 */
public interface ConsentService {
    void getLatestTouDocumentVersion(String lang, QeConsentDocumentVersionCallback callback);

    void getLatestPpDocumentVersion(String lang, QeConsentDocumentVersionCallback callback);

    void getLatestTouDocument(String lang, QeConsentDocumentDownloadCallback callback);

    void getLatestPpDocument(String lang, QeConsentDocumentDownloadCallback callback);

    /**
     * Record that the claim's user consented to the documents
     */
    void saveConsent(String claim, String lastName, String companyCode, List<UserConsentDocument> documents, QeSaveConsentCallback callback);
}

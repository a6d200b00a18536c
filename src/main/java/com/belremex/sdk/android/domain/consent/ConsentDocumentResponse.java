/*
 * Holds the four string properties of one consent document version, each stored and returned as
 * given by a plain getter and setter pair with no checks, so a field that was never set reads back
 * as null.
 */
package com.belremex.sdk.android.domain.consent;

/**
 * The latest version of a consent document
 */
public class ConsentDocumentResponse {
    /**
     * UserConsentDocument has the same four properties with the same names and types, so each
     * value read here can be handed straight to the matching setter there.
     */
    private String consentDocumentVersion;
    private String consentDocumentLanguage;
    private String consentCategoryType;
    private String contentType;

    public String getConsentDocumentVersion() {
        return consentDocumentVersion;
    }

    public void setConsentDocumentVersion(String consentDocumentVersion) {
        this.consentDocumentVersion = consentDocumentVersion;
    }

    public String getConsentDocumentLanguage() {
        return consentDocumentLanguage;
    }

    public void setConsentDocumentLanguage(String consentDocumentLanguage) {
        this.consentDocumentLanguage = consentDocumentLanguage;
    }

    public String getConsentCategoryType() {
        return consentCategoryType;
    }

    public void setConsentCategoryType(String consentCategoryType) {
        this.consentCategoryType = consentCategoryType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}

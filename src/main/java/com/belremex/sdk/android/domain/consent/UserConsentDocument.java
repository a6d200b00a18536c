/*
 * Holds the four string properties of one consent document the user accepts, behind plain getters
 * and setters that store and return each value exactly as given, null included.
 */
package com.belremex.sdk.android.domain.consent;

/**
 * A consent document that the user accepts, as sent to the server
 */
public class UserConsentDocument {
    /**
     * The properties match those of ConsentDocumentResponse one for one, so copying each of its
     * getters into the same-named setter here fills this object completely.
     */
    private String contentType;
    private String consentDocumentLanguage;
    private String consentDocumentVersion;
    private String consentCategoryType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getConsentDocumentLanguage() {
        return consentDocumentLanguage;
    }

    public void setConsentDocumentLanguage(String consentDocumentLanguage) {
        this.consentDocumentLanguage = consentDocumentLanguage;
    }

    public String getConsentDocumentVersion() {
        return consentDocumentVersion;
    }

    public void setConsentDocumentVersion(String consentDocumentVersion) {
        this.consentDocumentVersion = consentDocumentVersion;
    }

    public String getConsentCategoryType() {
        return consentCategoryType;
    }

    public void setConsentCategoryType(String consentCategoryType) {
        this.consentCategoryType = consentCategoryType;
    }
}

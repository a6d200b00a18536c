package com.belremex.qebase.consent;

import com.belremex.sdk.android.domain.consent.ConsentDocumentResponse;
import com.belremex.sdk.android.domain.consent.UserConsentDocument;

/**
 * A consent document as the app keeps it: version, language, the document itself once downloaded,
 * and the form in which it is sent to the server when the user consents.
 */
public class QeUserConsentDocument {
    private String version;
    private String language;
    private byte[] documentData;
    private UserConsentDocument serverUserConsentDocument;

    public QeUserConsentDocument() {
    }

    /**
     * The document that the server named as the latest
     */
    public QeUserConsentDocument(ConsentDocumentResponse response) {
        this.version = response.getConsentDocumentVersion();
        this.language = response.getConsentDocumentLanguage();
        if (version != null) {
            serverUserConsentDocument = new UserConsentDocument();
            serverUserConsentDocument.setContentType(response.getContentType());
            serverUserConsentDocument.setConsentDocumentLanguage(language);
            serverUserConsentDocument.setConsentDocumentVersion(version);
            serverUserConsentDocument.setConsentCategoryType(response.getConsentCategoryType());
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public byte[] getDocumentData() {
        return documentData;
    }

    public void setDocumentData(byte[] documentData) {
        this.documentData = documentData;
    }

    public UserConsentDocument getServerUserConsentDocument() {
        return serverUserConsentDocument;
    }

    public void setServerUserConsentDocument(UserConsentDocument serverUserConsentDocument) {
        this.serverUserConsentDocument = serverUserConsentDocument;
    }
}

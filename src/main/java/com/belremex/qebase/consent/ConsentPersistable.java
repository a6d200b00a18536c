package com.belremex.qebase.consent;

/**
 * Keeps, per claim, the consented TOU and PP documents and, per language, the latest ones.
 */
public interface ConsentPersistable {
    /**
     * @return the TOU version consented to for the claim, or null
     */
    String retrieveConsentedTouVersion(String claim);

    /**
     * @return the PP version consented to for the claim, or null
     */
    String retrieveConsentedPpVersion(String claim);

    void saveLatestTouForLang(String lang, QeUserConsentDocument document);

    void saveLatestPpForLang(String lang, QeUserConsentDocument document);

    /**
     * @return the latest TOU saved for the language, or null
     */
    QeUserConsentDocument retrieveLatestTouForLang(String lang);

    /**
     * @return the latest PP saved for the language, or null
     */
    QeUserConsentDocument retrieveLatestPpForLang(String lang);

    /**
     * Record the TOU document consented to for the claim
     */
    void saveConsentTouDocument(String claimRefId, QeUserConsentDocument document);

    /**
     * Record the PP document consented to for the claim
     */
    void saveConsentPpDocument(String claimRefId, QeUserConsentDocument document);
}

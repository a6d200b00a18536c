package com.belremex.qebase.consent;

/**
 * Checks whether the user consented, for a claim, to the latest TOU and PP documents.
 */
public interface ConsentOperations {
    /**
     * Tell the callback whether the claim's consent covers the latest documents in the language.
     */
    void validateConsentForClaim(String claim, String language, ConsentController.ConsentValidationCallback callback);

    /**
     * {@link #validateConsentForClaim} in English
     */
    void validateEngConsentForClaim(String claim, ConsentController.ConsentValidationCallback callback);

    /**
     * {@link #validateConsentForClaim} in Spanish
     */
    void validateEspConsentForClaim(String claim, ConsentController.ConsentValidationCallback callback);
}

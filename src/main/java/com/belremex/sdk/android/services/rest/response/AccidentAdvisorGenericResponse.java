package com.belremex.sdk.android.services.rest.response;

/**
 * Common part of the accident adviser responses.
 */
public class AccidentAdvisorGenericResponse {
}

package com.belremex.sdk.android.services.rest.response;

/**
 * Content of an accident adviser create-person response.
 */
public class CreatePersonContent {
}

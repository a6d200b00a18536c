/*
 * Response that adds one CreatePersonContent field to whatever AccidentAdvisorGenericResponse
 * already carries; content stays null until it is set.
 */
package com.belremex.sdk.android.services.rest.response;

public class AccidentAdviserCreatePersonResponse extends AccidentAdvisorGenericResponse {

    private CreatePersonContent  content ;

    public CreatePersonContent getContent() {
        return content;
    }

    public void setContent(CreatePersonContent content) {
        this.content = content;
    }
}

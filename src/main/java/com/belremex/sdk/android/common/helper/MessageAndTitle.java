package com.belremex.sdk.android.common.helper;

import com.belremex.sdk.android.rest.RESTErrorResponse;

/**
 * A message and its title, as shown to the user
 */
public class MessageAndTitle {
    private final String title;
    private final String message;

    public MessageAndTitle(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The title and detail of the response's first error, each replaced by its default when
     * missing.
     */
    public static MessageAndTitle getMessageAndTitle(RESTErrorResponse errorResponse, String defaultTitle, String defaultMessage) {
        String title = defaultTitle;
        String message = defaultMessage;
        if (errorResponse != null && errorResponse.firstErrorIsNotNull()) {
            RESTErrorResponse.RESTError error = errorResponse.getFirstError();
            if (error.getTitle() != null && !error.getTitle().isEmpty()) {
                title = error.getTitle();
            }
            if (error.getDetail() != null && !error.getDetail().isEmpty()) {
                message = error.getDetail();
            }
        }
        return new MessageAndTitle(title, message);
    }
}

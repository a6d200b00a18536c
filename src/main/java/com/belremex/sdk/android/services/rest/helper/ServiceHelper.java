package com.belremex.sdk.android.services.rest.helper;

import android.content.Context;

import com.belremex.sdk.android.common.helper.MessageAndTitle;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.services.R;

/**
 * Helpers shared by the REST service handlers.
 */
public class ServiceHelper {

    /**
     * The message to show the user for a failed request: the title and detail of the first error
     * the server sent, else a generic one.
     *
     * @param context       for the default texts
     * @param errorResponse the error body, may be null
     * @param httpCode      the HTTP status, 0 when the server was not reached
     * @param throwable     the cause, may be null
     */
    public static MessageAndTitle asMessage(Context context, RESTErrorResponse errorResponse, int httpCode, Throwable throwable) {
        return MessageAndTitle.getMessageAndTitle(errorResponse, context.getString(R.string.unable_to_complete_request_title),
                context.getString(R.string.unable_to_complete_request_message));
    }
}

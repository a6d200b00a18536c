package com.belremex.sdk.android.rest;

import java.util.List;

/**
 * Error body returned by the REST services: a list of errors, the first one being the main one.
 */
public class RESTErrorResponse {
    private List<RESTError> errors;

    public List<RESTError> getErrors() {
        return errors;
    }

    public void setErrors(List<RESTError> errors) {
        this.errors = errors;
    }

    /**
     * @return the first error, or null when there is none
     */
    public RESTError getFirstError() {
        return errors == null || errors.isEmpty() ? null : errors.get(0);
    }

    /**
     * @return true when a first error is present
     */
    public boolean firstErrorIsNotNull() {
        return getFirstError() != null;
    }

    /**
     * One error of a REST error response
     */
    public static class RESTError {
        private String code;
        private String title;
        private String detail;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}

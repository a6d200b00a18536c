package com.belremex.sdk.android.domain.survey;

/**
 * Error returned when a survey of the same type was already submitted for the claim
 */
public class SurveyAlreadySubmitted {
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

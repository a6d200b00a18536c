package com.belremex.sdk.android.ui.appraisersearch_ap.domain;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * A range of days offered for an appointment search.
 */
public class DateRange {
    private LocalDateTime fromDate;
    private LocalDateTime toDate;

    public LocalDateTime getFromDate() {
        return fromDate;
    }

    public void setFromDate(LocalDateTime fromDate) {
        this.fromDate = fromDate;
    }

    public LocalDateTime getToDate() {
        return toDate;
    }

    public void setToDate(LocalDateTime toDate) {
        this.toDate = toDate;
    }

    /**
     * @return the range for display, for example "Jan 5 - Jan 11"
     */
    public String getDateRangeStr() {
        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("MMM d");
        return fromDate.format(pattern) + " - " + toDate.format(pattern);
    }
}

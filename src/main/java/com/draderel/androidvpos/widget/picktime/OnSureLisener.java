package com.draderel.androidvpos.widget.picktime;

import java.util.Date;

/**
 * Told the start and end chosen in a date-range picker when the user confirms.
 */
public interface OnSureLisener {
    void onSure(Date startDate, Date endDate);
}

package com.velleno.hiai.view.calendar;

/** The listener of the push message calendar. */
public interface UpdateCalendarInterface extends UpdateReturnCalendarInterface {
}

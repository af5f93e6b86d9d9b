/*
 * Pairs a date string with an integer event flag, both set once by the constructor.
 */
package com.velleno.hiai.model;

public class DateEventBean {
	public String date;
	public int haveEvent;
	public DateEventBean(String date, int haveEvent) {
		super();
		this.date = date;
		this.haveEvent = haveEvent;
	}
	
}

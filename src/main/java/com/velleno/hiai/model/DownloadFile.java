/*
 * Holds start time, end time, type and total time as unparsed strings, all set once by the
 * constructor, so callers must parse them.
 */
package com.velleno.hiai.model;

public class DownloadFile {
	public String startTime;
	public String endTime;
	public String type;
	public String totalTime;
	public DownloadFile(String startTime, String endTime, String type, String totalTime) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
		this.type = type;
		this.totalTime = totalTime;
	}
	
}

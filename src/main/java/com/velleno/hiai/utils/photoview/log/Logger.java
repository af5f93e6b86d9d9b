/*
 * Declares logging calls for five levels, from v to e, each taking a tag and a message, with an
 * optional Throwable, and returning an int like android.util.Log.
 */
package com.velleno.hiai.utils.photoview.log;

/**
 * A mirror of Android's {@link android.util.Log}.
 */
public interface Logger {
	
	public int v(String tag, String msg);
	
	public int v(String tag, String msg, Throwable tr);
	
	public int d(String tag, String msg);
	
	public int d(String tag, String msg, Throwable tr);
	
	public int i(String tag, String msg);
	
	public int i(String tag, String msg, Throwable tr);
	
	public int w(String tag, String msg);
	
	public int w(String tag, String msg, Throwable tr);
	
	public int e(String tag, String msg);
	
	public int e(String tag, String msg, Throwable tr);
	
}

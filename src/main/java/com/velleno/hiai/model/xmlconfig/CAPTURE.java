package com.velleno.hiai.model.xmlconfig;

/**
 * Timed capture setting (TimedCaptureConfig), its FTP and SD parts flattened into prefixed fields.
 */
public class CAPTURE {
    public String TimedCaptureFTP_Enable;
    public String TimedCaptureFTP_TimeInterval;
    public String TimedCaptureSD_Enable;
    public String TimedCaptureSD_TimeInterval;
}

/*
 * Audio input method, codec and in/out volumes, each kept as the device's text.
 */
package com.velleno.hiai.model.xmlconfig;

/**
 * Audio stream setting (AudioStream).
 */
public class AUDIO {
    public String AudioInMethod;
    public String AudioInCodec;
    public String AudioInVolume;
    public String AudioOutVolume;
}

package com.velleno.hiai.utils.server;

/**
 * Renaming this class or its field breaks ServerUtils.getStr, which looks up both by name.
 */
public class ServerInfo {
    /**
     * Base64 encoded, read through reflection by ServerUtils.
     */
    private String str = "aHR0cDovLw==";
}

/*
 * Serializable holder for two server strings, both starting empty rather than null.
 */
package com.velleno.hiai.model;

import java.io.Serializable;

public class P6SMP_SERVER_PARAM implements Serializable {
    public String ServerIpAndPort = "";
    public String SrvMaintenance = "";
}

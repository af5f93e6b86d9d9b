/*
 * Holds plain and domain URL strings, plus separate sale and store variants of each; every field
 * defaults to empty.
 */
package com.velleno.hiai.model.xmlconfig;

public class OBS_SERVER_URL {
    public String ipUrl = "";
    public String domainUrl = "";
    public String saleIpUrl = "";
    public String storeIpUrl = "";
    public String saleDomainUrl = "";
    public String storeDomainUrl = "";
}

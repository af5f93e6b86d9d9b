/*
 * Wired network setting, with the DHCP and DNS parts flattened into prefixed fields. Every value,
 * including addresses, stays a string.
 */
package com.velleno.hiai.model.xmlconfig;

/**
 * Wired network setting ("true"/"false" flags as text).
 */
public class IPADDRESS {
    public String ipVersion;
    public String ipAddress;
    public String SubnetMask;
    public String Gateway;
    public String MacAddress;
    public String IPAdaptive;
    public String DHCP_Enable;
    public String DHCP_Status;
    public String DNS_Enable;
    public String DNS_PrimaryDNS;
    public String DNS_SecondaryDNS;
}

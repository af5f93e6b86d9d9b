/*
 * Holds one device record with its identifiers, credentials, owner, dealer and activation fields,
 * plus a nested attr5 block of per-device strings. All fields are public and the class has no
 * logic.
 */
package com.velleno.hiai.model;

public class OriginDeviceInfo {

    public int id;
    public String did;
    public String pwd;
    public String sn;
    public String account;
    public String username;
    public String host;
    public int hostUserId;
    public String attr1;
    public String attr2;
    public String attr3;
    public Attr5Bean attr5;
    /**
     * shareNumber, subStatus, createTime and auth are typed Object, so they hold whatever value
     * type they are given, and readers must check or cast it.
     */
    public Object shareNumber;
    public Object subStatus;
    public String alias;
    public String encrypt;
    public String countryCode;
    public int dealerId;
    public Object createTime;
    public String dtype;
    public Object auth;
    public long deviceActivateTime;
    public boolean blacklist;

    /**
     * Every field here is a String, so any number or flag stored in it has to be parsed by the
     * reader. zoomScalebar and ZoomScalebar are separate fields that differ only in case.
     */
    public static class Attr5Bean {

        public String mac;
        public String deviceinfotype;
        public String scaleList;
        public String zoomScalebar;
        public String zoomScaleList;
        public String ScaleStep;
        public String appUIConfigVersion2;
        public String ZoomScalebar;
        public String deviceInfoCGI;
        public String uuidpush;
        public String EventAnimation;
        public String AutoHighBright;
        public String LPSurveillance;
        public String LPRorFaceReco;
        public String FaceReco;
        public String ConfigVersion;
        public String cloudStoreAbility;
        public String CCTVIPCConfigV1;
        public String InterfaceV1;
        public String imei;
        public String iccid;
        public String P6SMessageV2;
        public String aiotuiedit;
        public String CloudMaxChannel;
        public String cardworkmode;
        public String algorithmWarehouse;
        public String HomeNoPlayback;
        public String supportMessage;
        public String batterypower;
    }
}

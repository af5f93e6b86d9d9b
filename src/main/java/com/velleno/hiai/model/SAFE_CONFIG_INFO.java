/*
 * Models a configuration reply as an integer code plus a DataBean payload. DataBean carries
 * top-level URLs and settings, a list of Country entries with their own URLs and flags, and a list
 * of XRSServer entries, each holding XRSIP address and port pairs. getXrsWakeupServerString turns
 * that server list back into one JSON string with Gson. All nested classes are inner, not static,
 * so creating one directly in code needs an enclosing SAFE_CONFIG_INFO instance.
 */
package com.velleno.hiai.model;

import com.google.gson.Gson;

import java.util.List;

public class SAFE_CONFIG_INFO {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Settings for one country. saleUrlV2, storeMainUrl and hiaiNvrConfig have no accessors and
     * are read as public fields. aiStoreH5Url has a getter but no setter.
     */
    public class Country {

        private int id;
        private String countryCode;
        private String countryName;
        private String saleUrl;
        private String storeUrl;
        private String messageUrl;
        private String aiStoreUrl;
        private String aiStoreH5Url;
        public String saleUrlV2;
        public String storeMainUrl;
        private String messageH5Url;
        private String messageH5UrlV2;
        private String messageSaleUrl;
        private String storeH5UrlNew;
        private String maintenanceUrl;
        private long createTime;
        /**
         * An int, not a boolean; this class gives its values no meaning.
         */
        private int messageAi;
        public String hiaiNvrConfig;
        public String helpH5;

        public String pictureVerifyH5;

        public int getMessageAi() {
            return messageAi;
        }

        public void setMessageAi(int messageAi) {
            this.messageAi = messageAi;
        }

        public String getMessageH5Url() {
            return messageH5Url;
        }

        public void setMessageH5Url(String messageH5Url) {
            this.messageH5Url = messageH5Url;
        }

        public String getMessageH5UrlV2() {
            return messageH5UrlV2;
        }

        public void setMessageH5UrlV2(String messageH5UrlV2) {
            this.messageH5UrlV2 = messageH5UrlV2;
        }

        public String getMessageSaleUrl() {
            return messageSaleUrl;
        }

        public void setMessageSaleUrl(String messageSaleUrl) {
            this.messageSaleUrl = messageSaleUrl;
        }

        public String getStoreH5UrlNew() {
            return storeH5UrlNew;
        }

        public void setStoreH5UrlNew(String storeH5UrlNew) {
            this.storeH5UrlNew = storeH5UrlNew;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getSaleUrl() {
            return saleUrl;
        }

        public void setSaleUrl(String saleUrl) {
            this.saleUrl = saleUrl;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public void setMessageUrl(String messageUrl) {
            this.messageUrl = messageUrl;
        }

        public String getMaintenanceUrl() {
            return maintenanceUrl;
        }

        public void setMaintenanceUrl(String maintenanceUrl) {
            this.maintenanceUrl = maintenanceUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getAiStoreUrl() {
            return aiStoreUrl;
        }

        public void setAiStoreUrl(String aiStoreUrl) {
            this.aiStoreUrl = aiStoreUrl;
        }

        public String getAiStoreH5Url() {
            return aiStoreH5Url;
        }

        public String getHelpH5() {
            return helpH5;
        }

        public void setHelpH5(String helpH5) {
            this.helpH5 = helpH5;
        }

        public String getPictureVerifyH5() {
            return pictureVerifyH5;
        }

        public void setPictureVerifyH5(String pictureVerifyH5) {
            this.pictureVerifyH5 = pictureVerifyH5;
        }
    }

    /**
     * Payload of the reply. Several names here also appear in Country (saleUrl, storeUrl,
     * messageUrl, maintenanceUrl, hiaiNvrConfig, helpH5, pictureVerifyH5). These are separate
     * values, and which one a caller reads is decided outside this class.
     */
    public class DataBean {
        /**
         * Sets only pictureVerifyH5. Every other field starts null, including countryList,
         * orientFlowList and xrsWakeupServer.
         */
        public DataBean(String pictureVerifyH5) {
            this.pictureVerifyH5 = pictureVerifyH5;
        }

        private List<Country> countryList;
        private String saleUrl;
        private String storeUrl;
        private String messageUrl;
        private String maintenanceUrl;
        private String hiaiNvrConfig;
        /**
         * Kept as the text received, not parsed into a boolean.
         */
        private String shouldCheckCountry;
        private String obsConfPrefix;
        private String obsPlayBackPrefix;

        private String helpH5;

        public String getHiaiNvrConfig() {
            return hiaiNvrConfig;
        }

        public void setHiaiNvrConfig(String hiaiNvrConfig) {
            this.hiaiNvrConfig = hiaiNvrConfig;
        }

        public String getObsPlayBackPrefix() {
            return obsPlayBackPrefix;
        }

        public void setObsPlayBackPrefix(String obsPlayBackPrefix) {
            this.obsPlayBackPrefix = obsPlayBackPrefix;
        }

        public String getObsConfPrefix() {
            return obsConfPrefix;
        }

        public void setObsConfPrefix(String obsConfPrefix) {
            this.obsConfPrefix = obsConfPrefix;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public void setMessageUrl(String messageUrl) {
            this.messageUrl = messageUrl;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

        public List<String> getOrientFlowList() {
            return orientFlowList;
        }

        public void setOrientFlowList(List<String> orientFlowList) {
            this.orientFlowList = orientFlowList;
        }

        public String getSaleUrl() {
            return saleUrl;
        }

        public void setSaleUrl(String saleUrl) {
            this.saleUrl = saleUrl;
        }


        /**
         * Declared after its accessors; field order in the class has no effect on behaviour.
         */
        private List<String> orientFlowList;

        public List<Country> getCountryList() {
            return countryList;
        }

        public void setCountryList(List<Country> countryList) {
            this.countryList = countryList;
        }

        public String getMaintenanceUrl() {
            return maintenanceUrl;
        }

        public void setMaintenanceUrl(String maintenanceUrl) {
            this.maintenanceUrl = maintenanceUrl;
        }

        public String getShouldCheckCountry() {
            return shouldCheckCountry;
        }

        public void setShouldCheckCountry(String shouldCheckCountry) {
            this.shouldCheckCountry = shouldCheckCountry;
        }


        public String getHelpH5() {
            return helpH5;
        }

        public void setHelpH5(String helpH5) {
            this.helpH5 = helpH5;
        }

        private String pictureVerifyH5;

        public String getPictureVerifyH5() {
            return pictureVerifyH5;
        }

        public void setPictureVerifyH5(String pictureVerifyH5) {
            this.pictureVerifyH5 = pictureVerifyH5;
        }

        /**
         * Reached through getXrsList and setXrsList, whose names differ from the field. Gson maps
         * JSON by field name, so the incoming key is xrsWakeupServer.
         */
        private List<XRSServer> xrsWakeupServer;


        /**
         * Returns "" in three cases: the list is null, the list is empty, or Gson throws. Callers
         * therefore cannot tell an empty list from a failed conversion. Otherwise it returns a
         * JSON array; one server with one address gives
         * [{"DIDPrefix":…,"DIDKey":…,"servers":[{"ip":…,"port":…}]}], and Gson leaves out null
         * fields by default.
         */
        public String getXrsWakeupServerString() {
            if (null != this.xrsWakeupServer && this.xrsWakeupServer.size() > 0) {
                try {
                    Gson gson = new Gson();
                    return gson.toJson(this.xrsWakeupServer);
                } catch (Exception e) {
                    return "";
                }

            }
            return "";

        }

        public List<XRSServer> getXrsList() {
            return xrsWakeupServer;
        }

        public void setXrsList(List<XRSServer> xrsList) {
            xrsWakeupServer = xrsList;
        }

    }

    public class XRSServer {
        public String DIDPrefix;
        public String DIDKey;
        public List<XRSIP> servers;

    }

    /**
     * One host and port. port stays 0 if the JSON has no value for it.
     */
    public class XRSIP {
        public String ip;
        public int port;
    }
}

package com.velleno.hiai.utils;

import android.util.Base64;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velleno.hiai.model.BindConfig;
import com.velleno.hiai.model.ChannalInfo;
import com.velleno.hiai.model.ChannalStatusInfo;
import com.velleno.hiai.model.P6SMP_SERVER_PARAM;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.obsreturn.OBS_STATUS;
import com.velleno.hiai.model.xmlconfig.CAP_NVR;
import com.velleno.hiai.model.xmlconfig.DEV_OBS_ID;
import com.velleno.hiai.model.xmlconfig.FAMILY;
import com.velleno.hiai.model.xmlconfig.MultiLineOSD;
import com.velleno.hiai.model.xmlconfig.OBS_ENABLE;
import com.velleno.hiai.model.xmlconfig.OBS_RECORD;
import com.velleno.hiai.model.xmlconfig.OSDBean;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONObject;
import org.xml.sax.InputSource;

// Static helpers that parse XML responses from devices and services into model
// objects, and that build XML request strings.
public class XmlUtils {

    //解析设备id
    public static DEV_OBS_ID parseDevId(String xml){

        // Returns null when the XML fails to parse or the root is not CloudStorage. A matching
        // root always gives an object, even with no DeviceID, and the last DeviceID wins.
        SAXReader saxReader= new SAXReader();
        // Any external DTD or entity the document refers to resolves to empty input here instead
        // of being loaded, so parsing depends only on the given string. Every parser in this class
        // installs the same resolver.
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        DEV_OBS_ID data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("CloudStorage".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new DEV_OBS_ID();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    if("DeviceID".equalsIgnoreCase(item.getName())){
                        data.DeviceID = item.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析验证码配置
    public static BindConfig parseBindConfig(String xml){

        // Returns null unless the root is DeviceBindConfig. Missing SCode or SCodeValid children
        // leave those fields unset.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        BindConfig data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("DeviceBindConfig".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new BindConfig();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    if("SCode".equalsIgnoreCase(item.getName())){
                        data.SCode = item.getText();
                    } else if("SCodeValid".equalsIgnoreCase(item.getName())){
                        data.SCodeValid = item.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析家人图片列表
    public static List<FAMILY> parseFamilyList(String xml){

        // Returns null, not an empty list, when parsing fails or the root is not
        // ImagePersonMapList.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        List<FAMILY> list = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("ImagePersonMapList".equalsIgnoreCase(root.getName())){
                list = new ArrayList<FAMILY>();
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    // A FAMILY is created and added for every child of the root, whatever its
                    // name. A non-ImagePersonMap child yields an entry with only default fields,
                    // so the list size equals the root's child count.
                    FAMILY data = new FAMILY();
                    if("ImagePersonMap".equalsIgnoreCase(item.getName())){
                        Iterator<Element> it = item.elementIterator();
                        while (it.hasNext()) {
                            Element ie = (Element) it.next();
                            if("ItemIndex".equalsIgnoreCase(ie.getName())){
                                // Only DocumentException is caught. A non-numeric ItemIndex throws
                                // NumberFormatException out of this method.
                                data.ItemIndex = Integer.parseInt(ie.getText());
                            } else if("PersonName".equalsIgnoreCase(ie.getName())){
                                data.PersonName = ie.getText();
                            } else if("ImageName".equalsIgnoreCase(ie.getName())){
                                data.ImageName = ie.getText();
                                // An empty ImageName leaves imgUri unset. Otherwise every "/"
                                // becomes "_", so "a/b.jpg" gives "a_b.jpg".
                                if(data.ImageName.length() > 0){
                                    data.imgUri = data.ImageName.replace("/", "_");
                                }
                            } else if("Remark".equalsIgnoreCase(ie.getName())){
                                data.Remark = ie.getText();
                            }
                        }
                    }
                    list.add(data);
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return list;
    }

    //解析云存储开关
    public static OBS_ENABLE parseOBSEnable(String xml){

        // Returns null unless the root is BaseConfig.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        OBS_ENABLE data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("BaseConfig".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new OBS_ENABLE();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    if("EnableStatus".equalsIgnoreCase(item.getName())){
                        // EnableStatus is written only for a case-insensitive "true", always
                        // stored in lowercase. Any other text leaves the field at its default.
                        if("true".equalsIgnoreCase(item.getText())) {
                            data.EnableStatus = "true";
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析云录像
    public static OBS_RECORD parseOBSRecordPlan(String xml){

        // Returns null unless the root is RecordPlan. Only TimeBlock_0 to TimeBlock_6 under
        // TimeBlockList are read, and other children are ignored.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        OBS_RECORD data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("RecordPlan".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new OBS_RECORD();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    // This is a separate if rather than part of the chain below. A StreamMode
                    // element is therefore also tested against RecordMode and TimeBlockList, which
                    // cannot match it.
                    if("StreamMode".equalsIgnoreCase(item.getName())){
                        data.StreamMode = item.getText();
                    }
                    if("RecordMode".equalsIgnoreCase(item.getName())){
                        data.RecordMode = item.getText();
                    } else if("TimeBlockList".equalsIgnoreCase(item.getName())){
                        Iterator<Element> it = item.elementIterator();
                        while (it.hasNext()) {
                            Element ie = (Element) it.next();
                            if("TimeBlock_0".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_0 = ie.getText();
                            } else if("TimeBlock_1".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_1 = ie.getText();
                            } else if("TimeBlock_2".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_2 = ie.getText();
                            } else if("TimeBlock_3".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_3 = ie.getText();
                            } else if("TimeBlock_4".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_4 = ie.getText();
                            } else if("TimeBlock_5".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_5 = ie.getText();
                            } else if("TimeBlock_6".equalsIgnoreCase(ie.getName())){
                                data.TimeBlock_6 = ie.getText();
                            }
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析云存储状态
    public static OBS_STATUS parseOBSSTATUS(String xml){

        // Returns null unless the root is BaseStatus. The three status values are kept as raw
        // text.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        OBS_STATUS data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("BaseStatus".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new OBS_STATUS();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    if("NetworkStatus".equalsIgnoreCase(item.getName())){
                        data.NetworkStatus = item.getText();
                    } else if("StorageStatus".equalsIgnoreCase(item.getName())){
                        data.StorageStatus = item.getText();
                    } else if("ErrorCode".equalsIgnoreCase(item.getName())){
                        data.ErrorCode = item.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析NVR能力
    public static CAP_NVR parseNVRCap(String xml){

        // Returns null unless the root is Device. Only SubHistoryStreamSupport is read.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        CAP_NVR data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("Device".equalsIgnoreCase(root.getName())){
                data = new CAP_NVR();
                Iterator<Element> items = root.elementIterator();

                while (items.hasNext()) {
                    Element item = (Element) items.next();

                    if("SubHistoryStreamSupport".equalsIgnoreCase(item.getName())){
                        data.SubHistoryStreamSupport = item.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    //解析发送人脸回调结果
    public static int parseFaceResponse(String xml){

        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("ResponseStatus".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    if("statusCode".equalsIgnoreCase(item.getName())){
                        // The first statusCode wins. Non-numeric text throws
                        // NumberFormatException, which is not caught.
                        return Integer.parseInt(item.getText());

                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // Returned when parsing fails, the root is not ResponseStatus, or no statusCode child
        // exists. Callers cannot tell these cases from a device that reports this same code.
        return  170;
    }

    /**
     * Builds the cloud-storage request body. devId and the domain are inserted without XML
     * escaping, so they must not contain markup characters such as "<" or "&".
     */
    public static String getDeviceIdXml(String devId) {
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
        builder.append("<CloudStorage Version=\"1.0\">\n");
        builder.append("<DeviceID>").append(devId).append("</DeviceID>\n");
        builder.append("<DomainName>").append(ObsServerApi.OBS_SERVER_IP_STORE).append("</DomainName>\n");
        builder.append("</CloudStorage>");
        return builder.toString();
    }

    /**
     * Unlike the single-object parsers, this never returns null. A parse failure or an unexpected
     * root yields an empty list.
     */
    public static List<ChannalInfo> parseChannalInfoList(String xml){

        // Each check below is a separate if, so a child matches at most one name. An element that
        // repeats overwrites the earlier value.
        List<ChannalInfo> list = new ArrayList<ChannalInfo>();
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("DevConnectList".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    if("DevConnect".equalsIgnoreCase(item.getName())){
                        ChannalInfo data = new ChannalInfo();
                        Iterator<Element> it = item.elementIterator();
                        while (it.hasNext()) {
                            Element ie = (Element) it.next();

                            if("ChannelID".equalsIgnoreCase(ie.getName())){
                                data.setChannelID(ie.getText());
                            }
                            if("DeviceName".equalsIgnoreCase(ie.getName())){
                                data.setDeviceName(ie.getText());
                            }
                            if("IP".equalsIgnoreCase(ie.getName())){
                                data.setIP(ie.getText());
                            }
                            if("Username".equalsIgnoreCase(ie.getName())){
                                data.setUsername(ie.getText());
                            }
                            if("Password".equalsIgnoreCase(ie.getName())){
                                data.setPassword(ie.getText());
                            }
                            if("MAC".equalsIgnoreCase(ie.getName())){
                                data.setMAC(ie.getText());
                            }
                            if("DevType".equalsIgnoreCase(ie.getName())){
                                data.setDevType(ie.getText());
                            }
                            if("SoftwareVersion".equalsIgnoreCase(ie.getName())){
                                data.setSoftwareVersion(ie.getText());
                            }
                            if("ProtocolType".equalsIgnoreCase(ie.getName())){
                                data.setProtocolType(ie.getText());
                            }
                            if("DevChannelCount".equalsIgnoreCase(ie.getName())){
                                data.setDevChannelCount(ie.getText());
                            }
                            if("DevPort".equalsIgnoreCase(ie.getName())){
                                data.setDevPort(ie.getText());
                            }
                            if("DID".equalsIgnoreCase(ie.getName())){
                                String value = ie.getText();
                                // Only the part before the first comma is checked by isDid. If it
                                // passes, the whole text is kept, so "X,Y" is stored as "X,Y". If
                                // it fails, DID becomes "".
                                String[] array = value.split(",");
                                if(!DIDUtils.isDid(array[0])) {
                                    value = "";
                                }
                                data.setDID(value);
                            }
                            if("TutkEnable".equalsIgnoreCase(ie.getName())){
                                data.setTutkEnable(ie.getText());
                            }
                            if("SubnetMask".equalsIgnoreCase(ie.getName())){
                                data.setSubnetMask(ie.getText());
                            }
                            if("TutkStatus".equalsIgnoreCase(ie.getName())){
                                data.setTutkStatus(ie.getText());
                            }
                            if("Gateway".equalsIgnoreCase(ie.getName())){
                                data.setGateway(ie.getText());
                            }
                        }
                        list.add(data);
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Never returns null. A parse failure or a root other than DevStatusList gives an empty list.
     */
    public static List<ChannalStatusInfo> parseChannalStatusList(String xml){

        List<ChannalStatusInfo> list = new ArrayList<ChannalStatusInfo>();
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("DevStatusList".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    // An entry is added for every child of the root. Children not named DevStatus
                    // yield a ChannalStatusInfo with no LoginStatus, so the list size equals the
                    // root's child count.
                    ChannalStatusInfo data = new ChannalStatusInfo();
                    Element item = (Element) items.next();
                    if("DevStatus".equalsIgnoreCase(item.getName())){

                        Iterator<Element> it = item.elementIterator();
                        while (it.hasNext()) {
                            Element ie = (Element) it.next();

                            if("LoginStatus".equalsIgnoreCase(ie.getName())){
                                data.setLoginStatus(ie.getText());
                            }
                        }
                    }
                    list.add(data);
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Field names differ between model and request: IP goes into IPAddress, SubnetMask into
     * SubnetAddress, MAC into MACAddress. Values are not escaped, and a null getter result is
     * written as the text "null".
     */
    public static String getInterfaceEasyInfo(ChannalInfo info) {
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
        builder.append("<FrontInterfaceEasyInfo Version=\"1.0\">\n");
        builder.append("<ChannelID>").append(info.getChannelID()).append("</ChannelID>\n");
        builder.append("<IPAddress>").append(info.getIP()).append("</IPAddress>\n");
        builder.append("<SubnetAddress>").append(info.getSubnetMask()).append("</SubnetAddress>\n");
        builder.append("<Gateway>").append(info.getGateway()).append("</Gateway>\n");
        builder.append("<MACAddress>").append(info.getMAC()).append("</MACAddress>\n");
        builder.append("</FrontInterfaceEasyInfo>");

        return builder.toString();
    }

    /**
     * Concatenates the text of every Decode element under every FunctionList, with no separator.
     * Returns "" on parse failure or when the root is not Device.
     */
    public static String parseChannelDeviceCap(String xml){

        StringBuilder builder = new StringBuilder();
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("Device".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    if("FunctionList".equalsIgnoreCase(item.getName())){
                        Iterator<Element> it = item.elementIterator();
                        while (it.hasNext()) {
                            Element ie = (Element) it.next();

                            if ("Decode".equalsIgnoreCase(ie.getName())) {
                                builder.append(ie.getText());
                            }
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * Returns "" rather than null when parsing fails or the root name differs.
     */
    public static String parseTransfer(String xml){
        String data = "";
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("TransferReponseInfo".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    if("ResponseInfo".equalsIgnoreCase(item.getName())){
                        String value = item.getText();
                        // ResponseInfo carries Base64 text, and new String decodes the bytes with
                        // the platform default charset. Invalid Base64 throws
                        // IllegalArgumentException, which is not caught here. When several
                        // ResponseInfo elements exist, the last one wins.
                        String respones = new String(Base64.decode(value.getBytes(), Base64.DEFAULT));
                        data = HttpUtils.getResponseXML(respones);
                        // When getResponseXML yields "", the raw decoded text is returned instead.
                        // The result is "" only when parsing fails or no ResponseInfo is present.
                        if("".equals(data)){
                            data = respones;
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * The object comes from the generic XML converter first. OSDList is then rebuilt through a
     * JSON detour so that a single OSD entry and a repeated one both become a list.
     */
    public static MultiLineOSD getMultiLineOSD(String xml) {
        MultiLineOSD osd = ModelConverter.convertXml(xml, MultiLineOSD.class);
        try {
            // The device may send OSD as a single object or as an array. Wrapping the lone object
            // lets one list type handle both, so "{...}" becomes "[{...}]". A missing OSD gives ""
            // and then "[]", which is an empty list.
            JSONObject obj = new JSONObject(ModelConverter.xmlToJson(xml));
            String temp = obj.optString("OSD");
            if(!temp.startsWith("[") || !temp.endsWith("]")){
                temp = "[" + temp + "]";
            }
            Type listType = new TypeToken<List<OSDBean>>(){}.getType();
            Gson gson = new Gson();
            osd.OSDList = gson.fromJson(temp, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return osd;
    }

    //解析MP服务器参数
    public static P6SMP_SERVER_PARAM parseP6SMPServerParam(String xml){

        // Returns null unless the root is MPServerURLInfo. ServerIpAndPort is stored as one
        // unsplit string.
        SAXReader saxReader= new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        P6SMP_SERVER_PARAM data = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element root = document.getRootElement();
            if("MPServerURLInfo".equalsIgnoreCase(root.getName())){
                Iterator<Element> items = root.elementIterator();
                data = new P6SMP_SERVER_PARAM();
                while (items.hasNext()) {
                    Element item = (Element) items.next();
                    if("ServerIpAndPort".equalsIgnoreCase(item.getName())){
                        data.ServerIpAndPort = item.getText();
                    } else if("SrvMaintenance".equalsIgnoreCase(item.getName())){
                        data.SrvMaintenance = item.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return data;
    }

}

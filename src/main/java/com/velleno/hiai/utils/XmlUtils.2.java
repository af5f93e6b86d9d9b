package com.velleno.hiai.utils;

import com.velleno.hiai.model.xmlconfig.DISK;
import com.velleno.hiai.model.xmlconfig.EMAIL;
import com.velleno.hiai.model.xmlconfig.FTP;
import com.velleno.hiai.model.xmlconfig.RESPONSESTATUS;
import com.velleno.hiai.model.xmlconfig.STREAMS;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Parsers that read XML documents and fill model objects such as stream settings,
 * stream capabilities, disks, email settings, response status and FTP settings.
 */
public class XmlUtils
{


    /**
     * Reads a StreamConfig document. A document that parses but has another root still returns an
     * empty StreamConfig, not null. Null is returned only when parsing fails. Tag names match
     * case-insensitively.
     */
    public static STREAMS.StreamConfig parseSTREAMSConfig(String xml){
        SAXReader reader = new SAXReader();
        // keep external entities out of device responses
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // A failure to set either feature is only logged. The read below still goes ahead with
            // the reader's defaults.
            e.printStackTrace();
        }
        // xml must not be null, since length() throws before any parsing happens.
        int size = xml.length();

        try {
            InputStream is = HttpUtils.str2Is(xml);
                Document doc = reader.read(is);
                Element root = doc.getRootElement();
                STREAMS.StreamConfig config = new STREAMS.StreamConfig();
                if ("StreamConfig".equalsIgnoreCase(root.getName())) {
                    Iterator<Element> it = root.elementIterator();
                    while (it.hasNext()) {
                        Element ele = it.next();
                        if ("ID".equalsIgnoreCase(ele.getName())) {
                            config.ID = ele.getText();
                        } else if ("StreamType".equalsIgnoreCase(ele.getName())) {
                            config.StreamType = ele.getText();
                        } else if ("VideoCodecType".equalsIgnoreCase(ele.getName())) {
                            config.VideoCodecType = ele.getText();
                        } else if ("ResolutionWidth".equalsIgnoreCase(ele.getName())) {
                            config.ResolutionWidth = ele.getText();
                        } else if ("ResolutionHeigth".equalsIgnoreCase(ele.getName())) {
                            config.ResolutionHeigth = ele.getText();
                        } else if ("FrameRate".equalsIgnoreCase(ele.getName())) {
                            config.FrameRate = ele.getText();
                        } else if ("BitrateType".equalsIgnoreCase(ele.getName())) {
                            config.BitrateType = ele.getText();
                        } else if ("Bitrate".equalsIgnoreCase(ele.getName())) {
                            config.Bitrate = ele.getText();
                        } else if ("FixedQuality".equalsIgnoreCase(ele.getName())) {
                            config.FixedQuality = ele.getText();
                        } else if ("keyFrameInterval".equalsIgnoreCase(ele.getName())) {
                            config.keyFrameInterval = ele.getText();
                        } else if ("Transport".equalsIgnoreCase(ele.getName())) {
                            Iterator<Element> it2 = ele.elementIterator();
                            // A Transport element always leaves Transport as an empty string. Only
                            // its RTSPURI child is kept, in Transport_RTSPURI.
                            config.Transport = "";
                            while (it2.hasNext()) {
                                Element ele2 = it2.next();
                                if ("RTSPURI".equalsIgnoreCase(ele2.getName())) {
                                    config.Transport_RTSPURI = ele2.getText();
                                }
                            }
                        }
                    }
                }
                return config;

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Each child of the list yields one map. "main" always holds a one-element list with that
     * child's own capability. "sub" and "sec" are present only when the child contains
     * SubStreamCapabilityList or SecondStreamCapabilityList. The child's own tag name is not
     * checked.
     */
    private static List<Map<String, List<STREAMS.Capability>>> parseStreamsCapList(Element list){
        List<Map<String,List<STREAMS.Capability>>> result = new ArrayList<Map<String,List<STREAMS.Capability>>>();
        Iterator<Element> it = list.elementIterator();
        while (it.hasNext()) {
            Element ele = it.next();
            Iterator<Element> it2 = ele.elementIterator();
            STREAMS.Capability cap = new STREAMS.Capability();
            List<STREAMS.Capability> capList  = new ArrayList<STREAMS.Capability>();
            Map<String,List<STREAMS.Capability>> map = new HashMap<String, List<STREAMS.Capability>>();
            while (it2.hasNext()) {
                Element ele2 = it2.next();
                if ("ID".equalsIgnoreCase(ele2.getName())) {
                    cap.ID = ele2.getText();
                }else if("ResolutionWidth".equalsIgnoreCase(ele2.getName())){
                    cap.ResolutionWidth = ele2.getText();
                } else if("ResolutionHeigth".equalsIgnoreCase(ele2.getName())){
                    cap.ResolutionHeigth = ele2.getText();
                } else if("MaxFrameRate".equalsIgnoreCase(ele2.getName())){
                    cap.MaxFrameRate = ele2.getText();
                } else if("SubStreamCapabilityList".equalsIgnoreCase(ele2.getName())){
                    List<STREAMS.Capability> sublist = parseSubCapList(ele2);
                    // A second list of the same kind replaces the first under the same key.
                    map.put("sub", sublist);
                }else if("SecondStreamCapabilityList".equalsIgnoreCase(ele2.getName())){
                    List<STREAMS.Capability> secondlist = parseSubCapList(ele2);
                    map.put("sec", secondlist);
                }
            }
            capList.add(cap);
            map.put("main", capList);
            result.add(map);
        }
        return result;
    }
    /**
     * Every child becomes one Capability whatever its tag name, so the result has one entry per
     * child. Deeper nested lists are not read.
     */
    private static List<STREAMS.Capability> parseSubCapList(Element ele){
        Iterator<Element> it = ele.elementIterator();
        List<STREAMS.Capability> list = new ArrayList<STREAMS.Capability>();
        while (it.hasNext()) {
            Element ele2 = it.next();
            Iterator<Element> it1 = ele2.elementIterator();
            STREAMS.Capability cap = new STREAMS.Capability();
            while (it1.hasNext()) {
                Element e = it1.next();
                if ("ID".equalsIgnoreCase(e.getName())) {
                    cap.ID = e.getText();
                }else if("ResolutionWidth".equalsIgnoreCase(e.getName())){
                    cap.ResolutionWidth = e.getText();
                } else if("ResolutionHeigth".equalsIgnoreCase(e.getName())){
                    cap.ResolutionHeigth = e.getText();
                } else if("MaxFrameRate".equalsIgnoreCase(e.getName())){
                    cap.MaxFrameRate = e.getText();
                }
            }
            list.add(cap);
        }
        return list;
    }

    /**
     * Reads a DiskList document. Returns null when the root is not DiskList or the XML cannot be
     * parsed. A DiskList with no children gives an empty list.
     */
    public static List<DISK> parseDiskList(String xml){
        SAXReader reader = new SAXReader();
        // keep external entities out of device responses
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        List<DISK> result = null;

        try {
                InputStream is = HttpUtils.str2Is(xml);
                Document doc = reader.read(is);
                Element root = doc.getRootElement();
                if ("DiskList".equalsIgnoreCase(root.getName())){
                    result = new ArrayList<DISK>();
                    Iterator<Element> it = root.elementIterator();
                    while (it.hasNext()) {
                        Element ele = it.next();
                        DISK disk = new DISK();
                        if("Disk".equalsIgnoreCase(ele.getName())){
                            Iterator<Element> it2 = ele.elementIterator();
                            while (it2.hasNext()) {
                                Element ele2 = it2.next();
                                if ("DiskID".equalsIgnoreCase(ele2.getName())) {
                                    disk.DiskID = ele2.getText();
                                } else if ("DiskTypeName".equalsIgnoreCase(ele2.getName())) {
                                    disk.DiskTypeName = ele2.getText();
                                } else if ("TotalCapacity".equalsIgnoreCase(ele2.getName())) {
                                    disk.TotalCapacity = ele2.getText();
                                } else if ("AvailableCapacity".equalsIgnoreCase(ele2.getName())) {
                                    disk.AvailableCapacity = ele2.getText();
                                } else if ("DiskStorageType".equalsIgnoreCase(ele2.getName())) {
                                    disk.DiskStorageType = ele2.getText();
                                } else if ("DiskStorageAttribute".equalsIgnoreCase(ele2.getName())) {
                                    disk.DiskStorageAttribute = ele2.getText();
                                } else if ("PictureCapacityPercent".equalsIgnoreCase(ele2.getName())) {
                                    disk.PictureCapacityPercent = ele2.getText();
                                } else if ("RecordCapacityPercent".equalsIgnoreCase(ele2.getName())) {
                                    disk.RecordCapacityPercent = ele2.getText();
                                } else if ("DiskFormatStatus".equalsIgnoreCase(ele2.getName())) {
                                    disk.DiskFormatStatus = ele2.getText();
                                }
                            }
                        }
                        result.add(disk);

                    }

                }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends to the caller's list and returns that same list, so earlier entries stay in place.
     * Only streamCodecCapability children are added.
     */
    private static List<STREAMS.CodecCapability> parseStreamsCodecList(Element list,List<STREAMS.CodecCapability> codecCapabilities){

        Iterator<Element> it = list.elementIterator();
        while (it.hasNext()) {
            Element ele = it.next();
            if ("streamCodecCapability".equalsIgnoreCase(ele.getName())) {
                Iterator<Element> it2 = ele.elementIterator();
                STREAMS.CodecCapability cap = new STREAMS.CodecCapability();
                while (it2.hasNext()) {
                Element ele2 = it2.next();
                    if ("ID".equalsIgnoreCase(ele2.getName())) {
                        cap.ID = ele2.getText();
                    }else if("Codec".equalsIgnoreCase(ele2.getName())){
                        cap.Codec= ele2.getText();
                    }
                }
		        codecCapabilities.add(cap);
            }
        }
        return codecCapabilities;
    }

    /**
     * Reads an EMail document. Returns null when the root is not EMail or the XML cannot be
     * parsed. Tag names match case-insensitively, unknown elements are ignored, and a repeated
     * element overwrites the earlier value.
     */
    public static EMAIL parseEmail(String xml) {
        SAXReader reader = new SAXReader();
        // keep external entities out of device responses
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        EMAIL email = null;


        try {
                InputStream is = HttpUtils.str2Is(xml);
                Document doc = reader.read(is);
                Element root = doc.getRootElement();
                if ("EMail".equalsIgnoreCase(root.getName())) {
                    email = new EMAIL();
                    Iterator<Element> it = root.elementIterator();
                    while (it.hasNext()) {
                        Element ele = it.next();
                        if ("Enable".equalsIgnoreCase(ele.getName())) {
                            // Any Enable text other than "false" (case-insensitive), including
                            // empty text, turns email on. parseFTP uses the opposite rule.
                            if ("false".equalsIgnoreCase(ele.getText())) {
                                email.enable = false;
                            } else {
                                email.enable = true;
                            }
                        } else if ("SMTPTLSConfig".equalsIgnoreCase(ele.getName())) {
                            Iterator<Element> it2 = ele.elementIterator();
                            while (it2.hasNext()) {
                                Element ele2 = it2.next();
                                if ("SMTPTLS".equalsIgnoreCase(ele2.getName())) {
                                    // Maps the device's SMTPTLS values to the names held in
                                    // smtpTLS: off becomes NONE and on becomes SSL, while TLS and
                                    // STARTTLS keep their names. Any other value leaves smtpTLS as
                                    // it was.
                                    if ("off".equalsIgnoreCase(ele2.getText())) {
                                        email.smtpTLS = "NONE";
                                    } else if ("on".equalsIgnoreCase(ele2.getText())) {
                                        email.smtpTLS = "SSL";
                                    } else if ("TLS".equalsIgnoreCase(ele2.getText())) {
                                        email.smtpTLS = "TLS";
                                    }else if ("STARTTLS".equalsIgnoreCase(ele2.getText())) {
                                        email.smtpTLS = "STARTTLS";
                                    }
                                }
                            }
                        } else if ("SMTPPort".equalsIgnoreCase(ele.getName())) {
                            email.smtpPort = ele.getText();
                        } else if ("SMTPServer".equalsIgnoreCase(ele.getName())) {
                            email.smtpServer = ele.getText();
                        } else if ("SenderEmailAddress".equalsIgnoreCase(ele.getName())) {
                            email.senderAdd = ele.getText();
                        } else if ("SenderEmailPassword".equalsIgnoreCase(ele.getName())) {
                            email.senderPwd = ele.getText();
                        } else if ("Topic".equalsIgnoreCase(ele.getName())) {
                            email.topic = ele.getText();
                        } else if ("Message".equalsIgnoreCase(ele.getName())) {
                            email.message = ele.getText();
                        } else if ("AttachedSnapshot".equalsIgnoreCase(ele.getName())) {
                            if ("false".equalsIgnoreCase(ele.getText())) {
                                email.img = false;
                            } else {
                                email.img = true;
                            }
                        } else if ("ReceiverList".equalsIgnoreCase(ele.getName())) {
                            Iterator<Element> it2 = ele.elementIterator();
                            while (it2.hasNext()) {
                                Element ele2 = it2.next();
                                if ("Receiver".equalsIgnoreCase(ele2.getName())) {
                                    Iterator<Element> it3 = ele2.elementIterator();
                                    // Reset for every Receiver, so one receiver's ID never carries
                                    // over to the next.
                                    int id = 0;
                                    while (it3.hasNext()) {
                                        Element ele3 = it3.next();
                                        if ("ID".equalsIgnoreCase(ele3.getName())) {
                                            try {
                                                // Text that is not a number is only logged, and the
                                                // previous ID value is kept. That is 0 unless an
                                                // earlier ID in the same Receiver was parsed.
                                                id = Integer.parseInt(ele3.getText());
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        } else if ("EmailAddress".equalsIgnoreCase(ele3.getName())) {
                                            // The ID must come before EmailAddress inside a
                                            // Receiver, because the address is routed by whatever
                                            // ID was last read. For example, ID 2 followed by an
                                            // address fills receiver2. An address placed before
                                            // its ID, or with an ID outside 1 to 3, is dropped.
                                            if (id == 1) {
                                                email.receiver1 = ele3.getText();
                                            } else if (id == 2) {
                                                email.receiver2 = ele3.getText();
                                            } else if (id == 3) {
                                                email.receiver3 = ele3.getText();
                                            }
                                        }
                                    }
                                }
                            }
                        }else if ("RefreshIntervals".equalsIgnoreCase(ele.getName())) {
                            try {
                                // A non-numeric interval is only logged, and interval keeps its
                                // prior value.
                                email.interval = Integer.parseInt(ele.getText());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return email;

    }

    /**
     * Reads a ResponseStatus document. Returns null when the root is not ResponseStatus or the XML
     * cannot be parsed. statusCode stays as the raw text, and the caller converts it if needed.
     */
    public static RESPONSESTATUS parseResponse(String xml){

        SAXReader reader = new SAXReader();
        // keep external entities out of device responses
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        RESPONSESTATUS responseStatus = null;

        try {
                InputStream is = HttpUtils.str2Is(xml);
                Document doc = reader.read(is);
                Element root = doc.getRootElement();
                if ("ResponseStatus".equalsIgnoreCase(root.getName())){
                    responseStatus = new RESPONSESTATUS();
                    Iterator<Element> it = root.elementIterator();
                    while (it.hasNext()) {
                        Element ele = it.next();
                        if("requestURL".equalsIgnoreCase(ele.getName())){
                            responseStatus.requestURL =ele.getText();
                        }else if("statusCode".equalsIgnoreCase(ele.getName())){
                            responseStatus.statusCode=ele.getText();
                        }
                    }

                }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return responseStatus;

    }

    /**
     * Reads an FTP document. Returns null when the root is not FTP or the XML cannot be parsed.
     * IPAddress is stored as server and StorageDirectory as file.
     */
    public static FTP parseFTP(String xml){

        SAXReader reader = new SAXReader();
        // keep external entities out of device responses
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        FTP result = null;

        try {
                InputStream is = HttpUtils.str2Is(xml);
                Document doc = reader.read(is);
                Element root = doc.getRootElement();
                if ("FTP".equalsIgnoreCase(root.getName())){
                    result = new FTP();

                    Iterator<Element> it = root.elementIterator();
                    while (it.hasNext()) {
                        Element ele = it.next();
                        if ("Enable".equalsIgnoreCase(ele.getName())) {
                            // Only "true" (case-insensitive) sets enable. Any other text leaves
                            // the field at whatever FTP starts with.
                            if ("true".equalsIgnoreCase(ele.getText())) {
                                result.enable = true;
                            }
                        } else if ("UserName".equalsIgnoreCase(ele.getName())) {
                            result.userName = ele.getText();
                        } else if ("IPAddress".equalsIgnoreCase(ele.getName())) {
                            result.server = ele.getText();
                        } else if ("Port".equalsIgnoreCase(ele.getName())) {
                            result.port = ele.getText();
                        } else if ("TransferContentTypeMask".equalsIgnoreCase(ele.getName())) {
                            result.contentMask = ele.getText();
                        } else if ("FTPMode".equalsIgnoreCase(ele.getName())) {
                            result.mode = ele.getText();
                        }else if ("StorageDirectory".equalsIgnoreCase(ele.getName())) {
                            result.file = ele.getText();
                        }else if ("Status".equalsIgnoreCase(ele.getName())) {
                            result.status = ele.getText();
                        }



                    }

                }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return result;

    }

}

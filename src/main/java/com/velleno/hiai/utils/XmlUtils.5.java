package com.velleno.hiai.utils;
import android.util.Log;
import com.velleno.hiai.model.GRAPTH;
import com.velleno.hiai.model.RECORD_DAY;
import com.velleno.hiai.model.RECORD_MONTH;
import com.velleno.hiai.model.RemoteImageBean;
import com.velleno.hiai.model.RemoteRecordBean;
import com.velleno.hiai.model.xmlconfig.ALARM_AUDIO;
import com.velleno.hiai.model.xmlconfig.AUDIO;
import com.velleno.hiai.model.xmlconfig.CAPTURE;
import com.velleno.hiai.model.xmlconfig.DST;
import com.velleno.hiai.model.xmlconfig.P2PV2;
import com.velleno.hiai.model.xmlconfig.PTZCFG;
import com.velleno.hiai.model.xmlconfig.TIME;
import com.velleno.hiai.model.xmlconfig.TIME_NTP;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

/**
 * Parses the XML bodies returned by the device into the model classes. Each parser accepts the
 * root and child names in any letter case, skips elements it does not know, and stores every value
 * as the raw string from getText(), untrimmed. When an element repeats, the last one wins.
 */
public class XmlUtils {
    /**
     * Returns null when the root is not NTP or the XML cannot be parsed. Returns a TIME_NTP with
     * only the found children set when some are absent.
     */
    public static TIME_NTP parseNTP(String response) {
        SAXReader saxReader = new SAXReader();
        // external entities and DTDs are never fetched; they resolve to empty content
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        TIME_NTP cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element ntp = doc.getRootElement();

            // This root-name check is the only guard against being handed the body of a different
            // request. With a wrong root, the method returns null instead of an empty object.
            if (ntp.getName().equalsIgnoreCase("NTP")) {
                cell = new TIME_NTP();
                Iterator<Element> it = ntp.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("Enable")) {
                        cell.Enable = node.getText();
                    } else if (node.getName().equalsIgnoreCase("ServerName")) {
                        cell.ServerName = node.getText();
                    } else if (node.getName().equalsIgnoreCase("TimeZone")) {
                        cell.TimeZone = node.getText();
                    } else if (node.getName().equalsIgnoreCase("TimeSyncInterval")) {
                        cell.TimeSyncInterval = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            // read() is the only call that throws here, so cell is still null at this point and
            // the caller gets null for malformed XML.
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Returns null unless the root is SnapshotConfig. Width, height, quality and the count fields
     * stay strings, and no numeric check is made.
     */
    public static GRAPTH parseGRAPTH(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        GRAPTH cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element SnapshotConfig = doc.getRootElement();

            if (SnapshotConfig.getName().equalsIgnoreCase("SnapshotConfig")) {
                Iterator<Element> it = SnapshotConfig.elementIterator();
                cell = new GRAPTH();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("ResolutionWidth")) {
                        cell.ResolutionWidth = node.getText();
                    } else if (node.getName().equalsIgnoreCase("ResolutionHeight")) {
                        cell.ResolutionHeight = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Quality")) {
                        cell.Quality = node.getText();
                    } else if (node.getName().equalsIgnoreCase("SnapshotCount")) {
                        cell.SnapshotCount = node.getText();
                    } else if (node.getName().equalsIgnoreCase("SnapshotIntervalTime")) {
                        cell.SnapshotIntervalTime = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Keeps only the text of the last RecordInfo child. Returns null on a wrong root or a parse
     * failure.
     */
    public static RECORD_MONTH parseRecordMonth(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        RECORD_MONTH cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element RecordInfoByMonth = doc.getRootElement();

            if (RecordInfoByMonth.getName().equalsIgnoreCase("RecordInfoByMonth")) {
                Iterator<Element> it = RecordInfoByMonth.elementIterator();
                cell = new RECORD_MONTH();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("RecordInfo")) {
                        cell.RecordInfo = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Never returns null: a wrong root, a parse failure or an empty list all give an empty list.
     * The root must be RecordInfoByDay, whatever the local variable is called.
     */
    public static List<RECORD_DAY> parseRecordDayList(String response) {
        List<RECORD_DAY> list = new ArrayList<>();

        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element RecordInfoByMonth = doc.getRootElement();

            if (RecordInfoByMonth.getName().equalsIgnoreCase("RecordInfoByDay")) {
                Iterator<Element> it = RecordInfoByMonth.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    // Every RecordInfoList child is walked, so records under several lists end up
                    // in one list in document order.
                    if (node.getName().equalsIgnoreCase("RecordInfoList")) {
                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            // A RECORD_DAY is made for every child, but only RecordInfo children
                            // are added. Others are simply dropped.
                            RECORD_DAY day = new RECORD_DAY();
                            Element node2 = subIt.next();
                            if (node2.getName().equalsIgnoreCase("RecordInfo")) {
                                Iterator<Element> subSubIt = node2.elementIterator();
                                while (subSubIt.hasNext()) {
                                    Element node3 = subSubIt.next();
                                    if (node3.getName().equalsIgnoreCase("Channel")) {
                                        day.Channel = node3.getText();
                                    } else if (node3.getName().equalsIgnoreCase("RecordType")) {
                                        day.RecordType = node3.getText();
                                    } else if (node3.getName().equalsIgnoreCase("StartTime")) {
                                        day.StartTime = node3.getText();
                                    } else if (node3.getName().equalsIgnoreCase("EndTime")) {
                                        day.EndTime = node3.getText();
                                    }

                                }

                                // A RecordInfo with none of the four known children is still
                                // added, with none of those fields set by this loop.
                                list.add(day);
                            }
                        }
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return list;
        }
        return list;
    }

    /**
     * Returns null unless the root is Time. SystemTime is kept as the device's string, and no date
     * parsing is done here.
     */
    public static TIME parseTime(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        TIME cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element Time = doc.getRootElement();

            if (Time.getName().equalsIgnoreCase("Time")) {
                Iterator<Element> it = Time.elementIterator();
                cell = new TIME();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("DateTimeFormat")) {
                        cell.DateTimeFormat = node.getText();
                    } else if (node.getName().equalsIgnoreCase("TimeFormat")) {
                        cell.TimeFormat = node.getText();
                    } else if (node.getName().equalsIgnoreCase("SystemTime")) {
                        cell.SystemTime = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    public static AUDIO parseAudio(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        AUDIO cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element AUDIO = doc.getRootElement();

            // The expected root is AudioStream, not AUDIO. A body whose root is AUDIO would return
            // null.
            if (AUDIO.getName().equalsIgnoreCase("AudioStream")) {
                cell = new AUDIO();
                Iterator<Element> it = AUDIO.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("AudioInMethod")) {
                        cell.AudioInMethod = node.getText();
                    } else if (node.getName().equalsIgnoreCase("AudioInCodec")) {
                        cell.AudioInCodec = node.getText();
                    } else if (node.getName().equalsIgnoreCase("AudioInVolume")) {
                        cell.AudioInVolume = node.getText();
                    } else if (node.getName().equalsIgnoreCase("AudioOutVolume")) {
                        cell.AudioOutVolume = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Returns null unless the root is DST. Both the date-mode and the week-mode start and stop
     * values are copied as found. Which set applies is left to the caller, going by Mode.
     */
    public static DST parseDST(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        DST cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element DST = doc.getRootElement();

            if (DST.getName().equalsIgnoreCase("DST")) {
                cell = new DST();
                Iterator<Element> it = DST.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("Enable")) {
                        cell.Enable = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Mode")) {
                        cell.Mode = node.getText();
                    } else if (node.getName().equalsIgnoreCase("TimeDifference")) {
                        cell.TimeDifference = node.getText();
                    } else if (node.getName().equalsIgnoreCase("DateModeStart")) {
                        cell.DateModeStart = node.getText();
                    } else if (node.getName().equalsIgnoreCase("DateModeStop")) {
                        cell.DateModeStop = node.getText();
                    } else if (node.getName().equalsIgnoreCase("WeekModeStart")) {
                        cell.WeekModeStart = node.getText();
                    } else if (node.getName().equalsIgnoreCase("WeekModeStop")) {
                        cell.WeekModeStop = node.getText();
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Returns null unless the root is PTZConfigChannel. Nested lists are flattened into prefixed
     * fields on one PTZCFG.
     */
    public static PTZCFG parsePTZ(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        PTZCFG cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element PTZConfigChannel = doc.getRootElement();

            if (PTZConfigChannel.getName().equalsIgnoreCase("PTZConfigChannel")) {
                cell = new PTZCFG();
                Iterator<Element> it = PTZConfigChannel.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("Enable")) {
                        // Only a case-insensitive "true" touches Enable, and it is stored as
                        // lowercase "true". Any other text leaves the field as the constructor set
                        // it.
                        if (node.getText().equalsIgnoreCase("true")) {
                            cell.Enable = "true";
                        }
                    } else if (node.getName().equalsIgnoreCase("Address")) {
                        cell.Address = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Bitrate")) {
                        cell.Bitrate = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Protocol")) {
                        cell.Protocol = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Speed")) {
                        cell.Speed = node.getText();
                    } else if (node.getName().equalsIgnoreCase("PTZProtocolList")) {
                        Iterator<Element> subIt = node.elementIterator();

                        while (subIt.hasNext()) {
                            Element subNode = subIt.next();
                            if (subNode.getName().equalsIgnoreCase("ProtocolCount")) {
                                cell.PTZProtocolList_ProtocolCount = subNode.getText();
                            } else if (subNode.getName().equalsIgnoreCase("PTZProtocol")) {
                                // When several PTZProtocol entries exist, each overwrites
                                // PTZProtocolList_ProtocolName, so only the last name is kept.
                                Iterator<Element> ssubIt = subNode.elementIterator();
                                while (ssubIt.hasNext()) {
                                    Element ssubNode = ssubIt.next();
                                    if (ssubNode.getName().equalsIgnoreCase("ProtocolName")) {
                                        cell.PTZProtocolList_ProtocolName = ssubNode.getText();
                                    }
                                }
                            }
                        }
                    } else if (node.getName().equalsIgnoreCase("PTZWatch")) {
                        // The Enable under PTZWatch is kept as raw text, unlike the top-level
                        // Enable above.
                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element subNode = subIt.next();
                            if (subNode.getName().equalsIgnoreCase("Enable")) {
                                cell.PTZWatch_Enable = subNode.getText();
                            } else if (subNode.getName().equalsIgnoreCase("WatchMode")) {
                                cell.PTZWatch_WatchMode = subNode.getText();
                            } else if (subNode.getName().equalsIgnoreCase("PTZActionType")) {
                                cell.PTZWatch_PTZActionType = subNode.getText();
                            } else if (subNode.getName().equalsIgnoreCase("PTZActionID")) {
                                cell.PTZWatch_PTZActionID = subNode.getText();
                            }
                        }
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Only logs the whole tree through listNodes. Nothing is returned, and a parse failure just
     * prints the stack trace.
     */
    public static void parseAll(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Document doc = null;
        try {
            doc = saxReader.read(HttpUtils.str2Is(response));
            Element rootNode = doc.getRootElement();
            listNodes(rootNode);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursive depth-first dump at error log level under the tag "dev_osd". A node is logged
     * before its children, and the recursion depth follows the XML nesting depth.
     */
    public static void listNodes(Element node) {
        android.util.Log.e("dev_osd", "当前节点的名称：" + node.getName());   //输出当前节点名称
        List<Attribute> listAttr = node.attributes();    //当前节点的所有属性的list
        for (Attribute attr : listAttr) {            //遍历当前结点的所有属性
            String name = attr.getName();        //属性名称
            String value = attr.getValue();        //属性值
            android.util.Log.e("dev_osd", "属性" + name + ":" + value);
        }

        // getTextTrim() hides nodes with whitespace-only text, but the logged value is the
        // untrimmed getText().
        if (!node.getTextTrim().equalsIgnoreCase("")) {     //当此节点内容不是纯空白
            android.util.Log.e("dev_osd", node.getName() + "：" + node.getText());
        }
        Iterator<Element> it = node.elementIterator();
        while (it.hasNext()) {
            Element subNode = it.next();
            listNodes(subNode);
        }
    }

    /**
     * Never returns null: a wrong root or a parse failure gives an empty list. Only P2P children
     * of P2PList become entries.
     */
    public static List<P2PV2> parseP2p(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        List<P2PV2> list = new ArrayList<>();

        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element root = doc.getRootElement();
            if (root.getName().equalsIgnoreCase("P2PList")) {
                Iterator<Element> it = root.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    P2PV2 c;
                    if (node.getName().equalsIgnoreCase("P2P")) {
                        c = new P2PV2();
                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element node2 = subIt.next();
                            if (node2.getName().equalsIgnoreCase("ID")) {
                                c.id = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("UUID")) {
                                c.uuid = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("SubKey")) {
                                c.SubKey = node2.getText();
                            }
                        }
                        // A P2P element is added even when it has no ID, UUID or SubKey child.
                        list.add(c);
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
            return list;
        }

        return list;
    }

    /**
     * Unlike the other list parsers, this one returns null when the root is not SnapshotFileList
     * or the XML fails to parse. It returns an empty list only when the root matches but has no
     * SnapshotFile.
     */
    public static List<RemoteImageBean> parseRemoteImage(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        // The list stays null until the root name matches. This is what makes null mean "not a
        // snapshot list" to the caller.
        List<RemoteImageBean> list = null;

        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element root = doc.getRootElement();
            if (root.getName().equalsIgnoreCase("SnapshotFileList")) {
                list = new ArrayList<>();
                Iterator<Element> it = root.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    RemoteImageBean c;
                    if (node.getName().equalsIgnoreCase("SnapshotFile")) {
                        c = new RemoteImageBean();
                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element node2 = subIt.next();
                            if (node2.getName().equalsIgnoreCase("PathName")) {
                                c.pathName = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("FileName")) {
                                c.fileName = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("SnapshotTime")) {
                                c.snapshotTime = node2.getText();
                            }
                        }
                        list.add(c);
                    }
                }
            }
            return list;
        } catch (DocumentException e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * Never returns null: a wrong root or a parse failure gives an empty list. FileSize and both
     * times are left as device strings.
     */
    public static List<RemoteRecordBean> parseRemoteRecord(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        List<RemoteRecordBean> list = new ArrayList<>();

        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element root = doc.getRootElement();
            if (root.getName().equalsIgnoreCase("RecordFileList")) {
                Iterator<Element> it = root.elementIterator();
                while (it.hasNext()) {
                    Element node = it.next();
                    RemoteRecordBean c;
                    if (node.getName().equalsIgnoreCase("RecordFile")) {
                        c = new RemoteRecordBean();
                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element node2 = subIt.next();
                            if (node2.getName().equalsIgnoreCase("PathName")) {
                                c.pathName = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("FileName")) {
                                c.fileName = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("StartTime")) {
                                c.startTime = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("StopTime")) {
                                c.stopTime = node2.getText();
                            } else if (node2.getName().equalsIgnoreCase("FileSize")) {
                                c.fileSize = node2.getText();
                            }
                        }
                        // A RecordFile is added even when none of its fields were found.
                        list.add(c);
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
            return list;
        }

        return list;
    }

    /**
     * Returns null unless the root is AudioAlarm. Enable is a boolean here, while Type, Delay and
     * Volume stay strings.
     */
    public static ALARM_AUDIO parseAlarmAudio(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        ALARM_AUDIO cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element AudioAlarm = doc.getRootElement();

            if (AudioAlarm.getName().equalsIgnoreCase("AudioAlarm")) {
                Iterator<Element> it = AudioAlarm.elementIterator();
                cell = new ALARM_AUDIO();

                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("Enable")) {
                        // Any letter case of "true" sets Enable. Other text leaves it unchanged,
                        // so it can only ever be switched on here.
                        if ("TRUE".equalsIgnoreCase(node.getText()) || "true".equalsIgnoreCase(node.getText()))
                            cell.Enable = true;
                    } else if (node.getName().equalsIgnoreCase("Type")) {
                        cell.Type = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Delay")) {
                        cell.Delay = node.getText();
                    } else if (node.getName().equalsIgnoreCase("Volume")) {
                        cell.Volume = node.getText();
                    }
                }

            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * Returns null unless the root is TimedCaptureConfig. Enable and TimeInterval share names in
     * both sections, so the parent element decides which field is set. An Enable directly under
     * the root is ignored.
     */
    public static CAPTURE parseCapture(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        CAPTURE cell = null;
        try {
            Document doc = saxReader.read(HttpUtils.str2Is(response));
            Element root = doc.getRootElement();
            if (root.getName().equalsIgnoreCase("TimedCaptureConfig")) {

                cell = new CAPTURE();
                Iterator<Element> it = root.elementIterator();

                while (it.hasNext()) {
                    Element node = it.next();
                    if (node.getName().equalsIgnoreCase("TimedCaptureFTP")) {

                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element ssubNode = subIt.next();
                            if (ssubNode.getName().equalsIgnoreCase("Enable")) {
                                cell.TimedCaptureFTP_Enable = ssubNode.getText();
                            } else if (ssubNode.getName().equalsIgnoreCase("TimeInterval")) {
                                cell.TimedCaptureFTP_TimeInterval = ssubNode.getText();
                            }
                        }
                    } else if (node.getName().equalsIgnoreCase("TimedCaptureSD")) {

                        Iterator<Element> subIt = node.elementIterator();
                        while (subIt.hasNext()) {
                            Element ssubNode = subIt.next();

                            if (ssubNode.getName().equalsIgnoreCase("Enable")) {
                                cell.TimedCaptureSD_Enable = ssubNode.getText();
                            } else if (ssubNode.getName().equalsIgnoreCase("TimeInterval")) {
                                cell.TimedCaptureSD_TimeInterval = ssubNode.getText();
                            }
                        }
                    }
                }
            }

        } catch (DocumentException e) {
            e.printStackTrace();
            return cell;
        }
        return cell;
    }

    /**
     * On a ResponseStatus root, returns the text of its first child element, whatever that child
     * is named. On any other root, returns the root's name. Returns null if the XML cannot be
     * parsed.
     */
    public static String getMyHttpXmlInfo(String response) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Document doc = null;
        Element element = null;
        try {
            doc = saxReader.read(HttpUtils.str2Is(response));
            element = doc.getRootElement();
            if (element.getName().equalsIgnoreCase("ResponseStatus")) {
                Iterator<Element> it = element.elementIterator();
                // Only the first child is read. With no child element, next() throws
                // NoSuchElementException, which this catch does not handle.
                element = it.next();
                return element.getText();
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // element is null only when read() threw, because getRootElement() runs right after a
        // successful read.
        if (element == null) {
            return null;
        }

        // Reached only when the root is not ResponseStatus. For example, a body rooted at "DST"
        // returns "DST".
        return element.getName();
    }
}

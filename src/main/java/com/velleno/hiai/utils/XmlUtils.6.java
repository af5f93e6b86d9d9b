package com.velleno.hiai.utils;

import com.velleno.hiai.model.xmlconfig.ALARM_OUT_STATE;
import com.velleno.hiai.model.xmlconfig.CFG_4GCARD;
import com.velleno.hiai.model.xmlconfig.EXCEPTION;
import com.velleno.hiai.model.xmlconfig.INFO_4GCARD;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PTZADVANCE;
import com.velleno.hiai.model.xmlconfig.PTZ_ADVANCE;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

public class XmlUtils {

    /**
     * Reads a PTZAdvance document and returns null when the root has another name or the XML is
     * malformed. WatchEnable and CruiseEnable are copied as raw text, so callers see the device's
     * exact spelling and case.
     */
    public static PTZADVANCE parsePtzAdvance(String xml) {
        SAXReader saxReader = new SAXReader();
        // External entities resolve to nothing
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        PTZADVANCE ptz = null;
        try {
            // Only DocumentException is caught, and on it the method returns null because the
            // object is created after a successful parse. Runtime exceptions from the input
            // conversion are not caught here.
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();

            // The root name is checked before the object is created. A document with a different
            // root yields null rather than an empty PTZADVANCE.
            if ("PTZAdvance".equalsIgnoreCase(rootElement.getName())) {
                ptz = new PTZADVANCE();
                Iterator iterator = rootElement.elementIterator();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("WatchEnable".equalsIgnoreCase(next.getName())) {
                        ptz.WatchEnable = next.getText();
                    } else if ("CruiseEnable".equalsIgnoreCase(next.getName())) {
                        ptz.CruiseEnable = next.getText();
                    }
                }

                return ptz;
            }
        } catch (DocumentException e) {
            // Parse failures are only logged. Callers must treat a null return as either bad XML
            // or an unexpected root.
            e.printStackTrace();
        }
        return ptz;
    }

    /**
     * Returns null for malformed XML or a root other than AlarmOutState. State is kept as raw
     * text, and if it repeats, the last State element wins.
     */
    public static ALARM_OUT_STATE parseAlarmOutState(String xml){
        SAXReader saxReader = new SAXReader();
        // As in the other parsers, external entities resolve to empty input, so a DOCTYPE
        // reference never triggers a fetch.
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        ALARM_OUT_STATE alarmOutState = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();
            if ("AlarmOutState".equalsIgnoreCase(rootElement.getName())) {
                Iterator iterator = rootElement.elementIterator();
                alarmOutState =  new ALARM_OUT_STATE();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("State".equalsIgnoreCase(next.getName())) {
                        alarmOutState.State = next.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return alarmOutState;
    }

    /**
     * Reads the same PTZAdvance root as parsePtzAdvance into PTZ_ADVANCE, adding the preset range
     * bounds. Those bounds are copied as raw text with no numeric or ordering check.
     */
    public static PTZ_ADVANCE parsePtzAdvance2(String xml) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        PTZ_ADVANCE ptz = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();

            if ("PTZAdvance".equalsIgnoreCase(rootElement.getName())) {
                // The object exists as soon as the root matches. Missing children leave their
                // fields at the PTZ_ADVANCE defaults.
                ptz = new PTZ_ADVANCE();
                Iterator iterator = rootElement.elementIterator();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("WatchEnable".equalsIgnoreCase(next.getName())) {
                        // Unlike parsePtzAdvance, this normalises the flags. Only a
                        // case-insensitive "true" is stored, as the exact string "true". Any other
                        // value leaves the field at its default.
                        if (next.getText().equalsIgnoreCase("true")) {
                            ptz.WatchEnable = "true";
                        }
                    } else if ("CruiseEnable".equalsIgnoreCase(next.getName())) {
                        if (next.getText().equalsIgnoreCase("true")) {
                            ptz.CruiseEnable = "true";
                        }
                    } else if ("BeginPresetNumForCruise".equalsIgnoreCase(next.getName())) {
                        // Preset numbers stay as text, so an empty element gives an empty string
                        // rather than null.
                        ptz.BeginPresetNumForCruise = next.getText();
                    } else if ("EndPresetNumForCruise".equalsIgnoreCase(next.getName())) {
                        ptz.EndPresetNumForCruise = next.getText();

                    } else if ("BeginPresetNumForWatch".equalsIgnoreCase(next.getName())) {
                        ptz.BeginPresetNumForWatch = next.getText();

                    } else if ("EndPresetNumForWatch".equalsIgnoreCase(next.getName())) {
                        ptz.EndPresetNumForWatch = next.getText();
                    }
                }

                return ptz;
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return ptz;
    }

    /**
     * 人体识别
     */
    public static PEOPLE parsePeople(String xml) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        PEOPLE people = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();

            // Both root names fill the same PEOPLE object. Fields that one variant does not send
            // keep their defaults.
            if (("PeopleDetect".equalsIgnoreCase(rootElement.getName())) || ("PeopleDetectV1".equalsIgnoreCase(rootElement.getName()))) {
                people = new PEOPLE();
                Iterator iterator = rootElement.elementIterator();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("Enable".equalsIgnoreCase(next.getName())) {
                        if ("true".equalsIgnoreCase(next.getText())) {
                            people.Enable = true;
                        }
                    } else if ("Senstive".equalsIgnoreCase(next.getName())) {
                        people.Senstive = next.getText();
                    } else if ("MainStreamOverlay".equalsIgnoreCase(next.getName())) {
                        if ("true".equalsIgnoreCase(next.getText())) {
                            people.MainStreamOverlay = true;
                        }
                    } else if ("SubStreamOverlay".equalsIgnoreCase(next.getName())) {
                        if ("true".equalsIgnoreCase(next.getText())) {
                            people.SubStreamOverlay = true;
                        }
                    } else if ("SenstiveV1".equalsIgnoreCase(next.getName())) {
                        try {
                            // A non-numeric value is logged and SenstiveV1 keeps whatever value it
                            // had, while parsing of the rest of the document continues.
                            people.SenstiveV1 = Integer.parseInt(next.getText());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("Track".equalsIgnoreCase(next.getName())) {
                        try {
                            // parseBoolean gives true only for "true" in any case and false for
                            // everything else, including an empty element. So Track is always
                            // overwritten when the element is present, unlike Enable, which can
                            // only be turned on.
                            people.Track = Boolean.parseBoolean(next.getText());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("TrackZoom".equalsIgnoreCase(next.getName())) {
                        try {
                            people.TrackZoom = Boolean.parseBoolean(next.getText());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("Trigger".equalsIgnoreCase(next.getName())) {
                        // Only the Trigger children listed below are read. Unknown actions are
                        // ignored.
                        Iterator iterator2 = next.elementIterator();
                        while (iterator2.hasNext()) {
                            Element next2 = (Element) iterator2.next();
                            // Only the first child element is checked
                            if ("BeepAlert".equalsIgnoreCase(next2.getName())) {
                                // Each of BeepAlert, Mail, Ftp, Snapshot, Record and AlarmOut must
                                // have at least one child element. With none, next() throws
                                // NoSuchElementException, which the DocumentException handler does
                                // not catch, so it leaves this method.
                                Element next3 = (Element) next2.elementIterator().next();
                                // Only the text "true" in any case sets the flag. Any other value,
                                // including "true" with surrounding whitespace, leaves the field
                                // as it was, so a missing or "false" child cannot clear it.
                                if ("true".equalsIgnoreCase(next3.getText())) {
                                    people.BeepAlert = true;
                                }
                            } else if ("Mail".equalsIgnoreCase(next2.getName())) {
                                Element next3 = (Element) next2.elementIterator().next();
                                if ("true".equalsIgnoreCase(next3.getText())) {
                                    people.Mail = true;
                                }
                            } else if ("Ftp".equalsIgnoreCase(next2.getName())) {
                                Element next3 = (Element) next2.elementIterator().next();
                                if ("true".equalsIgnoreCase(next3.getText())) {
                                    people.Ftp = true;
                                }
                            } else if ("Snapshot".equalsIgnoreCase(next2.getName())) {
                                Element next3 = (Element) next2.elementIterator().next();
                                if ("true".equalsIgnoreCase(next3.getText())) {
                                    people.Snapshot = true;
                                }
                            } else if ("Record".equalsIgnoreCase(next2.getName())) {
                                Element next3 = (Element) next2.elementIterator().next();
                                if ("true".equalsIgnoreCase(next3.getText())) {
                                    people.Record = true;
                                }
                            } else if ("AlarmOut".equalsIgnoreCase(next2.getName())) {
                                Element next3 = (Element) next2.elementIterator().next();
                                if ("true".equalsIgnoreCase(next3.getText())) {
                                    people.AlarmOut = true;
                                }
                            } else if ("AlarmOut".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        if ("true".equalsIgnoreCase(next3.getText())) {
                                            people.AlarmOut = true;
                                        }
                                    } else if ("AlarmOutMask".equalsIgnoreCase(next3.getName())) {
                                        people.AlarmOutMask = next3.getText();
                                    }

                                }
                            } else if ("Push".equalsIgnoreCase(next2.getName())) {
                                // Push reads every child and reacts only to Enable, so extra
                                // children such as masks are skipped.
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        if ("true".equalsIgnoreCase(next3.getText())) {
                                            // Unlike the other trigger flags, Push is set in both
                                            // directions. "true" and "false" each assign, and any
                                            // other text leaves it unchanged.
                                            people.Push = true;
                                        } else if ("false".equalsIgnoreCase(next3.getText())) {
                                            people.Push = false;
                                        }
                                    }

                                }
                            } else if ("LightAlarm".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        if ("true".equalsIgnoreCase(next3.getText())) {
                                            // LightAlarm is kept as the literal string "true" or
                                            // "false", not a boolean. Any other text leaves the
                                            // previous value.
                                            people.LightAlarm = "true";
                                        } else if ("false".equalsIgnoreCase(next3.getText())) {
                                            people.LightAlarm = "false";
                                        }
                                    }

                                }
                            }
                        }
                    } else if ("Schedule".equalsIgnoreCase(next.getName())) {
                        Iterator iterator2 = next.elementIterator();
                        while (iterator2.hasNext()) {
                            Element next2 = (Element) iterator2.next();
                            if ("AllDay".equalsIgnoreCase(next2.getName())) {
                                // AllDay is only ever set to the string "true". A "false" value
                                // leaves Schedule_AllDay unchanged.
                                if ("true".equalsIgnoreCase(next2.getText())) {
                                    people.Schedule_AllDay = "true";
                                }
                            } else if ("TimeBlockList".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    // Only TimeBlock_0 to TimeBlock_6 are read. Any other block
                                    // names under TimeBlockList are ignored, and the text is
                                    // copied without validation.
                                    if ("TimeBlock_0".equalsIgnoreCase(next3.getName())) {
                                        people.Schedule_TimeBlock_0 = next3.getText();

                                    } else if ("TimeBlock_1".equalsIgnoreCase(next3.getName())) {
                                        people.Schedule_TimeBlock_1 = next3.getText();

                                    } else if ("TimeBlock_2".equalsIgnoreCase(next3.getName())) {
                                        people.Schedule_TimeBlock_2 = next3.getText();

                                    } else if ("TimeBlock_3".equalsIgnoreCase(next3.getName())) {
                                        people.Schedule_TimeBlock_3 = next3.getText();

                                    } else if ("TimeBlock_4".equalsIgnoreCase(next3.getName())) {
                                        people.Schedule_TimeBlock_4 = next3.getText();

                                    } else if ("TimeBlock_5".equalsIgnoreCase(next3.getName())) {
                                        people.Schedule_TimeBlock_5 = next3.getText();

                                    }else if ("TimeBlock_6".equalsIgnoreCase(next3.getName())) {
                                        people.Schedule_TimeBlock_6 = next3.getText();

                                    }
                                }
                            }
                        }
                    } else if ("PeopleDetectRegionList".equalsIgnoreCase(next.getName())) {
                        Iterator iterator1 = next.elementIterator();
                        // A new list replaces any earlier one, so if PeopleDetectRegionList
                        // appears twice, only the regions from the last occurrence are kept.
                        people.regionList = new ArrayList<>();
                        while (iterator1.hasNext()) {
                            Element region = (Element) iterator1.next();
                            // Children not named Region are skipped. Each Region is still added
                            // even if some coordinates are absent, and those fields stay unset.
                            if ("Region".equalsIgnoreCase(region.getName())) {
                                Iterator iterator2 = region.elementIterator();
                                // Coordinates are stored as the raw element text, with no numeric
                                // check and no check that top-left lies above and left of
                                // bottom-right.
                                PEOPLE.Region region1 = new PEOPLE.Region();
                                while (iterator2.hasNext()) {
                                    Element next1 = (Element) iterator2.next();
                                    if ("ID".equalsIgnoreCase(next1.getName())) {
                                        region1.ID = next1.getText();
                                    } else if ("TopLeftX".equalsIgnoreCase(next1.getName())) {
                                        region1.TopLeftX = next1.getText();
                                    } else if ("TopLeftY".equalsIgnoreCase(next1.getName())) {
                                        region1.TopLeftY = next1.getText();
                                    } else if ("BottomRightX".equalsIgnoreCase(next1.getName())) {
                                        region1.BottomRightX = next1.getText();
                                    } else if ("BottomRightY".equalsIgnoreCase(next1.getName())) {
                                        region1.BottomRightY = next1.getText();
                                    }
                                }
                                // Regions keep document order, and IDs are not checked for
                                // duplicates.
                                people.regionList.add(region1);
                            }
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return people;
    }

    /**
     * 获取4G卡信息
     */
    public static INFO_4GCARD parse4GCARDInfo(String xml) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        INFO_4GCARD cfg_4gcard = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();
            // The leading underscore is part of the expected root name.
            if ("_4GCardInfo".equalsIgnoreCase(rootElement.getName())) {
                Iterator iterator = rootElement.elementIterator();
                // Created only after the root matches, so an empty _4GCardInfo element still
                // returns a non-null object with every field unset.
                cfg_4gcard = new INFO_4GCARD();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("IMSI".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.IMSI = next.getText();
                    } else if ("IMEI".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.IMEI = next.getText();
                    } else if ("ACT".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.ACT = next.getText();
                    } else if ("Operator".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.Operator = next.getText();
                    } else if ("Band".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.Band = next.getText();
                    } else if ("ICCID".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.ICCID = next.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return cfg_4gcard;
    }

    /**
     * 4G卡配置
     */
    public static CFG_4GCARD parse4GCARDCFG(String xml) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        CFG_4GCARD cfg_4gcard = null;

        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();
            if ("_4GCardCfg".equalsIgnoreCase(rootElement.getName())) {
                Iterator iterator = rootElement.elementIterator();
                cfg_4gcard = new CFG_4GCARD();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    if ("SignalVal".equalsIgnoreCase(next.getName())) {
                        cfg_4gcard.SignalVal = next.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return cfg_4gcard;
    }

    /**
     * 异常触发
     */
    public static EXCEPTION parseException(String xml) {
        SAXReader saxReader = new SAXReader();
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        EXCEPTION entpMount = null;
        try {
            Document document = saxReader.read(HttpUtils.str2Is(xml));
            Element rootElement = document.getRootElement();

            if ("exception".equalsIgnoreCase(rootElement.getName())) {
                // Created before the children are read, so an exception root with no triggers
                // returns an object with all fields unset.
                entpMount = new EXCEPTION();
                Iterator iterator = rootElement.elementIterator();
                while (iterator.hasNext()) {
                    Element next = (Element) iterator.next();
                    // Tag names are matched exactly as the device spells them, ignoring case. A
                    // differently spelled trigger element is skipped without error.
                    if ("TriggerHddError".equalsIgnoreCase(next.getName())) {
                        Iterator iterator2 = next.elementIterator();
                        while (iterator2.hasNext()) {
                            Element next2 = (Element) iterator2.next();
                            if ("BeepAlert".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        // The text is stored unchanged, so any value, not only
                                        // true or false, reaches the field. With several Enable
                                        // children, the last one wins.
                                        entpMount.HddError_BeepAlert = next3.getText();
                                    }
                                }
                            } else if ("Mail".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.HddError_Mail = next3.getText();
                                    }
                                }
                            } else if ("NotifyAMS".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.HddError_Notify = next3.getText();
                                    }
                                }
                            }
                        }
                    } else if ("TriggerIilegalAccess".equalsIgnoreCase(next.getName())) {
                        Iterator iterator2 = next.elementIterator();
                        while (iterator2.hasNext()) {
                            Element next2 = (Element) iterator2.next();
                            if ("BeepAlert".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.IilegalAccess_BeepAlert = next3.getText();
                                    }
                                }
                            } else if ("Mail".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.IilegalAccess_Mail = next3.getText();
                                    }
                                }
                            } else if ("NotifyAMS".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.IilegalAccess_Notify = next3.getText();
                                    }
                                }
                            }
                        }
                    } else if ("TriggerBrokenline".equalsIgnoreCase(next.getName())) {
                        Iterator iterator2 = next.elementIterator();
                        while (iterator2.hasNext()) {
                            Element next2 = (Element) iterator2.next();
                            if ("BeepAlert".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.Brokenline_BeepAlert = next3.getText();
                                    }
                                }
                            } else if ("Mail".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.Brokenline_Mail = next3.getText();
                                    }
                                }
                            } else if ("NotifyAMS".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.Brokenline_Notify = next3.getText();
                                    }
                                }
                            }
                        }
                    } else if ("TriggerHddFull".equalsIgnoreCase(next.getName())) {
                        Iterator iterator2 = next.elementIterator();
                        while (iterator2.hasNext()) {
                            Element next2 = (Element) iterator2.next();
                            if ("BeepAlert".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.HddFull_BeepAlert = next3.getText();
                                    }
                                }
                            } else if ("Mail".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.HddFull_Mail = next3.getText();
                                    }
                                }
                            } else if ("NotifyAMS".equalsIgnoreCase(next2.getName())) {
                                Iterator iterator3 = next2.elementIterator();
                                while (iterator3.hasNext()) {
                                    Element next3 = (Element) iterator3.next();
                                    if ("Enable".equalsIgnoreCase(next3.getName())) {
                                        entpMount.HddFull_Notify = next3.getText();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return entpMount;
    }
}

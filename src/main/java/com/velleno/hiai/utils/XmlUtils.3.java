package com.velleno.hiai.utils;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.FTP;
import java.util.Iterator;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Static helpers that turn device XML strings into model objects.
 */
public class XmlUtils {

    /**
     * Reads a device capability XML string into a DEV_CAP.
     * Returns null when the root element is not "Device" or the XML cannot be read.
     */
    public static DEV_CAP parseCAP(String capXml){
        String rootNode = "";
        SAXReader saxReader = new SAXReader();
        try {
            // These two standard SAX features stop the reader from expanding external general and
            // parameter entities declared in the document's DTD.
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // If the reader rejects a feature, the failure is only printed and parsing continues
            // with the reader's default entity handling.
            e.printStackTrace();
        }
        // dev_cap is created only after the root has been read and found to be Device. A
        // DocumentException from read() therefore always gives null, never a half-filled object.
        // Unchecked exceptions from the walk below are not caught and reach the caller.
        DEV_CAP dev_cap = null;
        try {
            // The document is read from the stream that HttpUtils.str2Is produces from the raw
            // string. Malformed XML surfaces as a DocumentException and is handled at the end of
            // the method.
            Document document = saxReader.read(HttpUtils.str2Is(capXml));
            Element root = document.getRootElement();
            rootNode = root.getName();
            // The root name is compared without regard to case, so "device" and "DEVICE" are
            // accepted. Any other root leaves dev_cap null.
            if ("Device".equalsIgnoreCase(rootNode)){
                Iterator iterator = root.elementIterator();
                dev_cap = new DEV_CAP();
                // The loop walks only the direct children of Device. Children with names not
                // listed below are skipped without error, and the order of known children matters
                // only for fields that are overwritten rather than switched on.
                while(iterator.hasNext()){
                    Element ele = (Element) iterator.next();
                    if ("FunctionListAboutChannel".equalsIgnoreCase(ele.getName())){
                        // Only the first child of FunctionListAboutChannel is examined, so a
                        // ChannelList in any other position is ignored. If the element has no
                        // child elements, next() throws NoSuchElementException. That is not a
                        // DocumentException, so it is not caught below and leaves parseCAP.
                        ele = (Element) ele.elementIterator().next();
                        if ("ChannelList".equalsIgnoreCase(ele.getName())){

                            // Every Channel element in the list is visited, and each one can add
                            // capabilities to the same single DEV_CAP.
                            Iterator it = ele.elementIterator();
                            while(it.hasNext()){
                                // The variable ele is reused at every nesting level. This works
                                // because each loop advances its own iterator, and each else-if
                                // chain tests the name before descending. Code added after an
                                // inner loop would see that loop's last child, not the element the
                                // branch matched.
                                ele = (Element) it.next();
                                if ("Channel".equalsIgnoreCase(ele.getName())){
                                    // Attribute names are not checked here; every attribute's
                                    // value is written in turn to the same field.
                                    Iterator attrIt = ele.attributes().iterator();
                                    while(attrIt.hasNext()){
                                        // ChannelID ends up holding the value of the last
                                        // attribute on Channel, whatever that attribute is called.
                                        // With several Channel elements, the last channel's ID
                                        // wins. The boolean flags instead accumulate across
                                        // channels, because they are only ever switched on.
                                        dev_cap.ChannelID = ((Attribute)attrIt.next()).getValue();
                                    }

                                    // Each child element of Channel names one capability. Names
                                    // are compared without regard to case, and unknown names are
                                    // skipped.
                                    Iterator channelIt = ele.elementIterator();
                                    while(channelIt.hasNext()){
                                        ele = (Element) channelIt.next();
                                        if ("ColorNight".equalsIgnoreCase(ele.getName())){
                                            // Like most flags in this method, ColorNight is only
                                            // ever set to true. Any text other than "true" (in any
                                            // case) leaves the DEV_CAP initial value, and a later
                                            // "false" does not undo an earlier "true".
                                            if ("TRUE".equalsIgnoreCase(ele.getText())){
                                                dev_cap.ColorNight = true;
                                            }
                                        }else if ("ColorNightDetail".equalsIgnoreCase(ele.getName())) {
                                            // The detail text is stored exactly as sent, including
                                            // case and whitespace. With several channels, the last
                                            // one wins.
                                            dev_cap.ColorNightDetail = ele.getText();
                                        }else if ("IntelligentNight".equalsIgnoreCase(ele.getName())){
                                            if ("TRUE".equalsIgnoreCase(ele.getText())){
                                                dev_cap.IntelligentNight = true;
                                            }
                                        }else if ("IntelligentNightDetail".equalsIgnoreCase(ele.getName())) {
                                            dev_cap.IntelligentNightDetail = ele.getText();
                                        }else if ("MotionSenstive".equalsIgnoreCase(ele.getName())){
                                            // The tag is matched as spelled here, apart from case.
                                            // Each child marks one sensitivity level as offered,
                                            // and levels that are absent keep their initial value.
                                            Iterator motionIt = ele.elementIterator();
                                            while(motionIt.hasNext()){
                                                ele = (Element) motionIt.next();
                                                if ("Highest".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.Highest = true;
                                                    }
                                                }else if ("Higher".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.Higher = true;
                                                    }
                                                }else if ("High".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.High = true;
                                                    }
                                                }else if ("Middle".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.Middle = true;
                                                    }
                                                }else if ("Low".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.Low = true;
                                                    }
                                                }else if ("Lower".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.Lower = true;
                                                    }
                                                }else if ("Lowest".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.Lowest = true;
                                                    }
                                                }
                                            }
                                        }else if ("IrCutMode".equalsIgnoreCase(ele.getName())){
                                            // The IrCutMode fields are strings, not booleans. They
                                            // are set to "true" when the mode is offered and are
                                            // otherwise left at the DEV_CAP initial value.
                                            Iterator cutIt = ele.elementIterator();
                                            while(cutIt.hasNext()){
                                                ele = (Element) cutIt.next();
                                                if ("VariableInfrared".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.IrCutMode_VariableInfrared = "true";
                                                    }
                                                }else if ("VariableWhite".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.IrCutMode_VariableWhite = "true";
                                                    }
                                                }
                                            }
                                        }else if ("ImageMode".equalsIgnoreCase(ele.getName())){
                                            // The enable flag is taken from the first attribute by
                                            // position, whatever its name. Only a value equal to
                                            // "true" in any case sets ImageMode_enable.
                                            Attribute attr = ele.attribute(0);
                                            if (attr != null){
                                                String enable = attr.getValue();
                                                if ("true".equalsIgnoreCase(enable)){
                                                    dev_cap.ImageMode_enable = "true";
                                                }
                                            }

                                            // Each mode child is independent of the enable
                                            // attribute read above. A mode can be recorded even
                                            // when enable is not "true".
                                            Iterator modeIt = ele.elementIterator();
                                            while (modeIt.hasNext()) {
                                                ele = (Element) modeIt.next();
                                                if ("Normal".equalsIgnoreCase(ele.getName())) {
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.ImageMode_Normal = "true";
                                                    }
                                                } else if ("FaceNoExposure".equalsIgnoreCase(ele.getName())) {
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.ImageMode_FaceNoExposure = "true";
                                                    }
                                                } else if ("LicensePlate".equalsIgnoreCase(ele.getName())) {
                                                    if ("true".equalsIgnoreCase(ele.getText())) {
                                                        dev_cap.ImageMode_LicensePlate = "true";
                                                    }
                                                }
                                            }
                                        }else if ("SmartEvent".equalsIgnoreCase(ele.getName())){
                                            Iterator eventIt = ele.elementIterator();
                                            while(eventIt.hasNext()){
                                                ele = (Element) eventIt.next();
                                                if ("PeopleDetect".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.PeopleDetect = true;
                                                    }
                                                }else if ("PeopleTrack".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.PeopleTrack = true;
                                                    }
                                                }else if ("FaceSnap".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        // The FaceSnap element feeds the FaceDetect field.
                                                        // There is no separate FaceSnap field.
                                                        dev_cap.FaceDetect = true;
                                                    }
                                                }
                                            }
                                        }else if ("MaskDetect".equalsIgnoreCase(ele.getName())){
                                            Iterator maskIt = ele.elementIterator();
                                            while(maskIt.hasNext()){
                                                ele = (Element) maskIt.next();
                                                if ("Support".equalsIgnoreCase(ele.getName())){
                                                    if ("TRUE".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.MaskDetect_Support = "true";
                                                    }
                                                }
                                            }
                                        }else if ("AudioAlarmType".equalsIgnoreCase(ele.getName())){
                                            // Each child of AudioAlarmType marks one alarm sound
                                            // as available, recorded as the string "true". The
                                            // waste-sorting entries write to top-level fields that
                                            // carry no AudioAlarmType_ prefix.
                                            Iterator typeIt = ele.elementIterator();
                                            while(typeIt.hasNext()){
                                                ele = (Element) typeIt.next();
                                                if ("Custom".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_Custom = "true";
                                                    }
                                                }else if ("Alarm".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_Alarm = "true";
                                                    }
                                                }else if ("dog".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_dog = "true";
                                                    }
                                                }else if ("warning".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_warning = "true";
                                                    }
                                                }else if ("monitoring".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_monitoring = "true";
                                                    }
                                                }else if ("welcome".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_welcome = "true";
                                                    }
                                                }else if ("DeepWater".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_DeepWater = "true";
                                                    }
                                                }else if ("PrivateTerritory".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_PrivateTerritory = "true";
                                                    }
                                                }else if ("DangerZone".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_DangerZone = "true";
                                                    }
                                                }else if ("ValuableObjects".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_ValuableObjects = "true";
                                                    }
                                                }else if ("HighWarning".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_HighWarning = "true";
                                                    }
                                                }else if ("PrivateParking".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_PrivateParking = "true";
                                                    }
                                                }else if ("MindPersonalBelongings".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_MindPersonalBelongings = "true";
                                                    }
                                                }else if ("CatchThief".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_CatchThief = "true";
                                                    }
                                                }else if ("Help".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.AudioAlarmType_Help = "true";
                                                    }
                                                }else if ("HazardousWaste".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.HazardousWaste = "true";
                                                    }
                                                }else if ("ResidualWaste".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.ResidualWaste = "true";
                                                    }
                                                }else if ("HouseholdFoodWaste".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.HouseholdFoodWaste = "true";
                                                    }
                                                }else if ("RecyclableWaste".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.RecyclableWaste = "true";
                                                    }
                                                }else if ("ClassificationAll".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.ClassificationAll = "true";
                                                    }
                                                }else if ("Classification".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.Classification = "true";
                                                    }
                                                }


                                            }
                                        }else if ("PTZ_Advance_Cruise".equalsIgnoreCase(ele.getName())) {
                                            if ("true".equalsIgnoreCase(ele.getText())) {
                                                dev_cap.PTZ_Advance_Cruise = true;
                                            }
                                        }else if ("PTZ_Advance_Watch".equalsIgnoreCase(ele.getName())){
                                            if ("true".equalsIgnoreCase(ele.getText())){
                                                dev_cap.PTZ_Advance_Watch = true;
                                            }
                                        }else if ("multi_osd".equalsIgnoreCase(ele.getName())){
                                            if ("true".equalsIgnoreCase(ele.getText())){
                                                dev_cap.multiOsd = true;
                                            }
                                        }else if ("mosd_cnt".equalsIgnoreCase(ele.getName())){
                                            try {
                                                // If the text is not an integer, the stack trace is
                                                // printed and mosdCnt keeps its earlier value. The
                                                // remaining siblings are still parsed.
                                                dev_cap.mosdCnt = Integer.parseInt(ele.getText());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }else if ("mosd_line_every_osd".equalsIgnoreCase(ele.getName())){
                                            try {
                                                dev_cap.mosdLineEveryOsd = Integer.parseInt(ele.getText());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }else if ("mosd_char_count_every_line".equalsIgnoreCase(ele.getName())){
                                            try {
                                                dev_cap.mosdCharCountEveryLine = Integer.parseInt(ele.getText());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }else if ("HumanSensitivity".equalsIgnoreCase(ele.getName())){
                                            Iterator eventIt = ele.elementIterator();
                                            while(eventIt.hasNext()){
                                                ele = (Element) eventIt.next();
                                                if ("Support".equalsIgnoreCase(ele.getName())){
                                                    if ("true".equalsIgnoreCase(ele.getText())){
                                                        dev_cap.HumanSensitivity = true;
                                                    }
                                                }else if ("LevelMin".equalsIgnoreCase(ele.getName())){
                                                    try {
                                                        // The two sensitivity bounds are parsed
                                                        // independently and stored as sent. Nothing here
                                                        // compares LevelMin with LevelMax, and a bad value
                                                        // leaves only that one bound unchanged.
                                                        dev_cap.HumanSensitivityLevelMin = Integer.parseInt(ele.getText());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }else if ("LevelMax".equalsIgnoreCase(ele.getName())){
                                                    try {
                                                        dev_cap.HumanSensitivityLevelMax = Integer.parseInt(ele.getText());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }else if ("FunctionListSdCard".equalsIgnoreCase(ele.getName())){
                        // Only the first child of FunctionListSdCard is examined, so fast_playback
                        // is read only when it comes first. If the element has no children, next()
                        // throws NoSuchElementException, which escapes this method.
                        ele = (Element) ele.elementIterator().next();
                        if ("fast_playback".equalsIgnoreCase(ele.getName())){
                            if ("true".equalsIgnoreCase(ele.getText())){
                                dev_cap.fastPlayback = true;
                            }
                        }
                    }else if ("FunctionList".equalsIgnoreCase(ele.getName())){

                        // FunctionList holds most of the device-wide capabilities. Each known
                        // child is handled by one branch of the else-if chain below, and only the
                        // first branch whose name matches runs.
                        Iterator it = ele.elementIterator();
                        while(it.hasNext()){
                            ele = (Element) it.next();
                            if ("Motor".equalsIgnoreCase(ele.getName())){

                                String motor = ele.getText();
                                if ("true".equalsIgnoreCase(motor)){
                                    dev_cap.Motor = true;
                                }
                            }else if ("Key2Call".equalsIgnoreCase(ele.getName())){

                                Iterator key2Call_it = ele.elementIterator();
                                while(key2Call_it.hasNext()){
                                    ele = (Element) key2Call_it.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        if ("true".equalsIgnoreCase(ele.getText())){
                                            // The Key2Call found directly under FunctionList sets
                                            // Function_Key2Call. The Key2Call found under Push
                                            // sets the separate Key2Call field.
                                            dev_cap.Function_Key2Call = true;
                                        }
                                    }
                                }
                            }else if ("RejectEmptyPassword".equalsIgnoreCase(ele.getName())){
                                Iterator rejectIt = ele.elementIterator();
                                while(rejectIt.hasNext()){
                                    ele = (Element) rejectIt.next();
                                    if ("Complex".equalsIgnoreCase(ele.getName())){
                                        if ("true".equalsIgnoreCase(ele.getText())){
                                            // Only the Complex child is consulted.
                                            // RejectEmptyPassword is set from its value, not from
                                            // a Support child.
                                            dev_cap.RejectEmptyPassword = true;
                                        }
                                    }
                                }
                            }else if ("PowerLineFrequencyStrength".equalsIgnoreCase(ele.getName())){
                                Iterator frequencyIt = ele.elementIterator();
                                while(frequencyIt.hasNext()){
                                    ele = (Element) frequencyIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        if ("true".equalsIgnoreCase(ele.getText())) {
                                            dev_cap.isPowerLineFrequencyStrength = true;
                                        }
                                    }
                                }
                            }else if ("AntiFlickerMode".equalsIgnoreCase(ele.getName())){
                                Iterator flickerIt = ele.elementIterator();
                                while(flickerIt.hasNext()){
                                    ele = (Element) flickerIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        if ("true".equalsIgnoreCase(ele.getText())) {
                                            dev_cap.isAntiFlickerMode = true;
                                        }
                                    }
                                }
                            }else if ("SD".equalsIgnoreCase(ele.getName())){
                                String sd = ele.getText();
                                // Unlike the switch-on flags, SD is overwritten every time the
                                // element appears. Any text other than "true" sets it to false,
                                // and the last SD element in FunctionList decides the result.
                                dev_cap.SD = "true".equalsIgnoreCase(sd);
                            }else if ("FTP".equalsIgnoreCase(ele.getName())){
                                String ftp = ele.getText();
                                if ("false".equalsIgnoreCase(ftp)){
                                    com.velleno.hiai.model.xmlconfig.FTP = false;
                                }
                            }else if ("Email".equalsIgnoreCase(ele.getName())){
                                String email = ele.getText();
                                // Email follows the same overwrite rule as SD: the last Email
                                // element wins, and any text other than "true" yields false.
                                dev_cap.Email = "true".equalsIgnoreCase(email);
                            }else if ("AudioAlarm".equalsIgnoreCase(ele.getName())){
                                String AudioAlarm = ele.getText();
                                // AudioAlarm, cloud_upgrade, ShakingHead, DeviceShared,
                                // DisableIrLed and WiredNetwork keep the raw element text. Callers
                                // do their own comparison, and the last occurrence of each element
                                // wins.
                                dev_cap.AudioAlarm = AudioAlarm;
                            }else if ("cloud_upgrade".equalsIgnoreCase(ele.getName())){
                                String cloud_upgrade = ele.getText();
                                dev_cap.cloud_upgrade = cloud_upgrade;
                            }else if ("ShakingHead".equalsIgnoreCase(ele.getName())){
                                String ShakingHead = ele.getText();
                                dev_cap.isShakingHead = ShakingHead;
                            }else if ("DeviceShared".equalsIgnoreCase(ele.getName())){
                                String ele_value = ele.getText();
                                dev_cap.isDeviceShared = ele_value;
                            }else if ("DisableIrLed".equalsIgnoreCase(ele.getName())){
                                String ele_value = ele.getText();
                                dev_cap.isDisableIrLed = ele_value;
                            }else if ("WiredNetwork".equalsIgnoreCase(ele.getName())){
                                String ele_value = ele.getText();
                                dev_cap.isWiredNetwork = ele_value;
                            }else if ("AudioAlarmAudioFormat".equalsIgnoreCase(ele.getName())){

                                // Each child of AudioAlarmAudioFormat names one audio format the
                                // device accepts. G711u and AMR are the only formats recorded.
                                Iterator alarmIt = ele.elementIterator();
                                while(alarmIt.hasNext()){
                                    ele = (Element) alarmIt.next();
                                    if ("G711u".equalsIgnoreCase(ele.getName())){
                                        String g711u = ele.getText();
                                        if ("true".equalsIgnoreCase(g711u)) {
                                            dev_cap.G711u = true;
                                        }
                                    }else if ("AMR".equalsIgnoreCase(ele.getName())){
                                        String amr = ele.getText();
                                        if ("true".equalsIgnoreCase(amr)) {
                                            dev_cap.AMR = true;
                                        }
                                    }
                                }

                            }else if ("PeopleTrackAutoCalibration".equalsIgnoreCase(ele.getName())) {

                                Iterator alarmIt = ele.elementIterator();
                                while(alarmIt.hasNext()){
                                    ele = (Element) alarmIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        String support = ele.getText();
                                        if ("true".equalsIgnoreCase(support)) {
                                            dev_cap.PeopleTrackAutoCalibration = "true";
                                        }
                                    }
                                }

                            } else if ("MicroPower".equalsIgnoreCase(ele.getName())) {
                                Iterator alarmIt = ele.elementIterator();
                                while(alarmIt.hasNext()){
                                    ele = (Element) alarmIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        String support = ele.getText();
                                        if ("true".equalsIgnoreCase(support)) {
                                            dev_cap.MicroPower = "true";
                                        }
                                    }
                                }
                            } else if ("RecordPlanV2".equalsIgnoreCase(ele.getName())) {
                                Iterator alarmIt = ele.elementIterator();
                                while(alarmIt.hasNext()){
                                    ele = (Element) alarmIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        String support = ele.getText();
                                        if ("true".equalsIgnoreCase(support)) {
                                            dev_cap.RecordPlanV2 = true;
                                        }
                                    }

                                    // These are separate ifs, not an else-if chain, all testing
                                    // the same child. Because Support, Main and Sub are distinct
                                    // names, at most one of them can match a given child.
                                    if ("Main".equalsIgnoreCase(ele.getName())){
                                        String support = ele.getText();
                                        if ("true".equalsIgnoreCase(support)) {
                                            dev_cap.isMainStreamType = true;
                                        }
                                    }
                                    if ("Sub".equalsIgnoreCase(ele.getName())){
                                        String support = ele.getText();
                                        if ("true".equalsIgnoreCase(support)) {
                                            dev_cap.isSubStreamType = true;
                                        }
                                    }
                                }
                            } else if ("Alarm".equalsIgnoreCase(ele.getName())) {
                                Iterator alarmIt = ele.elementIterator();
                                while(alarmIt.hasNext()){
                                    ele = (Element) alarmIt.next();
                                    if ("OneClickAlarmTrigger".equalsIgnoreCase(ele.getName())){
                                        String ele_value = ele.getText();
                                        if ("true".equalsIgnoreCase(ele_value)) {
                                            dev_cap.oneClickAlarmTrigger = true;
                                        }
                                    }
                                    // LightAlarm is nested one level deeper than
                                    // OneClickAlarmTrigger. Its flag comes from its own Support
                                    // child.
                                    if ("LightAlarm".equalsIgnoreCase(ele.getName())){
                                        Iterator lightAlarmIt = ele.elementIterator();
                                        while(lightAlarmIt.hasNext()){
                                            ele = (Element) lightAlarmIt.next();
                                            if ("Support".equalsIgnoreCase(ele.getName())){
                                                String ele_value = ele.getText();
                                                if ("true".equalsIgnoreCase(ele_value)) {
                                                    dev_cap.LightAlarm = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }else if ("VoiceCustom".equalsIgnoreCase(ele.getName())) {
                                // VoiceCustom is read from the element's own text, not from a
                                // Support child.
                                String ele_value = ele.getText();
                                if ("true".equalsIgnoreCase(ele_value)){
                                        dev_cap.VoiceCustom = true;

                                }
                            }else if ("_4GConfig".equalsIgnoreCase(ele.getName())) {
                                // _4GConfig mixes three kinds of children: flag children
                                // (Support), a numeric child (UIVersion), and nested groups (Power
                                // and Card) that carry their own Support and option flags.
                                Iterator _4GConfigIt = ele.elementIterator();
                                while(_4GConfigIt.hasNext()){
                                    ele = (Element) _4GConfigIt.next();
                                    if ("Support".equalsIgnoreCase(ele.getName())){
                                        String ele_value = ele.getText();
                                        if ("true".equalsIgnoreCase(ele_value)){
                                            dev_cap._4GConfigSupport = true;
                                        }
                                    }else if ("UIVersion".equalsIgnoreCase(ele.getName())){
                                        String text = ele.getText();
                                        // This parse has no try block. Text that is not a plain
                                        // integer throws NumberFormatException out of parseCAP,
                                        // and the caller gets no DEV_CAP at all, not a partly
                                        // filled one.
                                        dev_cap._4GConfigUIVersion = Integer.parseInt(text);
                                    }else if ("Power".equalsIgnoreCase(ele.getName())){
                                        Iterator PowerIt = ele.elementIterator();
                                        while(PowerIt.hasNext()) {
                                            ele = (Element) PowerIt.next();
                                            if ("Support".equalsIgnoreCase(ele.getName())) {
                                                String ele_value = ele.getText();
                                                if ("true".equalsIgnoreCase(ele_value)){
                                                    dev_cap.PowerSupport = true;
                                                }
                                            } else if ("Low".equalsIgnoreCase(ele.getName())) {
                                                String ele_value = ele.getText();
                                                if ("true".equalsIgnoreCase(ele_value)){
                                                    dev_cap.PowerLow = true;
                                                }
                                            }
                                        }
                                    }else if ("Card".equalsIgnoreCase(ele.getName())){
                                        Iterator CardIt = ele.elementIterator();
                                        while(CardIt.hasNext()){
                                            ele = (Element) CardIt.next();
                                            if ("Support".equalsIgnoreCase(ele.getName())){
                                                String ele_value = ele.getText();
                                                if ("true".equalsIgnoreCase(ele_value)){
                                                    dev_cap.CardSupport = true;
                                                }
                                            }else if ("Cut".equalsIgnoreCase(ele.getName())){
                                                String ele_value = ele.getText();
                                                if ("true".equalsIgnoreCase(ele_value)){
                                                    dev_cap.CardCut = true;
                                                }
                                            }
                                        }
                                    }
                                }

                        }else if ("AIOverlay".equalsIgnoreCase(ele.getName())) {
    // Each child of AIOverlay turns on one overlay type. Text other than "true" leaves the overlay
    // flag unchanged.
    Iterator PowerIt = ele.elementIterator();
    while(PowerIt.hasNext()) {
        ele = (Element) PowerIt.next();
        if ("Human".equalsIgnoreCase(ele.getName())) {
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.AIOverlayHuman = true;
            }
        } else if ("Face".equalsIgnoreCase(ele.getName())) {
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.AIOverlayFace = true;
            }
        } else if ("DetectArea".equalsIgnoreCase(ele.getName())) {
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.AIOverlayDetectArea = true;
            }
        } else if ("PolygonRegion".equalsIgnoreCase(ele.getName())) {
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.AIOverlayPolygonRegion = true;
            }
        }
    }
}else if ("DetectRegion".equalsIgnoreCase(ele.getName())) {
    // DetectRegion directly under FunctionList fills TraverseLine, PolygonRegion and
    // PolygonRegionMaxLine. The DetectRegion inside Push sets the separate DetectRegion field.
    Iterator PowerIt = ele.elementIterator();
    while(PowerIt.hasNext()) {
        ele = (Element) PowerIt.next();
        if ("TraverseLine".equalsIgnoreCase(ele.getName())) {
            Iterator lineIt = ele.elementIterator();
            while(lineIt.hasNext()) {
                ele = (Element) lineIt.next();
                if ("Support".equalsIgnoreCase(ele.getName())) {
                    String ele_value = ele.getText();
                    if ("true".equalsIgnoreCase(ele_value)){
                        dev_cap.TraverseLine = true;
                    }
                }
            }
        }else if ("PolygonRegion".equalsIgnoreCase(ele.getName())) {
            Iterator regionIt = ele.elementIterator();
            while(regionIt.hasNext()) {
                ele = (Element) regionIt.next();
                if ("Support".equalsIgnoreCase(ele.getName())) {
                    String ele_value = ele.getText();
                    if ("true".equalsIgnoreCase(ele_value)){
                        dev_cap.PolygonRegion = true;
                    }
                }else if ("MaxLine".equalsIgnoreCase(ele.getName())) {
                    String ele_value = ele.getText();
                    try {
                        // A MaxLine that is not an integer is ignored without any output, and
                        // PolygonRegionMaxLine keeps its earlier value.
                        dev_cap.PolygonRegionMaxLine = Integer.parseInt(ele_value);

                    }catch (Exception e){
                    }
                }
            }
        }

    }
} else if ("LightCapability".equalsIgnoreCase(ele.getName())) {
    Iterator LightCapabilityIt = ele.elementIterator();
    while(LightCapabilityIt.hasNext()){
        ele = (Element) LightCapabilityIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.LightCapability = true;
            }
        }
    }
} else if ("CarDetect".equalsIgnoreCase(ele.getName())) {
    Iterator CarDetectIt = ele.elementIterator();
    while(CarDetectIt.hasNext()){
        ele = (Element) CarDetectIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.CarDetect = true;
            }
        }
    }
}else if ("AppUI".equalsIgnoreCase(ele.getName())) {
    // AppUI holds UI switches with mixed value types: plain flags, an integer PreviewVersion,
    // string StorageCapacity, and nested groups that carry their own Support children.
    Iterator AppUIIt = ele.elementIterator();
    while(AppUIIt.hasNext()){
        ele = (Element) AppUIIt.next();
        if ("EmailV2".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.EmailV2 = true;
            }
        }else if ("PreviewVersion".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            try {
                // A PreviewVersion that is not an integer is skipped without any output, and the
                // DEV_CAP initial value remains.
                dev_cap.PreviewVersion = Integer.parseInt(ele_value);

            }catch (Exception e){

            }
        }else if ("AdvancePeopleTrack".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.AdvancePeopleTrack = true;
            }
        }else if ("HidePreviewPeopleTrack".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.HidePreviewPeopleTrack = true;
            }
        }else if ("FlipSwitch".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.FlipSwitch = true;
            }
        }else if ("StorageCapacity".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                // StorageCapacity is a string with three possible states. It is written as "true"
                // or "false" only when the text says so; anything else keeps the initial value, so
                // callers can tell "absent" apart from "false".
                dev_cap.StorageCapacity = "true";
            } else if ("false".equalsIgnoreCase(ele_value)){
                dev_cap.StorageCapacity = "false";
            }
        }else if ("AIOTConfigV1".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.AIOTConfigV1 = true;
            }
        }else if ("DigitZoom".equalsIgnoreCase(ele.getName())){
            Iterator DigitZoomIt = ele.elementIterator();
            while (DigitZoomIt.hasNext()){
                ele = (Element) DigitZoomIt.next();
                if ("Support".equalsIgnoreCase(ele.getName())){
                    String ele_value = ele.getText();
                    // This flag only ever moves toward false, and only for an explicit "false".
                    // Other text, or a DigitZoom with no Support child, keeps whatever value
                    // DEV_CAP starts with.
                    if ("false".equalsIgnoreCase(ele_value)){
                        dev_cap.PTZDigitZoom = false;
                    }
                }
            }
        }else if ("DevEventSnapshot".equalsIgnoreCase(ele.getName())){
            Iterator DevEventSnapshotIt = ele.elementIterator();
            while (DevEventSnapshotIt.hasNext()){
                ele = (Element) DevEventSnapshotIt.next();
                if ("Support".equalsIgnoreCase(ele.getName())){
                    String ele_value = ele.getText();
                    if ("true".equalsIgnoreCase(ele_value)){
                        dev_cap.DevEventSnapshot = true;
                    }
                }
            }
        }else if ("PeoplePolygonRegion".equalsIgnoreCase(ele.getName())){
            Iterator PeoplePolygonRegionIt = ele.elementIterator();
            while (PeoplePolygonRegionIt.hasNext()){
                ele = (Element) PeoplePolygonRegionIt.next();
                if ("Support".equalsIgnoreCase(ele.getName())){
                    String ele_value = ele.getText();
                    // As with DigitZoom, only an explicit "false" here changes
                    // PeoplePolygonRegion. Any other text keeps the DEV_CAP starting value.
                    if ("false".equalsIgnoreCase(ele_value)){
                        dev_cap.PeoplePolygonRegion = false;
                    }
                }
            }
        }else if ("StoragePercent".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            // StoragePercent is read from the element's own text, not from a Support child. Only
            // "false" changes it.
            if ("false".equalsIgnoreCase(ele_value)){
                dev_cap.StoragePercent = false;
            }
        }else if ("AirAudioLightAlarmV1".equalsIgnoreCase(ele.getName())){
            Iterator AirAudioLightAlarmV1Iterator = ele.elementIterator();
            while (AirAudioLightAlarmV1Iterator.hasNext()) {
                ele = (Element) AirAudioLightAlarmV1Iterator.next();
                if ("Version".equalsIgnoreCase(ele.getName())){
                    String text = ele.getText();
                    try {
                        // The alarm version is taken from the Version child as an integer. A parse
                        // failure prints the stack trace and leaves the earlier value.
                        dev_cap.AirAudioLightAlarmV1 = Integer.parseInt(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }else if ("AutoHighBright".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.AutoHighBright = true;
            }
        }else if ("Defense".equalsIgnoreCase(ele.getName())){
            Iterator DefenseIterator = ele.elementIterator();
            while (DefenseIterator.hasNext()){
                ele = (Element) DefenseIterator.next();
                if ("TimeMode".equalsIgnoreCase(ele.getName())){
                    String text = ele.getText();
                    try {
                        // TimeMode is the only child of Defense that is read. A value that is not
                        // an integer leaves TimeMode unchanged.
                        dev_cap.TimeMode = Integer.parseInt(text);

                    } catch ( Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
} else if ("GasDetection".equalsIgnoreCase(ele.getName())) {
    // The GasDetection found directly under FunctionList sets GasDetection. The one found under
    // Push sets PushGasDetection.
    Iterator CarDetectIt = ele.elementIterator();
    while(CarDetectIt.hasNext()){
        ele = (Element) CarDetectIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.GasDetection = true;
            }
        }
    }
} else if ("AwakeSchedule".equalsIgnoreCase(ele.getName())) {
    Iterator AwakeScheduleIt = ele.elementIterator();
    while(AwakeScheduleIt.hasNext()){
        ele = (Element) AwakeScheduleIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)) {
                dev_cap.AwakeSchedule = true;
            }
        }
    }
} else if ("FullDuplexTalkback".equalsIgnoreCase(ele.getName())) {
    Iterator FullDuplexTalkbackIt = ele.elementIterator();
    while(FullDuplexTalkbackIt.hasNext()){
        ele = (Element) FullDuplexTalkbackIt.next();
        // FullDuplexTalkback is keyed on a Config child rather than Support.
        if ("Config".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.FullDuplexTalkback = true;
            }
        }
    }
} else if ("NightLedEnable".equalsIgnoreCase(ele.getName())) {
    Iterator NightLedEnableIt = ele.elementIterator();
    while(NightLedEnableIt.hasNext()){
        ele = (Element) NightLedEnableIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.NightLed = true;
            }
        }
    }
} else if ("MotionTrack".equalsIgnoreCase(ele.getName())) {
    Iterator MotionTrackIt = ele.elementIterator();
    while(MotionTrackIt.hasNext()){
        ele = (Element) MotionTrackIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.MotionTrack = true;
            }
        }else if ("PreviewHideButton".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.PreviewHideButton = true;
            }
        }
    }
} else if ("MSTrackerLinkage".equalsIgnoreCase(ele.getName())) {
    Iterator MSTrackerLinkageIt = ele.elementIterator();
    while(MSTrackerLinkageIt.hasNext()){
        ele = (Element) MSTrackerLinkageIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.MSTrackerLinkage = true;
            }
        }else if ("UIVersion".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            // As with the 4G UIVersion, a non-integer value here throws NumberFormatException out
            // of parseCAP, and everything parsed up to this point is lost to the caller.
            dev_cap.UIVersion = Integer.parseInt(ele_value);
        }
    }
} else if ("AlarmOutPlan".equalsIgnoreCase(ele.getName())) {
    Iterator AlarmOutPlanIt = ele.elementIterator();
    while(AlarmOutPlanIt.hasNext()){
        ele = (Element) AlarmOutPlanIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
            String ele_value = ele.getText();
            if ("true".equalsIgnoreCase(ele_value)){
                dev_cap.isAlarmOutPlan = true;
            }
        }
    }
}
else if ("PlaybackSpeed".equalsIgnoreCase(ele.getName())) {
Iterator speedIt = ele.elementIterator();
while(speedIt.hasNext()){
        ele = (Element) speedIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
        String ele_value = ele.getText();
        if ("true".equalsIgnoreCase(ele_value)){
        dev_cap.playbackSpeedSupport = true;
        }
        }
}
}else if ("AEC".equalsIgnoreCase(ele.getName())){
    Iterator aecIt = ele.elementIterator();
    while (aecIt.hasNext()){
        // The child's text is read without reassigning ele, so ele still refers to the AEC element
        // after this loop.
        String text = ((Element)aecIt.next()).getText();
        // This test is case-sensitive, unlike the rest of the method. Child names are not checked
        // either, so any AEC child whose text is exactly "true" sets AECSupport, while "TRUE" or
        // "True" do not.
        if ("true".equals(text)){
            dev_cap.AECSupport = true;
        }
    }
} else if ("Protocol".equalsIgnoreCase(ele.getName())) {
// Protocol groups named protocol features. Each feature is on only when its own Support child says
// "true".
Iterator ProtocolIt = ele.elementIterator();
while(ProtocolIt.hasNext()){
        ele = (Element) ProtocolIt.next();
        if ("P6SMessageV2".equalsIgnoreCase(ele.getName())){

        Iterator ProtocolIt1 = ele.elementIterator();
        while(ProtocolIt1.hasNext()){
        ele = (Element) ProtocolIt1.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
        String ele_value = ele.getText();
        if ("true".equalsIgnoreCase(ele_value)){
        dev_cap.P6SMessageV2 = true;
        }
        }
        }

        }else if ("P6SOperations".equalsIgnoreCase(ele.getName())){
                    Iterator P6SOperationsIt = ele.elementIterator();
        while(P6SOperationsIt.hasNext()){
        ele = (Element) P6SOperationsIt.next();
        if ("Support".equalsIgnoreCase(ele.getName())){
        String ele_value = ele.getText();
        if ("true".equalsIgnoreCase(ele_value)){
        dev_cap.P6SOperations = true;
        }
        }
        }

        }
        }
        }else if ("CloudUpgrade".equalsIgnoreCase(ele.getName())) {
Iterator CloudUpgradeIt = ele.elementIterator();
while(CloudUpgradeIt.hasNext()){
        ele = (Element) CloudUpgradeIt.next();
        // Only the OneKey child of CloudUpgrade is recorded.
        if ("OneKey".equalsIgnoreCase(ele.getName())){
        String ele_value = ele.getText();
        if ("true".equalsIgnoreCase(ele_value)){
        dev_cap.OneKey = true;
        }
        }
        }
        }else if ("Push".equalsIgnoreCase(ele.getName())){
                    // Each child of Push names one event type that can be pushed. Most are
                    // switched on by a nested Support child. Several names also appear elsewhere
                    // in the tree and map here to separate Push-prefixed fields.
                    Iterator CloudUpgradeIt = ele.elementIterator();
        while(CloudUpgradeIt.hasNext()){
    ele = (Element) CloudUpgradeIt.next();
    if ("SubscribeByChannel".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.SubscribeByChannel = true;
                }
            }
        }

    }else if ("Offline".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Offline = true;
                }
            }
        }

    }else if ("FaceCapture".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    // FaceCapture under Push writes PushFaceCapture. It does not touch the
                    // FaceDetect flag that comes from the channel's SmartEvent.
                    dev_cap.PushFaceCapture = true;
                }
            }
        }

    }else if ("LPR".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PushLPR = true;
                }
            }
        }

    }else if ("LowerPower".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            // LowerPower uses Than10 and Than20 children instead of Support. Each one sets its own
            // push threshold flag.
            if ("Than10".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.pushPower10 = true;
                }
            }else   if ("Than20".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.pushPower20 = true;
                }
            }
        }

    }else if ("Online".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Online = true;
                }
            }
        }

    }else if ("DiskError".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.DiskError = true;
                }
            }
        }

    }else if ("DiskFull".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.DiskFull = true;
                }
            }
        }

    }else if ("IlleagalAccess".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.IlleagalAccess = true;
                }
            }
        }

    }else if ("Restore".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Restore = true;
                }
            }
        }

    }else if ("EncodeError".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.EncodeError = true;
                }
            }
        }

    }else if ("IPConflict".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.IPConflict = true;
                }
            }
        }

    }else if ("Motion".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Motion = true;
                }
            }
        }

    }else if ("VideoLost".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.VideoLost = true;
                }
            }
        }

    }else if ("AILineCross".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AILineCross = true;
                }
            }
        }

    }else if ("VideoException".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.VideoException = true;
                }
            }
        }

    }else if ("AlarmIn".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AlarmIn = true;
                }
            }
        }

    }else if ("SystemMessage".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.SystemMessage = true;
                }
            }
        }

    }else if ("Facedetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.Facedetect = true;
                }
            }
        }

    }else if ("AITraversePlane".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AITraversePlane = true;
                }
            }
        }

    }

    else if ("AIFieldInvade".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AIFieldInvade = true;
                }
            }
        }

    }else if ("AIPIR".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AIPIR = true;
                }
            }
        }

    }else if ("HumanShape".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.HumanShape = true;
                }
            }
        }

    }else if ("ExceptionTemperature".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.ExceptionTemperature = true;
                }
            }
        }

    }else if ("BlackList".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.BlackList = true;
                }
            }
        }

    }else if ("AITripWire".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AITripWire = true;
                }
            }
        }

    }else if ("AICarDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AICarDetect = true;
                }
            }
        }

    } else if ("AIFlameDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AIFlameDetect = true;
                }
            }
        }

    }else if ("AIQiutPostDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.AIQiutPostDetect = true;
                }
            }
        }

    }else if ("LowVoltage".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.LowVoltage = true;
                }
            }
        }

    }else if ("PoisonAirAI".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PoisonAirAI = true;
                }
            }
        }

    }else if ("Key2Call".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    // This Key2Call sits under Push and sets Key2Call. The Key2Call directly under
                    // FunctionList sets Function_Key2Call instead.
                    dev_cap.Key2Call = true;
                }
            }
        }

    }else if ("HighPriority".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.HighPriority = true;
                }
            }
        }

    }else if ("WakeUp".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.WakeUp = true;
                }
            }
        }

    }else if ("FaceTemp".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.FaceTemp = true;
                }
            }
        }

    }else if ("VideoShelter".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.VideoShelter = true;
                }
            }
        }

    }else if ("CryDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.CryDetect = true;
                }
            }
        }

    }else if ("TraverseLine".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    // TraverseLine under Push sets PushTraverseLine. It is separate from the
                    // TraverseLine flag filled from DetectRegion.
                    dev_cap.PushTraverseLine = true;
                }
            }
        }

    }else if ("PassengerFlowUpperLimit".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PassengerFlowUpperLimit = true;
                }
            }
        }

    }else if ("PassengerFlowBackToNormal".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PassengerFlowBackToNormal = true;
                }
            }
        }

    }else if ("FaceDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PushFaceDetect = true;
                }
            }
        }

    }else if ("GasDetection".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PushGasDetection = true;
                }
            }
        }

    }else if ("CarDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    // CarDetect under Push sets PushCarDetect. The CarDetect directly under
                    // FunctionList sets CarDetect.
                    dev_cap.PushCarDetect = true;
                }
            }
        }

    }else if ("FireDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.FireDetect = true;
                }
            }
        }

    }else if ("ElectronicFence".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.ElectronicFence = true;
                }
            }
        }

    }else if ("TraversePlane".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.TraversePlane = true;
                }
            }
        }

    }else if ("PassengerFlowStatistics".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PassengerFlowStatistics = true;
                }
            }
        }

    }else if ("PassengerFlowStatistics".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.PassengerFlowStatistics = true;
                }
            }
        }

    }
    else if ("ObjectTrack".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.ObjectTrack = true;
                }
            }
        }

    }
    else if ("DetectRegion".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.DetectRegion = true;
                }
            }
        }

    }
    else if ("OffDutyDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.OffDutyDetect = true;
                }
            }
           else if ("OffDutyCount".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.OffDutyCount = true;
                }
            }

        }

    }  else if ("FallDetect".equalsIgnoreCase(ele.getName())){
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while(CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())){
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)){
                    dev_cap.FallDetect = true;
                }
            }

        }

    }    else if ("PetDetect".equalsIgnoreCase(ele.getName())) {
        Iterator CloudUpgradeIt_child = ele.elementIterator();
        while (CloudUpgradeIt_child.hasNext()) {
            ele = (Element) CloudUpgradeIt_child.next();
            if ("Support".equalsIgnoreCase(ele.getName())) {
                String ele_value = ele.getText();
                if ("true".equalsIgnoreCase(ele_value)) {
                    // PetDetect is handled only as a push event and writes PushPetDetect.
                    dev_cap.PushPetDetect = true;
                }
            }
        }
    }
        }
            } else if ("AudioAlarmPara".equalsIgnoreCase(ele.getName())) {
        Iterator AudioAlarmParaIt = ele.elementIterator();
        while (AudioAlarmParaIt.hasNext()) {
            ele = (Element) AudioAlarmParaIt.next();
            // Only the Plan group of AudioAlarmPara is read, and within it only its Support child.
            if ("Plan".equalsIgnoreCase(ele.getName())) {
                Iterator AudioAlarmParaIt_child = ele.elementIterator();
                while (AudioAlarmParaIt_child.hasNext()) {
                    ele = (Element) AudioAlarmParaIt_child.next();
                    if ("Support".equalsIgnoreCase(ele.getName())) {
                        String ele_value = ele.getText();
                        if ("true".equalsIgnoreCase(ele_value)) {
                            dev_cap.AudioAlarmParaPlan = true;
                        }
                    }
                }
            }
        }
    } else if ("Push".equalsIgnoreCase(ele.getName())) {
        Iterator AudioAlarmParaIt = ele.elementIterator();
        while (AudioAlarmParaIt.hasNext()) {
            ele = (Element) AudioAlarmParaIt.next();
            if ("Key2Call".equalsIgnoreCase(ele.getName())) {
                Iterator AudioAlarmParaIt_child = ele.elementIterator();
                while (AudioAlarmParaIt_child.hasNext()) {
                    ele = (Element) AudioAlarmParaIt_child.next();
                    if ("Support".equalsIgnoreCase(ele.getName())) {
                        String ele_value = ele.getText();
                        if ("true".equalsIgnoreCase(ele_value)) {
                            dev_cap.Key2Call = true;
                        }
                    }
                }
            }
        }
    }
}
                    }else if ("AlarmOutCount".equalsIgnoreCase(ele.getName())){
                        String AlarmOutCount = ele.getText();
                        // AlarmOutCount is a flag, not a count. It becomes true only when the text
                        // is exactly "1"; values such as "2", "01" or " 1" leave it unchanged.
                        if ("1".equalsIgnoreCase(AlarmOutCount)){
                            dev_cap.AlarmOutCount = true;
                        }
                    }else if ("XVRChnResource".equalsIgnoreCase(ele.getName())){
                        // XVRChnResource carries three independent integers. A missing or
                        // non-integer value is skipped without output and keeps the DEV_CAP
                        // initial value for that field alone.
                        Iterator iterator1 = ele.elementIterator();
                        while(iterator1.hasNext()){
                            ele = (Element) iterator1.next();
                            if ("AChNum".equalsIgnoreCase(ele.getName())){
                                String AChNum = ele.getText();
                                try{
                                    dev_cap.AChNum = Integer.parseInt(AChNum);
                                }catch (Exception e){
                                }

                            }else if ("DChNum".equalsIgnoreCase(ele.getName())){
                                String DChNum = ele.getText();
                                try{
                                    dev_cap.DChNum = Integer.parseInt(DChNum);
                                }catch (Exception e){
                                }
                            }else if ("DChStart".equalsIgnoreCase(ele.getName())){
                                String DChStart = ele.getText();
                                try{
                                    dev_cap.DChStart = Integer.parseInt(DChStart);
                                }catch (Exception e){
                                }
                            }
                        }
                    }
                    else if ("SubHistoryStreamSupport".equalsIgnoreCase(ele.getName())){
                        String AChNum = ele.getText();
                        // SubHistoryStreamSupport is stored as the raw element text, not converted
                        // to a flag.
                        dev_cap.SubHistoryStreamSupport = AChNum;
                    }
                }
            }
        } catch (DocumentException e) {
            // Unreadable XML ends up here with dev_cap still null, so the method returns null.
            e.printStackTrace();
        }
        // The result is null when the XML could not be read or the root was not Device. Otherwise
        // it is a DEV_CAP holding every recognized capability in the tree.
        return dev_cap;
    }

}

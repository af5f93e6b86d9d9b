/*
 * Checks that device settings survive a round trip through the camera's XML. Each test parses a
 * device answer into a model with ModelConverter.convertXml or XmlUtils.getMultiLineOSD, changes
 * one field, and serialises the model with the matching PutXMLString builder. It then parses that
 * output again, so both the changed field and the untouched ones are checked against what the
 * writer actually emitted. The tests share no state; Robolectric only provides the Android runtime
 * the parsers run in.
 */
package com.velleno.hiai.model.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velleno.hiai.model.IntelligentTrackInfo;
import com.velleno.hiai.model.NightLedInfo;
import com.velleno.hiai.model.xmlconfig.MultiLineOSD;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A device setting read from the camera's XML into its model, changed, and written back as NightLed and LiveIntelligentTrack do. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingXmlTest {

    @Test
    public void nightLedSettingGoesFromXmlToModelAndBack() {
        // The answer keeps its XML declaration and newlines between elements, so the parser must
        // accept a full document and not only a bare element.
        String answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<NightLedInfo Version=\"1.0\">\n"
                + "<Enable>false</Enable>\n<Duration>30</Duration>\n</NightLedInfo>\n";
        NightLedInfo led = ModelConverter.convertXml(answer, NightLedInfo.class);
        assertFalse(led.Enable);
        assertEquals(30, led.Duration);

        // Only Enable changes, so Duration must still be 30 after the round trip; that only holds
        // if the writer emits both fields.
        led.Enable = true;
        NightLedInfo sent = ModelConverter.convertXml(PutXMLString.getNightLedXml(led), NightLedInfo.class);
        assertTrue(sent.Enable);
        assertEquals(30, sent.Duration);
    }

    @Test
    public void trackingSettingKeepsRepeatedAndEmptyListsThroughTheRoundTrip() {
        // The answer nests two PTZAction elements under one PTZActionList, alongside a single
        // TimeBlock_0 in the schedule.
        String answer = "<AIIntelligentTrack Version=\"1.0\"><Enable>true</Enable><DetectTarget>people</DetectTarget>"
                + "<Sensitivity>3</Sensitivity><Trigger Version=\"1.0\">"
                + "<NotifyAMS><Enable>true</Enable></NotifyAMS><BeepAlert><Enable>false</Enable></BeepAlert>"
                + "<FullScreen><Enable>false</Enable></FullScreen><Mail><Enable>false</Enable></Mail>"
                + "<Ftp><Enable>false</Enable></Ftp><Push><Enable>true</Enable></Push>"
                + "<AlarmOut><Enable>false</Enable><AlarmOutMask>0</AlarmOutMask></AlarmOut>"
                + "<Snapshot><Enable>true</Enable><SnapshotMask>1</SnapshotMask></Snapshot>"
                + "<Record><Enable>true</Enable><RecordMask>1</RecordMask></Record>"
                + "<PTZ><Enable>true</Enable><PTZActionList Version=\"1.0\">"
                + "<PTZAction><ChannelID>1</ChannelID><ActionName>preset</ActionName><ActionNum>2</ActionNum></PTZAction>"
                + "<PTZAction><ChannelID>1</ChannelID><ActionName>preset</ActionName><ActionNum>5</ActionNum></PTZAction>"
                + "</PTZActionList></PTZ><LightAlarm><Enable>false</Enable></LightAlarm></Trigger>"
                + "<Schedule><AllDay>true</AllDay><TimeBlockList><TimeBlock_0>00:00-23:59</TimeBlock_0></TimeBlockList></Schedule>"
                + "</AIIntelligentTrack>";
        IntelligentTrackInfo track = ModelConverter.convertXml(answer, IntelligentTrackInfo.class);
        assertTrue(track.enable);
        // Each repeated PTZAction becomes one list entry in document order, so index 1 is the
        // entry whose ActionNum is 5.
        assertEquals(2, track.Trigger.PTZ.PTZActionList.ptzActionList.size());
        assertEquals(5, track.Trigger.PTZ.PTZActionList.ptzActionList.get(1).ActionNum);

        // Flipping enable checks that the writer uses the field's current value rather than
        // echoing the answer.
        track.enable = false;
        IntelligentTrackInfo sent = ModelConverter.convertXml(PutXMLString.putIntelligentTrackXML(track), IntelligentTrackInfo.class);
        assertFalse(sent.enable);
        // detectTarget and the schedule were never touched, so they prove the writer carries over
        // fields beyond the one changed.
        assertEquals("people", sent.detectTarget);
        assertEquals(2, sent.Trigger.PTZ.PTZActionList.ptzActionList.size());
        assertEquals("00:00-23:59", sent.schedule.timeBlockList.timeblock0);

        // With no actions the list is sent as an empty wrapper, which must still read back.
        sent.Trigger.PTZ.PTZActionList.ptzActionList = null;
        // This round trip starts from the writer's own output, so the empty-list case is tested on
        // XML the app produces.
        IntelligentTrackInfo empty = ModelConverter.convertXml(PutXMLString.putIntelligentTrackXML(sent), IntelligentTrackInfo.class);
        assertNotNull(empty);
        // PTZ Enable still reads true, showing that the elements around the empty wrapper parse
        // too.
        assertTrue(empty.Trigger.PTZ.Enable);
    }

    @Test
    public void multiLineOsdWritesBackTheIdAndTextOfEachLine() {
        String answer = "<MultiLineOSD Version=\"1.0\"><DisplayTime><Enable>true</Enable><PosX>600</PosX><PosY>0</PosY></DisplayTime>"
                + "<OSD><ID>1</ID><Enable>true</Enable><Text>Gate</Text><x>0</x><y>0</y></OSD>"
                + "<OSD><ID>2</ID><Enable>true</Enable><Text>North</Text><x>0</x><y>40</y></OSD></MultiLineOSD>";
        MultiLineOSD osd = XmlUtils.getMultiLineOSD(answer);
        assertEquals(2, osd.OSDList.size());
        // A raw & is not well-formed XML, so the read-back below only returns this text if
        // getMultiOSD escapes it and the parser unescapes it.
        osd.OSDList.get(1).Text = "Shed & Yard";
        String sent = PutXMLString.getMultiOSD(osd);
        // The whole sent XML is the failure message, so a missing ID shows up in context.
        assertTrue(sent, sent.contains("<ID>1</ID>") && sent.contains("<ID>2</ID>"));
        assertEquals("Shed & Yard", XmlUtils.getMultiLineOSD(sent).OSDList.get(1).Text);
    }
}

package com.velleno.hiai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.test.core.app.ApplicationProvider;

import com.velleno.hiai.R;
import com.velleno.hiai.activity.DeviceConfigActivity;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.xmlconfig.PEOPLE;
import com.velleno.hiai.model.xmlconfig.PutXMLString;
import com.velleno.hiai.utils.XmlUtils;
import com.welteren.gcd10000.global.FList;
import com.welteren.sim.SimCamera;
import com.welteren.sim.SimCameras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** Device settings pages opened through DeviceConfigActivity against a simulated camera. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceSettingsFragmentsTest {
    private static final String DID = "TSTSET-000011-ABCDE";
    private static final String NVR = "TSTNVR-000011-ABCDE";
    private SimCamera camera;

    @Before
    public void setUp() {
        camera = SimCameras.add(DID, "123456", SimCamera.TYPE_CAMERA, 1);
        FList.getInstance().list().clear();
        FList.getInstance().map().clear();
        FList.getInstance().put(new DeviceInfo(0, DID, "admin", "123456", "cam"));
    }

    @After
    public void tearDown() {
        SimCameras.remove(DID);
        SimCameras.remove(NVR);
    }

    private Activity open(String tag) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceConfigActivity.class)
                .putExtra("tag", tag).putExtra("position", 0).putExtra("did", DID);
        return Robolectric.buildActivity(DeviceConfigActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Job 30: the audio page shows the camera's volume and the saved volume is what the camera then holds. */
    @Test
    public void audioPageShowsAndSavesCameraVolume() throws Exception {
        camera.handle("PUT /Streams/AudioStream\r\n\r\n<AudioStream><AudioInVolume>62</AudioInVolume></AudioStream>");
        Activity page = open(DeviceConfigActivity.TAG_AUDIO);
        SeekBar input = page.findViewById(R.id.dev_audio_sb_input);
        waitFor(() -> input.getProgress() == 62);

        input.setProgress(35);
        page.findViewById(R.id.frag_audio_save).performClick();

        waitFor(() -> "35".equals(XmlUtils.parseAudio(camera.doc("/Streams/AudioStream")).AudioInVolume));
    }

    /** Job 27: the human-detection page shows the camera's switch, clears it on the camera and reports it to DeviceEditActivity. */
    @Test
    public void humanDetectionPageSavesSwitchAndReportsIt() throws Exception {
        PEOPLE stored = new PEOPLE();
        stored.Enable = true;
        camera.handle("PUT /Pictures/1/PeopleDetect\r\n\r\n" + PutXMLString.getPeopleXml(stored));
        Activity page = open(DeviceConfigActivity.TAG_HD);
        Switch enable = page.findViewById(R.id.sb_alarm_move);
        waitFor(enable::isChecked);

        enable.setChecked(false);
        page.findViewById(R.id.bt_save).performClick();

        waitFor(() -> shadowOf(page).getResultIntent() != null);
        assertFalse(XmlUtils.parsePeople(camera.doc("/Pictures/1/PeopleDetect")).Enable);
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("people_enable", true));
    }

    /** Job 30 on a recorder: the channel picked in the header is the one read and written; the others keep theirs. */
    @Test
    public void recorderRecordPageSavesThePickedChannel() throws Exception {
        SimCamera nvr = SimCameras.add(NVR, "123456", SimCamera.TYPE_NVR, 4);
        nvr.handle("PUT /Record/2/RecordScheduleV2\r\n\r\n<RecordScheduleV2><RecordType>EventRecord</RecordType></RecordScheduleV2>");
        DeviceInfo recorder = new DeviceInfo(1, NVR, "admin", "123456", "nvr");
        recorder.setChannelSize(4);
        FList.getInstance().list().clear();
        FList.getInstance().map().clear();
        FList.getInstance().put(recorder);
        String channel1 = XmlUtils.parseRecordScheduleV2(nvr.doc("/Record/1/RecordScheduleV2")).getRecordType();

        DeviceConfigActivity page = (DeviceConfigActivity) open(DeviceConfigActivity.TAG_RECORD);
        page.clickListener2.callback(1);
        waitFor(() -> page.findViewById(R.id.iv_frag_record_alarm).isSelected());

        page.findViewById(R.id.iv_frag_record_timer).performClick();
        page.findViewById(R.id.btn_apply).performClick();

        waitFor(() -> "SequenceRecord".equals(XmlUtils.parseRecordScheduleV2(nvr.doc("/Record/2/RecordScheduleV2")).getRecordType()));
        assertEquals(channel1, XmlUtils.parseRecordScheduleV2(nvr.doc("/Record/1/RecordScheduleV2")).getRecordType());
    }
}

/*
 * Drives DatabaseManager and PasswordManager against Robolectric's application context. Most steps
 * build a new DatabaseManager, so each check reads what the database stores rather than what one
 * object holds. Device rows are added, read both through the manager and through a raw query on
 * the device table, then updated, reordered and removed. Push records for two device ids are
 * added, filtered by an event list and a time window, paged by row id, marked read, and removed
 * singly and per device. Wi-Fi passwords are checked against a preference value left by an earlier
 * format, where a name contains a space.
 */
package com.velleno.hiai.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velleno.hiai.helper.PasswordManager;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.PushBean;
import com.velleno.hiai.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The local store as the add-device screens, the camera list, login and the push screens use it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /**
     * The size checks below rely on each test starting from an empty database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesAndReadsALocalDevice() {
        // addDevice returns the new row id, and DBID read back must equal it.
        long id = new DatabaseManager(context).addDevice("Door", "ABCD-123456-EFGHI", "admin", "pw");

        List<DeviceInfo> devices = new DatabaseManager(context).getDeviceList();
        assertEquals(1, devices.size());
        DeviceInfo device = devices.get(0);
        assertEquals(id, device.DBID);
        assertEquals("ABCD-123456-EFGHI", device.getDid());
        assertEquals("Door", device.getNickName());
        assertEquals("admin", device.getUsername());
        assertEquals("pw", device.getPassword());

        // LoginActivity looks the device up with its own query.
        SQLiteDatabase db = new DatabaseManager(context).getReadableDatabase();
        // Column order fixes cursor index 2 as dev_uid. This query overload has no separate limit
        // argument, so LIMIT rides on the order-by text.
        Cursor cursor = db.query("device", new String[]{"_id", "dev_nickname", "dev_uid", "view_acc", "view_pwd"},
                null, null, null, null, "_id desc LIMIT 9999");
        assertTrue(cursor.moveToNext());
        assertEquals("ABCD-123456-EFGHI", cursor.getString(2));
        cursor.close();
        db.close();

        // The update is keyed by row id; the uid passed stays the same while the nickname and
        // password change.
        new DatabaseManager(context).updateDeviceInfoByDBID(id, "ABCD-123456-EFGHI", "Gate", "admin", "pw2");
        // The order id set here is read back as orderId 1 below.
        new DatabaseManager(context).updateOrderId(id, 1);
        device = new DatabaseManager(context).getDeviceList().get(0);
        assertEquals("Gate", device.getNickName());
        assertEquals("pw2", device.getPassword());
        assertEquals(1, device.orderId);

        // Removal is keyed by the uid string, not the row id, and it must leave the list empty.
        new DatabaseManager(context).removeDeviceByUID("ABCD-123456-EFGHI");
        assertTrue(new DatabaseManager(context).getDeviceList().isEmpty());
    }

    @Test
    public void pushRecordsAreFilteredPagedAndRemovedPerDevice() {
        DatabaseManager dm = new DatabaseManager(context);
        String did = "ABCD-123456-EFGHI";
        // The row ids of the first and third records are kept to compare with the DBID strings the
        // queries return.
        long first = dm.addPushData(did, "1", "2026-12-15 08:00:00", "1", "202", "", "a&b");
        dm.addPushData(did, "1", "2026-12-16 09:00:00", "1", "100", "", "a&b");
        long third = dm.addPushData(did, "2", "2026-12-16 10:00:00", "1", "710", "", "a&b");
        // Another device's record at the same time and with an event in the filter list. It must
        // never appear in the first device's results, and it must survive the per-device removal.
        dm.addPushData("OTHER-000001-XXXXX", "1", "2026-12-16 10:00:00", "1", "202", "", "a&b");

        // PushDataController asks for "202,710" within one day.
        List<PushBean> day = dm.getPushData(did, "202,710", "2026-12-16 00:00:00", "2026-12-16 23:59:59", "", 0);
        assertEquals(1, day.size());
        assertEquals(String.valueOf(third), day.get(0).DBID);
        assertEquals("710", day.get(0).event);

        // An argument of 0 returns all three records, and the first inserted comes first.
        List<PushBean> all = dm.getPushDataByDid(did, 0);
        assertEquals(3, all.size());
        assertEquals(String.valueOf(first), all.get(0).DBID);
        // Passing the second record's row id as the paging argument leaves exactly one of the
        // three records.
        assertEquals(1, dm.getPushDataByDid(did, Long.parseLong(all.get(1).DBID)).size());

        // Sets the read flag of the first record only. The next record keeps the value "1" it was
        // inserted with.
        dm.updatePushDataReaded("0", String.valueOf(first));
        assertEquals("0", dm.getPushDataByDid(did, 0).get(0).readed);
        assertEquals("1", dm.getPushDataByDid(did, 0).get(1).readed);

        // Both id arguments are the first record's id, so exactly that one row goes and two
        // remain.
        dm.removePushData(did, String.valueOf(first), String.valueOf(first));
        assertEquals(2, dm.getPushDataByDid(did, 0).size());
        dm.removePushData(did);
        assertTrue(dm.getPushDataByDid(did, 0).isEmpty());
        assertEquals(1, dm.getPushDataByDid("OTHER-000001-XXXXX", 0).size());
    }

    /** The QR add screen's Wi-Fi passwords: a network saved again is found again, its name's spaces and all. */
    @Test
    public void wifiPasswordsOfNetworksWithSpacesAreKept() {
        SharedPreferenceUtil.putString(context, "wifi_password_ssid", "Office Lab"); // two networks, saved by an earlier version
        PasswordManager.savePassword(context, "Office", "pw1");
        // Saving the same network six times must not disturb the other entry: both lookups below
        // must still resolve.
        for (int i = 0; i < 6; i++) {
            PasswordManager.savePassword(context, "My Home", "pw2");
        }
        assertEquals("pw1", PasswordManager.getPassword(context, "Office"));
        assertEquals("pw2", PasswordManager.getPassword(context, "My Home"));
    }
}

/*
 * Wraps the tables of DatabaseHelper for devices, push alarm records and PTZ presets. Each public
 * method opens the helper's database, runs one insert, query, update or delete, and closes it
 * again, so no connection is held between calls. Query rows are copied into DeviceInfo, PushBean
 * and PtzPresetPoint objects. Filters are always written as ? placeholders with separate
 * arguments. Null arguments are turned into empty strings by nonNull before binding.
 */
package com.velleno.hiai.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velleno.hiai.controller.ptz.PtzPresetPoint;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.model.PushBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the local tables of DatabaseHelper: device, alarm (push records) and ptz (presets).
 */
public class DatabaseManager {

    private final DatabaseHelper mHelper;

    /**
     * Each manager creates its own helper over the given context.
     */
    public DatabaseManager(Context context) {
        mHelper = new DatabaseHelper(context);
    }

    /**
     * The database returned here is not closed by this class; closing it is left to the caller.
     */
    public SQLiteDatabase getReadableDatabase() {
        return mHelper.getReadableDatabase();
    }

    /* ---------------- device ---------------- */

    public long addDevice(String nickName, String did, String account, String pwd) {
        ContentValues values = new ContentValues();
        values.put("dev_nickname", nickName);
        values.put("dev_uid", did);
        values.put("view_acc", account);
        values.put("view_pwd", pwd);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
        long id = db.insert("device", null, values);
        db.close();
        return id;
    }

    public List<DeviceInfo> getDeviceList() {
        List<DeviceInfo> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Devices sort by order id, with _id breaking ties. Two devices that both have order id 0
        // therefore come back in insertion order.
        Cursor cursor = db.query("device", new String[]{"_id", "dev_nickname", "dev_uid", "view_acc", "view_pwd",
                DatabaseHelper.COLUMN_ORDER_ID}, null, null, null, null, DatabaseHelper.COLUMN_ORDER_ID + " ASC, _id ASC");
        while (cursor.moveToNext()) {
            // The constructor takes _id, dev_uid, view_acc, view_pwd and dev_nickname, which are
            // cursor indexes 0, 2, 3, 4 and 1, not the projection order.
            DeviceInfo info = new DeviceInfo(cursor.getLong(0), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(1));
            info.orderId = cursor.getInt(5);
            list.add(info);
        }
        cursor.close();
        db.close();
        return list;
    }

    public void updateDeviceInfoByDBID(long dbid, String did, String nickName, String account, String pwd) {
        ContentValues values = new ContentValues();
        values.put("dev_nickname", nickName);
        values.put("dev_uid", did);
        values.put("view_acc", account);
        values.put("view_pwd", pwd);
        // All four columns are overwritten for the single row with this _id.
        update("device", values, "_id = ?", String.valueOf(dbid));
    }

    public void updateOrderId(long dbid, int orderId) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COLUMN_ORDER_ID, orderId);
        update("device", values, "_id = ?", String.valueOf(dbid));
    }

    public void removeDeviceByUID(String did) {
        // This deletes every device row with that uid; the uid's alarm records stay until
        // removePushData is called.
        delete("device", "dev_uid = ?", did);
    }

    /* ---------------- alarm (push records) ---------------- */

    public long addPushData(String did, String channel, String time, String readed, String event, String url, String show) {
        ContentValues values = new ContentValues();
        values.put("did", did);
        values.put("channel", channel);
        values.put("time", time);
        values.put("readed", readed);
        values.put("event", event);
        values.put("url", url);
        values.put("show", show);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        long id = db.insert("alarm", null, values);
        db.close();
        return id;
    }

    /**
     * Records of one device, oldest first; a topId above 0 returns only records added after it.
     */
    public List<PushBean> getPushDataByDid(String did, long topId) {
        // Passing empty strings turns off the event, time and channel filters, leaving only did
        // and topId.
        return getPushData(did, "", "", "", "", topId);
    }

    /**
     * Records of one device, oldest first. Empty filters are not applied; event may list several
     * stored event names separated by commas; start and end bound the "yyyy-MM-dd HH:mm:ss" time;
     * a topId above 0 returns only records added after it.
     */
    public List<PushBean> getPushData(String did, String event, String start, String end, String channel, long topId) {
        StringBuilder where = new StringBuilder("did = ?");
        List<String> args = new ArrayList<>();
        args.add(did);
        if (!TextUtils.isEmpty(event)) {
            // Each comma-separated name becomes one placeholder. For example, "motion, human"
            // gives event IN (?, ?) with the arguments "motion" and "human" after trimming.
            String[] events = event.split(",");
            where.append(" AND event IN (");
            for (int i = 0; i < events.length; i++) {
                where.append(i == 0 ? "?" : ", ?");
                args.add(events[i].trim());
            }
            where.append(")");
        }
        if (!TextUtils.isEmpty(start)) {
            where.append(" AND time >= ?");
            args.add(start);
        }
        if (!TextUtils.isEmpty(end)) {
            where.append(" AND time <= ?");
            args.add(end);
        }
        if (!TextUtils.isEmpty(channel)) {
            where.append(" AND channel = ?");
            args.add(channel);
        }
        // For example, a topId of 42 returns only rows with _id 43 and up, which gives just the
        // records added since then.
        if (topId > 0) {
            where.append(" AND _id > ?");
            args.add(String.valueOf(topId));
        }
        List<PushBean> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query("alarm", new String[]{"_id", "did", "channel", "time", "show", "readed", "event", "url"},
                where.toString(), args.toArray(new String[0]), null, null, "time ASC, _id ASC");
        while (cursor.moveToNext()) {
            PushBean bean = new PushBean();
            bean.DBID = String.valueOf(cursor.getLong(0));
            bean.did = cursor.getString(1);
            bean.channel = cursor.getString(2);
            bean.time = cursor.getString(3);
            // A null show column is read as an empty string, so callers never see null there. The
            // other text columns can still be null.
            bean.show = cursor.isNull(4) ? "" : cursor.getString(4);
            bean.readed = cursor.getString(5);
            bean.event = cursor.getString(6);
            bean.url = cursor.getString(7);
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }

    public void updatePushDataReaded(String readed, String dbid) {
        ContentValues values = new ContentValues();
        values.put("readed", readed);
        update("alarm", values, "_id = ?", dbid);
    }

    public void updateAllPushDataReaded(String readed, String did) {
        ContentValues values = new ContentValues();
        values.put("readed", readed);
        update("alarm", values, "did = ?", did);
    }

    public void removePushData(String did) {
        delete("alarm", "did = ?", did);
    }

    /**
     * Removes the records of the device whose ids lie between fromId and toId, both included.
     */
    public void removePushData(String did, String fromId, String toId) {
        // For example, fromId "3" and toId "5" remove the device's records 3, 4 and 5.
        delete("alarm", "did = ? AND _id >= ? AND _id <= ?", did, fromId, toId);
    }

    /* ---------------- ptz presets ---------------- */

    public long addPtzData(PtzPresetPoint point) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        long id = db.insert("ptz", null, ptzValues(point));
        db.close();
        return id;
    }

    public void updatePtz(PtzPresetPoint point) {
        // Every preset column is overwritten on the row whose _id equals point.dbid.
        update("ptz", ptzValues(point), "_id = ?", String.valueOf(point.dbid));
    }

    public void removePtzDataById(long dbid) {
        delete("ptz", "_id = ?", String.valueOf(dbid));
    }

    public List<PtzPresetPoint> getPtzList(String account, String did) {
        // A null account becomes "" through nonNull. That still matches rows, because ptzValues
        // stores a null account as "".
        return queryPtz("account = ? AND did = ?", account, did);
    }

    public List<PtzPresetPoint> getPtzListByChannel(String account, String did, int channel) {
        return queryPtz("account = ? AND did = ? AND channel = ?", account, did, String.valueOf(channel));
    }

    private List<PtzPresetPoint> queryPtz(String where, String... args) {
        List<PtzPresetPoint> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query("ptz", new String[]{"_id", "did", "channel", "account", "name", "position", "imgUrl"},
                where, nonNull(args), null, null, "_id ASC");
        while (cursor.moveToNext()) {
            // The position column, index 5, goes to the constructor; the other fields are set
            // afterwards.
            PtzPresetPoint point = new PtzPresetPoint(cursor.getInt(5));
            point.dbid = cursor.getLong(0);
            point.did = cursor.getString(1);
            point.channel = cursor.getInt(2);
            point.account = cursor.getString(3);
            point.name = cursor.getString(4);
            point.imgUrl = cursor.getString(6);
            list.add(point);
        }
        cursor.close();
        db.close();
        return list;
    }

    private static ContentValues ptzValues(PtzPresetPoint point) {
        ContentValues values = new ContentValues();
        values.put("did", point.did);
        values.put("channel", point.channel);
        // The account is stored as "" rather than null so that account filters, which bind null as
        // "", can match the row.
        values.put("account", point.account == null ? "" : point.account);
        values.put("name", point.name);
        values.put("position", point.position);
        values.put("imgUrl", point.imgUrl);
        return values;
    }

    /* ---------------- shared ---------------- */

    private void update(String table, ContentValues values, String where, String... args) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // The count of changed rows is dropped, so a where clause that matches nothing is silent.
        db.update(table, values, where, nonNull(args));
        db.close();
    }

    private void delete(String table, String where, String... args) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.delete(table, where, nonNull(args));
        db.close();
    }

    /**
     * SQLite cannot bind null; a null value matches nothing, as "" does.
     */
    private static String[] nonNull(String[] args) {
        // The array is replaced in place. Every caller passes varargs, so the array being changed
        // belongs to that call alone.
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) args[i] = "";
        }
        return args;
    }
}

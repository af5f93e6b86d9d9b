/*
 * Defines the schema of the app's local SQLite file (device, alarm and ptz tables) and brings
 * older files up to version 4. The framework calls onCreate when the file is new and onUpgrade
 * when its stored version is lower, passing that version in. onUpgrade runs the missing steps for
 * the old version, then calls onCreate.
 */
package com.velleno.hiai.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Help the operation of the database
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**** Database file name ****/
    private static final String DB_FILE = "hiai.db";

    /**** Database version ****/
    private static final int DB_VERSION = 4;

    /**** Create device table SQL command string ****/
    private static final String SQLCMD_CREATE_TABLE_DEVICE = "CREATE TABLE device(" +
            "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
            "dev_nickname\t\t\tNVARCHAR(30) NULL, " +
            "dev_uid\t\t\t\tVARCHAR(20) NULL, " +
            "view_acc\t\t\t\tVARCHAR(30) NULL, " +
            "view_pwd\t\t\t\tVARCHAR(30) NULL,"+
            "order_id\t\tINTEGER NULL);";

    /**
     * Created on a fresh install, and by onUpgrade only for databases still at version 1.
     */
    private static final String SQLCMD_CREATE_TABLE_ALARM = "CREATE TABLE alarm(" +
            "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
            "did                    VARCHAR(30) NULL, " +
            "channel                VARCHAR(10) NULL, " +
            "time                   VARCHAR(30) NULL, " +
            "show                   VARCHAR(30) NULL, " +
            "readed                 VARCHAR(10) NULL, " +
            "event                  VARCHAR(30) NULL, " +
            "url                    VARCHAR(50) NULL, " +
            "img                    BLOB NULL);";

    private static final String SQLCMD_CREATE_TABLE_PTZ = "CREATE TABLE ptz(" +
            "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
            "did                    VARCHAR(30) NULL, " +
            "channel                INTEGER NULL, " +
            "account                VARCHAR(30) NULL, " +
            "name                   VARCHAR(30) NULL, " +
            "position               INTEGER NULL, " +
            "imgUrl                 VARCHAR(30) NULL);";

    /**
     * The ALTER statement uses this name, so an upgraded device table gets the same order_id
     * column a fresh one has.
     */
    public static final String COLUMN_ORDER_ID             = "order_id";

    private static final String SQLCMD_DROP_TABLE_DEVICE         = "drop table if exists device;";

    //数据库升级添加排序id
    private static final String SQLCMD_ALERT_TABLE_DEVICE_ORDER         = "ALTER TABLE device ADD "+COLUMN_ORDER_ID+" INTEGER ;";

    /**
     * Passing DB_VERSION lets the framework compare 4 with the stored version on first open and
     * pick onCreate or onUpgrade.
     */
    public DatabaseHelper(Context ctx) {
        super(ctx, DB_FILE, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any exception ends the block silently, skipping the remaining statements; e.g. when
        // onUpgrade calls this and device already exists, the first statement throws and nothing
        // else runs.
        try
        {
            db.execSQL(SQLCMD_CREATE_TABLE_DEVICE);
            db.execSQL(SQLCMD_CREATE_TABLE_ALARM);
            db.execSQL(SQLCMD_CREATE_TABLE_PTZ);
        }
        catch(Exception e)
        {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases do not fall through, so each one lists every step from its version to 4; e.g.
        // version 2 adds order_id and creates ptz.
        switch(oldVersion)
        {
            case 1:db.execSQL(SQLCMD_CREATE_TABLE_ALARM);
                db.execSQL(SQLCMD_ALERT_TABLE_DEVICE_ORDER);
                db.execSQL(SQLCMD_CREATE_TABLE_PTZ);
                break;
            case 2:
                db.execSQL(SQLCMD_ALERT_TABLE_DEVICE_ORDER);
                db.execSQL(SQLCMD_CREATE_TABLE_PTZ);
                break;
            case 3:
                db.execSQL(SQLCMD_CREATE_TABLE_PTZ);
                break;
            default:break;
        }
        // The tables exist by now, so the create statements fail inside onCreate's catch and leave
        // the schema unchanged.
        onCreate(db);
    }
}

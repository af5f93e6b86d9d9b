/*
 * Room database holding the preset point table, shared as one instance per process. Callers get it
 * through getDatabaseInstance and then call getPresetPointDao to read and write preset points.
 */
package com.velleno.hiai.kotlin.manager;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class HiAiDatabase extends RoomDatabase {

    //数据库实例
    private static HiAiDatabase database;
    //Database名
    private static final String DB_NAME = "p6slite_room_db";

    /**
     * Synchronized so that concurrent first calls build only one instance. The application context
     * is stored instead of the caller's context, and the context passed on any later call is
     * ignored.
     */
    public synchronized static HiAiDatabase getDatabaseInstance(Context context) {
        if (database == null) {
            database = Room.databaseBuilder(context.getApplicationContext(),
                            HiAiDatabase.class, DB_NAME)
                    .build();
        }
        return database;
    }


    public abstract PtzPointDao getPresetPointDao();

}

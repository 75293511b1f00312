/*
 * Declares the Room database over the single Relic table and hands out one shared instance of it.
 */
package com.pm10.memorize_relic.logic.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pm10.memorize_relic.logic.model.Relic;

@Database(entities = {Relic.class}, version = 1, exportSchema = false)
public abstract class DataBaseOpenHelper extends RoomDatabase {

    public abstract Relic.RelicDao getRelicDao();

    private static DataBaseOpenHelper instance;


    // Synchronized so concurrent first calls build only one instance; later calls reuse it and
    // ignore the context they pass.
    public static synchronized DataBaseOpenHelper getInstance(Context context) {
        if (instance == null)
            instance = Room.databaseBuilder(context, DataBaseOpenHelper.class, "Relic_db").build();

        return instance;
    }


}

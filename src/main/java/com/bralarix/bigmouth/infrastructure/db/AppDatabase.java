/*
 * Holds one shared Room database named bigmouth_database, at version 1, with WordEntity as its
 * only entity and WordsDao as its access point. getDatabase creates it lazily with double-checked
 * locking on the volatile INSTANCE, so threads calling it for the first time at once all receive
 * the same object.
 */
package com.bralarix.bigmouth.infrastructure.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bralarix.bigmouth.infrastructure.db.dao.WordsDao;
import com.bralarix.bigmouth.infrastructure.db.entity.WordEntity;

/**
 * The app's local Room database (table words). AppDatabase_Impl is the generated implementation.
 */
@Database(entities = {WordEntity.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase INSTANCE;

    public abstract WordsDao wordsDao();

    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is passed so the singleton does not hold on to the
                    // Activity or other short-lived context that called it.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "bigmouth_database").build();
                }
            }
        }
        return INSTANCE;
    }
}

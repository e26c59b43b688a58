/*
 * Implements WordsDao against a RoomDatabase by running SQL on the words table. The constructor
 * builds three statement adapters once. Each write method wraps one adapter call in its own
 * transaction. The two reads take a pooled query, map each cursor row into a new WordEntity by
 * column name, and then close the cursor and release the query. Every public method asserts that
 * it is not called inside a suspending transaction before it touches the database.
 */
package com.bralarix.bigmouth.infrastructure.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralarix.bigmouth.infrastructure.db.entity.WordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordsDao_Impl implements WordsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<WordEntity> __insertionAdapterOfWordEntity;

    private final EntityDeletionOrUpdateAdapter<WordEntity> __deletionAdapterOfWordEntity;

    private final EntityDeletionOrUpdateAdapter<WordEntity> __updateAdapterOfWordEntity;

    public WordsDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWordEntity = new EntityInsertionAdapter<WordEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a second row with an existing word fail with a constraint error;
                // insert() then skips setTransactionSuccessful, so the transaction rolls back.
                return "INSERT OR ABORT INTO `words` (`word`,`write_number`,`read_number`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final WordEntity value) {
                // Parameters are 1-based; a null word is bound as SQL NULL instead of going
                // through bindString, and the two counters are bound as longs.
                if (value.getWord() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getWord());
                }
                stmt.bindLong(2, value.getWriteNumber());
                stmt.bindLong(3, value.getReadNumber());
            }
        };
        this.__deletionAdapterOfWordEntity = new EntityDeletionOrUpdateAdapter<WordEntity>(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched only by the primary key, so the counter values in the entity do
                // not affect which row is removed; a null word binds NULL, which never matches
                // with =, so nothing is deleted.
                return "DELETE FROM `words` WHERE `word` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final WordEntity value) {
                if (value.getWord() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getWord());
                }
            }
        };
        this.__updateAdapterOfWordEntity = new EntityDeletionOrUpdateAdapter<WordEntity>(__db) {
            @Override
            protected String createQuery() {
                // Every column is rewritten and the key is bound twice from the same getWord(), so
                // a row is found only by its current word and is never renamed. Example: word
                // "apple", writeNumber 3, readNumber 5 binds ("apple", 3, 5, "apple").
                return "UPDATE OR ABORT `words` SET `word` = ?,`write_number` = ?,`read_number` = ? WHERE `word` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final WordEntity value) {
                if (value.getWord() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getWord());
                }
                stmt.bindLong(2, value.getWriteNumber());
                stmt.bindLong(3, value.getReadNumber());
                if (value.getWord() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWord());
                }
            }
        };
    }

    @Override
    public void insert(final WordEntity playRecord) {
        // setTransactionSuccessful runs only if the insert returns normally, and endTransaction in
        // finally then commits, or rolls back when the insert threw.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWordEntity.insert(playRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final WordEntity playRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle reports the affected row count, which is dropped here, so deleting a word
            // that has no row finishes without error.
            __deletionAdapterOfWordEntity.handle(playRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final WordEntity playRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same transaction pattern as insert; an entity whose word has no row changes nothing
            // and raises no error.
            __updateAdapterOfWordEntity.handle(playRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WordEntity> loadByWord(final String word) {
        final String _sql = "select * from words where word=?";
        // acquire takes a query object from a shared pool, sized for one argument; it must go back
        // through release in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (word == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, word);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and
            // getColumnIndexOrThrow throws if the select * result lacks one of the columns.
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            final int _cursorIndexOfWriteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "write_number");
            final int _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "read_number");
            // The list is pre-sized to the row count; when nothing matches, the result is an empty
            // list, never null.
            final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WordEntity _item;
                _item = new WordEntity();
                final String _tmpWord;
                if (_cursor.isNull(_cursorIndexOfWord)) {
                    _tmpWord = null;
                } else {
                    _tmpWord = _cursor.getString(_cursorIndexOfWord);
                }
                _item.setWord(_tmpWord);
                final int _tmpWriteNumber;
                _tmpWriteNumber = _cursor.getInt(_cursorIndexOfWriteNumber);
                _item.setWriteNumber(_tmpWriteNumber);
                final int _tmpReadNumber;
                _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
                _item.setReadNumber(_tmpReadNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every exit path, so a failed mapping step still closes the cursor and
            // returns the query to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<WordEntity> loadAllWords() {
        final String _sql = "select * from words";
        // No arguments, so the pooled query holds zero bind slots; the mapping below matches
        // loadByWord step for step.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            final int _cursorIndexOfWriteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "write_number");
            final int _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "read_number");
            final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WordEntity _item;
                _item = new WordEntity();
                final String _tmpWord;
                if (_cursor.isNull(_cursorIndexOfWord)) {
                    _tmpWord = null;
                } else {
                    _tmpWord = _cursor.getString(_cursorIndexOfWord);
                }
                _item.setWord(_tmpWord);
                final int _tmpWriteNumber;
                _tmpWriteNumber = _cursor.getInt(_cursorIndexOfWriteNumber);
                _item.setWriteNumber(_tmpWriteNumber);
                final int _tmpReadNumber;
                _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
                _item.setReadNumber(_tmpReadNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports that no type converters are needed, since every column maps directly to a String or
    // an int.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Declares Room access to the words table: single-row insert, delete and update of WordEntity, and
 * reads of rows by word or of all rows.
 */
package com.bralarix.bigmouth.infrastructure.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bralarix.bigmouth.infrastructure.db.entity.WordEntity;

import java.util.List;

@Dao
public interface WordsDao {

    @Insert
    void insert(WordEntity playRecord);

    @Delete
    void delete(WordEntity playRecord);

    @Update
    void update(WordEntity playRecord);

    /**
     * Word is the primary key, so at most one row comes back.
     */
    @Query("select * from words where word=:word")
    List<WordEntity> loadByWord(String word);

    @Query("select * from words")
    List<WordEntity> loadAllWords();

}

/*
 * Maps one row of the words table: the word is the primary key, and two int counters are kept for
 * each word.
 */
package com.bralarix.bigmouth.infrastructure.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "words")
public class WordEntity {

    @PrimaryKey
    @NonNull
    String word; // 单词
    @ColumnInfo(name = "write_number")
    int writeNumber; // 错误录入次数
    @ColumnInfo(name = "read_number")
    int readNumber; // 正确录入次数

    /**
     * Starts a new record with writeNumber 1 and readNumber left at its default of 0.
     */
    public static WordEntity build(String word) {
        WordEntity record = new WordEntity();
        record.setWord(word);
        record.setWriteNumber(1);
        return record;
    }

    /**
     * Changes only this object; the new count reaches the table only when the entity is passed to
     * WordsDao.update.
     */
    public void addReadNumber() {
        readNumber ++ ;
    }

    public void addWriteNumber() {
        writeNumber ++ ;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public String getWord() {
        return word;
    }

    public int getWriteNumber() {
        return writeNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWriteNumber(int writeNumber) {
        this.writeNumber = writeNumber;
    }
}

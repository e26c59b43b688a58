/*
 * Records a word string for a user id under its own id, plus two int counters. The fields are
 * package-private, and the accessors store and return values unchanged.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.wordnew;

public class WordNewDto {
    /**
     * Both counters start at 0; nothing in this class increments them or bounds their range.
     */
    int readNumber;
    String userId;
    String word;
    String wordNewId;
    int writeNumber;

    public int getReadNumber() {
        return readNumber;
    }

    public String getUserId() {
        return userId;
    }

    public String getWord() {
        return word;
    }

    public String getWordNewId() {
        return wordNewId;
    }

    public int getWriteNumber() {
        return writeNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordNewId(String wordNewId) {
        this.wordNewId = wordNewId;
    }

    public void setWriteNumber(int writeNumber) {
        this.writeNumber = writeNumber;
    }

}

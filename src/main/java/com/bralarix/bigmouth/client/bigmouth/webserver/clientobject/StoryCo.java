/*
 * Holds a book id, story id, story position and title as Strings, each with a plain getter and
 * setter and all null until set.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

public class StoryCo {
    private String  bookId;
    private String  storyId;
    /**
     * storyPosition is a String here but an int in SentenceCo and SentenceLearningCo, so compared
     * as text "10" comes before "9".
     */
    private String  storyPosition;
    private String  storyTitle;
    
    public String getBookId() {
        return bookId;
    }
    public String getStoryId() {
        return storyId;
    }
    public String getStoryPosition() {
        return storyPosition;
    }
    public String getStoryTitle() {
        return storyTitle;
    }
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }
    public void setStoryPosition(String storyPosition) {
        this.storyPosition = storyPosition;
    }
    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    
}

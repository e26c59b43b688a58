package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import lombok.Data;

/**
 * A course book. bookId is a numeric string; the current book is also kept locally as JSON.
 */
@Data
public class BookCo {
    private String bookId;
    private String bookTitle;
}

package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import lombok.Data;

/**
 * Latest app version: version name, download url (absolute or relative to the server base) and
 * the release notes in context.
 */
@Data
public class AppUpdateCo {
    private String version;
    private String url;
    private String context;
}

package com.bralarix.bigmouth.bussines.speaktrain;

/**
 * A replacement phrase with the Chinese scene or context it fits.
 */
public class Substitution {
    private String phrase;
    private String contextZh;

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setContextZh(String contextZh) {
        this.contextZh = contextZh;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getContextZh() {
        return contextZh;
    }
}

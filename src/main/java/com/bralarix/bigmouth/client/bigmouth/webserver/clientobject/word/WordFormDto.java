/*
 * One entry in WordDto's list of forms: its own id, a wordId, a type label and the form text.
 * WordDto.toString prints formType and then formText, each on its own line.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.word;

public class WordFormDto {
    private String formId;
    private String formText;
    private String formType;
    /**
     * Nothing here checks that this id matches the wordId of the WordDto whose list holds this
     * form.
     */
    private String wordId;

    public String getFormId() {
        return formId;
    }

    public String getFormText() {
        return formText;
    }

    public String getFormType() {
        return formType;
    }

    public String getWordId() {
        return wordId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFormText(String formText) {
        this.formText = formText;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}

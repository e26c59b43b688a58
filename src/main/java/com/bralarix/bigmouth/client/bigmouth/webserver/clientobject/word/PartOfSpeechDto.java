/*
 * Groups a list of DefinitionDto under one part of speech of a word, with its own posId, a display
 * name and a wordId. WordDto.toString prints posName as a heading above the definitions.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.word;

import java.util.List;

public class PartOfSpeechDto {
    /**
     * This must be non-null when WordDto.toString runs, because it loops over the list directly;
     * the getter returns the same list reference.
     */
    private List<DefinitionDto> definitions;
    private String posId;
    private String posName;
    private String wordId;

    public List<DefinitionDto> getDefinitions() {
        return definitions;
    }

    public String getPosId() {
        return posId;
    }

    public String getPosName() {
        return posName;
    }

    public String getWordId() {
        return wordId;
    }

    public void setDefinitions(List<DefinitionDto> definitions) {
        this.definitions = definitions;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}

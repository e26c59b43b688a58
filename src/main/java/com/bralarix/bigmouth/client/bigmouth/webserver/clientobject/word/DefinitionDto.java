/*
 * One definition in a word entry: two definition texts, its own id, a posId and its list of
 * ExampleDto items. WordDto.toString prints definitionCn, then definitionEn, then walks the
 * examples.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.word;

import java.util.List;

public class DefinitionDto {
    private String definitionCn;
    private String definitionEn;
    private String definitionId;
    /**
     * The list is stored and returned by reference. WordDto.toString loops over it without a null
     * check, so it must be non-null whenever the enclosing word is printed.
     */
    private List<ExampleDto> examples;
    /**
     * Nothing here checks that this id equals the posId of the PartOfSpeechDto whose list holds
     * this definition.
     */
    private String posId;

    public String getDefinitionCn() {
        return definitionCn;
    }

    public String getDefinitionEn() {
        return definitionEn;
    }

    public String getDefinitionId() {
        return definitionId;
    }

    public List<ExampleDto> getExamples() {
        return examples;
    }

    public String getPosId() {
        return posId;
    }

    public void setDefinitionCn(String definitionCn) {
        this.definitionCn = definitionCn;
    }

    public void setDefinitionEn(String definitionEn) {
        this.definitionEn = definitionEn;
    }

    public void setDefinitionId(String definitionId) {
        this.definitionId = definitionId;
    }

    public void setExamples(List<ExampleDto> examples) {
        this.examples = examples;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }
}

/*
 * One example under a definition, with its own id, a definitionId and two text fields.
 * WordDto.toString prints exampleEn before exampleCn, followed by a blank line.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.word;

public class ExampleDto {
    /**
     * Repeats an id of a DefinitionDto, but neither class checks that it matches the definition
     * whose examples list actually holds this object.
     */
    private String definitionId;
    private String exampleCn;
    private String exampleEn;
    private String exampleId;

    public String getDefinitionId() {
        return definitionId;
    }

    public String getExampleCn() {
        return exampleCn;
    }

    public String getExampleEn() {
        return exampleEn;
    }

    public String getExampleId() {
        return exampleId;
    }

    public void setDefinitionId(String definitionId) {
        this.definitionId = definitionId;
    }

    public void setExampleCn(String exampleCn) {
        this.exampleCn = exampleCn;
    }

    public void setExampleEn(String exampleEn) {
        this.exampleEn = exampleEn;
    }

    public void setExampleId(String exampleId) {
        this.exampleId = exampleId;
    }
}

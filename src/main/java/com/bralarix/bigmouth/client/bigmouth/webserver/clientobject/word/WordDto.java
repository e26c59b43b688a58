/*
 * Top of the word-entry tree: a WordDto holds PartOfSpeechDto items, each of those holds
 * DefinitionDto items, and each of those holds ExampleDto items. It also keeps a separate list of
 * WordFormDto. The accessors store and return values as given. toString flattens the tree into
 * newline-separated text in that nesting order, followed by the forms.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.word;

import java.util.List;

public class WordDto {
    /**
     * These fields have package access, so classes in this package can bypass the accessors.
     */
    String baseForm;
    String cefrLevel;
    String difficulty;
    String frequency;
    List<PartOfSpeechDto> partOfSpeeches;
    String phonetic;
    List<WordFormDto> wordForms;
    String wordId;

    @Override
    public String toString() {
        // cefrLevel, difficulty, frequency and wordId are never printed. A null string field is
        // appended as the text "null", but a null list at any level throws NullPointerException.
        StringBuilder sb=new StringBuilder();
        sb.append(this.getBaseForm());
        sb.append("\n");
        sb.append(this.getPhonetic());
        sb.append("\n\n");
        // Example: one part of speech holding one definition with one example, plus one form,
        // prints these lines in order: baseForm, phonetic, a blank line, posName, the two
        // definition texts, the fixed label line, exampleEn, exampleCn, a blank line, then
        // formType and formText.
        for(PartOfSpeechDto pos:partOfSpeeches){
            sb.append(pos.getPosName());
            sb.append("\n");
                for(DefinitionDto def:pos.getDefinitions()){
                    sb.append(def.getDefinitionCn());
                    sb.append("\n");
                    sb.append(def.getDefinitionEn());
                    sb.append("\n例句：\n");
                    for(ExampleDto example:def.getExamples()){
                        sb.append(example.getExampleEn());
                        sb.append("\n");
                        sb.append(example.getExampleCn());
                        sb.append("\n\n");
                    }
                }
        }
        for(WordFormDto form:wordForms){
            sb.append(form.getFormType());
            sb.append("\n");
            sb.append(form.getFormText());
            sb.append("\n");
        }
        return sb.toString();
    }

    public String getBaseForm() {
        return baseForm;
    }

    public String getCefrLevel() {
        return cefrLevel;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getFrequency() {
        return frequency;
    }

    public List<PartOfSpeechDto> getPartOfSpeeches() {
        return partOfSpeeches;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public List<WordFormDto> getWordForms() {
        return wordForms;
    }

    public String getWordId() {
        return wordId;
    }

    public void setBaseForm(String baseForm) {
        this.baseForm = baseForm;
    }

    public void setCefrLevel(String cefrLevel) {
        this.cefrLevel = cefrLevel;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setPartOfSpeeches(List<PartOfSpeechDto> partOfSpeeches) {
        this.partOfSpeeches = partOfSpeeches;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setWordForms(List<WordFormDto> wordForms) {
        this.wordForms = wordForms;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}

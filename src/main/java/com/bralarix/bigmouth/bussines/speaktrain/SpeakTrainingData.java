/*
 * Holds one speaking-training item: an id, a core sentence, a template string, and lists of
 * scenarios, Substitution entries, Distractor entries, tags and cue chunks. Every field starts
 * null and is filled only through its setter, so readers must allow for null lists. Getters return
 * the same list objects that were set, and setters store the caller's reference, so a change made
 * through either side shows up in this object.
 */
package com.bralarix.bigmouth.bussines.speaktrain;

import java.util.List;

public class SpeakTrainingData {

    private String sentenceId;
    private String coreSentence;
    private String templateWithReplace;
    private List<String> coreScenariosZh;
    private List<Substitution> substitutions;
    private List<Distractor> distractors;
    private List<String> tags;
    private List<String> cueChunksEn;

    public String getSentenceId() {
        return sentenceId;
    }

    public String getCoreSentence() {
        return coreSentence;
    }

    public String getTemplateWithReplace() {
        return templateWithReplace;
    }

    public List<String> getCoreScenariosZh() {
        return coreScenariosZh;
    }

    /**
     * Returns the stored list itself; adding or removing elements here changes this object's data.
     */
    public List<Substitution> getSubstitutions() {
        return substitutions;
    }

    public List<Distractor> getDistractors() {
        return distractors;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getCueChunksEn() {
        return cueChunksEn;
    }

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }

    public void setCoreSentence(String coreSentence) {
        this.coreSentence = coreSentence;
    }

    public void setTemplateWithReplace(String templateWithReplace) {
        this.templateWithReplace = templateWithReplace;
    }

    public void setCoreScenariosZh(List<String> coreScenariosZh) {
        this.coreScenariosZh = coreScenariosZh;
    }

    public void setSubstitutions(List<Substitution> substitutions) {
        this.substitutions = substitutions;
    }

    public void setDistractors(List<Distractor> distractors) {
        this.distractors = distractors;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setCueChunksEn(List<String> cueChunksEn) {
        this.cueChunksEn = cueChunksEn;
    }
}

/*
 * Holds one sentence record as a mutable bean: private fields, one getter and one setter each, and
 * no logic, checks or derived values. Each setter stores its argument as given and each getter
 * returns the stored value. A String field stays null and an int field stays 0 until it is set.
 * Its field names and types match those of SentenceLearningCo, except status, which only this
 * class has.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

public class SentenceCo {

    /**
     * sentenceId, bookId and storyId are plain Strings with no format or non-null check, so empty
     * or null values are accepted.
     */
    private String  sentenceId;
    private String  bookId;
    private String  storyId;
    /**
     * dialogue and dialogueCn are independent. Setting one never touches the other, and nothing
     * here keeps them in step.
     */
    private String  dialogue;
    private String  dialogueCn;
    /**
     * chunks is kept as one String; this class neither splits nor parses it.
     */
    private String  chunks;
    /**
     * The five difficulty ints are stored separately, with no formula between them, so
     * recommendDifficult is not computed from the other four here. None is range-checked, so a
     * negative or very large value is stored unchanged.
     */
    private int     recommendDifficult;
    private int     wordDifficult;
    private int     sentenceLengthDifficult;
    private int     chunkDifficult;
    private int     patternDifficult;
    private String  patternType;
    private String  grammarPattern;
    private String  scene;
    private String  formality;
    private String  frequency;
    private String  functionDesc;

    /**
     * audioFile and audioScript are free Strings; nothing here ties one to the other or checks
     * their contents.
     */
    private String  audioFile;
    private String  audioScript;
    /**
     * position and storyPosition are ints here, while StoryCo stores its storyPosition as a
     * String, so moving a value between the two needs a conversion, for example "3" to 3.
     */
    private int     position;
    private int     storyPosition;
    /**
     * status is the one field of this class with no namesake in SentenceLearningCo; its values are
     * not defined here, and it defaults to 0.
     */
    private int     status;
    private String  targetLevel;
    private String  keyVocabulary;
    /**
     * speakTimeAdd defaults to 0 like every int field here, which cannot be told apart from an
     * explicit 0.
     */
    private int     speakTimeAdd;


    public String getSentenceId() {
        return sentenceId;
    }
    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }
    public String getBookId() {
        return bookId;
    }
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
    public String getStoryId() {
        return storyId;
    }
    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }
    public String getDialogue() {
        return dialogue;
    }
    public void setDialogue(String dialogue) {
        this.dialogue = dialogue;
    }
    public String getDialogueCn() {
        return dialogueCn;
    }
    public void setDialogueCn(String dialogueCn) {
        this.dialogueCn = dialogueCn;
    }
    public String getChunks() {
        return chunks;
    }
    public void setChunks(String chunks) {
        this.chunks = chunks;
    }
    public int getRecommendDifficult() {
        return recommendDifficult;
    }
    public void setRecommendDifficult(int recommendDifficult) {
        this.recommendDifficult = recommendDifficult;
    }
    public int getWordDifficult() {
        return wordDifficult;
    }
    public void setWordDifficult(int wordDifficult) {
        this.wordDifficult = wordDifficult;
    }
    public int getSentenceLengthDifficult() {
        return sentenceLengthDifficult;
    }
    public void setSentenceLengthDifficult(int sentenceLengthDifficult) {
        this.sentenceLengthDifficult = sentenceLengthDifficult;
    }
    public int getChunkDifficult() {
        return chunkDifficult;
    }
    public void setChunkDifficult(int chunkDifficult) {
        this.chunkDifficult = chunkDifficult;
    }
    public int getPatternDifficult() {
        return patternDifficult;
    }
    public void setPatternDifficult(int patternDifficult) {
        this.patternDifficult = patternDifficult;
    }
    public String getPatternType() {
        return patternType;
    }
    public void setPatternType(String patternType) {
        this.patternType = patternType;
    }
    public String getGrammarPattern() {
        return grammarPattern;
    }
    public void setGrammarPattern(String grammarPattern) {
        this.grammarPattern = grammarPattern;
    }
    public String getScene() {
        return scene;
    }
    public void setScene(String scene) {
        this.scene = scene;
    }
    public String getFormality() {
        return formality;
    }
    public void setFormality(String formality) {
        this.formality = formality;
    }
    public String getFrequency() {
        return frequency;
    }
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
    public String getFunctionDesc() {
        return functionDesc;
    }
    public void setFunctionDesc(String functionDesc) {
        this.functionDesc = functionDesc;
    }
    public String getAudioFile() {
        return audioFile;
    }
    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }
    public String getAudioScript() {
        return audioScript;
    }
    public void setAudioScript(String audioScript) {
        this.audioScript = audioScript;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public int getStoryPosition() {
        return storyPosition;
    }
    public void setStoryPosition(int storyPosition) {
        this.storyPosition = storyPosition;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getTargetLevel() {
        return targetLevel;
    }
    public void setTargetLevel(String targetLevel) {
        this.targetLevel = targetLevel;
    }
    public String getKeyVocabulary() {
        return keyVocabulary;
    }
    public void setKeyVocabulary(String keyVocabulary) {
        this.keyVocabulary = keyVocabulary;
    }
    public int getSpeakTimeAdd() {
        return speakTimeAdd;
    }
    public void setSpeakTimeAdd(int speakTimeAdd) {
        this.speakTimeAdd = speakTimeAdd;
    }

    
}

/*
 * Holds one sentence together with learning data as a mutable bean. It has the same sentence
 * fields as SentenceCo except status, and adds sentenceLearningId, userId, level fields, counters,
 * success values, time lists, review intervals and several groups of Date fields. Each member is a
 * getter or setter that reads or writes one field as is, with no validation and no defaults beyond
 * Java's (0 for int, null for String and Date). There are no links between fields, so any rule
 * that ties them together, such as a count and its matching time list, is not kept here.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import java.util.Date;

public class SentenceLearningCo {
    /**
     * sentenceLearningId, userId and sentenceId are three separate Strings; nothing here derives
     * one from another or refuses null or empty values.
     */
    private String sentenceLearningId;
    private String userId;
    private String sentenceId;
    /**
     * bookId through functionDesc repeat the names and types of SentenceCo's fields, but this
     * object keeps its own values. Setting one on a SentenceCo leaves this one unchanged, and the
     * reverse.
     */
    private String bookId;
    private String storyId;
    private String dialogue;
    private String dialogueCn;
    /**
     * chunks is one String; this class neither splits nor checks it.
     */
    private String chunks;
    /**
     * The five difficulty ints are stored side by side with no formula between them, so
     * recommendDifficult is not computed from the other four here and each is set on its own.
     */
    private int recommendDifficult;
    private int wordDifficult;
    private int sentenceLengthDifficult;
    private int chunkDifficult;
    private int patternDifficult;
    private String patternType;
    private String grammarPattern;
    private String scene;
    private String formality;
    private String frequency;
    private String functionDesc;
    /**
     * level, speakLevel and listenLevel are three independent ints, none computed from another.
     * targetLevel, though named like them, is a String, so comparing it with these needs a parse,
     * for example "3" to 3.
     */
    private int level;
    private String audioFile;
    private String audioScript;
    private int position;
    private int storyPosition;
    private int speakLevel;
    private int listenLevel;
    private String targetLevel;
    private String keyVocabulary;
    /**
     * upgrade and mockTrain are ints with no declared range. mockTrain shares its name with a
     * field of SentenceLearningRecommendDto, but no code here copies between the two.
     */
    private int upgrade;
    private int mockTrain;
    private int  levelGroup;
    /**
     * There is no increment method for difficulty, gradeCount, learningCount or the other
     * counters, so raising one means a get followed by a set. An int past 2147483647 wraps to a
     * negative value with no check, and a negative value passed to a setter is stored as is.
     */
    private int  difficulty;
    private int  gradeCount;
    private int  grade;
    private int  learningCount;
    private int  readCount;
    /**
     * collect is an int, not a boolean, so any value is accepted, not only 0 and 1.
     */
    private int  collect;
    private int  translateCount;
    /**
     * lastlearningTime, like every Date field here, holds the reference it is given, and the
     * getter returns that same instance. A caller that changes it with setTime changes this
     * object's value too, and a null passed in clears the field.
     */
    private Date  lastlearningTime;
    /**
     * Speak and listen each get a success int, a success-times int, a time list String and a time
     * int. These fields are independent, and nothing keeps a success count in line with its time
     * list.
     */
    private int listenSuccess;
    private int speakSuccess;
    private int speakSuccessTimes;
    private int listenSuccessTimes;
    /**
     * speakTimeList and listenTimeList are single Strings, not lists. This class neither parses
     * nor checks their contents, so a malformed value is stored and returned as is.
     */
    private String speakTimeList;
    private String listenTimeList;
    /**
     * speakTime and listenTime are separate from the lists above; setting a list does not update
     * these ints.
     */
    private int speakTime;
    private int listenTime;
    /**
     * playCount, errorCount and dialoguePosNum are plain ints with no bounds and no relation to
     * each other here.
     */
    private int playCount;
    private int errorCount;
    private int dialoguePosNum;
    /**
     * Review-fail counts and interval day counts come in a listen pair and a speak pair. The class
     * never turns an interval into a date, so nextLearningTime does not follow from
     * listenIntervalDays or speakIntervalDays unless the caller sets it that way.
     */
    private int listenReviewFails;
    private int  listenIntervalDays;
    private int  speakReviewFails;
    private int  speakIntervalDays;
    /**
     * speakTimeAdd is the one field of this group that SentenceCo also has; both objects keep
     * their own value, and it defaults to 0.
     */
    private int  speakTimeAdd;
    /**
     * nextLearningTime starts null, so code that reads it before any set gets null rather than a
     * date.
     */
    private Date  nextLearningTime;
    /**
     * The out-prefixed and integr-prefixed groups each repeat the shape of gradeCount, grade,
     * lastlearningTime and nextLearningTime: two ints and two Dates. They are held apart from the
     * unprefixed set and from each other, so setting one group changes neither of the others.
     */
    private int  outGradeCount;
    private int  outGrade;
    private Date  outLastlearningTime;
    private Date  outNextLearningTime;
    private int  integrGradeCount;
    private int  integrGrade;
    private Date  integrLastlearningTime;
    private Date  integrNextLearningTime;
    
    /**
     * The accessors below follow the field order one to one, and none has side effects beyond its
     * own field, so they can be called in any order.
     */
    public String getSentenceLearningId() {
        return sentenceLearningId;
    }
    public void setSentenceLearningId(String sentenceLearningId) {
        this.sentenceLearningId = sentenceLearningId;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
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
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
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
    public int getSpeakLevel() {
        return speakLevel;
    }
    public void setSpeakLevel(int speakLevel) {
        this.speakLevel = speakLevel;
    }
    public int getListenLevel() {
        return listenLevel;
    }
    public void setListenLevel(int listenLevel) {
        this.listenLevel = listenLevel;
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
    public int getUpgrade() {
        return upgrade;
    }
    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }
    public int getMockTrain() {
        return mockTrain;
    }
    public void setMockTrain(int mockTrain) {
        this.mockTrain = mockTrain;
    }
    public int getLevelGroup() {
        return levelGroup;
    }
    public void setLevelGroup(int levelGroup) {
        this.levelGroup = levelGroup;
    }
    public int getDifficulty() {
        return difficulty;
    }
    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }
    public int getGradeCount() {
        return gradeCount;
    }
    public void setGradeCount(int gradeCount) {
        this.gradeCount = gradeCount;
    }
    public int getGrade() {
        return grade;
    }
    public void setGrade(int grade) {
        this.grade = grade;
    }
    public int getLearningCount() {
        return learningCount;
    }
    public void setLearningCount(int learningCount) {
        this.learningCount = learningCount;
    }
    public int getReadCount() {
        return readCount;
    }
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
    public int getCollect() {
        return collect;
    }
    public void setCollect(int collect) {
        this.collect = collect;
    }
    public int getTranslateCount() {
        return translateCount;
    }
    public void setTranslateCount(int translateCount) {
        this.translateCount = translateCount;
    }
    public Date getLastlearningTime() {
        return lastlearningTime;
    }
    public void setLastlearningTime(Date lastlearningTime) {
        this.lastlearningTime = lastlearningTime;
    }
    public int getListenSuccess() {
        return listenSuccess;
    }
    public void setListenSuccess(int listenSuccess) {
        this.listenSuccess = listenSuccess;
    }
    public int getSpeakSuccess() {
        return speakSuccess;
    }
    public void setSpeakSuccess(int speakSuccess) {
        this.speakSuccess = speakSuccess;
    }
    public int getSpeakSuccessTimes() {
        return speakSuccessTimes;
    }
    public void setSpeakSuccessTimes(int speakSuccessTimes) {
        this.speakSuccessTimes = speakSuccessTimes;
    }
    public int getListenSuccessTimes() {
        return listenSuccessTimes;
    }
    public void setListenSuccessTimes(int listenSuccessTimes) {
        this.listenSuccessTimes = listenSuccessTimes;
    }
    public String getSpeakTimeList() {
        return speakTimeList;
    }
    public void setSpeakTimeList(String speakTimeList) {
        this.speakTimeList = speakTimeList;
    }
    public String getListenTimeList() {
        return listenTimeList;
    }
    public void setListenTimeList(String listenTimeList) {
        this.listenTimeList = listenTimeList;
    }
    public int getSpeakTime() {
        return speakTime;
    }
    public void setSpeakTime(int speakTime) {
        this.speakTime = speakTime;
    }
    public int getListenTime() {
        return listenTime;
    }
    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }
    public int getPlayCount() {
        return playCount;
    }
    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
    public int getErrorCount() {
        return errorCount;
    }
    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }
    public int getDialoguePosNum() {
        return dialoguePosNum;
    }
    public void setDialoguePosNum(int dialoguePosNum) {
        this.dialoguePosNum = dialoguePosNum;
    }
    public int getListenReviewFails() {
        return listenReviewFails;
    }
    public void setListenReviewFails(int listenReviewFails) {
        this.listenReviewFails = listenReviewFails;
    }
    public int getListenIntervalDays() {
        return listenIntervalDays;
    }
    public void setListenIntervalDays(int listenIntervalDays) {
        this.listenIntervalDays = listenIntervalDays;
    }
    public int getSpeakReviewFails() {
        return speakReviewFails;
    }
    public void setSpeakReviewFails(int speakReviewFails) {
        this.speakReviewFails = speakReviewFails;
    }
    public int getSpeakIntervalDays() {
        return speakIntervalDays;
    }
    public void setSpeakIntervalDays(int speakIntervalDays) {
        this.speakIntervalDays = speakIntervalDays;
    }
    public int getSpeakTimeAdd() {
        return speakTimeAdd;
    }
    public void setSpeakTimeAdd(int speakTimeAdd) {
        this.speakTimeAdd = speakTimeAdd;
    }
    public Date getNextLearningTime() {
        return nextLearningTime;
    }
    public void setNextLearningTime(Date nextLearningTime) {
        this.nextLearningTime = nextLearningTime;
    }
    public int getOutGradeCount() {
        return outGradeCount;
    }
    public void setOutGradeCount(int outGradeCount) {
        this.outGradeCount = outGradeCount;
    }
    public int getOutGrade() {
        return outGrade;
    }
    public void setOutGrade(int outGrade) {
        this.outGrade = outGrade;
    }
    public Date getOutLastlearningTime() {
        return outLastlearningTime;
    }
    public void setOutLastlearningTime(Date outLastlearningTime) {
        this.outLastlearningTime = outLastlearningTime;
    }
    public Date getOutNextLearningTime() {
        return outNextLearningTime;
    }
    public void setOutNextLearningTime(Date outNextLearningTime) {
        this.outNextLearningTime = outNextLearningTime;
    }
    public int getIntegrGradeCount() {
        return integrGradeCount;
    }
    public void setIntegrGradeCount(int integrGradeCount) {
        this.integrGradeCount = integrGradeCount;
    }
    public int getIntegrGrade() {
        return integrGrade;
    }
    public void setIntegrGrade(int integrGrade) {
        this.integrGrade = integrGrade;
    }
    public Date getIntegrLastlearningTime() {
        return integrLastlearningTime;
    }
    public void setIntegrLastlearningTime(Date integrLastlearningTime) {
        this.integrLastlearningTime = integrLastlearningTime;
    }
    public Date getIntegrNextLearningTime() {
        return integrNextLearningTime;
    }
    public void setIntegrNextLearningTime(Date integrNextLearningTime) {
        this.integrNextLearningTime = integrNextLearningTime;
    }    

    
}

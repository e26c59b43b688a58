/*
 * Carries a learner's accumulated and per-day training results, account dates, train settings and
 * several day-by-day histories as one mutable bean. Each value is set and read back through a
 * get/set pair with no computation. Every figure, including any total that could be derived from
 * others, must arrive already worked out by whoever fills the object. Fields left unset keep Java
 * defaults: 0 for numbers and null for the Date and String fields.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

import java.util.Date;

public class LearningOutcomesDto {
    /**
     * Fields declared without a modifier, like this one, can be read and written directly by other
     * classes in this package, bypassing the setters; the private ones are reachable only through
     * their accessors.
     */
    int sumEffortPoints;
    private int dailyEffortPoints;
    private int dailyErrorPoints;
    /**
     * The Date fields keep whatever reference the setter received, so changing that Date object
     * later also changes the value seen through this instance.
     */
    private Date registerTime;
    String userId;
    /**
     * trainStatus and trainStepType are bare ints with no named constants here; any int is stored
     * unchanged.
     */
    private int trainStatus;
    int trainStepType;
    /**
     * No check ties expiration to registerTime, so an expiration earlier than the registration
     * date is stored as given.
     */
    private Date expiration;

    int listenCount;//听的总句子数
    int speakCount;//说的总句子数

    /**
     * Held as a long because milliseconds add up fast. An int tops out at 2,147,483,647 ms, about
     * 596 hours or roughly 24.8 days of study, which a running total can pass.
     */
    long learnTimeMs;//累计学习时长
    int studyDays;//累计学习天数

    /**
     * The time sums, speeds and slow values are ints whose units are not stated in this class;
     * getters return them unchanged.
     */
    int listenTimeSum;
    int speakTimeSum;
    int listenSpeed;
    int listenSlow;
    int listenTask;

    int speakSpeed;//说者平路速度
    int speakSlow;//说者驻足时间
    int speakTask;//说者学习任务数

    /**
     * upgradeCount is stored on its own and is not computed from listenUpgrade plus speakUpgrade,
     * so the three can disagree unless the caller sets them together.
     */
    int upgradeCount;//升级句子句子数
    private int listenUpgrade;//听升级句子句子数
    private int speakUpgrade;//说升级句子句子数

    /**
     * Stored as an int, so its setter accepts any value, not only 0 or 1; readers testing it
     * should not assume just two states.
     */
    int importNewSentenceToday;//当天是否引入了句子
    int importNewSentenceTimes;//累计引入句子次数

    private int listenThrough; //听的放行值
    private int speakThrough; //说的放行值

    /**
     * The base, config and extra counts are three independent fields. importNewSentenceEx is not
     * derived from the other two here, so the caller must set it consistently.
     */
    int importNewSentenceBase;//引入句子基数(取第一次引入的句子数)
    int importNewSentenceConfig;//系统配置的每次新句子数
    int importNewSentenceEx;//实际需要补充的句子数

    /**
     * todayLevelImprove and todayReview are per-day values with no reset logic in this class.
     */
    int todayLevelImprove; //今日水平进步值
    int todayReview; //今天复习过几个句子

    int masterFirmly;//至少练误两次的句子数

    int totalSentences;//总句子数

    /**
     * The four history fields each pack a multi-day series into one String. This class never
     * parses or checks that string, so its layout is set entirely by the code that writes it, and
     * an unset field is null.
     */
    String preSixDayReviews;//前六天复习情况（升序）
    String preSixDayImproves; //前六天提升水平情况（时间升序）
    String preSevenDayMasterFirmlys; //前七天至少练误两次的句子数（时间升序）
    String preSevenDayLearnedFirmlys;//前七天累计学习天数（时间升序）
    /**
     * Configuration is kept as raw text; nothing here parses it, so malformed content is only
     * noticed by whatever later reads it.
     */
    private String userConfigJson;

    /**
     * No check keeps trainTargetHigh at or above trainTargetLow; both setters accept any int.
     */
    private int trainTargetHigh;

    private int trainTargetLow;

    /**
     * Getters return the stored value directly; for the Date and String fields that is the same
     * object reference held by this instance.
     */
    public int getDailyEffortPoints() {
        return dailyEffortPoints;
    }

    public int getDailyErrorPoints() {
        return dailyErrorPoints;
    }

    public Date getExpiration() {
        return expiration;
    }

    public int getImportNewSentenceBase() {
        return importNewSentenceBase;
    }

    public int getImportNewSentenceConfig() {
        return importNewSentenceConfig;
    }

    public int getImportNewSentenceEx() {
        return importNewSentenceEx;
    }

    public int getImportNewSentenceTimes() {
        return importNewSentenceTimes;
    }

    public int getImportNewSentenceToday() {
        return importNewSentenceToday;
    }

    /**
     * Returns a long; assigning it to an int would cut off totals above 2,147,483,647 ms.
     */
    public long getLearnTimeMs() {
        return learnTimeMs;
    }

    public int getListenCount() {
        return listenCount;
    }

    public int getListenSlow() {
        return listenSlow;
    }

    public int getListenSpeed() {
        return listenSpeed;
    }

    public int getListenTask() {
        return listenTask;
    }

    public int getListenThrough() {
        return listenThrough;
    }

    public int getListenTimeSum() {
        return listenTimeSum;
    }

    public int getListenUpgrade() {
        return listenUpgrade;
    }

    public int getMasterFirmly() {
        return masterFirmly;
    }

    public String getPreSevenDayLearnedFirmlys() {
        return preSevenDayLearnedFirmlys;
    }

    public String getPreSevenDayMasterFirmlys() {
        return preSevenDayMasterFirmlys;
    }

    public String getPreSixDayImproves() {
        return preSixDayImproves;
    }

    public String getPreSixDayReviews() {
        return preSixDayReviews;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public int getSpeakCount() {
        return speakCount;
    }

    public int getSpeakSlow() {
        return speakSlow;
    }

    public int getSpeakSpeed() {
        return speakSpeed;
    }

    public int getSpeakTask() {
        return speakTask;
    }

    public int getSpeakThrough() {
        return speakThrough;
    }

    public int getSpeakTimeSum() {
        return speakTimeSum;
    }

    public int getSpeakUpgrade() {
        return speakUpgrade;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public int getSumEffortPoints() {
        return sumEffortPoints;
    }

    public int getTodayLevelImprove() {
        return todayLevelImprove;
    }

    public int getTodayReview() {
        return todayReview;
    }

    public int getTotalSentences() {
        return totalSentences;
    }

    public int getTrainStatus() {
        return trainStatus;
    }

    public int getTrainStepType() {
        return trainStepType;
    }

    public int getTrainTargetHigh() {
        return trainTargetHigh;
    }

    public int getTrainTargetLow() {
        return trainTargetLow;
    }

    public int getUpgradeCount() {
        return upgradeCount;
    }

    public String getUserConfigJson() {
        return userConfigJson;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters overwrite the field with no validation, so negative counts and null references are
     * accepted.
     */
    public void setDailyEffortPoints(int dailyEffortPoints) {
        this.dailyEffortPoints = dailyEffortPoints;
    }

    public void setDailyErrorPoints(int dailyErrorPoints) {
        this.dailyErrorPoints = dailyErrorPoints;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }

    public void setImportNewSentenceBase(int importNewSentenceBase) {
        this.importNewSentenceBase = importNewSentenceBase;
    }

    public void setImportNewSentenceConfig(int importNewSentenceConfig) {
        this.importNewSentenceConfig = importNewSentenceConfig;
    }

    public void setImportNewSentenceEx(int importNewSentenceEx) {
        this.importNewSentenceEx = importNewSentenceEx;
    }

    public void setImportNewSentenceTimes(int importNewSentenceTimes) {
        this.importNewSentenceTimes = importNewSentenceTimes;
    }

    public void setImportNewSentenceToday(int importNewSentenceToday) {
        this.importNewSentenceToday = importNewSentenceToday;
    }

    public void setLearnTimeMs(long learnTimeMs) {
        this.learnTimeMs = learnTimeMs;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public void setListenSlow(int listenSlow) {
        this.listenSlow = listenSlow;
    }

    public void setListenSpeed(int listenSpeed) {
        this.listenSpeed = listenSpeed;
    }

    public void setListenTask(int listenTask) {
        this.listenTask = listenTask;
    }

    public void setListenThrough(int listenThrough) {
        this.listenThrough = listenThrough;
    }

    public void setListenTimeSum(int listenTimeSum) {
        this.listenTimeSum = listenTimeSum;
    }

    public void setListenUpgrade(int listenUpgrade) {
        this.listenUpgrade = listenUpgrade;
    }

    public void setMasterFirmly(int masterFirmly) {
        this.masterFirmly = masterFirmly;
    }

    public void setPreSevenDayLearnedFirmlys(String preSevenDayLearnedFirmlys) {
        this.preSevenDayLearnedFirmlys = preSevenDayLearnedFirmlys;
    }

    public void setPreSevenDayMasterFirmlys(String preSevenDayMasterFirmlys) {
        this.preSevenDayMasterFirmlys = preSevenDayMasterFirmlys;
    }

    public void setPreSixDayImproves(String preSixDayImproves) {
        this.preSixDayImproves = preSixDayImproves;
    }

    public void setPreSixDayReviews(String preSixDayReviews) {
        this.preSixDayReviews = preSixDayReviews;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public void setSpeakCount(int speakCount) {
        this.speakCount = speakCount;
    }

    public void setSpeakSlow(int speakSlow) {
        this.speakSlow = speakSlow;
    }

    public void setSpeakSpeed(int speakSpeed) {
        this.speakSpeed = speakSpeed;
    }

    public void setSpeakTask(int speakTask) {
        this.speakTask = speakTask;
    }

    public void setSpeakThrough(int speakThrough) {
        this.speakThrough = speakThrough;
    }

    public void setSpeakTimeSum(int speakTimeSum) {
        this.speakTimeSum = speakTimeSum;
    }

    public void setSpeakUpgrade(int speakUpgrade) {
        this.speakUpgrade = speakUpgrade;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public void setSumEffortPoints(int sumEffortPoints) {
        this.sumEffortPoints = sumEffortPoints;
    }

    public void setTodayLevelImprove(int todayLevelImprove) {
        this.todayLevelImprove = todayLevelImprove;
    }

    public void setTodayReview(int todayReview) {
        this.todayReview = todayReview;
    }

    public void setTotalSentences(int totalSentences) {
        this.totalSentences = totalSentences;
    }

    public void setTrainStatus(int trainStatus) {
        this.trainStatus = trainStatus;
    }

    public void setTrainStepType(int trainStepType) {
        this.trainStepType = trainStepType;
    }

    public void setTrainTargetHigh(int trainTargetHigh) {
        this.trainTargetHigh = trainTargetHigh;
    }

    public void setTrainTargetLow(int trainTargetLow) {
        this.trainTargetLow = trainTargetLow;
    }

    public void setUpgradeCount(int upgradeCount) {
        this.upgradeCount = upgradeCount;
    }

    public void setUserConfigJson(String userConfigJson) {
        this.userConfigJson = userConfigJson;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

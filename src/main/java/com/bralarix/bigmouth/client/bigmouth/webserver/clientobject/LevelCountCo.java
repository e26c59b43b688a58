/*
 * Holds, for one level, a sentence count and eight group counts as plain ints with get/set pairs.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

public class LevelCountCo {
    int level;
    int sentenceCount;
    int group0;
    int group1;
    int group2;
    int group3;
    int group4;
    int group5;
    int group6;
    int group7;

    /**
     * The no-argument constructor leaves every field at 0, so an instance built this way reads as
     * level 0 with no sentences until its setters run.
     */
    public LevelCountCo() {
    }

    /**
     * Sets only level and sentenceCount, so the eight group fields stay 0 and must be filled with
     * setters afterwards. For example, new LevelCountCo(3, 40) reports level 3, 40 sentences and 0
     * in every group.
     */
    public LevelCountCo(int level, int sentenceCount) {
        this.level = level;
        this.sentenceCount = sentenceCount;
    }

    public int getGroup0() {
        return group0;
    }

    public int getGroup1() {
        return group1;
    }

    public int getGroup2() {
        return group2;
    }

    public int getGroup3() {
        return group3;
    }

    public int getGroup4() {
        return group4;
    }

    public int getGroup5() {
        return group5;
    }

    public int getGroup6() {
        return group6;
    }

    public int getGroup7() {
        return group7;
    }

    public int getLevel() {
        return level;
    }

    public int getSentenceCount() {
        return sentenceCount;
    }

    /**
     * Group setters accept any int; nothing checks that the groups add up to sentenceCount.
     */
    public void setGroup0(int group0) {
        this.group0 = group0;
    }

    public void setGroup1(int group1) {
        this.group1 = group1;
    }

    public void setGroup2(int group2) {
        this.group2 = group2;
    }

    public void setGroup3(int group3) {
        this.group3 = group3;
    }

    public void setGroup4(int group4) {
        this.group4 = group4;
    }

    public void setGroup5(int group5) {
        this.group5 = group5;
    }

    public void setGroup6(int group6) {
        this.group6 = group6;
    }

    public void setGroup7(int group7) {
        this.group7 = group7;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSentenceCount(int sentenceCount) {
        this.sentenceCount = sentenceCount;
    }
}

/*
 * Holds a sentence count together with eleven numbered counters and one catch-all counter, all
 * plain ints exposed through get/set pairs with no computation.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

public class ListenTimeCountDto {
    /**
     * Every field starts at 0. Nothing in the class keeps the counters' sum equal to
     * sentenceCount, so a caller that needs that total must check it.
     */
    int sentenceCount;
    int count0;
    int count1;
    int count2;
    int count3;
    int count4;
    int count5;
    int count6;
    int count7;
    int count8;
    int count9;
    int count10;
    /**
     * countElse sits outside the count0 to count10 series, so code that walks the numbered getters
     * must read it separately.
     */
    int countElse;

    public int getCount0() {
        return count0;
    }

    public int getCount1() {
        return count1;
    }

    /**
     * Accessors are ordered by name, so count10 appears between count1 and count2; the value
     * itself is unaffected.
     */
    public int getCount10() {
        return count10;
    }

    public int getCount2() {
        return count2;
    }

    public int getCount3() {
        return count3;
    }

    public int getCount4() {
        return count4;
    }

    public int getCount5() {
        return count5;
    }

    public int getCount6() {
        return count6;
    }

    public int getCount7() {
        return count7;
    }

    public int getCount8() {
        return count8;
    }

    public int getCount9() {
        return count9;
    }

    public int getCountElse() {
        return countElse;
    }

    public int getSentenceCount() {
        return sentenceCount;
    }

    /**
     * Setters overwrite without checks, accepting negative values.
     */
    public void setCount0(int count0) {
        this.count0 = count0;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public void setCount10(int count10) {
        this.count10 = count10;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public void setCount3(int count3) {
        this.count3 = count3;
    }

    public void setCount4(int count4) {
        this.count4 = count4;
    }

    public void setCount5(int count5) {
        this.count5 = count5;
    }

    public void setCount6(int count6) {
        this.count6 = count6;
    }

    public void setCount7(int count7) {
        this.count7 = count7;
    }

    public void setCount8(int count8) {
        this.count8 = count8;
    }

    public void setCount9(int count9) {
        this.count9 = count9;
    }

    public void setCountElse(int countElse) {
        this.countElse = countElse;
    }

    public void setSentenceCount(int sentenceCount) {
        this.sentenceCount = sentenceCount;
    }
}

/*
 * Mutable holder for one calendar day's stats. The constructor sets only the date, so counters
 * start at 0 and the flag at false, which is how the adapter recognises an empty or padding day.
 * The activity and cell view read the public fields directly, while the adapter uses the getters.
 */
package com.bralarix.bigmouth.ui.activity.calendar;

import java.time.LocalDate;

public class DayStudyData {

    public LocalDate date;
    public int dep;      // 训练次数
    public int fgc;      // 冲关成功
    public int learned;  // 掌握句子数量

    public boolean isTargetReached; // 是否达标

    public DayStudyData(LocalDate date) {
        this.date = date;
    }

    public LocalDate getDate() {
        return date;
    }

    public int getDep() {
        return dep;
    }

    public int getFgc() {
        return fgc;
    }

    public int getLearned() {
        return learned;
    }

    public boolean isTargetReached() {
        return isTargetReached;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public void setDep(int dep) {
        this.dep = dep;
    }

    public void setFgc(int fgc) {
        this.fgc = fgc;
    }

    public void setLearned(int learned) {
        this.learned = learned;
    }

    public void setTargetReached(boolean targetReached) {
        isTargetReached = targetReached;
    }
}

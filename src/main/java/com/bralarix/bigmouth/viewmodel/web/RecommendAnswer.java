/*
 * A plain data holder for one answer: whether it was correct, a count of times, and a recommended
 * grade for the next answer time.
 */
package com.bralarix.bigmouth.viewmodel.web;

/**
 * The fields are package-private, so classes in this package can also set them without going
 * through the setters.
 */
public class RecommendAnswer {
    /**
     * 回答的正确性
     */
    boolean answerResult;
    /**
     * 答案的次数
     */
    int times;

    /**
     * 推荐的下次回答时间等级
     */
    int nextGrade;

    public int getNextGrade() {
        return nextGrade;
    }

    public int getTimes() {
        return times;
    }

    public boolean isAnswerResult() {
        return answerResult;
    }

    public void setAnswerResult(boolean answerResult) {
        this.answerResult = answerResult;
    }

    public void setNextGrade(int nextGrade) {
        this.nextGrade = nextGrade;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}

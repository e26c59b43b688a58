/*
 * Holds one pronunciation assessment: the constructor sets the total, three sub-scores, feedback
 * and level once, and only getters read them back.
 */
package com.bralarix.bigmouth.utils.gpt;

public class PronunciationResult {
    private int totalScore;
    private int pronunciationScore;
    private int rhythmScore;
    private int speedScore;
    private String feedback;
    private String level;

    public PronunciationResult(int totalScore, int pronunciationScore, int rhythmScore, int speedScore, String feedback, String level) {
        this.totalScore = totalScore;
        this.pronunciationScore = pronunciationScore;
        this.rhythmScore = rhythmScore;
        this.speedScore = speedScore;
        this.feedback = feedback;
        this.level = level;
    }

    @Override
    public String toString() {
        // Three lines: total and level, then the three sub-scores, then the feedback verbatim; a
        // null feedback or level prints as "null".
        return "总评分: " + totalScore + "分 | 等级: " + level + "\n" +
                "发音: " + pronunciationScore + " | 节奏: " + rhythmScore + " | 语速: " + speedScore + "\n" +
                feedback;
    }

    public String getFeedback() { return feedback; }
    public String getLevel() { return level; }
    public int getPronunciationScore() { return pronunciationScore; }
    public int getRhythmScore() { return rhythmScore; }
    public int getSpeedScore() { return speedScore; }
    public int getTotalScore() { return totalScore; }
}

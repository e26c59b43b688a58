/*
 * Holds one scoring outcome (total, comment, three dimension scores and recording duration) and
 * builds a feedback text from the dimension scores when it is constructed.
 */
package com.bralarix.bigmouth.utils.scorer;

/**
 * 评测结果类
 */
public class ScoringResult {
    public int totalScore;           // 总分
    public String overallComment;    // 评语
    public DimensionScores dimensions; // 维度评分
    public float durationSeconds;    // 用户录音时长
    public String detailedFeedback;  // 详细反馈

    public ScoringResult(int total, String comment, DimensionScores dims, float duration) {
        this.totalScore = total;
        this.overallComment = comment;
        this.dimensions = dims;
        this.durationSeconds = duration;
        // Feedback is built once here, so later changes to the fields of dims do not update
        // detailedFeedback; dims must not be null.
        this.detailedFeedback = generateDetailedFeedback(dims);
    }

    /**
     * Each dimension below 70 appends its own hint, in a fixed order; pronunciation 65, prosody 80
     * and fluency 50 give the pronunciation and fluency hints, and the praise appears only when
     * all three are at least 70.
     */
    private String generateDetailedFeedback(DimensionScores dims) {
        StringBuilder sb = new StringBuilder();
        if (dims.pronunciation < 70) sb.append("发音有待加强，注意元音饱满度。");
        if (dims.prosody < 70) sb.append("语调较平淡，试着模仿原声起伏。");
        if (dims.fluency < 70) sb.append("朗读不够连贯，减少不必要的停顿。");
        if (sb.length() == 0) sb.append("表现非常优秀，继续保持！");
        return sb.toString();
    }

    public static class DimensionScores {
        public int pronunciation; // 发音准确度
        public int prosody;       // 语调节奏
        public int fluency;       // 朗读流畅度
        
        public DimensionScores(int pronunciation, int prosody, int fluency) {
            this.pronunciation = pronunciation;
            this.prosody = prosody;
            this.fluency = fluency;
        }
    }
}

/*
 * Scores a user recording against a reference MP3. Both are turned into mono PCM, trimmed of
 * silence and reduced to MFCC frames and an energy curve. The reference features are cached by
 * path. Pronunciation, prosody and fluency sub-scores are weighted into a total, which selects a
 * fixed feedback message.
 */
package com.bralarix.bigmouth.utils.scorer;

import android.util.LruCache;

public class ImitationScorer {
    // 缓存解码后的标准音特征（MFCC 与能量曲线），避免重复解码
    private static class StandardFeatures {
        float[][] mfccs;
        float[] energy;

        StandardFeatures(float[][] m, float[] e) {
            mfccs = m;
            energy = e;
        }
    }

    /**
     * LruCache counts entries here, so up to 10 reference paths stay cached per scorer instance.
     */
    private final LruCache<String, StandardFeatures> cache = new LruCache<>(10);

    public interface ScoringCallback {
        void onSuccess(ScoringResult result);

        void onError(Exception e);
    }

    /**
     * 在子线程中执行评分
     */
    public void calculateAsync(ScoringRequest request, ScoringCallback callback) {
        // Each call starts a new thread, and both callbacks run on that thread, not on the
        // caller's.
        new Thread(() -> {
            try {
                ScoringResult result = calculate(request);
                callback.onSuccess(result);
            } catch (Exception e) {
                callback.onError(e);
            }
        }).start();
    }
    
    public ScoringResult calculate(ScoringRequest request) throws Exception {
        short[] userPcm;
        // Only the lowercase .mp3 suffix picks the MP3 decoder; any other path is read as PCM or
        // WAV.
        if (request.userRecordPath.endsWith(".mp3")) {
            userPcm = AudioUtils.decodeMp3ToMonoPcm(request.userRecordPath, request.targetSampleRate);
        } else {
            userPcm = AudioUtils.readPcmFile(request.userRecordPath, request.targetSampleRate);
        }

        // 1. 预处理（去静音）
        userPcm = AudioUtils.trimSilence(userPcm, request.targetSampleRate);
        // At 16000 Hz the trimmed recording must keep at least 8000 samples.
        if (userPcm.length < request.targetSampleRate / 2) { // 少于0.5秒
            throw new Exception("录音太短或未检测到声音");
        }

        // 2. 获取标准音特征（带缓存逻辑）
        StandardFeatures std = cache.get(request.standardMp3Path);
        if (std == null) {
            // 缓存未命中：解码 MP3 -> PCM -> 提取特征
            short[] stdPcm = AudioUtils.decodeMp3ToMonoPcm(request.standardMp3Path, request.targetSampleRate);
            stdPcm = AudioUtils.trimSilence(stdPcm, request.targetSampleRate);
            float[][] stdMfcc = AudioUtils.extractMFCC(stdPcm, request.targetSampleRate);
            float[] stdEnergy = AudioUtils.calculateEnergyCurve(stdPcm, request.targetSampleRate);
            std = new StandardFeatures(stdMfcc, stdEnergy);
            cache.put(request.standardMp3Path, std);
        }

        // 3. 提取用户特征
        float[][] userMfcc = AudioUtils.extractMFCC(userPcm, request.targetSampleRate);
        float[] userEnergy = AudioUtils.calculateEnergyCurve(userPcm, request.targetSampleRate);

        // 4. 计算各项分项得分
        if (userMfcc.length == 0 || std.mfccs.length == 0) {
            throw new Exception("特征提取失败");
        }

        // 发音评分：比较 MFCC 平方差，分数越高差异越小
        int pronScore = calculatePronunciation(userMfcc, std.mfccs);

        // 韵律评分：比较能量曲线形状，分数越高越相似
        int prosodyScore = calculateProsody(userEnergy, std.energy);

        // 流畅度评分（简化）：根据用户与标准音的帧数比例计算
        int fluencyScore = calculateFluency(userPcm.length, std.mfccs.length, userMfcc.length);

        // 加权总分
        int totalScore = (int) (pronScore * 0.5 + prosodyScore * 0.3 + fluencyScore * 0.2);
        float duration = userPcm.length / (float) request.targetSampleRate;

        ScoringResult.DimensionScores dims = new ScoringResult.DimensionScores(pronScore, prosodyScore, fluencyScore);
        return new ScoringResult(totalScore, generateComment(totalScore, dims), dims, duration);
    }

    // 发音评分算法：MFCC 帧对齐计算
    private int calculatePronunciation(float[][] user, float[][] std) {
        // Only the overlapping leading frames are compared. A recording much longer or shorter
        // than the reference is judged on its first part.
        int alignLength = Math.min(user.length, std.length);
        if (alignLength == 0) return 0;

        double totalDiff = 0;
        for (int i = 0; i < alignLength; i++) {
            // 取前13个MFCC系数
            for (int j = 0; j < 13; j++) {
                totalDiff += Math.pow(user[i][j] - std[i][j], 2);
            }
        }
        double rmse = Math.sqrt(totalDiff / (alignLength * 13));
        // RMSE 转分数，RMSE 0-10 对应 100-0 分
        double score = Math.max(0, Math.min(100, 100 - rmse * 10));
        return (int) score;
    }

    // 韵律评分算法：能量余弦相似度
    private int calculateProsody(float[] user, float[] std) {
        int len = Math.min(user.length, std.length);
        if (len == 0) return 0;

        double dot = 0, normA = 0, normB = 0;
        for (int i = 0; i < len; i++) {
            dot += user[i] * std[i];
            normA += user[i] * user[i];
            normB += std[i] * std[i];
        }
        // Energies are non-negative, so the cosine lies in 0..1. An all-zero curve gives NaN,
        // which passes both clamps and casts to 0.
        double cosine = dot / (Math.sqrt(normA) * Math.sqrt(normB));
        return (int) Math.max(0, Math.min(100, cosine * 100));
    }

    // 流畅度简化算法：时长因子得分
    private int calculateFluency(int userLen, int stdLen, int userFrames) {
        // 简单策略：时长比例在 0.8~1.2 之间算优，偏差越大分数越低
        double ratio = (double) userFrames / stdLen;
        if (ratio >= 0.8 && ratio <= 1.2) return 100;
        if (ratio >= 0.6 && ratio <= 1.4) return 80;
        return 60;
    }

    private String generateComment(int total, ScoringResult.DimensionScores dims) {
        if (total >= 90) return "太棒了！发音和语调都非常完美！";
        if (total >= 75) {
            // In the 75 to 89 band, weak prosody is reported first, then weak fluency.
            if (dims.prosody < 70) return "发音准确，但语调可以更生动些。";
            if (dims.fluency < 70) return "不错，试着读得更连贯一些。";
            return "很好，继续保持！";
        }
        return "还需要练习，多听原声模仿细节。";
    }
}

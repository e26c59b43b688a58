/*
 * Scores a user's recording against a reference recording by comparing their MFCC frame sequences
 * and their durations, and returns a total, three sub-scores, a Chinese comment and a grade.
 * scoreWithFeedback drives the whole path: it gets a DTW analysis from the matcher, turns the DTW
 * distance into the pronunciation score, the ratio of an unaligned frame-by-frame mean distance to
 * the DTW distance into the rhythm score, and the duration ratio into the speed score, then
 * weights the three into a total. The total picks one of five grade bands, each with its own
 * comment builder, and the three lowest bands call analyzeLocation to turn the DTW segment
 * statistics into a hint about where the recording strays most. score is a thin wrapper that also
 * prints the result, and the DtwMatcher instance is the only state kept between calls.
 */
package com.bralarix.bigmouth.utils.gpt;

public class PronunciationScorer {
    /**
     * One matcher per scorer, reused for every call to scoreWithFeedback and score.
     */
    private DtwMatcher dtw = new DtwMatcher();

    /**
     * 计算评分并生成详细反馈
     *
     * @param mfccStd 标准发音的 MFCC [frames][coefficients]
     * @param mfccUser 用户发音的 MFCC [frames][coefficients]
     * @param durationStd 标准发音时长
     * @param durationUser 用户发音时长
     * @return 评分结果和反馈
     */
    public PronunciationResult scoreWithFeedback(double[][] mfccStd, double[][] mfccUser,
                                int durationStd, int durationUser) {
        // 1. 计算 DTW 距离和详细分析
        DtwResult dtwResult = dtw.calculateDistanceWithAnalysis(mfccStd, mfccUser);
        
        // 2. 计算发音准确度分数（DTW距离越小分数越高，使用指数衰减）
        int pronunciationScore = calculatePronunciationScore(dtwResult.distance);

        // 3. 计算全局距离（用于节奏评估）
        double globalDist = globalDistance(mfccStd, mfccUser);

        // 4. 计算时长比例
        double durationRatio = durationUser / (double) durationStd;

        // 录音时长不足标准的30%或超过2倍，视为异常
        boolean tooLong = false;
        // These two flags are mutually exclusive because of the else-if below, and they force the
        // speed score to 30 whatever the ratio is.
        boolean tooShort = false;
        
        // With durationStd 100, a durationUser of 29 is under 30 and counts as too short, and 201
        // is over 200 and counts as too long; a value of exactly 30 or 200 passes.
        if (durationUser < durationStd * 0.3) {
            tooShort = true; // 太短
        } else if (durationUser > durationStd * 2.0) {
            tooLong = true; // 太长
        }

        // 计算各项分数
        int rhythmScore = calculateRhythmScore(globalDist, dtwResult.distance);
        // The rhythm score compares the unaligned distance with the aligned one, so it needs both
        // globalDist and the DTW distance computed above.
        int speedScore = calculateSpeedScore(durationRatio, tooShort, tooLong);
        
        // 计算总分（加权平均：发音准确度50%，节奏30%，语速20%）
        int totalScore = calculateTotalScore(pronunciationScore, rhythmScore, speedScore);
        
        // 生成详细反馈
        String[] feedbackInfo = generateDetailedFeedback(
            totalScore, pronunciationScore, rhythmScore, speedScore,
            dtwResult, globalDist, durationRatio, tooShort, tooLong
        );
        
        // The comment and grade come back in the fixed order [comment, grade] from
        // generateDetailedFeedback.
        return new PronunciationResult(
            totalScore,
            pronunciationScore,
            rhythmScore,
            speedScore,
            feedbackInfo[0],  // 评语
            feedbackInfo[1]   // 等级
        );
    }

    /**
     * 计算发音准确度分数（基于DTW距离）
     * DTW距离越小，发音越准确
     */
    private int calculatePronunciationScore(double dtwDistance) {
        // 使用指数衰减函数，距离0 -> 100分
        double score = 100 * Math.exp(-dtwDistance / 150.0);
        // The cast truncates, so 36.79 becomes 36, and the clamp keeps the result in 0..100 even
        // if the distance were negative; for example, a distance of 0 gives 100, about 104 gives
        // 50, and 150 gives 100·e⁻¹ ≈ 36.
        return Math.max(0, Math.min(100, (int) score));
    }

    /**
     * 生成详细的评语和改进建议
     * 依次返回：评语字符串，评分等级
     */
    private String[] generateDetailedFeedback(int totalScore, int pronunciationScore, 
                                           int rhythmScore, int speedScore,
                                           DtwResult dtwResult, double globalDist,
                                           double durationRatio, boolean tooShort, boolean tooLong) {
        String comment;
        String grade;

        // 根据总分确定等级和评语
        if (totalScore >= 90) {
            // The bands are tested from high to low with >=, so a total of exactly 90, 75, 60 or
            // 40 falls into the higher band.
            grade = "优秀";
            comment = buildExcellentFeedback(pronunciationScore, rhythmScore, speedScore);
        } else if (totalScore >= 75) {
            grade = "良好";
            comment = buildGoodFeedback(pronunciationScore, rhythmScore, speedScore);
        } else if (totalScore >= 60) {
            grade = "合格";
            comment = buildPassFeedback(pronunciationScore, rhythmScore, speedScore, 
                                      dtwResult, durationRatio);
        } else if (totalScore >= 40) {
            grade = "需改进";
            comment = buildNeedsImprovementFeedback(pronunciationScore, rhythmScore, 
                                                  speedScore, dtwResult, durationRatio);
        } else {
            grade = "待加强";
            comment = buildWeakFeedback(pronunciationScore, rhythmScore, speedScore,
                                      dtwResult, tooShort, tooLong);
        }

        // The index order must match the reads feedbackInfo[0] and feedbackInfo[1] in
        // scoreWithFeedback.
        return new String[]{comment, grade};
    }

    /**
     * 优秀等级评语
     */
    private String buildExcellentFeedback(int pronunciation, int rhythm, int speed) {
        StringBuilder sb = new StringBuilder();
        sb.append("🎉 发音很棒！各项指标都很优秀。\n\n");
        sb.append("📊 分项评分：\n");
        sb.append("🎯 发音准确度：").append(pronunciation).append("分\n");
        sb.append("🎵 节奏流畅度：").append(rhythm).append("分\n");
        sb.append("⏱️  语速合理性：").append(speed).append("分\n\n");
        
        // Sub-scores can sit below 90 even in this band, because only the weighted total has to
        // reach 90.
        if (pronunciation < 90) {
            sb.append("💡 建议：发音准确度还有提升空间，继续保持！\n");
        }
        if (rhythm < 90) {
            sb.append("💡 建议：注意语调的自然起伏，模仿标准音的节奏。\n");
        }
        if (speed < 90) {
            sb.append("💡 建议：语速可以更加自然流畅。");
        }
        
        // This closing line only appears when none of the three suggestions above was added, so it
        // never follows the unterminated speed suggestion.
        if (pronunciation >= 90 && rhythm >= 90 && speed >= 90) {
            sb.append("继续保持，完美！");
        }
        
        return sb.toString();
    }

    /**
     * 良好等级评语
     */
    private String buildGoodFeedback(int pronunciation, int rhythm, int speed) {
        StringBuilder sb = new StringBuilder();
        sb.append("👍 发音不错！整体表现良好。\n\n");
        sb.append("📊 分项评分：\n");
        sb.append("🎯 发音准确度：").append(pronunciation).append("分\n");
        sb.append("🎵 节奏流畅度：").append(rhythm).append("分\n");
        sb.append("⏱️  语速合理性：").append(speed).append("分\n\n");
        sb.append("💡 改进建议：\n");
        
        // Picks the weakest sub-score to choose the one tip shown; the weights play no part here.
        int minScore = Math.min(Math.min(pronunciation, rhythm), speed);
        // Ties resolve in the order pronunciation, then rhythm, then speed; for example, scores of
        // 85, 85 and 95 give the pronunciation tip.
        if (minScore == pronunciation) {
            sb.append("逐个单词练习发音，注意元音饱满度和辅音清晰度。");
        } else if (minScore == rhythm) {
            sb.append("多听标准音的语调起伏，模仿停顿位置和节奏。");
        } else {
            sb.append("保持匀速朗读，提高流利度。");
        }
        
        return sb.toString();
    }

    /**
     * 合格等级评语
     */
    private String buildPassFeedback(int pronunciation, int rhythm, int speed,
                                   DtwResult dtwResult, double durationRatio) {
        StringBuilder sb = new StringBuilder();
        sb.append("⚠️ 基本正确，但有改进空间。\n\n");
        sb.append("📊 分项评分：\n");
        sb.append("🎯 发音准确度：").append(pronunciation).append("分\n");
        sb.append("🎵 节奏流畅度：").append(rhythm).append("分\n");
        sb.append("⏱️  语速合理性：").append(speed).append("分\n\n");
        sb.append("💡 改进建议：\n");
        
        // Same weakest-score choice and tie order as the good band, but here the pronunciation and
        // rhythm branches also add a location hint.
        int minScore = Math.min(Math.min(pronunciation, rhythm), speed);
        if (minScore == pronunciation) {
            sb.append("发音准确度需要重点提升。\n");
            LocationInfo location = analyzeLocation(dtwResult);
            if (location.hasSpecificArea) {
                sb.append(location.description).append("\n");
            }
            sb.append("建议：\n");
            sb.append("1. 逐词练习发音\n");
            sb.append("2. 注意元音饱满度\n");
            sb.append("3. 辅音要清晰");
        } else if (minScore == rhythm) {
            sb.append("节奏流畅度需要重点提升。\n");
            LocationInfo location = analyzeLocation(dtwResult);
            if (location.hasSpecificArea) {
                sb.append(location.description).append("\n");
            }
            sb.append("建议：\n");
            sb.append("1. 多听标准音的语调起伏\n");
            sb.append("2. 模仿停顿位置\n");
            sb.append("3. 保持匀速朗读");
        } else {
            sb.append("语速需要调整。\n");
            // A ratio under 1 means the user took less time than the reference, so it reads as
            // speaking too fast; from 0.8 to 1.3 the speed is called acceptable.
            if (durationRatio < 0.8) {
                sb.append("语速偏快，建议放慢速度把每个音发清楚。\n");
            } else if (durationRatio > 1.3) {
                sb.append("语速偏慢，建议提高流利度，减少犹豫。\n");
            } else {
                sb.append("语速基本合理，继续保持。");
            }
        }
        
        return sb.toString();
    }

    /**
     * 需改进等级评语
     */
    private String buildNeedsImprovementFeedback(int pronunciation, int rhythm, int speed,
                                                DtwResult dtwResult, double durationRatio) {
        StringBuilder sb = new StringBuilder();
        sb.append("💪 需要多加练习。\n\n");
        sb.append("📊 分项评分：\n");
        sb.append("🎯 发音准确度：").append(pronunciation).append("分\n");
        sb.append("🎵 节奏流畅度：").append(rhythm).append("分\n");
        sb.append("⏱️  语速合理性：").append(speed).append("分\n\n");
        sb.append("💡 改进建议：\n");
        
        // Same weakest-score choice and tie order as the pass band.
        int minScore = Math.min(Math.min(pronunciation, rhythm), speed);
        if (minScore == pronunciation) {
            sb.append("发音准确度需要重点提升。\n");
            LocationInfo location = analyzeLocation(dtwResult);
            if (location.hasSpecificArea) {
                sb.append(location.description).append("\n");
            }
            sb.append("建议：\n");
            sb.append("1. 先慢速听几遍标准音\n");
            sb.append("2. 逐词练习发音\n");
            sb.append("3. 注意元音是否饱满\n");
            sb.append("4. 辅音要清晰");
        } else if (minScore == rhythm) {
            sb.append("节奏流畅度需要重点提升。\n");
            LocationInfo location = analyzeLocation(dtwResult);
            if (location.hasSpecificArea) {
                sb.append(location.description).append("\n");
            }
            sb.append("建议：\n");
            sb.append("1. 先仔细听标准音的语调起伏\n");
            sb.append("2. 注意模仿停顿位置\n");
            sb.append("3. 保持匀速朗读\n");
            sb.append("4. 录下自己的声音对比");
        } else {
            sb.append("语速控制需要改进。\n");
            // The limits 0.7 and 1.5 are wider than in the pass band, and a ratio between them
            // adds no speed line, leaving only the generic advice.
            if (durationRatio < 0.7) {
                sb.append("语速太快导致发音不清。\n");
            } else if (durationRatio > 1.5) {
                sb.append("语速太慢且不够连贯。\n");
            }
            sb.append("建议：\n");
            sb.append("1. 放慢速度，把每个音发清楚\n");
            sb.append("2. 保持匀速，不要忽快忽慢\n");
            sb.append("3. 多练习提高流利度");
        }
        
        return sb.toString();
    }

    /**
     * 待加强等级评语
     */
    private String buildWeakFeedback(int pronunciation, int rhythm, int speed,
                                   DtwResult dtwResult, boolean tooShort, boolean tooLong) {
        StringBuilder sb = new StringBuilder();
        sb.append("📚 建议重新练习。\n\n");
        sb.append("📊 分项评分：\n");
        sb.append("🎯 发音准确度：").append(pronunciation).append("分\n");
        sb.append("🎵 节奏流畅度：").append(rhythm).append("分\n");
        sb.append("⏱️  语速合理性：").append(speed).append("分\n\n");
        
        // The flags are only read in this lowest band, since the other builders never receive
        // them; a too-short recording can still reach a higher band, for example 100, 95 and 30
        // give a total of 84.
        if (tooShort) {
            sb.append("录音太短，请确保完整读出整个句子。\n");
            return sb.toString();
        }
        
        if (tooLong) {
            sb.append("录音太长，可能存在多次停顿或重复。\n");
            return sb.toString();
        }
        
        // This point is reached only when the duration was in range, so the per-score advice below
        // is never given for a recording flagged as too short or too long.
        int minScore = Math.min(Math.min(pronunciation, rhythm), speed);
        sb.append("💡 改进建议：\n");
        
        if (minScore == pronunciation) {
            sb.append("发音与标准音差距较大。\n");
            LocationInfo location = analyzeLocation(dtwResult);
            if (location.hasSpecificArea) {
                sb.append(location.description).append("\n");
            }
            sb.append("建议：\n");
            sb.append("1. 先慢速听几遍标准音\n");
            sb.append("2. 逐个单词练习发音\n");
            sb.append("3. 注意元音饱满度和辅音清晰度\n");
            sb.append("4. 再尝试整句跟读");
        } else if (minScore == rhythm) {
            sb.append("节奏与标准音差异很大。\n");
            LocationInfo location = analyzeLocation(dtwResult);
            if (location.hasSpecificArea) {
                sb.append(location.description).append("\n");
            }
            sb.append("建议：\n");
            sb.append("1. 先慢速听3-5遍标准音\n");
            sb.append("2. 跟着标准音一起读（影子跟读）\n");
            sb.append("3. 注意模仿语调和停顿\n");
            sb.append("4. 录下自己的声音对比");
        } else {
            sb.append("发音和节奏都需要大幅改进。\n");
            LocationInfo location = analyzeLocation(dtwResult);
            if (location.hasSpecificArea) {
                sb.append(location.description).append("\n");
            }
            sb.append("建议：\n");
            sb.append("1. 分解练习：先练单词，再练短语，最后练整句\n");
            sb.append("2. 慢速跟读：用0.75倍速跟着标准音读\n");
            sb.append("3. 录音对比：录下自己的声音，与标准音对比\n");
            sb.append("4. 多次重复直到熟练");
        }
        
        return sb.toString();
    }

    /**
     * 分析错误位置
     */
    private LocationInfo analyzeLocation(DtwResult dtwResult) {
        // For example, with avgFrameDistance 10, the threshold is 13 and a segment average of 14
        // marks that segment.
        double threshold = dtwResult.avgFrameDistance * 1.3; // 超过平均值30%算有问题
        
        // The seven combined checks below cover every case where at least one segment exceeds the
        // threshold, so the extreme-frame and spread checks run only when no segment does.
        boolean frontProblem = dtwResult.frontSegmentAvg > threshold;
        boolean middleProblem = dtwResult.middleSegmentAvg > threshold;
        boolean backProblem = dtwResult.backSegmentAvg > threshold;
        
        // 根据超过阈值的段的组合判断位置
        if (frontProblem && !middleProblem && !backProblem) {
            // Callers append only description, and only when hasSpecificArea is true; the area
            // label is kept alongside it.
            return LocationInfo.specificArea("开头部分", 
                "开头部分发音偏差较大，建议先听一遍标准音再开始录音");
        } else if (!frontProblem && middleProblem && !backProblem) {
            return LocationInfo.specificArea("中间部分", 
                "中间部分发音不够准确，可能是某处卡壳或停顿了");
        } else if (!frontProblem && !middleProblem && backProblem) {
            return LocationInfo.specificArea("结尾部分", 
                "结尾部分发音质量下降，注意保持稳定直到读完");
        } else if (frontProblem && middleProblem && !backProblem) {
            return LocationInfo.specificArea("前半部分", 
                "前半部分发音偏差较大，后半部分有所改善");
        } else if (!frontProblem && middleProblem && backProblem) {
            return LocationInfo.specificArea("中后段", 
                "从中间开始发音质量下降，可能是注意力不集中了");
        } else if (frontProblem && !middleProblem && backProblem) {
            return LocationInfo.specificArea("开头和结尾", 
                "开头和结尾发音需要注意，中间部分较好");
        } else if (frontProblem && middleProblem && backProblem) {
            return LocationInfo.specificArea("全程", 
                "整体发音都需要改进，建议逐词练习");
        }
        
        // 检查是否有极端差异的帧
        if (dtwResult.maxFrameDistance > dtwResult.avgFrameDistance * 2.5) {
            // 按最差帧的位置判断
            double worstLocation = dtwResult.worstFramePosition;
            // worstFramePosition is compared as a fraction of the sequence, with under 0.3 counted
            // as the start, over 0.7 as the end, and anything in between as the middle.
            if (worstLocation < 0.3) {
                return LocationInfo.specificArea("开头某处", 
                    "开头某处发音有明显偏差，请重点听标准音前段");
            } else if (worstLocation > 0.7) {
                return LocationInfo.specificArea("结尾某处", 
                    "结尾某处发音有明显偏差，请重点听标准音后段");
            } else {
                return LocationInfo.specificArea("中间某处", 
                    "中间某处发音有明显偏差，请仔细对比标准音");
            }
        }
        
        // 检查节奏不稳定（距离分布方差大）
        if (dtwResult.distanceStdDev > dtwResult.avgFrameDistance * 0.6) {
            // For example, with an average of 10, a standard deviation above 6 is treated as
            // uneven pacing.
            return LocationInfo.specificArea("整体", 
                "语速不均匀，忽快忽慢，尽量保持匀速朗读");
        }
        
        // Returned when no segment, single frame or spread check fires, so callers add no location
        // sentence.
        return LocationInfo.noSpecificArea();
    }

    /**
     * 计算整体评分 (0-100分)
     * @param mfccStd 标准发音的 MFCC [frames][coefficients]
     * @param mfccUser 用户发音的 MFCC [frames][coefficients]
     * @param durationStd 标准发音时长
     * @param durationUser 用户发音时长
     * @return 评分结果
     */
    public int score(double[][] mfccStd, double[][] mfccUser,
                     int durationStd, int durationUser) {
        PronunciationResult result = scoreWithFeedback(mfccStd, mfccUser, durationStd, durationUser);
        // Prints the full result to standard output on every call, then returns only the total.
        System.out.println(result.toString());
        return result.getTotalScore();
    }

    // --- 全局 MFCC 距离（节奏评估核心） ---
    /**
     * 计算两个 MFCC 序列的全局平均距离
     * 用于评估整体节奏和发音差异
     */
    private double globalDistance(double[][] mfccStd, double[][] mfccUser) {
        // Frames are paired by index with no time alignment, and the longer sequence is cut off;
        // 120 user frames against 100 reference frames compares only the first 100.
        int minFrames = Math.min(mfccStd.length, mfccUser.length);
        double sum = 0;
        for (int i = 0; i < minFrames; i++) {
            sum += frameDistance(mfccStd[i], mfccUser[i]);
        }
        // Dividing by the compared frame count gives a mean distance per frame, which stays on the
        // same scale whatever the sequence lengths are.
        return sum / minFrames;
    }

    // --- 单帧 MFCC 距离（欧氏距离） ---
    /**
     * 计算两个 MFCC 帧之间的欧氏距离
     */
    private double frameDistance(double[] f1, double[] f2) {
        double sum = 0;
        // Loops over f1's length, so f2 must have at least as many coefficients, or the access
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < f1.length; i++) {
            double d = f1[i] - f2[i];
            sum += d * d;
        }
        return Math.sqrt(sum);
    }

    /**
     * 计算节奏评分
     * 基于全局距离和DTW距离的比值，评估发音的流畅度和节奏感
     */
    private int calculateRhythmScore(double globalDist, double dtwDistance) {
        // 计算全局距离与DTW距离的比值（加0.001避免除零）
        // 比值越大，说明整体偏差大（节奏不好）
        // 比值越小，说明流畅度好
        double ratio = globalDist / (dtwDistance + 0.001);
        
        // 根据比值分档映射到分数
        if (ratio <= 1.2) {
            // For example, globalDist 30 and DTW distance 20 give a ratio of about 1.5, which
            // lands in the next band and scores 85; each upper limit is inclusive.
            return 95;
        } else if (ratio <= 1.8) {
            return 85;
        } else if (ratio <= 2.5) {
            return 70;
        } else if (ratio <= 3.5) {
            return 55;
        } else {
            return 40;
        }
    }

    /**
     * 计算语速评分
     * 基于用户录音时长与标准时长的比例
     */
    private int calculateSpeedScore(double durationRatio, boolean tooShort, boolean tooLong) {
        // 如果录音时长异常（太短或太长），扣分
        if (tooShort || tooLong) {
            // The too-short or too-long check comes first, so an extreme ratio scores 30 instead
            // of the 45 that the final else would give.
            return 30;
        }
        
        // The bands are nested, so the first range that holds wins; a ratio of 1.15 misses
        // 0.9..1.1 but fits 0.8..1.2, which gives 85, and every limit is inclusive.
        if (durationRatio >= 0.9 && durationRatio <= 1.1) {
            // 完美范围90%-110%
            return 95;
        } else if (durationRatio >= 0.8 && durationRatio <= 1.2) {
            // 良好范围80%-120%
            return 85;
        } else if (durationRatio >= 0.7 && durationRatio <= 1.3) {
            // 合格范围70%-130%
            return 75;
        } else if (durationRatio >= 0.6 && durationRatio <= 1.5) {
            // 需改进范围60%-150%
            return 60;
        } else {
            // 差
            return 45;
        }
    }

    /**
     * 计算总分（加权平均）
     * 发音准确度: 50%
     * 节奏流畅度: 30%
     * 语速合理性: 20%
     */
    private int calculateTotalScore(int pronunciationScore, int rhythmScore, int speedScore) {
        // For example, scores of 80, 85 and 75 give 40 + 25.5 + 15 = 80.5; given the sub-score
        // ranges of 0..100, 40..95 and 30..95, the total always stays between 18 and 97.
        double totalScore = pronunciationScore * 0.5 + rhythmScore * 0.3 + speedScore * 0.2;
        // The cast truncates rather than rounds, so 80.5 becomes 80 and 89.9 stays in the good
        // band.
        return (int) totalScore;
    }

    /**
     * 位置信息内部类
     */
    private static class LocationInfo {
        /**
         * Set by both factories, but the shown callers never read it.
         */
        String area;
        String description;
        /**
         * Callers check this flag before appending description, since description is null when the
         * flag is false.
         */
        boolean hasSpecificArea;
        
        /**
         * Result for when no location can be named; its description is null, so it must not be
         * appended unchecked.
         */
        static LocationInfo noSpecificArea() {
            LocationInfo info = new LocationInfo();
            info.area = "整体";
            info.description = null;
            info.hasSpecificArea = false;
            return info;
        }
        
        /**
         * Used for every named location, always with a non-null description and the flag set to
         * true.
         */
        static LocationInfo specificArea(String area, String description) {
            LocationInfo info = new LocationInfo();
            info.area = area;
            info.description = description;
            info.hasSpecificArea = true;
            return info;
        }
    }
}

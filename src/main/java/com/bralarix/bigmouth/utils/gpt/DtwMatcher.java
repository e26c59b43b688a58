package com.bralarix.bigmouth.utils.gpt;

/**
 * Dynamic time warping over MFCC frames with a Euclidean frame distance. The frames are compared
 * without c0 (the frame energy) and with each recording's mean of every other coefficient taken
 * off (cepstral mean normalisation), so loudness and the channel count little against what is said.
 */
public class DtwMatcher {
    /**
     * Normalised frame distances between different sentences are about 19; times 8 they come near
     * 150, where PronunciationScorer's 100·e^(-distance/150) gives 37 points, and a copy still gives 100.
     */
    private static final double SCALE = 8;

    /**
     * Aligns the two sequences (steps: both advance, or one of them) and analyses the frame
     * distances along the best path. The distance is the path cost divided by the number of steps,
     * so it stays comparable with the frame-by-frame average and does not grow with length.
     */
    public DtwResult calculateDistanceWithAnalysis(double[][] mfccStd, double[][] mfccUser) {
        mfccStd = normalized(mfccStd);
        mfccUser = normalized(mfccUser);
        int n = mfccStd.length;
        int m = mfccUser.length;
        double[][] cost = new double[n][m];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < m; j++) {
                double best;
                if (i == 0 && j == 0) {
                    best = 0;
                } else if (i == 0) {
                    best = cost[0][j - 1];
                } else if (j == 0) {
                    best = cost[i - 1][0];
                } else {
                    best = Math.min(cost[i - 1][j - 1], Math.min(cost[i - 1][j], cost[i][j - 1]));
                }
                cost[i][j] = frameDistance(mfccStd[i], mfccUser[j]) + best;
            }
        }

        // Walk back from the end, collecting the frame distance of each step (end first).
        double[] steps = new double[n + m];
        int count = 0;
        int i = n - 1;
        int j = m - 1;
        while (i >= 0 && j >= 0) {
            steps[count++] = frameDistance(mfccStd[i], mfccUser[j]);
            if (i == 0) {
                j--;
            } else if (j == 0) {
                i--;
            } else {
                double diagonal = cost[i - 1][j - 1];
                double up = cost[i - 1][j];
                double left = cost[i][j - 1];
                if (diagonal <= up && diagonal <= left) {
                    i--;
                    j--;
                } else if (up <= left) {
                    i--;
                } else {
                    j--;
                }
            }
        }

        double sum = 0;
        double max = 0;
        int worst = 0;
        double[] segmentSums = new double[3];
        int[] segmentCounts = new int[3];
        for (int k = 0; k < count; k++) {
            double d = steps[count - 1 - k]; // path order, start first
            sum += d;
            if (d > max) {
                max = d;
                worst = k;
            }
            int segment = k * 3 / count;
            segmentSums[segment] += d;
            segmentCounts[segment]++;
        }
        double avg = sum / count;
        double squares = 0;
        for (int k = 0; k < count; k++) {
            squares += (steps[k] - avg) * (steps[k] - avg);
        }

        DtwResult result = new DtwResult();
        result.distance = avg;
        result.avgFrameDistance = avg;
        result.maxFrameDistance = max;
        result.distanceStdDev = Math.sqrt(squares / count);
        result.frontSegmentAvg = segmentSums[0] / segmentCounts[0];
        result.middleSegmentAvg = segmentSums[1] / segmentCounts[1];
        result.backSegmentAvg = segmentSums[2] / segmentCounts[2];
        result.worstFramePosition = count > 1 ? worst / (double) (count - 1) : 0;
        return result;
    }

    /**
     * The frames without c0, less the recording's mean of each coefficient.
     */
    private static double[][] normalized(double[][] mfcc) {
        int coeffs = mfcc.length == 0 ? 1 : mfcc[0].length;
        double[] mean = new double[coeffs];
        for (double[] frame : mfcc) {
            for (int k = 1; k < coeffs; k++) {
                mean[k] += frame[k] / mfcc.length;
            }
        }
        double[][] out = new double[mfcc.length][coeffs - 1];
        for (int i = 0; i < mfcc.length; i++) {
            for (int k = 1; k < coeffs; k++) {
                out[i][k - 1] = mfcc[i][k] - mean[k];
            }
        }
        return out;
    }

    private double frameDistance(double[] f1, double[] f2) {
        double sum = 0;
        for (int k = 0; k < f1.length; k++) {
            double d = f1[k] - f2[k];
            sum += d * d;
        }
        return SCALE * Math.sqrt(sum);
    }
}

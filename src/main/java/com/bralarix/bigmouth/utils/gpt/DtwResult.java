package com.bralarix.bigmouth.utils.gpt;

/**
 * DTW alignment of the reference and the user's MFCC frames. Distances are Euclidean MFCC frame
 * distances at the steps of the best path; with no frames on either side they are NaN.
 */
public class DtwResult {
    /**
     * Path cost per step, on the same scale as a frame distance.
     */
    public double distance;
    public double avgFrameDistance;
    public double maxFrameDistance;
    public double distanceStdDev;
    /**
     * Averages over the first, middle and last third of the path.
     */
    public double frontSegmentAvg;
    public double middleSegmentAvg;
    public double backSegmentAvg;
    /**
     * Where the worst step lies along the path, 0 (start) to 1 (end).
     */
    public double worstFramePosition;
}

/*
 * Carries the reference MP3 path, the user recording path and the sample rate for
 * ImitationScorer.calculate, which reads these public fields directly. The two-argument
 * constructor fixes the rate at 16000.
 */
package com.bralarix.bigmouth.utils.scorer;

public class ScoringRequest {
    public String standardMp3Path;
    public String userRecordPath;
    public int targetSampleRate;   // 默认为 16000

    public ScoringRequest(String standardMp3Path, String userRecordPath) {
        this.standardMp3Path = standardMp3Path;
        this.userRecordPath = userRecordPath;
        this.targetSampleRate = 16000;
    }

    public ScoringRequest(String standardMp3Path, String userRecordPath, int targetSampleRate) {
        this.standardMp3Path = standardMp3Path;
        this.userRecordPath = userRecordPath;
        this.targetSampleRate = targetSampleRate;
    }

}

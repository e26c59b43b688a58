/*
 * Turns 16-bit audio samples into a matrix with one row per frame and numCoeffs features per row.
 * Each frame is Hamming-windowed, turned into a magnitude spectrum by fftMag, summed into
 * numMelFilters band energies by melFilterBank, log-compressed, and reduced by dct, always in that
 * order. The helpers share only the configuration fields, so each call is independent of earlier
 * ones.
 */
package com.bralarix.bigmouth.utils.gpt;

import org.jtransforms.fft.DoubleFFT_1D;

//MFCC提取工具类
public class MFCC {
    private int sampleRate = 16000;
    private int numCoeffs = 13;
    /**
     * At 16000 Hz, 400 samples with a 160-sample shift means 25 ms frames starting every 10 ms.
     */
    private int frameSize = 400;
    private int frameShift = 160;
    /**
     * Number of band energies per frame, and so the length N that dct sums over.
     */
    private int numMelFilters = 26;

    // 提取 MFCC 特征：帧数 x 系数数
    public double[][] extractMFCC(short[] audio) {
        // Frames start every frameShift samples and each needs frameSize samples, so trailing
        // samples that cannot fill a frame are dropped. One second at 16000 Hz gives
        // (16000-400)/160+1 = 98 frames. A signal shorter than one frame (trimmed silence) gives
        // none.
        int numFrames = audio.length < frameSize ? 0 : (audio.length - frameSize) / frameShift + 1;
        double[][] mfccFrames = new double[numFrames][numCoeffs];

        for (int i = 0; i < numFrames; i++) {
            double[] frame = new double[frameSize];
            // Frame i copies samples i*frameShift through i*frameShift+frameSize-1; the frame
            // count keeps that last index inside audio.
            for (int j = 0; j < frameSize; j++) frame[j] = audio[i * frameShift + j];
            // 加汉明窗
            for (int j = 0; j < frame.length; j++) {
                // With 400 samples the divisor is 399, so the weight is 0.08 at both ends and
                // close to 1.0 in the middle.
                frame[j] *= (0.54 - 0.46 * Math.cos(2 * Math.PI * j / (frame.length - 1)));
            }

            // FFT
            double[] mags = fftMag(frame);

            // Mel 滤波
            double[] melEnergies = melFilterBank(mags);

            // 取对数
            for (int j = 0; j < melEnergies.length; j++) {
                // The 1e-8 floor keeps log finite when a band sums to zero, as in a silent frame.
                melEnergies[j] = Math.log(melEnergies[j] + 1e-8);
            }

            // DCT
            double[] mfcc = dct(melEnergies, numCoeffs);

            // dct already returns a numCoeffs-long array, which replaces the zeroed row allocated
            // with the matrix.
            mfccFrames[i] = mfcc;
        }

        return mfccFrames;
    }

    // FFT 取幅值
    private double[] fftMag(double[] frame) {
        int n = frame.length;
        // realForwardFull takes a 2n buffer with the real input in the first n slots and returns n
        // complex values as interleaved re, im pairs.
        double[] fftBuffer = new double[2 * n]; // 复数
        for (int i = 0; i < n; i++) fftBuffer[i] = frame[i];

        DoubleFFT_1D fft = new DoubleFFT_1D(n);
        fft.realForwardFull(fftBuffer);

        // The spectrum of a real signal is symmetric, so only bins 0..n/2 are kept; 400 samples
        // give 201 magnitudes.
        int fftHalf = n / 2 + 1;
        double[] mags = new double[fftHalf];
        for (int i = 0; i < fftHalf; i++) {
            double re = fftBuffer[2 * i];
            double im = fftBuffer[2 * i + 1];
            mags[i] = Math.sqrt(re * re + im * im);
        }
        return mags;
    }

    // 简易滤波器组（频点均分成组，每组幅值求和）
    private double[] melFilterBank(double[] mags) {
        double[] melEnergies = new double[numMelFilters];
        int binCount = mags.length;
        for (int i = 0; i < numMelFilters; i++) {
            // Each band ends where the next starts, so every bin is used once; with 201 bins and
            // 26 bands, band 0 is bins 0..6 and band 1 is bins 7..14.
            int start = i * binCount / numMelFilters;
            int end = (i + 1) * binCount / numMelFilters;
            double sum = 0;
            for (int j = start; j < end; j++) sum += mags[j];
            melEnergies[i] = sum;
        }
        return melEnergies;
    }

    // DCT（用于MFCC）
    private double[] dct(double[] input, int numCoeffs) {
        double[] output = new double[numCoeffs];
        int N = input.length;
        for (int i = 0; i < numCoeffs; i++) {
            double sum = 0;
            for (int j = 0; j < N; j++) {
                // Unnormalised DCT-II; for i = 0 every cosine is 1, so output[0] is the plain sum
                // of the log energies.
                sum += input[j] * Math.cos(Math.PI * i * (2 * j + 1) / (2 * N));
            }
            output[i] = sum;
        }
        return output;
    }
}

/*
 * Turns audio files into 16-bit mono sample arrays and derives scoring features from them. MP3s
 * are decoded frame by frame, and each frame is downmixed and linearly resampled before being
 * appended. Raw or RIFF-headed PCM files are read as little-endian shorts. trimSilence cuts
 * leading and trailing quiet by 20 ms windows. extractMFCC and calculateEnergyCurve then turn the
 * samples into per-frame 13-coefficient cepstra and a peak-normalised loudness curve. All methods
 * are static and keep no state between calls.
 */
package com.bralarix.bigmouth.utils.scorer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

public class AudioUtils {
    /**
 * MP3 文件转单声道 PCM Short 数组
 * 支持单声道/双声道，采样率转换为 targetSampleRate
 */
public static short[] decodeMp3ToMonoPcm(String mp3Path, int targetSampleRate) throws Exception {
    List<Short> pcmList = new ArrayList<>();

    // Each frame gets its own decode, closeFrame and resampling, so samples are collected frame by
    // frame rather than as one buffer.
    InputStream inputStream = new FileInputStream(mp3Path);
    Bitstream bitstream = new Bitstream(inputStream);
    Decoder decoder = new Decoder();

    // 100000 frames bounds the work: a longer stream is cut off silently rather than rejected.
    int maxFrames = 100000; // 防止死循环或超大文件

    try {
        int frameCount = 0;
        while (frameCount < maxFrames) {
            Header header = bitstream.readFrame();
            if (header == null) break;

            SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
            short[] pcmBuffer = output.getBuffer();
            int bufferLength = output.getBufferLength();

            int numChannels;

            // Stereo, joint stereo and dual channel are handled as two channels; any other mode
            // as one channel.
            switch (header.mode()) {
                case Header.STEREO:
                case Header.JOINT_STEREO:
                case Header.DUAL_CHANNEL:
                    numChannels = 2;
                    break;
                default:
                    numChannels = 1;
                    break;
            }

            // 转单声道 & 重采样
            short[] monoPcm = processAndResample(pcmBuffer, bufferLength, numChannels,
                    header.frequency(), targetSampleRate);

            for (short s : monoPcm) {
                pcmList.add(s);
            }

            frameCount++;
            // Releases the current frame so the next readFrame starts at the following one.
            bitstream.closeFrame();
        }
    } finally {
        try {
            bitstream.close();
            inputStream.close();
        } catch (Exception ignored) {}
    }

    // An empty result, whether from a file with no readable frames or a zero-length stream, is
    // reported as an exception rather than an empty array.
    if (pcmList.isEmpty()) {
        throw new Exception("无法从 MP3 文件中解码出音频数据");
    }

    // List<Short> 转 short[]
    short[] result = new short[pcmList.size()];
    for (int i = 0; i < result.length; i++) {
        result[i] = pcmList.get(i);
    }

    return result;
}
/**
 * 读取 PCM 文件（16-bit），不做声道或采样率转换
 * 支持带WAV头部和无头部的PCM文件
 * @param filePath PCM 文件路径
 * @param targetSampleRate 目标采样率（当前未使用）
 * @return 读取到的 PCM 数据
 * @throws IOException 如果文件读取失败
 */
public static short[] readPcmFile(String filePath, int targetSampleRate) throws IOException {
    // 检查文件是否存在且可读
    File file = new File(filePath);
    if (!file.exists() || !file.canRead()) {
        throw new IOException("文件不存在或不可读：" + filePath);
    }
    if (file.length() == 0) {
        throw new IOException("文件为空：" + filePath);
    }

    // 读取文件
    FileInputStream fis = new FileInputStream(file);
    byte[] buffer = new byte[44]; // 读前44字节检查WAV头
    int bytesRead = fis.read(buffer);
    if (bytesRead < 0) {
        fis.close();
        throw new IOException("无法读取文件头部：" + filePath);
    }

    // 检查WAV头（RIFF）
    boolean isWav = bytesRead >= 4 && new String(buffer, 0, 4).equals("RIFF");
    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
    try {
        if (isWav) {
            // 跳过WAV头（假设标准44字节），读取剩余数据
            buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                byteOut.write(buffer, 0, len);
            }
        } else {
            // 无WAV头，直接读取所有数据
            byteOut.write(buffer, 0, bytesRead); // 写入已读的44字节
            buffer = new byte[1024];
            while ((bytesRead = fis.read(buffer)) != -1) {
                byteOut.write(buffer, 0, bytesRead);
            }
        }
    } finally {
        fis.close();
    }

    byte[] audioData = byteOut.toByteArray();
    if (audioData.length < 2) {
        throw new IOException("文件数据不足：" + filePath);
    }

    // 转换为short[]（假设16-bit PCM，小端）
    short[] rawPcm = new short[audioData.length / 2];
    for (int i = 0, j = 0; i < rawPcm.length; i++, j += 2) {
        // The low byte is masked to stay unsigned, while the high byte keeps its sign through the
        // shift. For example, bytes 0x34 then 0x12 give 0x1234 = 4660, and 0x00 then 0x80 give
        // -32768.
        rawPcm[i] = (short) ((audioData[j] & 0xFF) | (audioData[j + 1] << 8));
    }

    // 假设原始PCM是单声道
    return rawPcm;
}

/**
 * Downmixes one decoded buffer to mono and linearly resamples it to dstRate. Channels are expected
 * interleaved as left, right, so pairs are averaged. Each call sees only one frame, so
 * interpolation never reaches across frame boundaries.
 */
private static short[] processAndResample(short[] pcm, int len, int channels, int srcRate, int dstRate) {
    // 1. 转换为单声道
    short[] mono;
    if (channels == 2) {
        mono = new short[len / 2];
        for (int i = 0, j = 0; i < len; i += 2, j++) {
            mono[j] = (short) ((pcm[i] + pcm[i + 1]) / 2);
        }
    } else {
        mono = Arrays.copyOf(pcm, len);
    }
 
    // 2. 采样率一致就直接返回
    if (srcRate == dstRate) return mono;
    // 3. 执行重采样
    double ratio = (double) srcRate / (double) dstRate;
    // A 1152-sample frame at 44100 Hz resampled to 16000 Hz has ratio 2.75625 and becomes
    // round(1152 / 2.75625) = 418 samples.
    int newLength = (int) Math.round(mono.length / ratio);
    // At least one output sample is kept even for a tiny input.
    if (newLength <= 0) newLength = 1;
    short[] resampled = new short[newLength];
    // 简单线性插值
    for (int i = 0; i < newLength; i++) {
        // Output i reads from position i * ratio in the source. With ratio 2.75625, output 1 sits
        // at 2.75625, mixing 24.375% of mono[2] with 75.625% of mono[3].
        double srcIndex = i * ratio;
        int left = (int) srcIndex;
        int right = left + 1;
        if (left >= mono.length) {
            resampled[i] = 0;
         } else if (right >= mono.length) {
            resampled[i] = mono[left];
        } else {
            double frac = srcIndex - left;
            int interpolated = (int) (mono[left] * (1 - frac) + mono[right] * frac);
            resampled[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, interpolated));        }
    }
    return resampled;
}

    // 预处理：去静音
public static short[] trimSilence(short[] pcm, int sampleRate) {
    if (pcm == null || pcm.length == 0) return new short[0];
 
    int windowSize = sampleRate / 50; // 20ms窗口
    if (windowSize <= 0) windowSize = 1;
    int silenceThreshold = 2000; // 静音阈值，可调整
 
    int start = -1;
    int end = -1;
    
    // 寻找有声片段
    for (int i = 0; i < pcm.length; i += windowSize) {
        // The final window may be shorter, and its average is taken over its real length.
        int windowEnd = Math.min(i + windowSize, pcm.length);
        long sum = 0;
        
        // 计算窗口平均能量
        for (int j = i; j < windowEnd; j++) {
            sum += Math.abs(pcm[j]);
        }
        long avg = sum / (windowEnd - i);
        
        if (avg > silenceThreshold) {
            if (start == -1) start = i;
            end = windowEnd;
        }
    }
 
    // 未检测到有声段
    if (start == -1) {
        return new short[0];
    }
    
    // 截取有声片段
    int dataStart = Math.max(0, start - windowSize * 2);
    int dataEnd = Math.min(pcm.length, end + windowSize * 2);
    
    if (dataEnd <= dataStart) {
        return new short[0];
    }
    
    short[] result = new short[dataEnd - dataStart];
    System.arraycopy(pcm, dataStart, result, 0, result.length);
    return result;
}
    
    // 提取 MFCC
    public static float[][] extractMFCC(short[] pcm, int sampleRate) {
        if (pcm == null || pcm.length == 0) {
            return new float[0][13]; // 空数组，13维MFCC
        }
        
        // 1. 基础参数定义
        int frameLength = 400; // 25ms帧长（16kHz采样率）
        int hopLength = 160;   // 10ms步长
        int fftSize = 512;     // FFT大小
        int melFilters = 40;   // 梅尔滤波器数量
        int mfccCoeffs = 13;   // 输出MFCC系数数量
        double melMinFreq = 0;
        // Integer division gives the Nyquist limit, 8000 at 16000 Hz, which is the top of the mel
        // filters.
        double melMaxFreq = sampleRate / 2;
        double preEmphasis = 0.97; // 预加重系数
        
        // 2. 预加重处理（提升高频）
        double[] preEmphasized = new double[pcm.length];
        // The first sample has no predecessor, so it passes through unchanged; each later one
        // subtracts 0.97 of the previous sample.
        preEmphasized[0] = pcm[0];
        for (int i = 1; i < pcm.length; i++) {
            preEmphasized[i] = pcm[i] - preEmphasis * pcm[i-1];
        }
        
        // 3. 分帧并加窗
        int numFrames = (preEmphasized.length - frameLength) / hopLength + 1;
        if (numFrames <= 0) {
            return new float[0][mfccCoeffs];
        }
        
        // 限制帧数，防止内存溢出
        int maxFrames = 1000;
        // With a 160-sample hop, 1000 frames cover about ten seconds at 16000 Hz, and frames after
        // that are not computed.
        int actualFrames = Math.min(numFrames, maxFrames);
        
        float[][] mfcc = new float[actualFrames][mfccCoeffs];
        double[] window = new double[frameLength];
        
        // 汉明窗函数
        for (int i = 0; i < frameLength; i++) {
            window[i] = 0.54 - 0.46 * Math.cos(2.0 * Math.PI * i / (frameLength - 1));
        }
        
        // 4. 创建梅尔滤波器组
        double[][] melFilterBank = createMelFilterBank(
            melFilters, fftSize, sampleRate, melMinFreq, melMaxFreq);
        
        // 5. 对每一帧进行处理
        for (int i = 0; i < actualFrames; i++) {
            // 提取帧
            int start = i * hopLength;
            double[] frame = new double[frameLength];
            
            // 应用窗函数
            for (int j = 0; j < frameLength; j++) {
                if (start + j < preEmphasized.length) {
                    frame[j] = preEmphasized[start + j] * window[j];
                } else {
                    frame[j] = 0; // 填充零
                }
            }
            
            // 执行FFT（实部与虚部数组）
            double[] realPart = new double[fftSize];
            double[] imagPart = new double[fftSize];
            
            // 复制帧数据到实部，虚部补0
            System.arraycopy(frame, 0, realPart, 0, Math.min(frameLength, fftSize));
            // 虚部已初始化为0
            
            fft(realPart, imagPart);
            
            // 计算功率谱
            double[] powerSpectrum = new double[fftSize / 2 + 1];
            for (int j = 0; j <= fftSize / 2; j++) {
                powerSpectrum[j] = realPart[j] * realPart[j] + imagPart[j] * imagPart[j];
            }
            
            // 应用梅尔滤波器
            double[] melEnergies = new double[melFilters];
            for (int j = 0; j < melFilters; j++) {
                for (int k = 0; k <= fftSize / 2; k++) {
                    if (k < melFilterBank[j].length) {
                        melEnergies[j] += powerSpectrum[k] * melFilterBank[j][k];
                    }
                }
                // 取对数
                melEnergies[j] = Math.log(Math.max(melEnergies[j], 1e-10));
            }
            
            // 计算DCT获取MFCC
            for (int j = 0; j < mfccCoeffs; j++) {
                double sum = 0;
                for (int k = 0; k < melFilters; k++) {
                    // This is a DCT-II over the 40 log energies scaled by sqrt(2/40). It keeps
                    // coefficients 0 to 12, so coefficient 0 follows overall log energy.
                    sum += melEnergies[k] * Math.cos(Math.PI * j * (k + 0.5) / melFilters);
                }
                mfcc[i][j] = (float)(sum * Math.sqrt(2.0 / melFilters));
            }
        }
        
        return mfcc;
    }
    
    // 快速傅里叶变换
    private static void fft(double[] real, double[] imag) {
        int n = real.length;
        if (n == 0 || n != imag.length) return;
        
        // 确保是2的幂
        if ((n & (n - 1)) != 0) {
            int newSize = Integer.highestOneBit(n);
            if (newSize < n) newSize <<= 1;
            if (newSize > n) {
                real = Arrays.copyOf(real, newSize);
                imag = Arrays.copyOf(imag, newSize);
                n = newSize;
            }
        }
        
        // 位逆序排列
        for (int i = 0, j = 0; i < n; i++) {
            if (i < j) {
                double temp = real[i];
                real[i] = real[j];
                real[j] = temp;
                
                temp = imag[i];
                imag[i] = imag[j];
                imag[j] = temp;
            }
            
            // Adding 1 to j in reversed bit order: leading ones are cleared from the top bit down,
            // then the first zero bit is set.
            int mask = n >> 1;
            while (mask <= j && mask > 0) {
                j -= mask;
                mask >>= 1;
            }
            j += mask;
        }
        
        // 蝴蝶运算
        for (int size = 2; size <= n; size <<= 1) {
            // The twiddle factor starts at 1 and is multiplied by e^(-2*pi*i/size) after each
            // butterfly. This avoids a cos and sin call per butterfly.
            double theta = -2 * Math.PI / size;
            double wr = Math.cos(theta);
            double wi = Math.sin(theta);
            
            for (int i = 0; i < n; i += size) {
                double wRe = 1;
                double wIm = 0;
                
                for (int k = 0; k < size / 2; k++) {
                    int idx1 = i + k;
                    int idx2 = idx1 + size / 2;
                    
                    if (idx1 < n && idx2 < n) {
                        double tr = wRe * real[idx2] - wIm * imag[idx2];
                        double ti = wRe * imag[idx2] + wIm * real[idx2];
                        
                        real[idx2] = real[idx1] - tr;
                        imag[idx2] = imag[idx1] - ti;
                        real[idx1] += tr;
                        imag[idx1] += ti;
                        
                        double temp = wRe * wr - wIm * wi;
                        wIm = wRe * wi + wIm * wr;
                        wRe = temp;
                    }
                }
            }
        }
    }
    
    // 创建梅尔滤波器组
    private static double[][] createMelFilterBank(
        int numFilters, int fftSize, int sampleRate,
        double minFreq, double maxFreq) {
        
        if (sampleRate <= 0) {
            sampleRate = 16000; // 默认采样率
        }
        
        // Every row spans all 257 bins for fftSize 512, matching the power spectrum, and bins
        // outside a triangle stay 0.
        double[][] filterBank = new double[numFilters][fftSize / 2 + 1];
        
        // 转换到梅尔刻度
        double minMel = frequencyToMel(minFreq);
        double maxMel = frequencyToMel(maxFreq);
        
        // 创建等间隔的梅尔点
        double[] melPoints = new double[numFilters + 2];
        for (int i = 0; i < melPoints.length; i++) {
            melPoints[i] = minMel + (maxMel - minMel) * i / (numFilters + 1);
        }
        
        // 转换回频率刻度
        double[] freqPoints = melToFrequency(melPoints);
        
        // 将频率映射到FFT bin
        int[] binPoints = new int[freqPoints.length];
        for (int i = 0; i < binPoints.length; i++) {
            // Frequencies map to bin numbers by scaling by fftSize / sampleRate and truncating. At
            // 16000 Hz the top edge, 8000 Hz, lands on bin 256. The clamp keeps every edge within
            // 0..fftSize/2.
            binPoints[i] = (int)((freqPoints[i] + 0.5) * fftSize / sampleRate);
            binPoints[i] = Math.max(0, Math.min(binPoints[i], fftSize / 2));
        }
        
        // 创建三角形滤波器
        for (int i = 0; i < numFilters; i++) {
            for (int j = binPoints[i]; j < Math.min(binPoints[i + 1], filterBank[i].length); j++) {
                // When two edges fall into the same bin, that slope is skipped rather than
                // dividing by zero. The falling loop writes 1 at the peak bin.
                if (binPoints[i + 1] - binPoints[i] > 0) {
                    filterBank[i][j] = (j - binPoints[i]) / (double)(binPoints[i + 1] - binPoints[i]);
                }
            }
            for (int j = binPoints[i + 1]; j < Math.min(binPoints[i + 2], filterBank[i].length); j++) {
                if (binPoints[i + 2] - binPoints[i + 1] > 0) {
                    filterBank[i][j] = (binPoints[i + 2] - j) / (double)(binPoints[i + 2] - binPoints[i + 1]);
                }
            }
        }
        
        return filterBank;
    }
    
    private static double frequencyToMel(double frequency) {
        // Uses the natural-log form of the mel scale: 1127 * ln(1 + f / 700). melToFrequency is
        // its exact inverse.
        return 1127 * Math.log(1 + frequency / 700.0);
    }
    
    private static double[] melToFrequency(double[] mel) {
        double[] freq = new double[mel.length];
        for (int i = 0; i < mel.length; i++) {
            freq[i] = 700.0 * (Math.exp(mel[i] / 1127.0) - 1.0);
        }
        return freq;
    }
        
    // 计算音频能量曲线（用于韵律评分）
    public static float[] calculateEnergyCurve(short[] pcm, int sampleRate) {
        if (pcm == null || pcm.length == 0) return new float[0];
        
        // At 16000 Hz a frame is 320 samples, so one second gives 50 energy values.
        int frameLength = sampleRate / 50; // 20ms帧
        if (frameLength <= 0) frameLength = 1;
        
        // A trailing partial frame is dropped. Input shorter than one frame returns a single zero
        // value.
        int numFrames = pcm.length / frameLength;
        if (numFrames == 0) return new float[1];
        
        float[] energy = new float[numFrames];
        
        for (int i = 0; i < numFrames; i++) {
            long sum = 0;
            for (int j = 0; j < frameLength; j++) {
                if (i * frameLength + j < pcm.length) {
                    short sample = pcm[i * frameLength + j];
                    // A squared short is at most 32768^2, which fits in an int, and the frame sum
                    // is kept in a long.
                    sum += sample * sample;
                } else {
                    break;
                }
            }
            // sum / frameLength is integer division before the square root, giving the frame's RMS
            // amplitude.
            energy[i] = (float)Math.sqrt(sum / frameLength);
        }
        
        // 归一化
        float maxEnergy = 0;
        for (float e : energy) {
            if (e > maxEnergy) maxEnergy = e;
        }
        // Dividing by the peak puts the loudest frame at 1, so the curve compares shape rather
        // than volume. All-silent input stays at zeros.
        if (maxEnergy > 0) {
            for (int i = 0; i < energy.length; i++) {
                energy[i] /= maxEnergy;
            }
        }
        
        return energy;
    }
}

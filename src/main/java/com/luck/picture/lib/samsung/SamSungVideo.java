/*
 * Copies the lowest-numbered audio track and the lowest-numbered video track of a source file into
 * a new MPEG-4 file without re-encoding, then deletes the source. The constructor fixes both paths
 * and removes any old output. remux opens a MediaExtractor and a MediaMuxer into shared fields,
 * registers the tracks, then calls copyTrack once per track to stream samples and rewrite their
 * timestamps. Both media objects are released and nulled on success, or in finally if an
 * IOException left them open.
 */
package com.luck.picture.lib.samsung;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 功能：三星手机视频重新封装（复制音频/视频轨道到新文件）
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SamSungVideo {

    private File source;
    private File destination;
    /**
     * Shared between remux and copyTrack; non-null only while remux runs, and copyTrack needs the
     * muxer already started.
     */
    private MediaMuxer muxer;
    private MediaExtractor extractor;

    /***
     * 在构造方法里传入源文件和输出文件
     *
     * @param sourcePath      视频地址
     * @param destinationPath 输出地址
     */
    public SamSungVideo(String sourcePath, String destinationPath) {
        source = new File(sourcePath);
        destination = new File(destinationPath);
        if (destination.exists()) {
            destination.delete();
        }
    }

    /***
     * 复写已有轨道
     *
     * @param extractorTrackIndex
     * @param muxerTrackIndex
     */
    private void copyTrack(int extractorTrackIndex, int muxerTrackIndex) {
        extractor.selectTrack(extractorTrackIndex);
        // One reusable 1 MB buffer holds each sample in turn.
        ByteBuffer inputBuffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        long presentationTimeUs = 0L;
        boolean firstSample = true;
        while (true) {
            int sampleSize = extractor.readSampleData(inputBuffer, 0);
            // readSampleData returns a negative value at end of stream; a zero-size sample also
            // ends the copy.
            if (sampleSize <= 0) {
                break;
            }
            bufferInfo.offset = 0;
            bufferInfo.size = sampleSize;
            bufferInfo.flags = extractor.getSampleFlags();
            long diff;
            // Output timestamps start at zero and grow by the absolute gap between consecutive
            // source times, so they never go backward: source times 1000, 1033, 1066 become 0, 33,
            // 66, and a drop from 1066 to 1050 still adds 16.
            if (firstSample) {
                firstSample = false;
                diff = 0L;
            } else {
                diff = Math.abs(extractor.getSampleTime() - presentationTimeUs);
            }
            presentationTimeUs = extractor.getSampleTime();
            bufferInfo.presentationTimeUs += diff;
            muxer.writeSampleData(muxerTrackIndex, inputBuffer, bufferInfo);
            extractor.advance();
        }
    }

    /***
     * 开始合并视频/音频
     */
    public void remux() {
        if (!source.exists()) {
            return;
        }
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(source.getAbsolutePath());
            int audioIndex = -1;
            int videoIndex = -1;

            int trackCount = extractor.getTrackCount();
            // Scanning from the last track down means the lowest-indexed audio and video tracks
            // win; tracks of any other MIME type are ignored.
            for (int i = trackCount - 1; i >= 0; i--) {
                if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    audioIndex = i;
                } else if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).
                        startsWith("video/")) {
                    videoIndex = i;
                }
            }
            muxer = new MediaMuxer(destination.getAbsolutePath(), MediaMuxer.OutputFormat.
                    MUXER_OUTPUT_MPEG_4);
            // Every present track must be added before muxer.start(). Audio is added first.
            int audioTrackIndex = audioIndex >= 0 ? muxer.addTrack(extractor.getTrackFormat(audioIndex)) : -1;
            int videoTrackIndex = videoIndex >= 0 ? muxer.addTrack(extractor.getTrackFormat(videoIndex)) : -1;
            muxer.start();
            if (audioIndex >= 0) {
                copyTrack(audioIndex, audioTrackIndex);
            }
            if (videoIndex >= 0) {
                copyTrack(videoIndex, videoTrackIndex);
            }
            // Fields are nulled after release so the finally block does not release them a second
            // time.
            extractor.release();
            extractor = null;
            muxer.release();
            muxer = null;
            // The source file is deleted only after the output has been written.
            source.delete();
        } catch (IOException e) {
            // On failure the source file is kept.
            e.printStackTrace();
        } finally {
            if (extractor != null) {
                extractor.release();
            }
            if (muxer != null) {
                muxer.release();
            }
            extractor = null;
            muxer = null;
        }
    }
}

/*
 * Decides how a video or cover fits its container by comparing height-to-width ratios:
 * computeScaleType returns FIT_CENTER when the container's ratio is at least maxRatio times the
 * video's and CENTER_CROP otherwise, and computeScaledSize returns the size to draw at.
 */
package com.elledor.webtv.module_microvideo.shortvideo.play.player;

import android.util.Pair;

/**
 * 展示视频工具类
 */
public class VideoUtils {

    /**
     * How many times taller, in proportion, the container may be than the video before the video
     * fills the width instead of the height.
     */
    private static final float maxRatio = 1.6f;

    /**
     * 根据容器大小和视频大小计算缩放大小
     */
    public static Pair<Integer, Integer> computeScaledSize(Pair<Integer, Integer> containerSize, Pair<Integer, Integer> videoSize) {
        int containerWidth = containerSize.first;
        int containerHeight = containerSize.second;

        int videoWidth = videoSize.first;
        int videoHeight = videoSize.second;

        float videoRatio = 1.0f * videoHeight / videoWidth;
        float containerRatio = 1.0f * containerHeight / containerWidth;

        // Fills the height while the crop stays under the limit: a 1080x1920 container (1.78) with
        // a 720x1200 video (1.67) gives 1152x1920. Otherwise it fills the width, so a 1920x1080
        // video gives 1080x607.
        if (containerRatio >= videoRatio && (containerRatio / videoRatio) < maxRatio) {
            return new Pair<>((int) (containerHeight / videoRatio), containerHeight);
        } else {
            return new Pair<>(containerWidth, (int) (containerWidth * videoRatio));
        }
    }

    /**
     * 计算缩放类型
     */
    public static ScaleType computeScaleType(Pair<Integer, Integer> containerSize, Pair<Integer, Integer> videoSize) {
        int containerWidth = containerSize.first;
        int containerHeight = containerSize.second;

        int videoWidth = videoSize.first;
        int videoHeight = videoSize.second;
        float videoRatio = 1.0f * videoHeight / videoWidth;
        float containerRatio = 1.0f * containerHeight / containerWidth;
        if ((containerRatio / videoRatio) >= maxRatio) {
            return ScaleType.FIT_CENTER;
        } else {
            return ScaleType.CENTER_CROP;
        }
    }

    public enum ScaleType {
        FIT_CENTER, CENTER_CROP
    }
}

/*
 * Static helpers that pick a camera Size from an array of choices. One picks a 4:3 size no wider
 * than 1080, one picks the size whose aspect ratio best matches swapped width and height, and one
 * picks an exact ratio match subject to a width floor. findOptimalSize falls back to
 * findClosestSize when no exact match exists. A private helper picks the smallest-area size larger
 * than the given dimensions.
 */
package com.luck.picture.lib.shootbutton;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtil {

    /**
     * Returns the first size with width == height * 4 / 3 (integer math) and width at most 1080:
     * 1024x768 qualifies, 1280x960 is too wide. With no match it returns the last element, so
     * choices must not be empty.
     */
    public static Size findFourByThreeSize(Size[] choices) {
        Size result;
        for (int i = 0; i < choices.length; i++) {
            result = choices[i];
            // 4:3
            if (result.getWidth() == result.getHeight() * 4 / 3 &&
                    result.getWidth() <= 1080) {
                return result;
            }
        }
        return choices[choices.length - 1];
    }

    public static Size findClosestSize(Size[] choices, int width, int height) {
        for (Size option : choices) {
            // An exact swapped match wins at once, e.g. a 1080x1920 request matches a 1920x1080
            // option.
            if (option.getWidth() == height && option.getHeight() == width) {
                return option;
            }
        }
        // 宽高对调后的比例，取最接近的尺寸
        float targetRatio = (float) height / width;
        float minDiff = Float.MAX_VALUE;
        Size optimalSize = null;
        for (Size size : choices) {
            // Ties keep the earlier size; an empty array returns null.
            float diff = Math.abs(targetRatio - (float) size.getWidth() / size.getHeight());
            if (diff < minDiff) {
                optimalSize = size;
                minDiff = diff;
            }
        }
        return optimalSize;
    }

    public static Size findOptimalSize(Size[] sizes, int width, int height, int maxWidthPreview) {
        float ratioOrientation = (float) width / height;
        List<Size> ratioSize = new ArrayList<Size>();

        for (Size s : sizes) {
            float ratioS = (float) s.getHeight() / s.getWidth();

            // Exact float equality: width 3, height 4 gives 0.75, which matches 1440x1080
            // (1080/1440).
            if (ratioOrientation == ratioS) {
                ratioSize.add(s);
            }
        }

        if (ratioSize.size() == 0) {
            return findClosestSize(sizes, width, height);
        }

        Size bestSize = null;

        // Scans the matches from the end and takes the last-positioned one whose width reaches
        // maxWidthPreview; otherwise the last match.
        for (int i = ratioSize.size() - 1; i >= 0; i--) {
            if (ratioSize.get(i).getWidth() >= maxWidthPreview) {
                bestSize = ratioSize.get(i);
                break;
            }
        }

        if (bestSize == null) bestSize = ratioSize.get(ratioSize.size() - 1);

        return bestSize;
    }

    private Size findMinLargerSize(Size[] choices, int width, int height) {
        List<Size> candidates = new ArrayList<>();
        for (Size option : choices) {
            // In portrait the bounds are swapped, so a 1080x1920 request needs options wider than
            // 1920 and taller than 1080.
            if (width > height) {
                if (option.getWidth() > width &&
                        option.getHeight() > height) {
                    candidates.add(option);
                }
            } else {
                // 竖屏对调
                if (option.getWidth() > height &&
                        option.getHeight() > width) {
                    candidates.add(option);
                }
            }
        }

        if (candidates.size() > 0) {
            return Collections.min(candidates, new Comparator<Size>() {
                @Override
                public int compare(Size lhs, Size rhs) {
                    return Long.signum(lhs.getWidth() * lhs.getHeight() - rhs.getWidth() * rhs.getHeight());
                }
            });
        }
        // With no larger candidate, the first choice is returned.
        return choices[0];
    }
}

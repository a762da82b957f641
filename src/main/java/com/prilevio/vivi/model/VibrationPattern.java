/*
 * Immutable pair of resource ids; which constructor is used decides whether a title exists.
 */
package com.prilevio.vivi.model;

/**
 * One tile of the pattern grid: an image and, for the random patterns, a title.
 */
public class VibrationPattern {

    public final int imageResId;

    /**
     * null when the tile has no title.
     */
    public final Integer titleResId;

    public VibrationPattern(int imageResId) {
        this.imageResId = imageResId;
        this.titleResId = null;
    }

    public VibrationPattern(int imageResId, int titleResId) {
        this.imageResId = imageResId;
        // The int title is boxed into the field, so it is never null here.
        this.titleResId = titleResId;
    }
}

// Stand-in for the image loader library's scale type (outside code that can't be had).
package com.tiny.loader.internal.core.assist;

public enum ImageScaleType {
    NONE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED
}

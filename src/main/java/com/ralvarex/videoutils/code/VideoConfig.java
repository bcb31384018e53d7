package com.ralvarex.videoutils.code;

/**
 * Settings of one compose: the output file, the encoder's frame rate, key-frame interval (seconds)
 * and bit rate, and the output size. Built with {@link Builder}; the workers read the fields.
 */
public class VideoConfig {
    public String filePath;
    /** Set when the hardware surface encoder can't be had and the frames go through memory. */
    public boolean useSoftEncode;
    public int frameRate;
    public int frameInterval;
    public int bitRate;
    public int videoOutputWidth;
    public int videoOutputHeight;

    public static class Builder {
        private final VideoConfig config = new VideoConfig();

        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public Builder softEncode(boolean softEncode) {
            config.useSoftEncode = softEncode;
            return this;
        }

        public Builder frameRate(int frameRate) {
            config.frameRate = frameRate;
            return this;
        }

        public Builder frameInterval(int frameInterval) {
            config.frameInterval = frameInterval;
            return this;
        }

        public Builder bitRate(int bitRate) {
            config.bitRate = bitRate;
            return this;
        }

        public Builder videoOutputWidth(int width) {
            config.videoOutputWidth = width;
            return this;
        }

        public Builder videoOutputHeight(int height) {
            config.videoOutputHeight = height;
            return this;
        }

        public VideoConfig build() {
            return config;
        }
    }
}

/*
 * Stand-in for the engine's ffmpeg libraries (avcodec, avdevice, avfilter, avformat, avutil,
 * fdk-aac, swresample, swscale): VideoNative loads each by name before zzrenderengine, so each
 * name is built from this empty source. The stand-in engine calls none of them.
 */

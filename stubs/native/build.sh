#!/bin/sh
# Builds the native engine stand-in for this machine (x86 or Arm) with gcc: libzzrenderengine.so
# from zzrenderengine.c, and the ffmpeg library names that VideoNative loads from empty.c.
# Usage: build.sh <output dir> <JDK home>
set -e
dir=$(dirname "$0")
out=$1
jdk=$2
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/libzzrenderengine.so" "$dir/zzrenderengine.c"
for name in avcodec avdevice avfilter avformat avutil fdk-aac swresample swscale; do
    gcc -shared -fPIC -o "$out/lib$name.so" "$dir/empty.c"
done

package com.tencent.mmkv;

/** Stands in for MMKV's log levels (the real library needs its native code). */
public enum MMKVLogLevel {
   LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}

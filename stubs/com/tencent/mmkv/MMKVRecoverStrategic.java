package com.tencent.mmkv;

/** Stands in for MMKV's choice on a damaged file (the real library needs its native code). */
public enum MMKVRecoverStrategic {
   OnErrorDiscard, OnErrorRecover
}

/*
 * Stand-in for the Fuyou (P8000) terminal's font library, libfreetypefont.so, which
 * com.bw.spdev.SpDev loads beside libbwspdev.so (see bwspdev.c). Of its JNI functions the Fuyou
 * path only calls Printer.FtInitFun (from Printer.Init), which answers success. It draws no
 * text, as the Fuyou factory prints receipts as images.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_FtInitFun(JNIEnv *env, jclass c) {
    return 0;
}

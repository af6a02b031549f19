/*
 * Stand-in for the Fuyou (P8000) terminal's device library, libbwspdev.so: the native side of
 * the JNI classes in com.bw.spdev (SpDev, SysCmd, Printer, MagCard, PiccReader), which on the
 * terminal talk over a serial link to its secure processor. Here this library is that processor:
 * it keeps the link, printer and reader state itself. Only the functions that
 * FuyouPosFactory's calls reach are here.
 *
 * A test reaches it through three Java system properties, read on each call:
 *   bwspdev.printed  a folder; Print writes each image of the job there as 000.bmp, 001.bmp...
 *   bwspdev.magcard  a file holding the track 2 of a card swiped through the reader; the reader
 *                    takes the file when it sees the swipe
 *   bwspdev.picc     a file holding the M1 card lying on the contactless reader: its key A
 *                    (6 bytes), then its 16-byte blocks from block 0 (the UID is the first 4
 *                    bytes of block 0); removing the file takes the card away
 * Replies with data follow the library's form that the Java callers read: M1_ReadBlk gives a
 * length byte, then the block.
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define PRINTER_DOTS 384     /* dots across the paper */
#define ERR_LINK -1001       /* the serial link is not open */
#define ERR_NO_PAPER -601    /* WorkThread maps this to "out of paper" */
#define ERR_BAD_IMAGE -1002  /* not a 1-bit BMP that fits the paper */
#define ERR_SAVE -1003       /* a printed image could not be written out */
#define MAX_IMAGES 64

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int link_open, link_baud, last_err, send_wait, recv_wait;
static char link_dev[256];

/* printer */
struct image { unsigned char *data; long len; int x, y; };
static struct image images[MAX_IMAGES];
static int image_count, cursor_y, line_space = 4, align, font_size = 24, property, paper = 1;
static int heat_point, printer_para, step;

/* readers */
static int mag_open, picc_open, card_present, auth_sector = -1;
static char track2[128];
static int track2_len = -1;          /* -1: no swipe waiting */
static unsigned char card_key[6], card[64][16];
static int card_blocks;

/* The value of a Java system property, or NULL. */
static const char *prop(JNIEnv *env, const char *name, char *out, size_t n) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring v = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key);
    const char *r = NULL;
    if (v != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, v, NULL);
        snprintf(out, n, "%s", s);
        (*env)->ReleaseStringUTFChars(env, v, s);
        r = out[0] ? out : NULL;
    }
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, sys);
    return r;
}

/* The whole file, malloc'd, or NULL when it cannot be read. */
static unsigned char *read_file(const char *path, long *len) {
    FILE *f = fopen(path, "rb");
    if (f == NULL) return NULL;
    unsigned char *buf = NULL;
    long size = 0, got;
    unsigned char chunk[4096];
    while ((got = (long) fread(chunk, 1, sizeof chunk, f)) > 0) {
        buf = realloc(buf, size + got);
        memcpy(buf + size, chunk, got);
        size += got;
    }
    fclose(f);
    if (buf == NULL) buf = malloc(1);
    *len = size;
    return buf;
}

static int le32(const unsigned char *p) {
    return p[0] | p[1] << 8 | p[2] << 16 | p[3] << 24;
}

/* ---- SpDev: the serial link to the secure processor ---- */

JNIEXPORT jint JNICALL Java_com_bw_spdev_SpDev_SpDevOpen(JNIEnv *env, jclass c, jstring dev, jint baud) {
    if (dev == NULL || baud <= 0) return -1;
    const char *s = (*env)->GetStringUTFChars(env, dev, NULL);
    pthread_mutex_lock(&lock);
    int ok = s[0] != 0;
    if (ok) {
        snprintf(link_dev, sizeof link_dev, "%s", s);
        link_baud = baud;
        link_open = 1;
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, dev, s);
    return ok ? 0 : -1;
}

/* ---- SysCmd ---- */

JNIEXPORT jint JNICALL Java_com_bw_spdev_SysCmd_toGetLastErrNo(JNIEnv *env, jclass c) {
    return last_err;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_SysCmd_toSetCmdSendMaxWt(JNIEnv *env, jclass c, jint t) {
    send_wait = t;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_SysCmd_toSetRspRecvMaxWt(JNIEnv *env, jclass c, jint t) {
    recv_wait = t;
    return 0;
}

/* ---- Printer ---- */

static void clear_images(void) {
    for (int i = 0; i < image_count; i++) free(images[i].data);
    image_count = 0;
    cursor_y = 0;
}

JNIEXPORT void JNICALL Java_com_bw_spdev_Printer_ClearPrintDataFun(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    clear_images();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_SetAlignFlagFun(JNIEnv *env, jclass c, jint a) {
    if (a < 0 || a > 2) return -1;
    align = a;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_SetFontFun__I(JNIEnv *env, jclass c, jint size) {
    if (size <= 0) return -1;
    font_size = size;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_SetPropertyFun(JNIEnv *env, jclass c, jint v) {
    property = v;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_SetHeatPointFun(JNIEnv *env, jclass c, jint v) {
    heat_point = v;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_SetPrinterParaFun(JNIEnv *env, jclass c, jshort v) {
    printer_para = v;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_SetStepFun(JNIEnv *env, jclass c, jint v) {
    step = v;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_GetCursorYFun(JNIEnv *env, jclass c) {
    return cursor_y;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_GetLineSpaceFun(JNIEnv *env, jclass c) {
    return line_space;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_GetPrinterPaperStatusFun(JNIEnv *env, jclass c) {
    return paper;
}

/* Adds a 1-bit BMP file at (x, y) to the job; the cursor moves below it. */
JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_AddBmp__Ljava_lang_String_2II(JNIEnv *env, jclass c, jstring path, jint x, jint y) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    long len = 0;
    unsigned char *bmp = read_file(p, &len);
    (*env)->ReleaseStringUTFChars(env, path, p);
    pthread_mutex_lock(&lock);
    int ret = 0;
    if (bmp == NULL || len < 62 || bmp[0] != 'B' || bmp[1] != 'M' || bmp[28] != 1
            || le32(bmp + 18) <= 0 || x + le32(bmp + 18) > PRINTER_DOTS || image_count == MAX_IMAGES) {
        last_err = ERR_BAD_IMAGE;
        free(bmp);
        ret = -1;
    } else {
        int height = abs(le32(bmp + 22));
        images[image_count++] = (struct image) {bmp, len, x, y};
        if (y + height > cursor_y) cursor_y = y + height;
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

/* Prints the job: each image goes to the bwspdev.printed folder; the job is then done. */
JNIEXPORT jint JNICALL Java_com_bw_spdev_Printer_PrintFun(JNIEnv *env, jclass c) {
    char dir[1024];
    const char *out = prop(env, "bwspdev.printed", dir, sizeof dir);
    pthread_mutex_lock(&lock);
    int ret = 0;
    if (!link_open) {
        last_err = ERR_LINK;
        ret = -1;
    } else if (!paper) {
        last_err = ERR_NO_PAPER;
        ret = -1;
    } else {
        for (int i = 0; i < image_count && out != NULL; i++) {
            char name[1100];
            int fd = -1;
            for (int n = 0; fd < 0; n++) {
                snprintf(name, sizeof name, "%s/%03d.bmp", out, n);
                fd = open(name, O_WRONLY | O_CREAT | O_EXCL, 0644);
                if (fd < 0 && errno != EEXIST) break;
            }
            if (fd < 0 || write(fd, images[i].data, images[i].len) != images[i].len) ret = -1;
            if (fd >= 0) close(fd);
        }
        last_err = ret == 0 ? 0 : ERR_SAVE;
        clear_images();
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

/* ---- MagCard ---- */

JNIEXPORT jint JNICALL Java_com_bw_spdev_MagCard_MagCard_1InitMagCardModule(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    mag_open = link_open;
    track2_len = -1;
    pthread_mutex_unlock(&lock);
    return mag_open ? 0 : -1;
}

/* 0 once a card has been swiped: the swipe (the bwspdev.magcard file) is taken into the reader. */
JNIEXPORT jint JNICALL Java_com_bw_spdev_MagCard_MagCard_1CheckMagCard(JNIEnv *env, jclass c) {
    char path[1024];
    const char *file = prop(env, "bwspdev.magcard", path, sizeof path);
    pthread_mutex_lock(&lock);
    if (mag_open && track2_len < 0 && file != NULL) {
        long len;
        unsigned char *data = read_file(file, &len);
        if (data != NULL) {
            unlink(file);
            while (len > 0 && (data[len - 1] == '\n' || data[len - 1] == '\r')) len--;
            if (len >= (long) sizeof track2) len = sizeof track2 - 1;
            memcpy(track2, data, len);
            track2_len = (int) len;
            free(data);
        }
    }
    int ret = !mag_open ? -1 : track2_len >= 0 ? 0 : 1;
    pthread_mutex_unlock(&lock);
    return ret;
}

/* A track of the swiped card into out; its length (0: the track is empty), or -1 with no swipe.
 * Only track 2 is kept; reading it ends the swipe. */
JNIEXPORT jint JNICALL Java_com_bw_spdev_MagCard_MagCard_1GetSingleStripInfo(JNIEnv *env, jclass c, jint strip, jbyteArray out) {
    pthread_mutex_lock(&lock);
    int ret = -1;
    if (mag_open && track2_len >= 0 && strip != 2) {
        ret = 0;
    } else if (mag_open && track2_len >= 0) {
        jsize room = (*env)->GetArrayLength(env, out);
        ret = track2_len < room ? track2_len : room;
        (*env)->SetByteArrayRegion(env, out, 0, ret, (const jbyte *) track2);
        track2_len = -1;
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_MagCard_MagCard_1Cancel(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    mag_open = 0;
    track2_len = -1;
    pthread_mutex_unlock(&lock);
    return 0;
}

/* ---- PiccReader: M1 cards ---- */

JNIEXPORT jint JNICALL Java_com_bw_spdev_PiccReader_OpenPicc(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    picc_open = link_open;
    card_present = 0;
    pthread_mutex_unlock(&lock);
    return picc_open ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_bw_spdev_PiccReader_ClosePicc(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    picc_open = card_present = 0;
    auth_sector = -1;
    pthread_mutex_unlock(&lock);
    return 0;
}

/* 0 when a card lies on the reader (the bwspdev.picc file); it is selected, not yet authenticated. */
JNIEXPORT jint JNICALL Java_com_bw_spdev_PiccReader_DetectPicc(JNIEnv *env, jclass c, jbyte type) {
    char path[1024];
    const char *file = prop(env, "bwspdev.picc", path, sizeof path);
    long len = 0;
    unsigned char *data = file != NULL ? read_file(file, &len) : NULL;
    pthread_mutex_lock(&lock);
    card_present = 0;
    auth_sector = -1;
    if (picc_open && data != NULL && len >= 6 + 16) {
        memcpy(card_key, data, 6);
        card_blocks = (int) ((len - 6) / 16);
        if (card_blocks > 64) card_blocks = 64;
        memcpy(card, data + 6, card_blocks * 16);
        card_present = 1;
    }
    int ret = !picc_open ? -1 : card_present ? 0 : 1;
    pthread_mutex_unlock(&lock);
    free(data);
    return ret;
}

/* The selected card's UID (4 bytes); its length. */
JNIEXPORT jint JNICALL Java_com_bw_spdev_PiccReader_GetCardSN(JNIEnv *env, jclass c, jbyteArray sn) {
    pthread_mutex_lock(&lock);
    int ret = -1;
    if (card_present && (*env)->GetArrayLength(env, sn) >= 4) {
        (*env)->SetByteArrayRegion(env, sn, 0, 4, (const jbyte *) card[0]);
        ret = 4;
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

/* Authenticates the sector of blk with key A ('A' or 0x60); the UID, when given, must be the card's. */
JNIEXPORT jint JNICALL Java_com_bw_spdev_PiccReader_M1_1KeyAuth(JNIEnv *env, jclass c, jint keytype, jint blk, jint l_key,
        jbyteArray key, jint l_sn, jbyteArray sn) {
    jbyte k[6], s[4];
    int key_ok = key != NULL && l_key == 6 && (*env)->GetArrayLength(env, key) >= 6;
    if (key_ok) (*env)->GetByteArrayRegion(env, key, 0, 6, k);
    int sn_given = sn != NULL && l_sn > 0;
    if (sn_given && (l_sn != 4 || (*env)->GetArrayLength(env, sn) < 4)) key_ok = 0;
    else if (sn_given) (*env)->GetByteArrayRegion(env, sn, 0, 4, s);
    pthread_mutex_lock(&lock);
    auth_sector = -1;
    if (card_present && key_ok && (keytype == 'A' || keytype == 0x60) && blk >= 0 && blk < card_blocks
            && memcmp(k, card_key, 6) == 0 && (!sn_given || memcmp(s, card[0], 4) == 0))
        auth_sector = blk / 4;
    int ret = auth_sector >= 0 ? 0 : -1;
    pthread_mutex_unlock(&lock);
    return ret;
}

/* A block of the authenticated sector: Data[0] = 16, then the block's 16 bytes. */
JNIEXPORT jint JNICALL Java_com_bw_spdev_PiccReader_M1_1ReadBlk(JNIEnv *env, jclass c, jint blk, jbyteArray data) {
    pthread_mutex_lock(&lock);
    int ret = -1;
    if (card_present && blk >= 0 && blk < card_blocks && blk / 4 == auth_sector
            && (*env)->GetArrayLength(env, data) >= 17) {
        jbyte reply[17];
        reply[0] = 16;
        memcpy(reply + 1, card[blk], 16);
        (*env)->SetByteArrayRegion(env, data, 0, 17, reply);
        ret = 0;
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

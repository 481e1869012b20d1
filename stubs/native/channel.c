/*
 * Stand-in for the VPN engine library "channel" (native side of com.veltazo.lib.SignalHelper): the
 * real engine is a device-level tunnel to the VPN server; this one opens no tunnel and reaches no
 * server. connect() takes the tunnel descriptor it is handed, protects one socket of its own
 * through SignalHelper.protectFd as the engine does, counts the bytes it reads from the descriptor
 * and blocks until disconnect(). isConnecting() is true while connect() starts; getStat() gives
 * {bytes received, bytes sent, packets received, packets sent}. sendPing() times a UDP connect to
 * each numeric address (nothing is sent) and gives -1 for an address it cannot use.
 */
#include <jni.h>
#include <errno.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static volatile int connecting = 0;
static volatile int running = 0;
static volatile int stop_requested = 0;
static volatile jlong stat_rx = 0, stat_tx = 0, stat_rx_pkts = 0, stat_tx_pkts = 0;

static long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return tv.tv_sec * 1000L + tv.tv_usec / 1000;
}

static void protect_fd(JNIEnv *env, jobject thiz, int fd) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID mid = (*env)->GetMethodID(env, cls, "protectFd", "(I)V");
    if (mid != NULL) {
        (*env)->CallVoidMethod(env, thiz, mid, (jint) fd);
    }
    /* A failed protect leaves the socket unprotected; the engine goes on. */
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
}

JNIEXPORT void JNICALL Java_com_veltazo_lib_SignalHelper_connect(JNIEnv *env, jobject thiz,
        jint fd, jstring host, jintArray udp_ports, jintArray tcp_ports, jlong uid, jlong token,
        jstring key, jboolean proxy) {
    pthread_mutex_lock(&lock);
    if (running) {
        pthread_mutex_unlock(&lock);
        return;
    }
    running = 1;
    connecting = 1;
    stop_requested = 0;
    stat_rx = stat_tx = stat_rx_pkts = stat_tx_pkts = 0;
    pthread_mutex_unlock(&lock);

    int sock = socket(AF_INET, SOCK_DGRAM, 0);
    if (sock >= 0) {
        protect_fd(env, thiz, sock);
    }
    connecting = 0;

    char buf[65536];
    while (!stop_requested) {
        if (fd < 0) {
            usleep(100000);
            continue;
        }
        struct pollfd p = {fd, POLLIN, 0};
        int r = poll(&p, 1, 100);
        if (r > 0 && (p.revents & POLLIN)) {
            ssize_t n = read(fd, buf, sizeof(buf));
            if (n > 0) {
                stat_tx += n;
                stat_tx_pkts++;
            } else {
                usleep(100000);
            }
        } else if (r != 0) {
            usleep(100000);
        }
    }

    if (sock >= 0) close(sock);
    if (fd >= 0) close(fd);
    pthread_mutex_lock(&lock);
    running = 0;
    connecting = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_veltazo_lib_SignalHelper_disconnect(JNIEnv *env, jobject thiz) {
    stop_requested = 1;
}

JNIEXPORT jboolean JNICALL Java_com_veltazo_lib_SignalHelper_isConnecting(JNIEnv *env,
        jobject thiz) {
    return connecting ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlongArray JNICALL Java_com_veltazo_lib_SignalHelper_getStat(JNIEnv *env,
        jobject thiz) {
    jlong values[4] = {stat_rx, stat_tx, stat_rx_pkts, stat_tx_pkts};
    jlongArray result = (*env)->NewLongArray(env, 4);
    if (result != NULL) {
        (*env)->SetLongArrayRegion(env, result, 0, 4, values);
    }
    return result;
}

/* Protocol and port choices only steer a real tunnel; the stand-in has none. */
JNIEXPORT void JNICALL Java_com_veltazo_lib_SignalHelper_setProto(JNIEnv *env, jobject thiz,
        jboolean udp, jboolean tcp) {
}

JNIEXPORT void JNICALL Java_com_veltazo_lib_SignalHelper_setRandomPort(JNIEnv *env, jobject thiz,
        jint udp_start, jint udp_end, jint tcp_start, jint tcp_end) {
}

JNIEXPORT void JNICALL Java_com_veltazo_lib_SignalHelper_sendPing(JNIEnv *env, jobject thiz,
        jint method, jobjectArray addrs, jobjectArray keys, jintArray exceptions,
        jintArray results) {
    jsize count = (*env)->GetArrayLength(env, addrs);
    jsize out = (*env)->GetArrayLength(env, results);
    for (jsize i = 0; i < count && i < out; i++) {
        jint delay = -1;
        jstring addr = (jstring) (*env)->GetObjectArrayElement(env, addrs, i);
        if (addr != NULL) {
            const char *host = (*env)->GetStringUTFChars(env, addr, NULL);
            struct addrinfo hints, *info = NULL;
            memset(&hints, 0, sizeof(hints));
            hints.ai_family = AF_UNSPEC;
            hints.ai_socktype = SOCK_DGRAM;
            hints.ai_flags = AI_NUMERICHOST;
            long start = now_ms();
            if (host != NULL && getaddrinfo(host, "9", &hints, &info) == 0) {
                int s = socket(info->ai_family, SOCK_DGRAM, 0);
                if (s >= 0) {
                    if (connect(s, info->ai_addr, info->ai_addrlen) == 0) {
                        delay = (jint) (now_ms() - start);
                    }
                    close(s);
                }
                freeaddrinfo(info);
            }
            if (host != NULL) (*env)->ReleaseStringUTFChars(env, addr, host);
            (*env)->DeleteLocalRef(env, addr);
        }
        (*env)->SetIntArrayRegion(env, results, i, 1, &delay);
    }
}

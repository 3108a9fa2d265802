/*
 * Stand-in for WebRTC's media engine, the native library "jingle_peerconnection_so" of io.github.webrtc-sdk:android
 * (144.7559.14), which ships for Android ABIs only. It gives the native members that the app's call path calls
 * (through org.webrtc.PeerConnectionFactory, PeerConnection, MediaStream, the tracks, senders and transceivers) plain
 * bodies, so that a peer connection is made and its session descriptions and ICE candidates pass through the app's
 * signalling. No media flows: there is no capture, codec or transport.
 *
 * Each native object is a small struct whose address is the Java side's native pointer. A peer connection answers
 * createOffer/createAnswer with a plain SDP (an audio and a video section), reports one host candidate once its local
 * description is set, and reports ICE and the connection as connected once it holds both descriptions and a remote
 * candidate. As WebRTC does, observers are called on the engine's own signaling thread, in order.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define PTR(p) ((void *) (intptr_t) (p))
#define JPTR(p) ((jlong) (intptr_t) (p))

static JavaVM *vm;

typedef struct Track {
    char kind[8];
    char id[96];
    int enabled;
} Track;

typedef struct Sender {
    Track *track;
    char id[96];
} Sender;

typedef struct Transceiver {
    Sender *sender;
    Track *receiverTrack;
    char kind[8];
    char mid[4];
} Transceiver;

#define MAX_ITEMS 8

typedef struct Pc {
    jobject observer;
    Sender *senders[MAX_ITEMS];
    int senderCount;
    Transceiver *transceivers[MAX_ITEMS];
    int transceiverCount;
    char *localSdp, *remoteSdp;
    int localType, remoteType; /* SessionDescription.Type ordinal, -1 while unset */
    int remoteCandidates;
    int connected, closed;
    long sessionId;
} Pc;

/* Classes, cached on a Java thread (the app's class loader): the engine thread cannot find them. */
static jclass cSessionDescription, cSdpType, cIceCandidate, cIceState, cPcState, cArrayList, cRtpSender, cRtpTransceiver,
    cRtpReceiver, cRtpCapabilities, cCodecCapability, cMediaType, cRtpParameters, cEncoding, cRtcp, cRtcError,
    cDegradation, cPeerConnectionFactory, cHashMap, cInteger, cSignalingState, cGatheringState, cTransceiverDirection;

static jclass globalClass(JNIEnv *env, const char *name) {
    jclass local = (*env)->FindClass(env, name);
    if (local == NULL) return NULL;
    jclass global = (jclass) (*env)->NewGlobalRef(env, local);
    (*env)->DeleteLocalRef(env, local);
    return global;
}

static void cacheClasses(JNIEnv *env) {
    if (cSessionDescription != NULL) return;
    cSessionDescription = globalClass(env, "org/webrtc/SessionDescription");
    cSdpType = globalClass(env, "org/webrtc/SessionDescription$Type");
    cIceCandidate = globalClass(env, "org/webrtc/IceCandidate");
    cIceState = globalClass(env, "org/webrtc/PeerConnection$IceConnectionState");
    cPcState = globalClass(env, "org/webrtc/PeerConnection$PeerConnectionState");
    cSignalingState = globalClass(env, "org/webrtc/PeerConnection$SignalingState");
    cGatheringState = globalClass(env, "org/webrtc/PeerConnection$IceGatheringState");
    cArrayList = globalClass(env, "java/util/ArrayList");
    cHashMap = globalClass(env, "java/util/HashMap");
    cInteger = globalClass(env, "java/lang/Integer");
    cRtpSender = globalClass(env, "org/webrtc/RtpSender");
    cRtpTransceiver = globalClass(env, "org/webrtc/RtpTransceiver");
    cRtpReceiver = globalClass(env, "org/webrtc/RtpReceiver");
    cRtpCapabilities = globalClass(env, "org/webrtc/RtpCapabilities");
    cCodecCapability = globalClass(env, "org/webrtc/RtpCapabilities$CodecCapability");
    cMediaType = globalClass(env, "org/webrtc/MediaStreamTrack$MediaType");
    cRtpParameters = globalClass(env, "org/webrtc/RtpParameters");
    cEncoding = globalClass(env, "org/webrtc/RtpParameters$Encoding");
    cRtcp = globalClass(env, "org/webrtc/RtpParameters$Rtcp");
    cDegradation = globalClass(env, "org/webrtc/RtpParameters$DegradationPreference");
    cRtcError = globalClass(env, "org/webrtc/RtcError");
    cPeerConnectionFactory = globalClass(env, "org/webrtc/PeerConnectionFactory");
    cTransceiverDirection = globalClass(env, "org/webrtc/RtpTransceiver$RtpTransceiverDirection");
}

/* The enum constant [name] of the enum class [cls] (whose JNI name is [className]). */
static jobject enumConstant(JNIEnv *env, jclass cls, const char *className, const char *name) {
    char sig[128];
    snprintf(sig, sizeof sig, "L%s;", className);
    return (*env)->GetStaticObjectField(env, cls, (*env)->GetStaticFieldID(env, cls, name, sig));
}

#define enumValue(env, cls, name) enumConstant(env, cls, cls##Name, name)
static const char *cSdpTypeName = "org/webrtc/SessionDescription$Type", *cIceStateName = "org/webrtc/PeerConnection$IceConnectionState",
    *cPcStateName = "org/webrtc/PeerConnection$PeerConnectionState", *cSignalingStateName = "org/webrtc/PeerConnection$SignalingState",
    *cGatheringStateName = "org/webrtc/PeerConnection$IceGatheringState", *cMediaTypeName = "org/webrtc/MediaStreamTrack$MediaType",
    *cDegradationName = "org/webrtc/RtpParameters$DegradationPreference",
    *cTransceiverDirectionName = "org/webrtc/RtpTransceiver$RtpTransceiverDirection";

static jstring str(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s); }

/* ---- the engine's signaling thread: a FIFO of observer calls ---- */

typedef struct Task {
    int kind;
    Pc *pc;
    jobject observer; /* global ref (an SdpObserver), or NULL */
    int type;         /* SessionDescription.Type ordinal */
    char *text;
    struct Task *next;
} Task;

enum { CREATE_SUCCESS, SET_SUCCESS, GATHER, CONNECT, CLOSE };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t ready = PTHREAD_COND_INITIALIZER;
static Task *head, *tail;
static int threadStarted;

static void callPc(JNIEnv *env, Pc *pc, const char *method, const char *sig, jobject arg) {
    if (pc->observer == NULL) return;
    jclass c = (*env)->GetObjectClass(env, pc->observer);
    jmethodID m = (*env)->GetMethodID(env, c, method, sig);
    (*env)->CallVoidMethod(env, pc->observer, m, arg);
    (*env)->DeleteLocalRef(env, c);
}

static void run(JNIEnv *env, Task *t) {
    switch (t->kind) {
    case CREATE_SUCCESS: {
        jobject type = enumValue(env, cSdpType, t->type == 0 ? "OFFER" : "ANSWER");
        jmethodID ctor = (*env)->GetMethodID(env, cSessionDescription, "<init>", "(Lorg/webrtc/SessionDescription$Type;Ljava/lang/String;)V");
        jobject sdp = (*env)->NewObject(env, cSessionDescription, ctor, type, str(env, t->text));
        jclass c = (*env)->GetObjectClass(env, t->observer);
        (*env)->CallVoidMethod(env, t->observer, (*env)->GetMethodID(env, c, "onCreateSuccess", "(Lorg/webrtc/SessionDescription;)V"), sdp);
        break;
    }
    case SET_SUCCESS: {
        jclass c = (*env)->GetObjectClass(env, t->observer);
        (*env)->CallVoidMethod(env, t->observer, (*env)->GetMethodID(env, c, "onSetSuccess", "()V"));
        break;
    }
    case GATHER: {
        callPc(env, t->pc, "onIceGatheringChange", "(Lorg/webrtc/PeerConnection$IceGatheringState;)V", enumValue(env, cGatheringState, "GATHERING"));
        jmethodID ctor = (*env)->GetMethodID(env, cIceCandidate, "<init>", "(Ljava/lang/String;ILjava/lang/String;)V");
        jobject candidate = (*env)->NewObject(env, cIceCandidate, ctor, str(env, "0"), 0, str(env, t->text));
        callPc(env, t->pc, "onIceCandidate", "(Lorg/webrtc/IceCandidate;)V", candidate);
        callPc(env, t->pc, "onIceGatheringChange", "(Lorg/webrtc/PeerConnection$IceGatheringState;)V", enumValue(env, cGatheringState, "COMPLETE"));
        break;
    }
    case CONNECT:
        callPc(env, t->pc, "onIceConnectionChange", "(Lorg/webrtc/PeerConnection$IceConnectionState;)V", enumValue(env, cIceState, "CHECKING"));
        callPc(env, t->pc, "onIceConnectionChange", "(Lorg/webrtc/PeerConnection$IceConnectionState;)V", enumValue(env, cIceState, "CONNECTED"));
        callPc(env, t->pc, "onConnectionChange", "(Lorg/webrtc/PeerConnection$PeerConnectionState;)V", enumValue(env, cPcState, "CONNECTED"));
        break;
    case CLOSE:
        callPc(env, t->pc, "onIceConnectionChange", "(Lorg/webrtc/PeerConnection$IceConnectionState;)V", enumValue(env, cIceState, "CLOSED"));
        callPc(env, t->pc, "onConnectionChange", "(Lorg/webrtc/PeerConnection$PeerConnectionState;)V", enumValue(env, cPcState, "CLOSED"));
        break;
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static void *signalingThread(void *unused) {
    JNIEnv *env;
    JavaVMAttachArgs args = {JNI_VERSION_1_6, "webrtc-signaling", NULL};
    (*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, &args);
    for (;;) {
        pthread_mutex_lock(&lock);
        while (head == NULL) pthread_cond_wait(&ready, &lock);
        Task *t = head;
        head = t->next;
        if (head == NULL) tail = NULL;
        pthread_mutex_unlock(&lock);
        (*env)->PushLocalFrame(env, 64);
        run(env, t);
        (*env)->PopLocalFrame(env, NULL);
        if (t->observer != NULL) (*env)->DeleteGlobalRef(env, t->observer);
        free(t->text);
        free(t);
    }
    return NULL;
}

static void post(JNIEnv *env, int kind, Pc *pc, jobject observer, int type, const char *text) {
    Task *t = calloc(1, sizeof(Task));
    t->kind = kind;
    t->pc = pc;
    t->observer = observer != NULL ? (*env)->NewGlobalRef(env, observer) : NULL;
    t->type = type;
    t->text = text != NULL ? strdup(text) : NULL;
    pthread_mutex_lock(&lock);
    if (!threadStarted) {
        pthread_t thread;
        pthread_create(&thread, NULL, signalingThread, NULL);
        pthread_detach(thread);
        threadStarted = 1;
    }
    if (tail != NULL) tail->next = t; else head = t;
    tail = t;
    pthread_cond_signal(&ready);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNI_OnLoad(JavaVM *javaVm, void *reserved) {
    vm = javaVm;
    return JNI_VERSION_1_6;
}

/* ---- PeerConnectionFactory ---- */

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeInitializeAndroidGlobals(JNIEnv *env, jclass c) {
    cacheClasses(env);
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeInitializeFieldTrials(JNIEnv *env, jclass c, jstring trials) {}
JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeInitializeInternalTracer(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeInjectLoggable(JNIEnv *env, jclass c, jobject l, jint s) {}
JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeDeleteLoggable(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeFreeFactory(JNIEnv *env, jclass c, jlong f) {}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnectionFactory_nativeCreatePeerConnectionFactory(JNIEnv *env, jclass c,
    jobject context, jobject options, jlong a, jlong b, jlong d, jlong e, jobject encoders, jobject decoders, jlong f, jlong g,
    jlong h, jlong i, jlong j, jlong k) {
    cacheClasses(env);
    jmethodID ctor = (*env)->GetMethodID(env, cPeerConnectionFactory, "<init>", "(J)V");
    return (*env)->NewObject(env, cPeerConnectionFactory, ctor, JPTR(calloc(1, 16)));
}

static Track *newTrack(JNIEnv *env, const char *kind, jstring id) {
    Track *t = calloc(1, sizeof(Track));
    strncpy(t->kind, kind, sizeof t->kind - 1);
    if (id != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, id, NULL);
        strncpy(t->id, s, sizeof t->id - 1);
        (*env)->ReleaseStringUTFChars(env, id, s);
    }
    t->enabled = 1;
    return t;
}

JNIEXPORT jlong JNICALL Java_org_webrtc_PeerConnectionFactory_nativeCreateAudioSource(JNIEnv *env, jclass c, jlong f, jobject constraints) {
    return JPTR(calloc(1, 16));
}

JNIEXPORT jlong JNICALL Java_org_webrtc_PeerConnectionFactory_nativeCreateVideoSource(JNIEnv *env, jclass c, jlong f, jboolean s, jboolean a) {
    return JPTR(calloc(1, 16));
}

JNIEXPORT jlong JNICALL Java_org_webrtc_PeerConnectionFactory_nativeCreateAudioTrack(JNIEnv *env, jclass c, jlong f, jstring id, jlong source) {
    return JPTR(newTrack(env, "audio", id));
}

JNIEXPORT jlong JNICALL Java_org_webrtc_PeerConnectionFactory_nativeCreateVideoTrack(JNIEnv *env, jclass c, jlong f, jstring id, jlong source) {
    return JPTR(newTrack(env, "video", id));
}

JNIEXPORT jlong JNICALL Java_org_webrtc_PeerConnectionFactory_nativeCreateLocalMediaStream(JNIEnv *env, jclass c, jlong f, jstring id) {
    return JPTR(newTrack(env, "stream", id));
}

/* The codecs the engine offers: opus and red for audio, VP8 for video. */
JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnectionFactory_nativeGetRtpSenderCapabilities(JNIEnv *env, jclass c, jlong f, jobject mediaType) {
    jmethodID listCtor = (*env)->GetMethodID(env, cArrayList, "<init>", "()V");
    jmethodID add = (*env)->GetMethodID(env, cArrayList, "add", "(Ljava/lang/Object;)Z");
    jobject codecs = (*env)->NewObject(env, cArrayList, listCtor);
    jmethodID ordinal = (*env)->GetMethodID(env, cMediaType, "ordinal", "()I");
    int audio = (*env)->CallIntMethod(env, mediaType, ordinal) == 0;
    jmethodID codecCtor = (*env)->GetMethodID(env, cCodecCapability, "<init>",
        "(ILjava/lang/String;Lorg/webrtc/MediaStreamTrack$MediaType;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/String;Ljava/util/Map;)V");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, cInteger, "valueOf", "(I)Ljava/lang/Integer;");
    jmethodID mapCtor = (*env)->GetMethodID(env, cHashMap, "<init>", "()V");
    const char *names[2] = {audio ? "opus" : "VP8", audio ? "red" : NULL};
    int pts[2] = {audio ? 111 : 96, 63};
    for (int k = 0; k < 2 && names[k] != NULL; k++) {
        jobject codec = (*env)->NewObject(env, cCodecCapability, codecCtor, pts[k], str(env, names[k]), mediaType,
            (*env)->CallStaticObjectMethod(env, cInteger, valueOf, audio ? 48000 : 90000),
            audio ? (*env)->CallStaticObjectMethod(env, cInteger, valueOf, 2) : NULL, str(env, audio ? "audio/opus" : "video/VP8"),
            (*env)->NewObject(env, cHashMap, mapCtor));
        (*env)->CallBooleanMethod(env, codecs, add, codec);
    }
    jmethodID capsCtor = (*env)->GetMethodID(env, cRtpCapabilities, "<init>", "(Ljava/util/List;Ljava/util/List;)V");
    return (*env)->NewObject(env, cRtpCapabilities, capsCtor, codecs, (*env)->NewObject(env, cArrayList, listCtor));
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnectionFactory_nativeGetRtpReceiverCapabilities(JNIEnv *env, jclass c, jlong f, jobject mediaType) {
    return Java_org_webrtc_PeerConnectionFactory_nativeGetRtpSenderCapabilities(env, c, f, mediaType);
}

JNIEXPORT jlong JNICALL Java_org_webrtc_PeerConnectionFactory_nativeCreatePeerConnection(JNIEnv *env, jclass c, jlong f, jobject config,
    jobject constraints, jlong observer, jobject verifier) {
    Pc *pc = calloc(1, sizeof(Pc));
    pc->observer = (jobject) PTR(observer);
    pc->localType = pc->remoteType = -1;
    pc->sessionId = (long) (intptr_t) pc & 0x7fffffff;
    return JPTR(pc);
}

/* ---- the pieces the factory's builder makes ---- */

JNIEXPORT jlong JNICALL Java_org_webrtc_Environment_nativeCreate(JNIEnv *env, jclass c, jstring trials) { return JPTR(calloc(1, 16)); }
JNIEXPORT void JNICALL Java_org_webrtc_Environment_nativeFree(JNIEnv *env, jclass c, jlong e) {}
JNIEXPORT jlong JNICALL Java_org_webrtc_BuiltinAudioEncoderFactoryFactory_nativeCreateBuiltinAudioEncoderFactory(JNIEnv *env, jclass c) { return JPTR(calloc(1, 16)); }
JNIEXPORT jlong JNICALL Java_org_webrtc_BuiltinAudioDecoderFactoryFactory_nativeCreateBuiltinAudioDecoderFactory(JNIEnv *env, jclass c) { return JPTR(calloc(1, 16)); }
JNIEXPORT jlong JNICALL Java_org_webrtc_SoftwareVideoEncoderFactory_nativeCreateFactory(JNIEnv *env, jclass c) { return JPTR(calloc(1, 16)); }
JNIEXPORT jlong JNICALL Java_org_webrtc_SoftwareVideoDecoderFactory_nativeCreateFactory(JNIEnv *env, jclass c) { return JPTR(calloc(1, 16)); }
JNIEXPORT jlong JNICALL Java_org_webrtc_audio_JavaAudioDeviceModule_nativeCreateAudioDeviceModule(JNIEnv *env, jclass c, jobject context,
    jobject audioManager, jobject record, jobject track, jlong e, jint in, jint out, jboolean a, jboolean b, jboolean d) {
    return JPTR(calloc(1, 16));
}

JNIEXPORT void JNICALL Java_org_webrtc_Logging_nativeEnableLogToDebugOutput(JNIEnv *env, jclass c, jint severity) {}
JNIEXPORT void JNICALL Java_org_webrtc_Logging_nativeEnableLogThreads(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_org_webrtc_Logging_nativeEnableLogTimeStamps(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_org_webrtc_Logging_nativeLog(JNIEnv *env, jclass c, jint severity, jstring tag, jstring message) {}
JNIEXPORT void JNICALL Java_org_webrtc_JniCommon_nativeAddRef(JNIEnv *env, jclass c, jlong p) {}
JNIEXPORT void JNICALL Java_org_webrtc_JniCommon_nativeReleaseRef(JNIEnv *env, jclass c, jlong p) {}

/* ---- tracks, sources and streams ---- */

JNIEXPORT jstring JNICALL Java_org_webrtc_MediaStreamTrack_nativeGetId(JNIEnv *env, jclass c, jlong t) { return str(env, ((Track *) PTR(t))->id); }
JNIEXPORT jstring JNICALL Java_org_webrtc_MediaStreamTrack_nativeGetKind(JNIEnv *env, jclass c, jlong t) { return str(env, ((Track *) PTR(t))->kind); }
JNIEXPORT jboolean JNICALL Java_org_webrtc_MediaStreamTrack_nativeGetEnabled(JNIEnv *env, jclass c, jlong t) { return ((Track *) PTR(t))->enabled; }
JNIEXPORT jboolean JNICALL Java_org_webrtc_MediaStreamTrack_nativeSetEnabled(JNIEnv *env, jclass c, jlong t, jboolean enabled) {
    ((Track *) PTR(t))->enabled = enabled;
    return JNI_TRUE;
}
JNIEXPORT void JNICALL Java_org_webrtc_AudioTrack_nativeSetVolume(JNIEnv *env, jclass c, jlong t, jdouble volume) {}
JNIEXPORT jboolean JNICALL Java_org_webrtc_MediaStream_nativeAddAudioTrackToNativeStream(JNIEnv *env, jclass c, jlong s, jlong t) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_org_webrtc_MediaStream_nativeAddVideoTrackToNativeStream(JNIEnv *env, jclass c, jlong s, jlong t) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_org_webrtc_MediaStream_nativeRemoveAudioTrack(JNIEnv *env, jclass c, jlong s, jlong t) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_org_webrtc_MediaStream_nativeRemoveVideoTrack(JNIEnv *env, jclass c, jlong s, jlong t) { return JNI_TRUE; }
JNIEXPORT jstring JNICALL Java_org_webrtc_MediaStream_nativeGetId(JNIEnv *env, jclass c, jlong s) { return str(env, ((Track *) PTR(s))->id); }

/* ---- senders, receivers and transceivers ---- */

JNIEXPORT jlong JNICALL Java_org_webrtc_RtpSender_nativeGetTrack(JNIEnv *env, jclass c, jlong s) { return JPTR(((Sender *) PTR(s))->track); }
JNIEXPORT jboolean JNICALL Java_org_webrtc_RtpSender_nativeSetTrack(JNIEnv *env, jclass c, jlong s, jlong t) {
    ((Sender *) PTR(s))->track = (Track *) PTR(t);
    return JNI_TRUE;
}
JNIEXPORT jstring JNICALL Java_org_webrtc_RtpSender_nativeGetId(JNIEnv *env, jclass c, jlong s) { return str(env, ((Sender *) PTR(s))->id); }
JNIEXPORT jstring JNICALL Java_org_webrtc_RtpSender_nativeGetMediaType(JNIEnv *env, jclass c, jlong s) {
    Sender *sender = (Sender *) PTR(s);
    return str(env, sender->track != NULL ? sender->track->kind : "audio");
}
JNIEXPORT jlong JNICALL Java_org_webrtc_RtpSender_nativeGetDtmfSender(JNIEnv *env, jclass c, jlong s) { return 0; }

/* One encoding, no bitrate limits. */
JNIEXPORT jobject JNICALL Java_org_webrtc_RtpSender_nativeGetParameters(JNIEnv *env, jclass c, jlong s) {
    jmethodID listCtor = (*env)->GetMethodID(env, cArrayList, "<init>", "()V");
    jmethodID add = (*env)->GetMethodID(env, cArrayList, "add", "(Ljava/lang/Object;)Z");
    jobject encodings = (*env)->NewObject(env, cArrayList, listCtor);
    jmethodID encodingCtor = (*env)->GetMethodID(env, cEncoding, "<init>", "(Ljava/lang/String;ZLjava/lang/Double;)V");
    (*env)->CallBooleanMethod(env, encodings, add, (*env)->NewObject(env, cEncoding, encodingCtor, NULL, JNI_TRUE, NULL));
    jmethodID rtcpCtor = (*env)->GetMethodID(env, cRtcp, "<init>", "(Ljava/lang/String;Z)V");
    jmethodID ctor = (*env)->GetMethodID(env, cRtpParameters, "<init>",
        "(Ljava/lang/String;Lorg/webrtc/RtpParameters$DegradationPreference;Lorg/webrtc/RtpParameters$Rtcp;Ljava/util/List;Ljava/util/List;Ljava/util/List;)V");
    return (*env)->NewObject(env, cRtpParameters, ctor, str(env, "0"), enumValue(env, cDegradation, "BALANCED"),
        (*env)->NewObject(env, cRtcp, rtcpCtor, str(env, "cname"), JNI_FALSE), (*env)->NewObject(env, cArrayList, listCtor), encodings,
        (*env)->NewObject(env, cArrayList, listCtor));
}
JNIEXPORT jboolean JNICALL Java_org_webrtc_RtpSender_nativeSetParameters(JNIEnv *env, jclass c, jlong s, jobject p) { return JNI_TRUE; }
JNIEXPORT jobject JNICALL Java_org_webrtc_RtpSender_nativeGetStreams(JNIEnv *env, jclass c, jlong s) {
    return (*env)->NewObject(env, cArrayList, (*env)->GetMethodID(env, cArrayList, "<init>", "()V"));
}
JNIEXPORT void JNICALL Java_org_webrtc_RtpSender_nativeSetStreams(JNIEnv *env, jclass c, jlong s, jobject ids) {}
JNIEXPORT jlong JNICALL Java_org_webrtc_RtpReceiver_nativeGetTrack(JNIEnv *env, jclass c, jlong r) { return JPTR(PTR(r)); }
JNIEXPORT jstring JNICALL Java_org_webrtc_RtpReceiver_nativeGetId(JNIEnv *env, jclass c, jlong r) { return str(env, ((Track *) PTR(r))->id); }

JNIEXPORT jobject JNICALL Java_org_webrtc_RtpTransceiver_nativeGetMediaType(JNIEnv *env, jclass c, jlong t) {
    return enumValue(env, cMediaType, strcmp(((Transceiver *) PTR(t))->kind, "audio") == 0 ? "MEDIA_TYPE_AUDIO" : "MEDIA_TYPE_VIDEO");
}
JNIEXPORT jstring JNICALL Java_org_webrtc_RtpTransceiver_nativeGetMid(JNIEnv *env, jclass c, jlong t) { return str(env, ((Transceiver *) PTR(t))->mid); }
JNIEXPORT jobject JNICALL Java_org_webrtc_RtpTransceiver_nativeGetSender(JNIEnv *env, jclass c, jlong t) {
    return (*env)->NewObject(env, cRtpSender, (*env)->GetMethodID(env, cRtpSender, "<init>", "(J)V"), JPTR(((Transceiver *) PTR(t))->sender));
}
JNIEXPORT jobject JNICALL Java_org_webrtc_RtpTransceiver_nativeGetReceiver(JNIEnv *env, jclass c, jlong t) {
    return (*env)->NewObject(env, cRtpReceiver, (*env)->GetMethodID(env, cRtpReceiver, "<init>", "(J)V"), JPTR(((Transceiver *) PTR(t))->receiverTrack));
}
JNIEXPORT jboolean JNICALL Java_org_webrtc_RtpTransceiver_nativeStopped(JNIEnv *env, jclass c, jlong t) { return JNI_FALSE; }
JNIEXPORT jobject JNICALL Java_org_webrtc_RtpTransceiver_nativeDirection(JNIEnv *env, jclass c, jlong t) {
    return enumValue(env, cTransceiverDirection, "SEND_RECV");
}
JNIEXPORT jobject JNICALL Java_org_webrtc_RtpTransceiver_nativeSetCodecPreferences(JNIEnv *env, jclass c, jlong t, jobject codecs) {
    return (*env)->CallStaticObjectMethod(env, cRtcError, (*env)->GetStaticMethodID(env, cRtcError, "success", "()Lorg/webrtc/RtcError;"));
}
JNIEXPORT void JNICALL Java_org_webrtc_RtpTransceiver_nativeStopInternal(JNIEnv *env, jclass c, jlong t) {}
JNIEXPORT void JNICALL Java_org_webrtc_RtpTransceiver_nativeStopStandard(JNIEnv *env, jclass c, jlong t) {}

/* ---- PeerConnection ---- */

static Pc *pcOf(JNIEnv *env, jobject self) {
    jclass c = (*env)->GetObjectClass(env, self);
    jlong p = (*env)->GetLongField(env, self, (*env)->GetFieldID(env, c, "nativePeerConnection", "J"));
    (*env)->DeleteLocalRef(env, c);
    return (Pc *) PTR(p);
}

JNIEXPORT jlong JNICALL Java_org_webrtc_PeerConnection_nativeCreatePeerConnectionObserver(JNIEnv *env, jclass c, jobject observer) {
    return JPTR((*env)->NewGlobalRef(env, observer));
}
JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeFreeOwnedPeerConnection(JNIEnv *env, jclass c, jlong p) {}
JNIEXPORT jlong JNICALL Java_org_webrtc_PeerConnection_nativeGetNativePeerConnection(JNIEnv *env, jobject self) { return JPTR(pcOf(env, self)); }

/* The SDP this engine writes: an audio and a video section, one codec line each (and red for audio). */
static char *writeSdp(Pc *pc, int answer) {
    char *sdp = malloc(2048);
    snprintf(sdp, 2048,
        "v=0\r\no=- %ld 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE 0 1\r\n"
        "m=audio 9 UDP/TLS/RTP/SAVPF 111 63\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\na=ice-ufrag:u%ld\r\na=ice-pwd:stand-in-engine-password\r\n"
        "a=setup:%s\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\na=rtpmap:63 red/48000/2\r\n"
        "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:1\r\na=setup:%s\r\na=sendrecv\r\na=rtpmap:96 VP8/90000\r\n",
        pc->sessionId, pc->sessionId, answer ? "active" : "actpass", answer ? "active" : "actpass");
    return sdp;
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeCreateOffer(JNIEnv *env, jobject self, jobject observer, jobject constraints) {
    Pc *pc = pcOf(env, self);
    char *sdp = writeSdp(pc, 0);
    post(env, CREATE_SUCCESS, pc, observer, 0, sdp);
    free(sdp);
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeCreateAnswer(JNIEnv *env, jobject self, jobject observer, jobject constraints) {
    Pc *pc = pcOf(env, self);
    char *sdp = writeSdp(pc, 1);
    post(env, CREATE_SUCCESS, pc, observer, 2, sdp);
    free(sdp);
}

/* ICE connects once both descriptions are set and the remote side has sent a candidate. */
static void checkConnected(JNIEnv *env, Pc *pc) {
    if (!pc->connected && !pc->closed && pc->localSdp != NULL && pc->remoteSdp != NULL && pc->remoteCandidates > 0) {
        pc->connected = 1;
        post(env, CONNECT, pc, NULL, 0, NULL);
    }
}

static void readDescription(JNIEnv *env, jobject sdp, char **text, int *type) {
    jfieldID fDesc = (*env)->GetFieldID(env, cSessionDescription, "description", "Ljava/lang/String;");
    jfieldID fType = (*env)->GetFieldID(env, cSessionDescription, "type", "Lorg/webrtc/SessionDescription$Type;");
    jstring d = (jstring) (*env)->GetObjectField(env, sdp, fDesc);
    const char *s = (*env)->GetStringUTFChars(env, d, NULL);
    free(*text);
    *text = strdup(s);
    (*env)->ReleaseStringUTFChars(env, d, s);
    jobject t = (*env)->GetObjectField(env, sdp, fType);
    *type = (*env)->CallIntMethod(env, t, (*env)->GetMethodID(env, cSdpType, "ordinal", "()I"));
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeSetLocalDescription(JNIEnv *env, jobject self, jobject observer, jobject sdp) {
    Pc *pc = pcOf(env, self);
    int first = pc->localSdp == NULL;
    readDescription(env, sdp, &pc->localSdp, &pc->localType);
    post(env, SET_SUCCESS, pc, observer, 0, NULL);
    /* gathering: one host candidate on a documentation address (no transport exists) */
    if (first) {
        char candidate[160];
        snprintf(candidate, sizeof candidate, "candidate:%ld 1 udp 2122260223 192.0.2.%ld %ld typ host generation 0",
            pc->sessionId % 1000, 1 + pc->sessionId % 250, 40000 + pc->sessionId % 20000);
        post(env, GATHER, pc, NULL, 0, candidate);
    }
    checkConnected(env, pc);
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeSetRemoteDescription(JNIEnv *env, jobject self, jobject observer, jobject sdp) {
    Pc *pc = pcOf(env, self);
    readDescription(env, sdp, &pc->remoteSdp, &pc->remoteType);
    post(env, SET_SUCCESS, pc, observer, 0, NULL);
    checkConnected(env, pc);
}

static jobject description(JNIEnv *env, const char *text, int type) {
    if (text == NULL) return NULL;
    const char *names[] = {"OFFER", "PRANSWER", "ANSWER", "ROLLBACK"};
    jmethodID ctor = (*env)->GetMethodID(env, cSessionDescription, "<init>", "(Lorg/webrtc/SessionDescription$Type;Ljava/lang/String;)V");
    return (*env)->NewObject(env, cSessionDescription, ctor, enumValue(env, cSdpType, names[type]), str(env, text));
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeGetLocalDescription(JNIEnv *env, jobject self) {
    Pc *pc = pcOf(env, self);
    return description(env, pc->localSdp, pc->localType);
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeGetRemoteDescription(JNIEnv *env, jobject self) {
    Pc *pc = pcOf(env, self);
    return description(env, pc->remoteSdp, pc->remoteType);
}

JNIEXPORT jboolean JNICALL Java_org_webrtc_PeerConnection_nativeAddIceCandidate(JNIEnv *env, jobject self, jstring mid, jint index, jstring sdp) {
    Pc *pc = pcOf(env, self);
    if (pc->remoteSdp == NULL) return JNI_FALSE;
    pc->remoteCandidates++;
    checkConnected(env, pc);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeAddIceCandidateWithObserver(JNIEnv *env, jobject self, jstring mid, jint index,
    jstring sdp, jobject observer) {
    Java_org_webrtc_PeerConnection_nativeAddIceCandidate(env, self, mid, index, sdp);
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeAddTrack(JNIEnv *env, jobject self, jlong track, jobject streamIds) {
    Pc *pc = pcOf(env, self);
    if (pc->senderCount >= MAX_ITEMS) return NULL;
    Sender *sender = calloc(1, sizeof(Sender));
    sender->track = (Track *) PTR(track);
    snprintf(sender->id, sizeof sender->id, "%s", sender->track->id);
    pc->senders[pc->senderCount++] = sender;
    Transceiver *t = calloc(1, sizeof(Transceiver));
    t->sender = sender;
    t->receiverTrack = calloc(1, sizeof(Track));
    strcpy(t->receiverTrack->kind, sender->track->kind);
    snprintf(t->receiverTrack->id, sizeof t->receiverTrack->id, "remote-%s", sender->track->kind);
    t->receiverTrack->enabled = 1;
    strcpy(t->kind, sender->track->kind);
    snprintf(t->mid, sizeof t->mid, "%d", strcmp(t->kind, "audio") == 0 ? 0 : 1);
    pc->transceivers[pc->transceiverCount++] = t;
    return (*env)->NewObject(env, cRtpSender, (*env)->GetMethodID(env, cRtpSender, "<init>", "(J)V"), JPTR(sender));
}

JNIEXPORT jboolean JNICALL Java_org_webrtc_PeerConnection_nativeRemoveTrack(JNIEnv *env, jobject self, jlong sender) {
    Pc *pc = pcOf(env, self);
    for (int k = 0; k < pc->senderCount; k++) {
        if (pc->senders[k] == (Sender *) PTR(sender)) pc->senders[k]->track = NULL;
    }
    return JNI_TRUE;
}

static jobject list(JNIEnv *env, jclass cls, void **items, int count) {
    jobject l = (*env)->NewObject(env, cArrayList, (*env)->GetMethodID(env, cArrayList, "<init>", "()V"));
    jmethodID add = (*env)->GetMethodID(env, cArrayList, "add", "(Ljava/lang/Object;)Z");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    for (int k = 0; k < count; k++) (*env)->CallBooleanMethod(env, l, add, (*env)->NewObject(env, cls, ctor, JPTR(items[k])));
    return l;
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeGetSenders(JNIEnv *env, jobject self) {
    Pc *pc = pcOf(env, self);
    return list(env, cRtpSender, (void **) pc->senders, pc->senderCount);
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeGetReceivers(JNIEnv *env, jobject self) {
    Pc *pc = pcOf(env, self);
    void *tracks[MAX_ITEMS];
    for (int k = 0; k < pc->transceiverCount; k++) tracks[k] = pc->transceivers[k]->receiverTrack;
    return list(env, cRtpReceiver, tracks, pc->transceiverCount);
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeGetTransceivers(JNIEnv *env, jobject self) {
    Pc *pc = pcOf(env, self);
    return list(env, cRtpTransceiver, (void **) pc->transceivers, pc->transceiverCount);
}

JNIEXPORT jboolean JNICALL Java_org_webrtc_PeerConnection_nativeSetBitrate(JNIEnv *env, jobject self, jobject min, jobject current, jobject max) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeSetAudioPlayout(JNIEnv *env, jobject self, jboolean playout) {}
JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeSetAudioRecording(JNIEnv *env, jobject self, jboolean recording) {}
JNIEXPORT jboolean JNICALL Java_org_webrtc_PeerConnection_nativeStartRtcEventLog(JNIEnv *env, jobject self, jint fd, jint max) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeStopRtcEventLog(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeRestartIce(JNIEnv *env, jobject self) {}

/* Statistics: no media flows, so the report delivered holds no entries. */
JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeNewGetStats(JNIEnv *env, jobject self, jobject callback) {
    jclass cMap = (*env)->FindClass(env, "java/util/HashMap");
    jobject stats = (*env)->NewObject(env, cMap, (*env)->GetMethodID(env, cMap, "<init>", "()V"));
    jclass cReport = (*env)->FindClass(env, "org/webrtc/RTCStatsReport");
    jobject report = (*env)->NewObject(env, cReport, (*env)->GetMethodID(env, cReport, "<init>", "(JLjava/util/Map;)V"), (jlong) 0, stats);
    jclass cCallback = (*env)->GetObjectClass(env, callback);
    (*env)->CallVoidMethod(env, callback, (*env)->GetMethodID(env, cCallback, "onStatsDelivered", "(Lorg/webrtc/RTCStatsReport;)V"), report);
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnection_nativeClose(JNIEnv *env, jobject self) {
    Pc *pc = pcOf(env, self);
    if (pc->closed) return;
    pc->closed = 1;
    post(env, CLOSE, pc, NULL, 0, NULL);
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeSignalingState(JNIEnv *env, jobject self) {
    Pc *pc = pcOf(env, self);
    const char *state = pc->closed ? "CLOSED" : pc->localSdp == NULL && pc->remoteSdp == NULL ? "STABLE"
        : pc->remoteSdp == NULL ? "HAVE_LOCAL_OFFER" : pc->localSdp == NULL ? "HAVE_REMOTE_OFFER" : "STABLE";
    return enumValue(env, cSignalingState, state);
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeIceConnectionState(JNIEnv *env, jobject self) {
    Pc *pc = pcOf(env, self);
    return enumValue(env, cIceState, pc->closed ? "CLOSED" : pc->connected ? "CONNECTED" : "NEW");
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeConnectionState(JNIEnv *env, jobject self) {
    Pc *pc = pcOf(env, self);
    return enumValue(env, cPcState, pc->closed ? "CLOSED" : pc->connected ? "CONNECTED" : "NEW");
}

JNIEXPORT jobject JNICALL Java_org_webrtc_PeerConnection_nativeIceGatheringState(JNIEnv *env, jobject self) {
    Pc *pc = pcOf(env, self);
    return enumValue(env, cGatheringState, pc->localSdp != NULL ? "COMPLETE" : "NEW");
}

/*
 * Stand-in for the classic VM's debugging natives (outside this project): a JVMTI agent that
 * java_g loads with -agentpath. It plants real breakpoints, reads bytecodes, line tables, frames
 * and locals, suspends, stops and single-steps threads, and queues the Breakpoint, SingleStep and
 * Exception events of the program's threads for sun.jws.Debugger.VMQueue. The thread of an event
 * waits here until the agent has dispatched it. It counts the methods the program's threads enter.
 * A pc is (method index << 16) | bytecode index; method indexes count from 1.
 */
#include <jvmti.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jvmtiEnv *jv;
static jrawMonitorID lock;
static jobject group;			/* the program's thread group */
static jmethodID methods[32768];
static int nmethods;

/* Method entry counts of the program's threads, for the profile; a hash on the method */
#define NPROF 65536
typedef struct { jmethodID m; jint n; } Count;
static Count prof[NPROF], snap[NPROF];

typedef struct { jobject thread, exc; jint kind, pc, catchPC, catchFrame; } Event;
#define NEV 16
static Event ev[NEV];
static jlong posted, taken, released;

static int indexOf(jmethodID m)
{
    int i;
    (*jv)->RawMonitorEnter(jv, lock);
    for (i = 1; i <= nmethods && methods[i] != m; i++)
        ;
    if (i > nmethods && nmethods < 32767)
        methods[i = ++nmethods] = m;
    (*jv)->RawMonitorExit(jv, lock);
    return i;
}

static jint pcOf(jmethodID m, jlocation loc)
{
    return (indexOf(m) << 16) | (jint)loc;
}

static jmethodID methodOf(jint pc)
{
    int i = pc >> 16;
    return (i >= 1 && i <= nmethods) ? methods[i] : NULL;
}

/* Opcode lengths, 0 for the variable ones (switches, wide). */
static int oplen(unsigned char op)
{
    if (op == 16 || op == 18 || op == 188 || (op >= 21 && op <= 25) || (op >= 54 && op <= 58) || op == 169)
        return 2;
    if (op == 17 || op == 19 || op == 20 || op == 132 || (op >= 153 && op <= 168) || (op >= 178 && op <= 184)
        || op == 187 || op == 189 || op == 192 || op == 193 || op == 198 || op == 199)
        return 3;
    if (op == 197)
        return 4;
    if (op == 185 || op == 186 || op == 200 || op == 201)
        return 5;
    if (op == 170 || op == 171 || op == 196)
        return 0;
    return 1;
}

static int inGroup(JNIEnv *env, jthread t)
{
    jvmtiThreadInfo ti;
    jvmtiThreadGroupInfo gi;
    jthreadGroup g;
    if (group == NULL || t == NULL || (*jv)->GetThreadInfo(jv, t, &ti) != JVMTI_ERROR_NONE)
        return 0;
    (*jv)->Deallocate(jv, (unsigned char *)ti.name);
    for (g = ti.thread_group; g != NULL; g = gi.parent) {
        if ((*env)->IsSameObject(env, g, group))
            return 1;
        if ((*jv)->GetThreadGroupInfo(jv, g, &gi) != JVMTI_ERROR_NONE)
            return 0;
        (*jv)->Deallocate(jv, (unsigned char *)gi.name);
    }
    return 0;
}

static void post(JNIEnv *env, jthread t, jint kind, jint pc, jobject exc, jint catchPC, jint catchFrame)
{
    Event e;
    jlong me;
    e.thread = (*env)->NewGlobalRef(env, t);
    e.exc = exc ? (*env)->NewGlobalRef(env, exc) : NULL;
    e.kind = kind; e.pc = pc; e.catchPC = catchPC; e.catchFrame = catchFrame;
    (*jv)->RawMonitorEnter(jv, lock);
    while (posted - taken >= NEV)
        (*jv)->RawMonitorWait(jv, lock, 0);
    me = ++posted;
    ev[me % NEV] = e;
    (*jv)->RawMonitorNotifyAll(jv, lock);
    while (released < me)
        (*jv)->RawMonitorWait(jv, lock, 0);
    (*jv)->RawMonitorExit(jv, lock);
    (*env)->DeleteGlobalRef(env, e.thread);
    if (e.exc)
        (*env)->DeleteGlobalRef(env, e.exc);
}

static void JNICALL onBreakpoint(jvmtiEnv *j, JNIEnv *env, jthread t, jmethodID m, jlocation loc)
{
    if (inGroup(env, t))
        post(env, t, 1, pcOf(m, loc), NULL, 0, 0);
}

static void JNICALL onStep(jvmtiEnv *j, JNIEnv *env, jthread t, jmethodID m, jlocation loc)
{
    if (inGroup(env, t))
        post(env, t, 2, pcOf(m, loc), NULL, 0, 0);
}

static void JNICALL onException(jvmtiEnv *j, JNIEnv *env, jthread t, jmethodID m, jlocation loc,
                                jobject exc, jmethodID cm, jlocation cl)
{
    jint d = 0;
    jmethodID fm;
    jlocation fl;
    if (!inGroup(env, t))
        return;
    while (cm != NULL && (*jv)->GetFrameLocation(jv, t, d, &fm, &fl) == JVMTI_ERROR_NONE && fm != cm)
        d++;
    post(env, t, 3, pcOf(m, loc), exc, cm ? pcOf(cm, cl) : 0, d);
}

static void JNICALL onThreadStart(jvmtiEnv *j, JNIEnv *env, jthread t)
{
    if (inGroup(env, t))
        (*jv)->SetEventNotificationMode(jv, JVMTI_ENABLE, JVMTI_EVENT_METHOD_ENTRY, t);
}

static void JNICALL onEntry(jvmtiEnv *j, JNIEnv *env, jthread t, jmethodID m)
{
    unsigned h = (unsigned)(((size_t)m >> 3) % NPROF), k;
    (*jv)->RawMonitorEnter(jv, lock);
    for (k = 0; k < NPROF && prof[h].m != NULL && prof[h].m != m; k++)
        h = (h + 1) % NPROF;
    if (k < NPROF) {
        prof[h].m = m;
        prof[h].n++;
    }
    (*jv)->RawMonitorExit(jv, lock);
}

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved)
{
    jvmtiCapabilities caps;
    jvmtiEventCallbacks cb;
    if ((*vm)->GetEnv(vm, (void **)&jv, JVMTI_VERSION_1_2) != JNI_OK)
        return JNI_ERR;
    memset(&caps, 0, sizeof caps);
    caps.can_generate_breakpoint_events = 1;
    caps.can_generate_single_step_events = 1;
    caps.can_generate_exception_events = 1;
    caps.can_get_bytecodes = 1;
    caps.can_get_line_numbers = 1;
    caps.can_get_source_file_name = 1;
    caps.can_access_local_variables = 1;
    caps.can_suspend = 1;
    caps.can_signal_thread = 1;
    caps.can_generate_method_entry_events = 1;
    if ((*jv)->AddCapabilities(jv, &caps) != JVMTI_ERROR_NONE)
        return JNI_ERR;
    memset(&cb, 0, sizeof cb);
    cb.Breakpoint = onBreakpoint;
    cb.SingleStep = onStep;
    cb.Exception = onException;
    cb.ThreadStart = onThreadStart;
    cb.MethodEntry = onEntry;
    (*jv)->SetEventCallbacks(jv, &cb, sizeof cb);
    (*jv)->SetEventNotificationMode(jv, JVMTI_ENABLE, JVMTI_EVENT_BREAKPOINT, NULL);
    (*jv)->SetEventNotificationMode(jv, JVMTI_ENABLE, JVMTI_EVENT_EXCEPTION, NULL);
    (*jv)->SetEventNotificationMode(jv, JVMTI_ENABLE, JVMTI_EVENT_THREAD_START, NULL);
    (*jv)->CreateRawMonitor(jv, "jwsdebug", &lock);
    return JNI_OK;
}

/* VMQueue */

JNIEXPORT jintArray JNICALL Java_sun_jws_Debugger_VMQueue_next(JNIEnv *env, jclass c, jobjectArray refs)
{
    Event e;
    jint a[4];
    jintArray r;
    (*jv)->RawMonitorEnter(jv, lock);
    released = taken;
    (*jv)->RawMonitorNotifyAll(jv, lock);
    while (taken == posted)
        (*jv)->RawMonitorWait(jv, lock, 0);
    e = ev[++taken % NEV];
    (*jv)->RawMonitorExit(jv, lock);
    (*env)->SetObjectArrayElement(env, refs, 0, e.thread);
    (*env)->SetObjectArrayElement(env, refs, 1, e.exc);
    a[0] = e.kind; a[1] = e.pc; a[2] = e.catchPC; a[3] = e.catchFrame;
    r = (*env)->NewIntArray(env, 4);
    (*env)->SetIntArrayRegion(env, r, 0, 4, a);
    return r;
}

/* BreakpointHandler and SingleStep */

static void invalidPC(JNIEnv *env)
{
    (*env)->ThrowNew(env, (*env)->FindClass(env, "sun/jws/Debugger/InvalidPCException"), NULL);
}

/* The method's bytecodes; *n gets their count. Deallocate the result. */
static unsigned char *codeOf(jint pc, jint *n)
{
    unsigned char *code;
    jmethodID m = methodOf(pc);
    if (m == NULL || (*jv)->GetBytecodes(jv, m, n, &code) != JVMTI_ERROR_NONE)
        return NULL;
    if ((pc & 0xffff) >= *n) {
        (*jv)->Deallocate(jv, code);
        return NULL;
    }
    return code;
}

JNIEXPORT jint JNICALL Java_sun_jws_Debugger_BreakpointHandler_getByteCodeAtPC(JNIEnv *env, jobject o, jint pc)
{
    jint n, op;
    unsigned char *code = codeOf(pc, &n);
    if (code == NULL)
        return -1;
    op = code[pc & 0xffff];
    (*jv)->Deallocate(jv, code);
    return op;
}

JNIEXPORT jint JNICALL Java_sun_jws_Debugger_BreakpointHandler_setBreakpoint(JNIEnv *env, jobject o, jint pc)
{
    jint op = Java_sun_jws_Debugger_BreakpointHandler_getByteCodeAtPC(env, o, pc);
    if (op == -1 || (*jv)->SetBreakpoint(jv, methodOf(pc), pc & 0xffff) != JVMTI_ERROR_NONE)
        invalidPC(env);
    return op;
}

JNIEXPORT void JNICALL Java_sun_jws_Debugger_BreakpointHandler_clrBreakpoint(JNIEnv *env, jobject o, jint pc, jint op)
{
    if (methodOf(pc) == NULL || (*jv)->ClearBreakpoint(jv, methodOf(pc), pc & 0xffff) != JVMTI_ERROR_NONE)
        invalidPC(env);
}

/*
 * The pc at which straight-line flow from startPC ends: the first jump, switch, return or
 * throw (and invoke, when stepping into, type 1), or the first pc past endPC.
 */
JNIEXPORT jint JNICALL Java_sun_jws_Debugger_SingleStep_traceFlow(JNIEnv *env, jobject o, jint type, jint startPC, jint endPC)
{
    jint n, b = startPC & 0xffff;
    unsigned char *code = codeOf(startPC, &n);
    if (code == NULL)
        return startPC;
    while (b <= (endPC & 0xffff) && b < n) {
        unsigned char op = code[b];
        if ((op >= 153 && op <= 177) || op == 191 || op >= 198 || op == 170 || op == 171
            || (type == 1 && op >= 182 && op <= 186))
            break;
        b += op == 196 ? (code[b + 1] == 132 ? 6 : 4) : oplen(op);
    }
    (*jv)->Deallocate(jv, code);
    return (startPC & ~0xffff) | b;
}

/* Agent */

JNIEXPORT void JNICALL Java_sun_jws_Debugger_Agent_watch(JNIEnv *env, jclass c, jobject g)
{
    group = (*env)->NewGlobalRef(env, g);
}

JNIEXPORT jobjectArray JNICALL Java_sun_jws_Debugger_Agent_loadedClasses(JNIEnv *env, jclass c)
{
    jint n, i;
    jclass *cs;
    jobjectArray r;
    (*jv)->GetLoadedClasses(jv, &n, &cs);
    r = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/Class"), NULL);
    for (i = 0; i < n; i++)
        (*env)->SetObjectArrayElement(env, r, i, cs[i]);
    (*jv)->Deallocate(jv, (unsigned char *)cs);
    return r;
}

JNIEXPORT jobjectArray JNICALL Java_sun_jws_Debugger_Agent_methodNames(JNIEnv *env, jclass c, jclass k)
{
    jint n, i;
    jmethodID *ms;
    char *name;
    jobjectArray r;
    if ((*jv)->GetClassMethods(jv, k, &n, &ms) != JVMTI_ERROR_NONE)
        return NULL;
    r = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (i = 0; i < n; i++) {
        (*jv)->GetMethodName(jv, ms[i], &name, NULL, NULL);
        (*env)->SetObjectArrayElement(env, r, i, (*env)->NewStringUTF(env, name));
        (*jv)->Deallocate(jv, (unsigned char *)name);
    }
    (*jv)->Deallocate(jv, (unsigned char *)ms);
    return r;
}

JNIEXPORT jint JNICALL Java_sun_jws_Debugger_Agent_methodIndex(JNIEnv *env, jclass c, jclass k, jint slot)
{
    jint n, r = 0;
    jmethodID *ms;
    if ((*jv)->GetClassMethods(jv, k, &n, &ms) != JVMTI_ERROR_NONE)
        return 0;
    if (slot >= 0 && slot < n)
        r = indexOf(ms[slot]);
    (*jv)->Deallocate(jv, (unsigned char *)ms);
    return r;
}

JNIEXPORT jintArray JNICALL Java_sun_jws_Debugger_Agent_lineTable(JNIEnv *env, jclass c, jint index)
{
    jint n, i;
    jvmtiLineNumberEntry *lt;
    jlocation start, end;
    jintArray r;
    jmethodID m = methodOf(index << 16);
    if (m == NULL || (*jv)->GetLineNumberTable(jv, m, &n, &lt) != JVMTI_ERROR_NONE)
        return NULL;
    (*jv)->GetMethodLocation(jv, m, &start, &end);
    r = (*env)->NewIntArray(env, 1 + 2 * n);
    i = (jint)end + 1;
    (*env)->SetIntArrayRegion(env, r, 0, 1, &i);
    for (i = 0; i < n; i++) {
        jint a[2];
        a[0] = (jint)lt[i].start_location;
        a[1] = lt[i].line_number;
        (*env)->SetIntArrayRegion(env, r, 1 + 2 * i, 2, a);
    }
    (*jv)->Deallocate(jv, (unsigned char *)lt);
    return r;
}

JNIEXPORT jstring JNICALL Java_sun_jws_Debugger_Agent_sourceFile(JNIEnv *env, jclass c, jclass k)
{
    char *name;
    jstring r;
    if ((*jv)->GetSourceFileName(jv, k, &name) != JVMTI_ERROR_NONE)
        return NULL;
    r = (*env)->NewStringUTF(env, name);
    (*jv)->Deallocate(jv, (unsigned char *)name);
    return r;
}

JNIEXPORT jint JNICALL Java_sun_jws_Debugger_Agent_framePC(JNIEnv *env, jclass c, jthread t, jint depth)
{
    jmethodID m;
    jlocation loc;
    if ((*jv)->GetFrameLocation(jv, t, depth, &m, &loc) != JVMTI_ERROR_NONE || loc < 0)
        return -1;
    return pcOf(m, loc);
}

JNIEXPORT void JNICALL Java_sun_jws_Debugger_Agent_singleStep(JNIEnv *env, jclass c, jthread t, jboolean on)
{
    (*jv)->SetEventNotificationMode(jv, on ? JVMTI_ENABLE : JVMTI_DISABLE, JVMTI_EVENT_SINGLE_STEP, t);
}

JNIEXPORT void JNICALL Java_sun_jws_Debugger_Agent_suspend0(JNIEnv *env, jclass c, jthread t)
{
    (*jv)->SuspendThread(jv, t);
}

JNIEXPORT void JNICALL Java_sun_jws_Debugger_Agent_resume0(JNIEnv *env, jclass c, jthread t)
{
    (*jv)->ResumeThread(jv, t);
}

JNIEXPORT void JNICALL Java_sun_jws_Debugger_Agent_stop0(JNIEnv *env, jclass c, jthread t, jobject e)
{
    (*jv)->StopThread(jv, t, e);
}

JNIEXPORT jobjectArray JNICALL Java_sun_jws_Debugger_Agent_locals(JNIEnv *env, jclass c, jthread t, jint depth)
{
    jint n, i, k = 0;
    jvmtiLocalVariableEntry *lv;
    jmethodID m;
    jlocation loc;
    jobjectArray r;
    char slot[12];
    if ((*jv)->GetFrameLocation(jv, t, depth, &m, &loc) != JVMTI_ERROR_NONE
        || (*jv)->GetLocalVariableTable(jv, m, &n, &lv) != JVMTI_ERROR_NONE)
        return NULL;
    r = (*env)->NewObjectArray(env, 3 * n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (i = 0; i < n; i++) {
        if (loc >= lv[i].start_location && loc < lv[i].start_location + lv[i].length) {
            sprintf(slot, "%d", (int)lv[i].slot);
            (*env)->SetObjectArrayElement(env, r, k++, (*env)->NewStringUTF(env, lv[i].name));
            (*env)->SetObjectArrayElement(env, r, k++, (*env)->NewStringUTF(env, lv[i].signature));
            (*env)->SetObjectArrayElement(env, r, k++, (*env)->NewStringUTF(env, slot));
        }
        (*jv)->Deallocate(jv, (unsigned char *)lv[i].name);
        (*jv)->Deallocate(jv, (unsigned char *)lv[i].signature);
        (*jv)->Deallocate(jv, (unsigned char *)lv[i].generic_signature);
    }
    (*jv)->Deallocate(jv, (unsigned char *)lv);
    if (k < 3 * n) {		/* only the live ones */
        jobjectArray s = (*env)->NewObjectArray(env, k, (*env)->FindClass(env, "java/lang/String"), NULL);
        for (i = 0; i < k; i++)
            (*env)->SetObjectArrayElement(env, s, i, (*env)->GetObjectArrayElement(env, r, i));
        r = s;
    }
    return r;
}

JNIEXPORT jlong JNICALL Java_sun_jws_Debugger_Agent_getLocal(JNIEnv *env, jclass c, jthread t, jint depth, jint slot, jchar type)
{
    jint i = 0;
    jlong l = 0;
    jfloat f;
    jdouble d;
    if (type == 'J') {
        (*jv)->GetLocalLong(jv, t, depth, slot, &l);
    } else if (type == 'F') {
        (*jv)->GetLocalFloat(jv, t, depth, slot, &f);
        memcpy(&i, &f, 4);
        l = i;
    } else if (type == 'D') {
        (*jv)->GetLocalDouble(jv, t, depth, slot, &d);
        memcpy(&l, &d, 8);
    } else {
        (*jv)->GetLocalInt(jv, t, depth, slot, &i);
        l = i;
    }
    return l;
}

JNIEXPORT jobject JNICALL Java_sun_jws_Debugger_Agent_getLocalObject(JNIEnv *env, jclass c, jthread t, jint depth, jint slot)
{
    jobject o = NULL;
    (*jv)->GetLocalObject(jv, t, depth, slot, &o);
    return o;
}

JNIEXPORT void JNICALL Java_sun_jws_Debugger_Agent_setLocal(JNIEnv *env, jclass c, jthread t, jint depth, jint slot, jchar type, jlong bits)
{
    jint i = (jint)bits;
    jfloat f;
    jdouble d;
    if (type == 'J') {
        (*jv)->SetLocalLong(jv, t, depth, slot, bits);
    } else if (type == 'F') {
        memcpy(&f, &i, 4);
        (*jv)->SetLocalFloat(jv, t, depth, slot, f);
    } else if (type == 'D') {
        memcpy(&d, &bits, 8);
        (*jv)->SetLocalDouble(jv, t, depth, slot, d);
    } else {
        (*jv)->SetLocalInt(jv, t, depth, slot, i);
    }
}

JNIEXPORT void JNICALL Java_sun_jws_Debugger_Agent_setLocalObject(JNIEnv *env, jclass c, jthread t, jint depth, jint slot, jobject o)
{
    (*jv)->SetLocalObject(jv, t, depth, slot, o);
}

static int byCount(const void *a, const void *b)
{
    return ((const Count *)b)->n - ((const Count *)a)->n;
}

/* {method, count, ...} of the methods entered, most called first; nulls at the end stand for
   methods unloaded since. clear sets the counts back to zero. */
JNIEXPORT jobjectArray JNICALL Java_sun_jws_Debugger_Agent_profile(JNIEnv *env, jclass c, jboolean clear)
{
    int i, len, k = 0, n = 0;
    jobjectArray r;
    jclass dc;
    char *cs, *name, *sig, *s, count[12];
    (*jv)->RawMonitorEnter(jv, lock);
    for (i = 0; i < NPROF; i++)
        if (prof[i].m != NULL)
            snap[n++] = prof[i];
    if (clear)
        memset(prof, 0, sizeof prof);
    (*jv)->RawMonitorExit(jv, lock);
    qsort(snap, n, sizeof snap[0], byCount);
    r = (*env)->NewObjectArray(env, 2 * n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (i = 0; i < n; i++) {
        if ((*jv)->GetMethodDeclaringClass(jv, snap[i].m, &dc) != JVMTI_ERROR_NONE)
            continue;
        (*env)->PushLocalFrame(env, 4);
        (*jv)->GetClassSignature(jv, dc, &cs, NULL);
        (*jv)->GetMethodName(jv, snap[i].m, &name, &sig, NULL);
        len = (int)strlen(cs) - 2;	/* Lpkg/C; -> pkg.C */
        s = malloc(len + strlen(name) + strlen(sig) + 2);
        sprintf(s, "%.*s.%s%s", len, cs + 1, name, sig);
        while (len-- > 0)
            if (s[len] == '/')
                s[len] = '.';
        sprintf(count, "%d", (int)snap[i].n);
        (*env)->SetObjectArrayElement(env, r, k++, (*env)->NewStringUTF(env, s));
        (*env)->SetObjectArrayElement(env, r, k++, (*env)->NewStringUTF(env, count));
        free(s);
        (*jv)->Deallocate(jv, (unsigned char *)cs);
        (*jv)->Deallocate(jv, (unsigned char *)name);
        (*jv)->Deallocate(jv, (unsigned char *)sig);
        (*env)->PopLocalFrame(env, NULL);
    }
    return r;
}

/*
 * Stand-in for the app's native-lib (its source is not part of this project): hands Crypt its AES
 * key and IV, and MapActivity its maps key, read from the settings (system properties) crypt.key,
 * crypt.iv and maps.key that the start command and the tests fill. It holds no key itself.
 */
#include <jni.h>
#include <stdio.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) return NULL;
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) return NULL;
    jstring key = (*env)->NewStringUTF(env, name);
    if (key == NULL) return NULL;
    jobject value = (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    if ((*env)->ExceptionCheck(env)) return NULL;
    if (value == NULL) {
        char msg[128];
        snprintf(msg, sizeof msg, "native-lib stand-in: system property %s is not set", name);
        jclass ise = (*env)->FindClass(env, "java/lang/IllegalStateException");
        if (ise != NULL) (*env)->ThrowNew(env, ise, msg);
        return NULL;
    }
    return (jstring) value;
}

JNIEXPORT jstring JNICALL Java_com_pelridor_abcpay_Crypt_getKey(JNIEnv *env, jobject self) { (void) self; return property(env, "crypt.key"); }
JNIEXPORT jstring JNICALL Java_com_pelridor_abcpay_Crypt_getIVKey(JNIEnv *env, jobject self) { (void) self; return property(env, "crypt.iv"); }
JNIEXPORT jstring JNICALL Java_com_pelridor_abcpay_ui_map_MapActivity_getAPIKey(JNIEnv *env, jobject self) { (void) self; return property(env, "maps.key"); }

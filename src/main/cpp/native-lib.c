/*
 * The app's native library, "native-lib" (loaded by com.galrilix.util.Utils): Utils.encrypt seals the
 * request values the backend opens (`ea`, `c`, the X-GALRILIX-UserInfo header) with the app's AES scheme,
 * com.galrilix.util.crypt.AESCrypt (AES-256-CBC, key SHA-256 of a secret, zero IV), under the secret shared
 * with the backend. The Base64 is URL-safe and unpadded, since the app puts it into URLs as it is.
 * build/prepare.sh compiles it for this machine into target/native.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char SECRET[] = "galrilix-native-lib";

JNIEXPORT jstring JNICALL Java_com_galrilix_util_Utils_encrypt(JNIEnv *env, jclass utils, jstring text) {
    jclass aesCrypt = (*env)->FindClass(env, "com/galrilix/util/crypt/AESCrypt");
    if (aesCrypt == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, aesCrypt, "<init>", "(Ljava/lang/String;)V");
    jmethodID encrypt = (*env)->GetMethodID(env, aesCrypt, "encrypt", "(Ljava/lang/String;)Ljava/lang/String;");
    if (init == NULL || encrypt == NULL) return NULL;
    jobject aes = (*env)->NewObject(env, aesCrypt, init, (*env)->NewStringUTF(env, SECRET));
    if (aes == NULL) return NULL;
    jstring sealed = (jstring) (*env)->CallObjectMethod(env, aes, encrypt, text);
    if (sealed == NULL) return NULL;

    const char *base64 = (*env)->GetStringUTFChars(env, sealed, NULL);
    size_t length = strlen(base64);
    char *urlSafe = malloc(length + 1);
    size_t n = 0;
    for (size_t i = 0; i < length && base64[i] != '='; i++) {
        urlSafe[n++] = base64[i] == '+' ? '-' : base64[i] == '/' ? '_' : base64[i];
    }
    urlSafe[n] = '\0';
    (*env)->ReleaseStringUTFChars(env, sealed, base64);
    jstring result = (*env)->NewStringUTF(env, urlSafe);
    free(urlSafe);
    return result;
}

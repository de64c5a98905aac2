// libaudio: xzAudioRecorder 的本地库。
// 压缩: native_Init/native_Encode/native_Destroy 用 libmp3lame 把 16 位 PCM 编成 MP3;
// 变声: native_s_* 用 libsoundtouch 改变音调、速率和节拍。
// Java 传入的长度都是 short 的总个数(多声道时为交错样本), 这里按声道数换算成每声道样本数。
#include <jni.h>
#include <lame/lame.h>
#include <soundtouch/SoundTouch.h>
#include <vector>

#define JNI(ret, name) extern "C" JNIEXPORT ret JNICALL Java_com_cynora_recorder_xzAudioRecorder_##name

static lame_global_flags *g_lame = NULL;
static int g_lameChannels = 1;
static soundtouch::SoundTouch g_st;
static int g_stChannels = 1;

//--------------------------------------------------------------------------
// compress
JNI(void, native_1Init)(JNIEnv *, jobject, jint in_sampleRate, jint in_channels, jint) {
	if (g_lame) lame_close(g_lame);
	g_lameChannels = in_channels == 2 ? 2 : 1;
	g_lame = lame_init();
	lame_set_in_samplerate(g_lame, in_sampleRate);
	lame_set_num_channels(g_lame, g_lameChannels);
	lame_set_mode(g_lame, g_lameChannels == 2 ? JOINT_STEREO : MONO);
	lame_init_params(g_lame);
}

JNI(jbyteArray, native_1Encode)(JNIEnv *env, jobject, jshortArray audio_buffer, jint samples) {
	int n = samples / g_lameChannels;	// 每声道样本数
	std::vector<unsigned char> mp3(n * 5 / 4 + 7200);	// lame 建议的最大输出长度
	jshort *pcm = env->GetShortArrayElements(audio_buffer, NULL);
	int ret = g_lameChannels == 2
		? lame_encode_buffer_interleaved(g_lame, pcm, n, mp3.data(), mp3.size())
		: lame_encode_buffer(g_lame, pcm, pcm, n, mp3.data(), mp3.size());
	env->ReleaseShortArrayElements(audio_buffer, pcm, JNI_ABORT);
	if (ret < 0) ret = 0;
	jbyteArray out = env->NewByteArray(ret);
	env->SetByteArrayRegion(out, 0, ret, (const jbyte *) mp3.data());
	return out;
}

JNI(void, native_1Destroy)(JNIEnv *, jobject) {
	if (g_lame) lame_close(g_lame);
	g_lame = NULL;
}

//--------------------------------------------------------------------------
// change Sound
JNI(void, native_1s_1setSampleRate)(JNIEnv *, jobject, jint sampleRate) {
	g_st.clear();	// 新的一次录音, 丢掉上次留在管道里的样本
	g_st.setSampleRate(sampleRate);
}

JNI(void, native_1s_1setChannels)(JNIEnv *, jobject, jint channels) {
	g_stChannels = channels == 2 ? 2 : 1;
	g_st.setChannels(g_stChannels);
}

JNI(void, native_1s_1setPitchSemiTones)(JNIEnv *, jobject, jint semiTones) {
	g_st.setPitchSemiTones(semiTones);
}

JNI(void, native_1s_1setRateChange)(JNIEnv *, jobject, jfloat newRate) {
	g_st.setRateChange(newRate);
}

JNI(void, native_1s_1setTempoChange)(JNIEnv *, jobject, jfloat newTempo) {
	g_st.setTempoChange(newTempo);
}

JNI(void, native_1s_1putSamples)(JNIEnv *env, jobject, jshortArray samples, jint numSamples) {
	int n = numSamples / g_stChannels * g_stChannels;
	jshort *in = env->GetShortArrayElements(samples, NULL);
#ifdef SOUNDTOUCH_INTEGER_SAMPLES
	g_st.putSamples(in, n / g_stChannels);
#else
	// Debian 的 SoundTouch 用 float 样本: 换算到 [-1, 1)
	std::vector<float> buf(n);
	for (int i = 0; i < n; i++) buf[i] = in[i] / 32768.0f;
	g_st.putSamples(buf.data(), n / g_stChannels);
#endif
	env->ReleaseShortArrayElements(samples, in, JNI_ABORT);
}

// 取出当前已处理好的全部样本
JNI(jshortArray, native_1s_1receiveSamples)(JNIEnv *env, jobject) {
	int n = g_st.numSamples() * g_stChannels;
	std::vector<soundtouch::SAMPLETYPE> buf(n);
	n = g_st.receiveSamples(buf.data(), n / g_stChannels) * g_stChannels;
	std::vector<jshort> out(n);
	for (int i = 0; i < n; i++) {
#ifdef SOUNDTOUCH_INTEGER_SAMPLES
		out[i] = buf[i];
#else
		float v = buf[i] * 32768.0f;
		out[i] = v > 32767 ? 32767 : v < -32768 ? -32768 : (jshort) v;
#endif
	}
	jshortArray ret = env->NewShortArray(n);
	env->SetShortArrayRegion(ret, 0, n, out.data());
	return ret;
}

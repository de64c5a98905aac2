package com.cynora.recorder;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import android.media.AudioRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class xzAudioRecorderTest {
	static final int N = 32000;	// 4 秒, 8000 Hz
	static short[] sMic;
	static volatile int sPos;
	static volatile boolean sOpen, sError;
	double mAmp;

	static short[] tone(int peak) {
		short[] s = new short[N];
		for (int i = 0; i < N; i++) s[i] = (short) Math.round(peak * Math.sin(2 * Math.PI * 440 * i / 8000.0));
		return s;
	}

	// 麦克风: 送完 sMic 后阻塞到 stop
	@Before
	public void setUp() {
		ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] b, int off, int n, boolean blocking) {
				if (sError) {
					sError = false;
					return AudioRecord.ERROR_INVALID_OPERATION;
				}
				while (sPos >= sMic.length && sOpen) Thread.yield();
				int k = Math.min(n, sMic.length - sPos);
				System.arraycopy(sMic, sPos, b, off, k);
				sPos += k;
				return k;
			}
		});
	}

	// 返回文件内容, 文件被删则为 null
	byte[] record(short[] input, boolean compress, boolean change) throws Exception {
		sMic = input;
		sPos = 0;
		sOpen = true;
		File f = File.createTempFile("rec", compress ? ".mp3" : ".pcm");
		xzAudioRecorder rec = new xzAudioRecorder(RuntimeEnvironment.getApplication(), f.getPath(), compress, change);
		rec.start();
		for (int i = 0; i < 250 && sPos < N; i++) Thread.sleep(20);
		assertEquals(N, sPos);
		mAmp = rec.getAmplitude();
		sOpen = false;
		rec.stop();
		byte[] b = f.exists() ? Files.readAllBytes(f.toPath()) : null;
		f.delete();
		return b;
	}

	static byte[] le(short[] s) {
		byte[] b = new byte[s.length * 2];
		for (int i = 0; i < s.length; i++) {
			b[2 * i] = (byte) s[i];
			b[2 * i + 1] = (byte) (s[i] >> 8);
		}
		return b;
	}

	@Test
	public void pcmIsTheFedSamplesAndChangeVoiceDiffers() throws Exception {
		short[] in = tone(12000);
		sMic = in;
		sOpen = false;
		assertTrue(new xzAudioRecorder(RuntimeEnvironment.getApplication(), "x").hasRecordAuth());
		sError = true;	// 第一次读到错误码: 跳过, 继续录音
		assertArrayEquals(le(in), record(in, false, false));
		assertEquals(12000, mAmp, 0);
		byte[] changed = record(in, false, true);
		assertTrue(changed.length > N);
		assertFalse(Arrays.equals(changed, Arrays.copyOf(le(in), changed.length)));
	}

	// MP3 帧数 x 每帧样本数 (MPEG1 1152, 否则 576); 没有 flush, 最后一帧可能不完整
	static int mp3Samples(byte[] m) {
		int[] br1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
		int[] br2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
		int[][] sr = {{11025, 12000, 8000}, null, {22050, 24000, 16000}, {44100, 48000, 32000}};
		int p = 0, samples = 0;
		while (p + 4 <= m.length) {
			assertEquals("sync at " + p, 0xFFE, ((m[p] & 0xFF) << 4) | ((m[p + 1] & 0xE0) >> 4));
			int v = (m[p + 1] >> 3) & 3, h = m[p + 2] & 0xFF, spf = v == 3 ? 1152 : 576;
			int kbps = (v == 3 ? br1 : br2)[h >> 4];
			p += spf / 8 * kbps * 1000 / sr[v][(h >> 2) & 3] + ((h >> 1) & 1);
			samples += spf;
		}
		return samples;
	}

	@Test
	public void mp3DecodesToTheLengthAndChangeVoiceDiffers() throws Exception {
		short[] in = tone(12000);
		byte[] plain = record(in, true, false);
		assertEquals(N, mp3Samples(plain), N / 10);
		byte[] changed = record(in, true, true);
		assertEquals(N, mp3Samples(changed), N / 5);
		assertFalse(Arrays.equals(plain, changed));
	}

	// 刚启动就停止、连续两次启动: 不挂起
	@Test(timeout = 20000)
	public void stopRightAfterStartReturns() throws Exception {
		sMic = new short[0];
		sOpen = false;
		File f = File.createTempFile("rec", ".pcm");
		xzAudioRecorder rec = new xzAudioRecorder(RuntimeEnvironment.getApplication(), f.getPath());
		rec.start();
		rec.start();
		rec.stop();
		assertFalse(f.exists());
	}

	@Test
	public void silentRecordingIsDropped() throws Exception {
		assertNull(record(new short[N], false, false));
		assertEquals(0, mAmp, 0);
	}
}

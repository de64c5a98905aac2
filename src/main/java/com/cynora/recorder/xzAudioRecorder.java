/*
 * Records microphone audio on a background thread into a file, either as little-endian 16-bit PCM
 * or, when compression is on, as bytes returned by a native encoder, optionally sending samples
 * through native voice-change processing first. Settings from the constructors and init() are read
 * by the thread when start() launches it. stop() sets the shared volatile flag, waits for the
 * thread to finish, then releases the recorder and native encoder state. While running, the thread
 * stores each buffer's peak for getAmplitude() and deletes the file if no buffer ever peaked above
 * 1.
 */
package com.cynora.recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class xzAudioRecorder {
	public static final String TAG = "xzAudioRecorder";
	private boolean mIsChangeVoice = false;	//是否要变声
	private boolean mIsCompress = false;   //是否要压缩
	private AudioRecord mAudioRecord = null;
	private Thread mRecordThread = null;
	/**
	 * Shared by the caller and the record thread; true means no session should run, and the loop
	 * checks it before every read.
	 */
	private volatile boolean mIsStop = true;
	/**
	 * Written only by the record thread.
	 */
	private int mAmplitude = 0;
	private int m_iSampleRate = 8000;	//采样率
	private int m_iChannel = 1;			//声道数
	private int m_iBitWidth = 16;		//采样数据位宽
	static 
	{
		// Every native method in the class is resolved against this library, so class
		// initialization fails if it cannot be loaded.
		System.loadLibrary("audio");
	}
	private Context mContext;
	public static final String sdcardPath = Environment.getExternalStorageDirectory().toString();
	public static final String recordingPath = sdcardPath + "/";

	//--------------------------------------------------------------------------
	//change Sound
	private native void native_s_setRateChange(float newRate);
	private native void native_s_setTempoChange(float newTempo);
	private native void native_s_setPitchSemiTones(int semiTones);
	private native void native_s_putSamples( short[] samples, int numSamples);
	private native void native_s_setSampleRate(int sampleRate);
	private native void native_s_setChannels(int channels);
	private native short[] native_s_receiveSamples();
	
	//compress
	private native void native_Init(int in_sampleRate, int in_channels, int in_bitWidth);
	/**
	 * Called once per buffer read; an empty returned array leads to no write.
	 */
	private native byte[] native_Encode(short[] audio_buffer, int samplesPerChannel);
	private native void native_Destroy();
	private native void native_Convert(String src_path, String dst_path); 
	private native String native_GetVersion();
	private final String mFilePath;
	
	/**
	 * Voice changing stays off with this constructor.
	 */
	public xzAudioRecorder(Context context, String szFilePathIn, boolean bCompressIn) {
		mFilePath = szFilePathIn;
		mContext = context;
		mIsCompress = bCompressIn;
	}
	public xzAudioRecorder(Context context, String szFilePathIn, boolean bCompressIn, boolean bChangeVoiceIn) {
		mFilePath = szFilePathIn;
		mIsChangeVoice = bChangeVoiceIn;
		mContext = context;
		mIsCompress = bCompressIn;
	}
	/**
	 * The record thread reads these values while it sets up, so call this before start(). Defaults
	 * are 8000 Hz, one channel and 16 bits.
	 */
	public void init(int iSampleRateIn, int iChannelIn, int iBitWidthIn) {
		m_iSampleRate = iSampleRateIn;
		m_iChannel = iChannelIn;
		m_iBitWidth = iBitWidthIn;	
	}
	private void showTip(final String str) {
		Log.i(TAG, str);
	}
	/**
	 * Probes the microphone by opening a temporary mono 16-bit recorder at the configured sample
	 * rate and reading one buffer. Returns true only if the recorder initialized and more than one
	 * sample came back. The channel and bit-width settings are not used here.
	 */
	public boolean hasRecordAuth() {
		boolean ret = false;
        final int minBuffer = AudioRecord.getMinBufferSize(m_iSampleRate, AudioFormat.CHANNEL_IN_MONO,  AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, m_iSampleRate, AudioFormat.CHANNEL_IN_MONO,  AudioFormat.ENCODING_PCM_16BIT, minBuffer*2);//临时的recorder
		if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
			audioRecord.startRecording();
			short[] samples = new short[minBuffer];
			int ret_len = audioRecord.read(samples, 0, samples.length);
			if(ret_len > 1) ret = true;
			audioRecord.stop();
		}
		// Released on both paths, including when initialization failed.
		audioRecord.release();
		return ret;
	}
	public xzAudioRecorder(Context context, String szFilePathIn) {
		this(context, szFilePathIn, false);
	}
	public void start() throws IOException {
        // Stopping any running session first ensures only one record thread writes the file at a
        // time. The flag is cleared here, before the thread starts, so a stop() right after
        // start() ends the loop below.
        if (!mIsStop) {
                stop();
        }
        mIsStop = false;
        mRecordThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if(mIsCompress) {
                    	// Encoder and voice-change state are set up on the record thread before
                    	// the microphone opens. They use the sample rate, channels and bit width
                    	// current at that moment.
                    	native_Init( m_iSampleRate, m_iChannel, m_iBitWidth);
                    }
                    if(mIsChangeVoice) {
                    	native_s_setSampleRate( m_iSampleRate );
                        native_s_setChannels( m_iChannel );
                    	native_s_setPitchSemiTones( -4 );
                    	native_s_setRateChange( -0.7f );
                    	native_s_setTempoChange( 0.5f );
                    }
                    try {
                    	int channelConfig = AudioFormat.CHANNEL_IN_MONO;
                    	// A channel count of 2 selects stereo and any other value selects mono. A
                    	// bit width of 8 selects 8-bit PCM and any other value selects 16-bit.
                    	if(m_iChannel == 2) channelConfig = AudioFormat.CHANNEL_IN_STEREO;
                    	int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
                    	if(m_iBitWidth == 8) audioEncoding = AudioFormat.ENCODING_PCM_8BIT;
                        final int minBuffer = AudioRecord.getMinBufferSize(m_iSampleRate, 
                            		channelConfig, //16
                        			audioEncoding);//2
                            
                        // getMinBufferSize returns a byte count, but the array holds that many
                        // shorts. The recorder gets minBuffer*2 bytes, so a full read of this
                        // array fills the recorder's whole buffer. Example: a 640-byte minimum
                        // gives a 640-short array and a 1280-byte recorder buffer.
                        final short [] samples = new short[minBuffer];
                        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, m_iSampleRate, channelConfig, audioEncoding, minBuffer*2);
                        if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        	mAudioRecord.startRecording();
                            FileOutputStream fos = null;
                            // stop() may have run while the recorder was opening. In that case no
                            // file is created and the loop below is skipped.
                            if (!mIsStop) {
                                try {
                                    fos = new FileOutputStream(mFilePath); //new output stream
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            boolean checkLevel = false;
                            while (!mIsStop) {
                            	int len = mAudioRecord.read(samples, 0, samples.length);
                            	// checkLevel turns true once any buffer peaks above 1 and is never
                            	// reset, so a single buffer with sound keeps the file.
                            	if(!checkLevel && len > 1) {
                            		int iLevel = GetWaveVolume(samples, len);
                            		if(iLevel > 1) checkLevel = true;
                            	}
                            	// len can be zero or a negative error code; such reads write
                            	// nothing.
                            	if(mIsChangeVoice && len > 0) {
                            		native_s_putSamples(samples, len);
                            		// The processed output can differ in length from the input, so
                            		// the encoder and the PCM writer are passed its own length.
                            		short[] myShort = native_s_receiveSamples();
                            		if(mIsCompress) {
                               			byte[] mp3buf = native_Encode(myShort, myShort.length);
                              			if (fos != null) if(mp3buf.length > 0) fos.write(mp3buf);
                            		}
                            		else {
                            			// Two bytes per sample with no file header, so the file
                            			// holds bare PCM.
                            			byte[] wavbuf = shortToByteSmall(myShort, myShort.length);	//little
                        				fos.write(wavbuf);  
                            		}
                            	}
                            	else if(len > 0){
                            		if(mIsCompress) {
                               			byte[] mp3buf = native_Encode(samples, len);
                              			if (fos != null) if(mp3buf.length > 0) fos.write(mp3buf);
                            		}
                            		else {
                            			byte[] wavbuf = shortToByteSmall(samples, len);	//little
                        				fos.write(wavbuf);  
                            		}
                            	}
                            	// Recomputed on every pass, so getAmplitude() reflects the most
                            	// recent buffer.
                            	mAmplitude = GetWaveVolume(samples, len);
                            }
                            // The stream is closed before the silence check, so any delete acts on
                            // a finished file.
                            mAudioRecord.stop();
                            if (fos != null) fos.close();
                            // drop a recording that never got above silence
                            if(!checkLevel) {
                            	File file = new File(mFilePath);
                            	if(file.exists() ) {
                            		file.delete();
                            	}
                            }
                        }
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }
                }
            }
        );
        mRecordThread.start();
	}
	public void stop() throws IOException {
		// Setting the flag first lets the loop exit. join then waits until the thread has stopped
		// the recorder and closed the file, so the release below does not overlap a read.
		mIsStop = true;
		try {			
            if (mRecordThread != null) {
                mRecordThread.join();
                mRecordThread = null;
            }
            if (mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
            // Torn down only when compression is on, which matches the native_Init call made by
            // the thread.
            if(mIsCompress) {
            	native_Destroy();
            }
        } catch (Exception e) {
        	// This also catches an InterruptedException from join; the error is printed and the
        	// method returns normally.
        	e.printStackTrace();
        }
	}
	public void destroy() {
	}
	public double getAmplitude() {
		// Returns the peak of the last buffer the thread read, or 0 before any session. The value
		// is left as it was after stop().
		return mAmplitude;
	}
	/**
	 * Splits each sample into its low byte, then its high byte. Example: 0x1234 gives 0x34, 0x12,
	 * and -2 (0xFFFE) gives 0xFE, 0xFF. Only the first len samples are converted.
	 */
	private byte[] shortToByteSmall(short[] shortarray, int len){
	    int i;
	    int j;
	    byte tempbuffer[] = new byte[len * 2]; 
	    for(i = 0, j = 0; i < len; i++, j += 2)
	    {
	     tempbuffer[j] = (byte)(shortarray[i] & 0x00FF);
	     tempbuffer[j + 1] = (byte)((shortarray[i] >> 8) & 0x00FF);
	    }
	    return tempbuffer;
	}
	// peak absolute sample value of the buffer
	private short GetWaveVolume( short[] pSamples, int nSamplesLen ) {
		// Both extremes start at 0, so an empty buffer or a len of zero or less returns 0.
		// Example: {100, -300, 200} gives a max of 200 and a min of -300, so 300 is returned.
		int nMax = 0x0000;
		int nMin = 0x0000;
		for( int i = 0; i < nSamplesLen; i++)   {  
			if( pSamples[i] > nMax)  nMax =  pSamples[i];  
			if( pSamples[i] < nMin) nMin =  pSamples[i];  
		} 
		if (nMin < 0) {
			if (nMax < -nMin)
				nMax = (short)(-nMin);
		}
		return (short)nMax;
	}	
	private void setPDProgress(final int value) {
	}
}

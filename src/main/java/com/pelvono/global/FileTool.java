/*
 * Static helpers over java.io.File and Android external storage: renaming a file inside its own
 * directory, measuring free space on the external storage root, checking the mount state, and
 * ordering two strings by hash code. isSDCardAvailable builds on SDCardAvailable, which reads the
 * path from getExternalDirectory.
 */
package com.pelvono.global;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 文件操作工具类
 */
public class FileTool {
	
	/**
	 * 重命名文件
	 * @param file 旧文件
	 * @param newFilePath 新文件名（位于旧文件的同一目录下）
	 */
	public static boolean reNameFile(File  file , String newFilePath)
	{
		// The new name is resolved against the old file's parent directory, so the file stays in
		// the same folder; the result is whatever renameTo reports.
		File destFile = new File(file.getParentFile(), newFilePath);
		return file.renameTo(destFile);
	}

	public static long SDCardAvailable()
	{
		long blockSize = 0;
		long availableBlocks = 0;

		StatFs statFs = null;
		// Any exception while reading the stats yields -1, which isSDCardAvailable treats as not
		// enough space.
		try {
			statFs = new StatFs(getExternalDirectory());
			blockSize = statFs.getBlockSize();
			availableBlocks = statFs.getAvailableBlocks();
		} catch (Exception e) {
			e.printStackTrace();
			return -1 ;
		}
		// Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4,096,000.
		return blockSize*availableBlocks;
	}

	/**
	 * 判断SD卡是否有足够的空间,如果小于40M返回false,否则为true
	 */
	public static boolean isSDCardAvailable()
	{
		long sdcard = SDCardAvailable();
		// The limit is 40 × 1024 × 1024 = 41,943,040 bytes; exactly that amount returns false
		// because the test is strict.
		if(sdcard>(long)40*1024*1024)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 获取外部储存器的绝对路径
	 */
	public static String getExternalDirectory()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 外部储存器是否可用
	 */
	public static boolean isMounted()
	{
		return (Environment.MEDIA_MOUNTED).equals(Environment.getExternalStorageState());
	}

	/**
	 * Returns true when str1's hash code is less than or equal to str2's, so equal strings give
	 * true.
	 */
	public static boolean isSort(String str1, String str2) {
		int a1 = str1.hashCode();
		int a2 = str2.hashCode();
		if (a1 > a2) {
			return false;
		} else {
			return true;
		}
	}
}

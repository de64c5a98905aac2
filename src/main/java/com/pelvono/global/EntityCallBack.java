package com.pelvono.global;

/**
 * Progress callback for file transfers; interrupted reports that the transfer was broken off.
 */
public interface EntityCallBack {
	/**
	 * 文件传输的进度回调
	 * @param currentProgress 当前进度
	 * @param totalProgress	 总进度
	 * @param interrupted   是否被打断
	 */
	public void callBack(long currentProgress, long totalProgress, boolean interrupted);
}

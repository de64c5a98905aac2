package com.pelvono.net;

/**
 * 网络请求异常，状态码为提示文字的字符串资源 id
 */
public class ResearchException extends Exception {
	private static final long serialVersionUID = 1L;
	private int mStatusCode;

	public ResearchException(int statusCode) {
		super();
		mStatusCode = statusCode;
	}

	public ResearchException(int statusCode, String msg) {
		super(msg);
		mStatusCode = statusCode;
	}

	public int getStatusCode() {
		return mStatusCode;
	}
}

/*
 * Unchecked base exception; it carries no fields or logic of its own.
 */
package com.pelvono.exception;

/**
 * 框架异常的基类（HttpException 继承它）
 */
public class AfinalException extends RuntimeException {
	private static final long serialVersionUID = 1L;

}

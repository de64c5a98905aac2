/*
 * Subclass of AfinalException that adds only a fixed serialVersionUID.
 */
package com.pelvono.exception;

/**
 * 定制化异常.
 */
public class HttpException extends AfinalException {
    private static final long serialVersionUID = 1L;

}

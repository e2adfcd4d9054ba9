/*
 * Unchecked exception carrying a message and its underlying cause, so callers need not declare it.
 */
package icu.yeguo.yeguoapisdk.exception;

/**
 * 自定义异常类
 */
public class YGApiException extends RuntimeException {

    public YGApiException(String message, Throwable cause) {
        // Keeping the cause preserves the original stack trace for callers.
        super(message, cause);
    }
}

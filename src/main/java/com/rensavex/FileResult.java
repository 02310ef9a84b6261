/*
 * Carries the outcome of an SDK operation: a code where 0 means success, a message, an optional
 * reason, typed data for successes and per-item codes for batch results. Instances are built
 * through the static factories, which set the code and message together.
 */
package com.rensavex;

import java.util.Collections;
import java.util.List;

/**
 * 结果格式
 */
public class FileResult<T> {
    public String message = "unknown";
    public int code;
    public List<Integer> codes;
    public String reason = "";
    public T data;

    /**
     * Succeeds with an empty list cast to T; the cast is unchecked, so it only fits results whose
     * data type is a List.
     */
    @SuppressWarnings("unchecked")
    public static <T> FileResult<T> empty() {
        return success((T) Collections.emptyList());
    }

    public static <T> FileResult<T> failure(int code, String message) {
        return failureWithReason(code, message, "");
    }

    public static <T> FileResult<T> failureWithReason(int code, String message, String reason) {
        FileResult<T> fileResult = new FileResult<T>();
        fileResult.code = code;
        // A null message keeps the default "unknown".
        fileResult.message = (message == null ? fileResult.message : message);
        fileResult.reason = reason;
        return fileResult;
    }

    /**
     * Built for batch results: code holds the number of failures and codes is a read-only view of
     * the given list. The reason text becomes the message, while the reason field stays "".
     */
    public static <T> FileResult<T> partialFailure(int errorCount, List<Integer> codes, String reason) {
        FileResult<T> fileResult = new FileResult<T>();
        fileResult.code = errorCount;
        fileResult.codes = Collections.unmodifiableList(codes);
        fileResult.message = (reason == null ? fileResult.message : reason);
        return fileResult;
    }

    /**
     * Copies only code, message and reason and drops data and codes, so a failure of one data type
     * can be returned as another.
     */
    public static <T> FileResult<T> failureFrom(FileResult from) {
        return FileResult.failureWithReason(from.code, from.message, from.reason);
    }

    public static <T> FileResult<T> success(T data) {
        FileResult<T> fileResult = new FileResult<T>();
        fileResult.code = Constants.SUCCESS;
        fileResult.message = "ok";
        fileResult.data = data;
        return fileResult;
    }

    public int getCode() {
        return code;
    }


    public List<Integer> getCodes() {
        return codes;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Any nonzero code counts as failure, including the positive counts from partialFailure and
     * the positive ERROR_JSON.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * The per-item codes list is left out of this text.
     */
    @Override
    public String toString() {
        return "FileResult{" +
                "msg='" + message + '\'' +
                ", code=" + code +
                ", reason='" + reason + '\'' +
                ", data=" + data +
                '}';
    }
}

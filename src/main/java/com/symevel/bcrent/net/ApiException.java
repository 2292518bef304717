/*
 * Turns a failed request or a business result code into one unchecked exception that carries a
 * short user-facing text. The Throwable constructor sorts the cause into an HTTP status, a
 * timeout, a refused connection or anything else, then stores the matching text in netMessage for
 * getHttpMessage, while the detail message stays the cause's own text. The code-and-error
 * constructor resolves its text through the static lookup and passes it on as the detail message,
 * leaving netMessage null.
 */
package com.symevel.bcrent.net;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class ApiException extends RuntimeException {
    /**
     * Each instance keeps its own network text.
     */
    private String netMessage;

    //未授权
    private static final int UNAUTHORIZED = 401;
    //系统错误
    private static final int NOT_DEFINE = 9999;
    //授权过期
    private static final int OUT_OF_DATE = 101;
    //参数错误
    private static final int PARAM_ERROR = 9900;

    private static final int BAD_REQUEST = 400;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * These are local markers for a timeout and for a refused connection. At four digits they sit
     * outside the three-digit HTTP statuses that reach the same switch, so they cannot clash with
     * httpException.code().
     */
    private static final int TIME_OUT = 1111;
    private static final int SERVER_FAILED = 2222;

    /**
     * Sets netMessage; throwables other than the three matched kinds get the general network
     * text. The throwable is kept as the cause.
     */
    public ApiException(Throwable throwable) {
        // Passing the throwable as the cause also makes the inherited detail message the cause's
        // toString(), which is what getMessage returns.
        super(throwable);
        if (throwable instanceof HttpException) {

            HttpException httpException = (HttpException) throwable;
            // The return value is dropped; the call only sets netMessage. For example, a status of
            // 404 reaches the NOT_FOUND case, while an unlisted status such as 405 falls to
            // default.
            getApiExceptionMessage(httpException.code());
        } else if (throwable instanceof TimeoutException
                || throwable instanceof SocketTimeoutException) {
            //服务器连接超时
            getApiExceptionMessage(TIME_OUT);
        } else if (throwable instanceof ConnectException) {
            //无法连接服务器
            getApiExceptionMessage(SERVER_FAILED);
        } else {
            //其他网络错误
            getApiExceptionMessage(NOT_DEFINE);
        }

    }

    /**
     * The resolved business text becomes the detail message.
     */
    public ApiException(int resultCode, String error) {
        // The lookup is static because an instance method cannot run inside this(...) before the
        // object exists. For example, code 9900 with an empty error gets the PARAM_ERROR fallback
        // text, and 9900 with a non-empty error keeps that error text.
        this(getApiExceptionMessage(resultCode, error));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }


    /**
     * Returns this exception's own detail message.
     */
    @Override
    public String getMessage() {
        return super.getMessage();
    }

    /**
     * Null unless the Throwable constructor ran, because only that path sets netMessage.
     */
    public String getHttpMessage() {
        return netMessage;
    }

    /**
     * 根据网络请求码获取提示信息
     *
     * @param code
     */
    private String getApiExceptionMessage(int code) {
        switch (code) {
            case BAD_REQUEST:
                netMessage = "错误请求";
                break;
            case UNAUTHORIZED:
                netMessage = "未授权客户机访问数据";
                break;
            case FORBIDDEN:
                netMessage = "网络错误";
                break;
            case NOT_FOUND:
                netMessage = "资源丢失";
                break;
            case REQUEST_TIMEOUT:
                netMessage = "网络错误";
                break;
            case GATEWAY_TIMEOUT:
                netMessage = "网络错误";
                break;
            case INTERNAL_SERVER_ERROR:
                netMessage = "服务器出错";
                break;
            case BAD_GATEWAY:
                netMessage = "网络错误";
                break;
            case SERVICE_UNAVAILABLE:
                netMessage = "无法连接服务器";
                break;
            case TIME_OUT:
                netMessage = "服务器连接超时";
                break;
            case SERVER_FAILED:
                netMessage = "无法连接服务器";
                break;
            default:
                netMessage = "网络错误";

                break;
        }
        return netMessage;
    }

    /**
     * 根据业务结果码获取提示信息
     *
     * @param code
     */
    private static String getApiExceptionMessage(int code, String errorMsg) {
        String message;
        switch (code) {
            case OUT_OF_DATE:
                message = "授权过期";
                break;
            case NOT_DEFINE:
                message = "系统错误";
                break;
            case PARAM_ERROR:
                // TextUtils.isEmpty treats null and "" alike, so both get the fallback text.
                if (TextUtils.isEmpty(errorMsg)) {
                    message = "参数非法";
                } else {
                    message = errorMsg;
                }
                break;
            default:
                // Any other code, 401 included, passes errorMsg through unchanged, so a null
                // errorMsg gives a null detail message.
                message = errorMsg;
                break;
        }
        return message;
    }

}

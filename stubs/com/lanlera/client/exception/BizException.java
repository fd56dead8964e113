/*
 * Unchecked exception pairing a return code, whose message it reuses, with optional error details.
 */
package com.lanlera.client.exception;

import com.lanlera.client.constant.CommonReturnCode;
import com.lanlera.client.model.ErrorInfo;

import java.util.List;

/**
 * Stand-in for the framework's business exception: a return code and an optional detail list.
 */
public class BizException extends RuntimeException {

    private final CommonReturnCode code;
    private List<ErrorInfo> detail;

    public BizException(CommonReturnCode code) {
        super(code.getMessage());
        this.code = code;
    }

    public BizException(CommonReturnCode code, Throwable cause) {
        super(code.getMessage(), cause);
        this.code = code;
    }

    public BizException setDetail(List<ErrorInfo> detail) {
        this.detail = detail;
        return this;
    }

    public CommonReturnCode getCode() {
        return code;
    }

    public List<ErrorInfo> getDetail() {
        return detail;
    }
}

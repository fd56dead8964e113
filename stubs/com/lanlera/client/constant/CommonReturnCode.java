package com.lanlera.client.constant;

/**
 * Stand-in for the framework's return codes; holds only what this library uses.
 */
public class CommonReturnCode {

    public static final CommonReturnCode SYSTEM_ERROR = new CommonReturnCode(500, "System error");
    public static final CommonReturnCode PARAM_ERROR = new CommonReturnCode(400, "Parameter error");
    public static final CommonReturnCode PARAM_ILLEGAL = new CommonReturnCode(422, "Parameter illegal");

    private final int code;
    private final String message;

    public CommonReturnCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The same code, with the text put into its message.
     */
    public CommonReturnCode formatMessage(String text) {
        return new CommonReturnCode(code, message + ": " + text);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

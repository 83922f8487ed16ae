package cn.lanlelin.quicklibrary.custom.http;

/**
 * A failed request: the server's res_code (or -1 when no reply could be read) and the text to show.
 */
public class ResponseBean {

    public int code;
    public String errorDesc;

    public ResponseBean(int code, String errorDesc) {
        this.code = code;
        this.errorDesc = errorDesc;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}

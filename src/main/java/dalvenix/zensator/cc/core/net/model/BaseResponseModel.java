/*
 * Holds one backend answer: callers check the status text, then read data on success or the error
 * list on failure. The outer class has no setters and no constructor arguments, so its fields can
 * be set only through reflection.
 */
package dalvenix.zensator.cc.core.net.model;

import java.util.List;

/**
 * Shape of every backend answer: {"status": "success", "data": ...} or
 * {"status": "failure", "errors": [{"errcode": ..., "errmsg": ...}]}.
 */
public class BaseResponseModel<T> {

    private String status;
    private T data;
    private List<ModeErrorMessage> errors;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public List<ModeErrorMessage> getErrors() {
        return errors;
    }

    /**
     * One entry of the error list; the no-argument constructor and the setters let it be created
     * empty and filled field by field.
     */
    public static class ModeErrorMessage {
        private String errcode;
        private String errmsg;

        public ModeErrorMessage() {
        }

        public String getErrcode() {
            return errcode;
        }

        public void setErrcode(String errcode) {
            this.errcode = errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }
    }
}

package com.draderel.androidvpos.utils.httputil;

/**
 * Reply of the back end: success flag, message, the payload in data, and for some calls the new
 * record's guid, the page count of a paged list or the bill number.
 */
public class JsonMessage<T> {
    private boolean success;
    private String message;
    private T data;
    private String guid;
    private int pagecount;
    private String billnumber;
    private String status_code;
    private String operateTime;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getGuid() {
        return guid;
    }

    public int getPagecount() {
        return pagecount;
    }

    public String getBillnumber() {
        return billnumber;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getStatus_code() {
        return status_code;
    }
}

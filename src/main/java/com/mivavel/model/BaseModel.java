/*
 * Base of the server reply models: a success flag and a message that the subclasses inherit
 * alongside their own payload fields.
 */
package com.mivavel.model;

import java.io.Serializable;

/**
 * 服务器返回的基础Model
 */
public class BaseModel implements Serializable {

    private boolean Result;
    private String Message;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}

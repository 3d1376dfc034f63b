/*
 * Holds one logged outcome: the constructor sets all five values once, and with no setters they
 * are only read afterwards. Type and status are boxed Integers, so comparing them with an int
 * unboxes them and throws NullPointerException on null.
 */
package com.melnelor.dasc.sync.generic.impl.jpa;

/**
 * 同步日志明细。type: 10匹配 12新增 13删除 14修改; status: 1成功 2失败
 */
public class TaskLogDetailEntity {
    protected Integer type;
    protected Integer status;
    protected String oldValue;
    protected String newValue;
    protected String message;

    public TaskLogDetailEntity(Integer type, Integer status, String oldValue, String newValue, String message) {
        this.type = type;
        this.status = status;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.message = message;
    }

    public Integer getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    public String getOldValue() {
        return oldValue;
    }

    public String getNewValue() {
        return newValue;
    }

    public String getMessage() {
        return message;
    }
}

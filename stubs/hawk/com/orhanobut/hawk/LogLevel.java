// Stand-in for Hawk 1.x (not served): log levels, accepted and ignored.
package com.orhanobut.hawk;

public enum LogLevel {
    FULL
}

/*
 * Writes a debug message to standard output with a DEBUG: prefix.
 */
package com.mivavel.util;

public class Dbg {
    public static void debug(String de) {
        System.out.println("DEBUG: " + de);
    }

}

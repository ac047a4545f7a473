// Stand-in for jPCT-AE's Logger: log prints the line to System.out.
package com.threed.jpct;

public class Logger {
    public static void log(String msg) {
        System.out.println(msg);
    }
}

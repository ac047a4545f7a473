// Stand-in for jPCT-AE's MemoryHelper: prints the Java heap use and asks for a
// garbage collection.
package com.threed.jpct.util;

import com.threed.jpct.Logger;

public class MemoryHelper {
    public static void printMemory() {
        Runtime rt = Runtime.getRuntime();
        Logger.log("Memory: used " + (rt.totalMemory() - rt.freeMemory()) / 1024
                + " KB, max " + rt.maxMemory() / 1024 + " KB");
    }

    public static void compact() {
        System.gc();
    }
}

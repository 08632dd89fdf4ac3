// API stand-in: the SMS device. Each code it sends is written to its output stream (the server's
// System.out unless a test sets another one) and nowhere else; no API answer carries it.
package com.learning.server;

import java.io.PrintStream;

public class SmsSender {
    private PrintStream mOut;

    /** Where the codes go from now on; null = System.out. Tests read the last line ("... 验证码 123456 ..."). */
    public synchronized void setOut(PrintStream out) {
        mOut = out;
    }

    synchronized void send(String mobile, String code) {
        PrintStream out = mOut == null ? System.out : mOut;
        out.println("[SMS] " + mobile + " 验证码 " + code + " （10分钟内有效）");
        out.flush();
    }
}

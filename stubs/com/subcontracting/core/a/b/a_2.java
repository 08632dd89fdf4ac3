// Stand-in for the in-house SDK's per-user data reset (outside code that can't be had).
package com.subcontracting.core.a.b;

/** Called on logout. The stand-in keeps no per-user database, so there is nothing to clear. */
public class a_2 {

    public static void a() {
    }
}

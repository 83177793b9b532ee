/*
 * Holds one constant, a custom Android permission name string.
 */
package com.talroto.sanguo.baidu;

public final class Manifest {
    public static final class permission {
        public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.talroto.sanguo.baidu";
    }
}

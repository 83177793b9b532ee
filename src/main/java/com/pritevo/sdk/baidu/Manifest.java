/*
 * Exposes one permission name constant for the Baidu channel build.
 */
package com.pritevo.sdk.baidu;

public final class Manifest {
    public static final class permission {
        public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.talroto.sanguo.baidu";
    }
}

package com.pritevo.sdk.main;

public final class R {
    public static final class drawable {
        public static final int splash = 0x7f0201f8;
    }
    public static final class id {
        public static final int splash = 0x7f0c024b;
    }
    public static final class layout {
        public static final int splash = 0x7f0300d2;
    }
}

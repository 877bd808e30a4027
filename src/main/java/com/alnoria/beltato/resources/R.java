package com.alnoria.beltato.resources;

public final class R {
    public static final class drawable {
        public static final int notify_icon_large=0x7f02009f;
        public static final int notify_icon_small=0x7f0200a0;
    }
    public static final class raw {
        public static final int helpshiftapiconfig=0x7f070000;
        public static final int helpshiftinstallconfig=0x7f070001;
        public static final int notificationsound=0x7f070002;
    }
}

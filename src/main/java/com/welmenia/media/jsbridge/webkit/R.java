package com.welmenia.media.jsbridge.webkit;

public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int loading_bg = 0x7f080181;
    }

    public static final class layout {

        private layout() {
        }

        public static int loading = 0x7f0d0138;
    }

    public static final class id {

        private id() {
        }

        public static int progressBar1 = 0x7f0a04a3;
    }
}

package com.velleno.pushcore;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099711;
        public static final int colorPrimary = 2131099713;
        public static final int colorPrimaryDark = 2131099714;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231156;
        public static final int ic_launcher_foreground = 2131231157;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558498;
        public static final int ic_launcher_round = 2131558500;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755227;

        private string() {
        }
    }
}

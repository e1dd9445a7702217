package com.pribevia.statelayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int emptyImg = 2130903231;
        public static final int emptyText = 2130903232;
        public static final int errorImg = 2130903237;
        public static final int errorText = 2130903238;
        public static final int loadingText = 2130903401;
        public static final int loginImg = 2130903402;
        public static final int loginText = 2130903403;
        public static final int noNetworkImg = 2130903424;
        public static final int noNetworkText = 2130903425;
        public static final int timeOutImg = 2130903628;
        public static final int timeOutText = 2130903629;

        private attr() {
        }
    }

    public static final class color {
        public static final int content_color = 2131034171;
        public static final int retry_color = 2131034308;
        public static final int tip_color = 2131034328;

        private color() {
        }
    }

    public static final class dimen {
        public static final int layout_margin = 2131100195;
        public static final int retry_tip = 2131100264;
        public static final int text_tip = 2131100305;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_loading = 2131165281;
        public static final int bg_login = 2131165282;
        public static final int ic_state_empty = 2131165351;
        public static final int ic_state_error = 2131165352;
        public static final int ic_state_loading = 2131165353;
        public static final int ic_state_login = 2131165354;
        public static final int ic_state_no_network = 2131165355;
        public static final int ic_state_time_out = 2131165356;

        private drawable() {
        }
    }

    public static final class id {
        public static final int button = 2131230809;
        public static final int iv_img = 2131230975;
        public static final int loading_layout = 2131231010;
        public static final int tv_message = 2131231285;
        public static final int tv_message2 = 2131231286;
        public static final int tv_retry = 2131231287;

        private id() {
        }
    }

    public static final class layout {
        public static final int state_layout_empty = 2131427519;
        public static final int state_layout_error = 2131427520;
        public static final int state_layout_loading = 2131427521;
        public static final int state_layout_login = 2131427522;
        public static final int state_layout_no_network = 2131427523;
        public static final int state_layout_time_out = 2131427524;

        private layout() {
        }
    }

    public static final class string {
        public static final int btn_login = 2131558453;
        public static final int empty_tip = 2131558474;
        public static final int error_tip = 2131558480;
        public static final int loading_tip = 2131558508;
        public static final int no_login_tip = 2131558518;
        public static final int no_network_tip = 2131558519;
        public static final int retry_tip = 2131558553;
        public static final int time_out_tip = 2131558577;

        private string() {
        }
    }

    public static final class styleable {
        public static final int StateLayout_emptyImg = 0;
        public static final int StateLayout_emptyText = 1;
        public static final int StateLayout_errorImg = 2;
        public static final int StateLayout_errorText = 3;
        public static final int StateLayout_loadingText = 4;
        public static final int StateLayout_loginImg = 5;
        public static final int StateLayout_loginText = 6;
        public static final int StateLayout_noNetworkImg = 7;
        public static final int StateLayout_noNetworkText = 8;
        public static final int StateLayout_timeOutImg = 9;
        public static final int StateLayout_timeOutText = 10;
        public static final int[] StateLayout = {2130903231, 2130903232, 2130903237, 2130903238, 2130903401, 2130903402, 2130903403, 2130903424, 2130903425, 2130903628, 2130903629};

        private styleable() {
        }
    }
}

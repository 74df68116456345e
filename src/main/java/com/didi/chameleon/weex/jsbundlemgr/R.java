package com.didi.chameleon.weex.jsbundlemgr;

public final class R {

    public static final class drawable {
        public static final int cml_common_title_bar_btn_back_selector = 0x7f0800ec;
        public static final int cml_common_title_bar_ic_back_normal = 0x7f0800ed;
        public static final int cml_common_title_bar_ic_back_pressed = 0x7f0800ee;
        public static final int cml_common_titlebar_bg = 0x7f0800ef;
        public static final int cml_common_titlebar_shadow = 0x7f0800f0;
        public static final int cml_image_pick_item_bg = 0x7f08014d;
        public static final int cml_loading_anim = 0x7f08014e;
        public static final int cml_loading_bg = 0x7f08014f;
        public static final int cml_ms_title_view_btn_back_selector = 0x7f080150;
        public static final int cml_ms_title_view_ic_back_normal = 0x7f080151;
        public static final int cml_ms_title_view_ic_back_pressed = 0x7f080152;
        public static final int cml_progress_rotate = 0x7f080154;
        public static final int cml_title_view_btn_back_selector = 0x7f080159;
        public static final int cml_title_view_ic_back_normal = 0x7f08015a;
        public static final int cml_title_view_ic_back_pressed = 0x7f08015b;


        private drawable() {
        }
    }

    public static final class dimen {
        public static final int cml_big_btn_font_size = 0x7f07005b;
        public static final int cml_big_btn_icon_size = 0x7f07005c;
        public static final int cml_big_btn_padding = 0x7f07005d;
        public static final int cml_btn_border_width = 0x7f07005e;
        public static final int cml_btn_small_corner = 0x7f07005f;
        public static final int cml_common_btn_corner_boundary = 0x7f070060;
        public static final int cml_common_btn_icon_size = 0x7f070061;
        public static final int cml_common_btn_large_corner = 0x7f070062;
        public static final int cml_common_btn_small_corner = 0x7f070063;
        public static final int cml_font_size_medium = 0x7f070064;
        public static final int cml_icon_size = 0x7f070065;
        public static final int cml_mid_btn_padding = 0x7f070066;
        public static final int cml_small_btn_font_size = 0x7f070067;
        public static final int cml_small_btn_padding = 0x7f070068;


        private dimen() {
        }
    }

    public static final class anim {
        public static final int cml_down_to_up_slide_in = 0x7f01002a;
        public static final int cml_up_to_down_slide_out = 0x7f01002b;


        private anim() {
        }
    }

    public static final class color {
        public static final int cml_15000000 = 0x7f06007e;
        public static final int cml_333333 = 0x7f06007f;
        public static final int cml_666666 = 0x7f060080;
        public static final int cml_999999 = 0x7f060081;
        public static final int cml_btn_gray = 0x7f060082;
        public static final int cml_btn_orange = 0x7f060083;
        public static final int cml_cccccc = 0x7f060084;
        public static final int cml_f3f4f5 = 0x7f060085;
        public static final int cml_image_pick_text_color = 0x7f060086;
        public static final int cml_white = 0x7f060087;
        public static final int transparent = 0x7f0601e9;


        private color() {
        }
    }

    public static final class array {
        public static final int cml_avatar_menu = 0x7f030002;


        private array() {
        }
    }


    public static final class id {
        public static final int bts_upload_rela = 0x7f0a01ab;
        public static final int cancel_text = 0x7f0a01bc;
        public static final int car_iv_title_bar_line = 0x7f0a01bf;
        public static final int cml_header_left_btn = 0x7f0a0283;
        public static final int cml_header_left_image = 0x7f0a0284;
        public static final int cml_header_right_btn = 0x7f0a0285;
        public static final int cml_header_right_image = 0x7f0a0286;
        public static final int cml_header_title = 0x7f0a0287;
        public static final int cml_msg = 0x7f0a0288;
        public static final int cml_progress = 0x7f0a0289;
        public static final int cml_title_left = 0x7f0a028a;
        public static final int cml_title_right = 0x7f0a028b;
        public static final int cml_title_view_left_btn = 0x7f0a028c;
        public static final int cml_weex_content = 0x7f0a028e;
        public static final int cml_weex_loading_layout = 0x7f0a028f;
        public static final int cml_weex_title_bar = 0x7f0a0290;
        public static final int common_title_bar_line = 0x7f0a02a7;
        public static final int crop_view = 0x7f0a02eb;
        public static final int loadingMsg = 0x7f0a0853;
        public static final int padding = 0x7f0a0965;
        public static final int pic_menu_list = 0x7f0a098e;
        public static final int progressBar1 = 0x7f0a09c2;
        public static final int rich_ic = 0x7f0a0a3c;
        public static final int rich_tv = 0x7f0a0a3d;
        public static final int src_pic = 0x7f0a0b67;
        public static final int title_bar_layout_above = 0x7f0a0be4;


        private id() {
        }
    }

    public static final class layout {
        public static final int cml_container_activity = 0x7f0d016a;
        public static final int cml_crop = 0x7f0d016b;
        public static final int cml_image_pick_dialog = 0x7f0d016f;
        public static final int cml_loading_dialog = 0x7f0d0172;
        public static final int cml_loading_page = 0x7f0d0173;
        public static final int cml_pic_upload_list = 0x7f0d0175;
        public static final int cml_rich_view = 0x7f0d0178;
        public static final int cml_title_view= 0x7f0d0183;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f120033;
        public static final int cml_camera_permission_fail = 0x7f120081;
        public static final int cml_cancel = 0x7f120082;
        public static final int cml_crop_image_argument_fail = 0x7f120083;
        public static final int cml_crop_image_open_file_fail = 0x7f120084;
        public static final int cml_crop_image_too_small = 0x7f120085;
        public static final int cml_loading_msg = 0x7f120086;
        public static final int cml_sidebar_modify_error = 0x7f120087;
        public static final int cml_sidebar_modify_error2 = 0x7f120088;
        public static final int cml_use = 0x7f120089;

        private string() {
        }
    }

    public static final class style {
        public static final int cmlLoadingStyle = 0x7f13031b;

        private style() {
        }

    }

    public static final class xml {
        public static final int cml_file_paths = 0x7f150007;

        private xml() {
        }

    }
}

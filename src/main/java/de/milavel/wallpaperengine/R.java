package de.milavel.wallpaperengine;

public final class R {
    public static final class drawable {
        public static final int black_white = 2130837504;
        public static final int color_all = 2130837506;
        public static final int facebook = 2130837507;
        public static final int ic_launcher = 2130837509;
        public static final int icon = 2130837510;
        public static final int infobox = 2130837511;
        public static final int myadd = 2130837512;
        public static final int news_1 = 2130837513;
        public static final int playstore = 2130837514;
        public static final int set_wallpaper = 2130837515;
    }
    public static final class id {
        public static final int Button_Facebook = 2131230726;
        public static final int Button_Google_Play = 2131230727;
        public static final int Button_News = 2131230725;
        public static final int Button_Set_wallpaper = 2131230724;
        public static final int RelativeLayout1 = 2131230728;
        public static final int TextView01 = 2131230722;
        public static final int button_My_Add = 2131230729;
        public static final int button_info_ok = 2131230780;
        public static final int color_all = 2131230773;
        public static final int color_bg = 2131230772;
        public static final int def_color = 2131230776;
        public static final int imageView1 = 2131230720;
        public static final int linearLayout1 = 2131230774;
        public static final int linearLayout2 = 2131230777;
        public static final int scrollView1 = 2131230723;
        public static final int select_color = 2131230775;
        public static final int textView1 = 2131230721;
        public static final int textView_info_text = 2131230779;
        public static final int textView_info_titel = 2131230778;
    }
    public static final class layout {
        public static final int activity_launcher = 2130903040;
        public static final int colorpicker = 2130903042;
        public static final int infodialog = 2130903043;
    }
    public static final class string {
        public static final int app_name = 2131034117;
        public static final int info_dialog_info = 2131034112;
        public static final int info_dialog_ok = 2131034113;
        public static final int livewallpaper = 2131034118;
        public static final int settings_bg_color_confirm = 2131034115;
        public static final int settings_bg_color_dialog = 2131034116;
        public static final int settings_default_color_confirm = 2131034114;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
    }
}

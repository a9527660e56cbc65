package seldevan.fusionfashion;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bounce = 2130771980;
        public static final int fade_in = 2130771997;
        public static final int fade_out = 2130771998;
        public static final int slide_in_right = 2130772003;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int purple_200 = 2131034705;
        public static final int purple_500 = 2131034706;
        public static final int purple_700 = 2131034707;
        public static final int red = 2131034709;
        public static final int teal_200 = 2131034722;
        public static final int teal_700 = 2131034723;
        public static final int white = 2131034729;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_circle = 2131165274;
        public static final int border_stroke = 2131165275;
        public static final int delete = 2131165303;
        public static final int ic_check_circle = 2131165311;
        public static final int ic_launcher = 2131165314;
        public static final int ic_launcher_background = 2131165315;
        public static final int ic_launcher_foreground = 2131165316;
        public static final int icon_flip = 2131165324;
        public static final int icon_resize = 2131165325;
        public static final int labg = 2131165326;
        public static final int laborder = 2131165327;
        public static final int lacolor = 2131165328;
        public static final int lafilter = 2131165329;
        public static final int laflip = 2131165330;
        public static final int laframe = 2131165331;
        public static final int lagallery = 2131165332;
        public static final int laic_camera = 2131165333;
        public static final int lamore = 2131165334;
        public static final int laphotoguide = 2131165335;
        public static final int lasave = 2131165336;
        public static final int lashare = 2131165337;
        public static final int lasticker = 2131165338;
        public static final int latext = 2131165339;
        public static final int laview = 2131165340;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adView = 2131230790;
        public static final int app_name = 2131230803;
        public static final int bb_frame = 2131230813;
        public static final int bb_gallery = 2131230814;
        public static final int bb_image_adjustment = 2131230815;
        public static final int bb_image_flip = 2131230816;
        public static final int bb_open_more = 2131230817;
        public static final int bb_save = 2131230818;
        public static final int bb_share = 2131230819;
        public static final int bb_sticker = 2131230820;
        public static final int bb_text = 2131230821;
        public static final int bottom_bar = 2131230827;
        public static final int brightness_bar = 2131230832;
        public static final int brightness_txt = 2131230833;
        public static final int colorPicker = 2131230867;
        public static final int color_circle = 2131230868;
        public static final int color_select_btn = 2131230869;
        public static final int contrast_bar = 2131230878;
        public static final int contrast_txt = 2131230879;
        public static final int etText = 2131230931;
        public static final int frame = 2131230950;
        public static final int frame_layout = 2131230951;
        public static final int frame_rv = 2131230952;
        public static final int get_image_button = 2131230955;
        public static final int id_rv_img = 2131230978;
        public static final int image_adjustment = 2131230983;
        public static final int img_from_gallery = 2131230984;
        public static final int instruction_text = 2131230988;
        public static final int reset_btn = 2131231110;
        public static final int saturation_bar = 2131231118;
        public static final int saturation_txt = 2131231119;
        public static final int start_recyclerView = 2131231174;
        public static final int sticker_rv = 2131231177;
        public static final int sticker_view = 2131231178;
        public static final int text_colorPicker = 2131231209;
        public static final int text_color_circle = 2131231210;
        public static final int title = 2131231221;
        public static final int tvAddText = 2131231236;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_editor = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int add_text = 2131427358;
        public static final int border_color_picker = 2131427359;
        public static final int rv_img = 2131427433;
        public static final int rv_sticker_img = 2131427434;
        public static final int start_rv_img = 2131427441;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_background = 2131558401;
        public static final int ic_launcher_foreground = 2131558402;
        public static final int ic_launcher_round = 2131558403;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_id = 2131689500;
        public static final int app_instructions = 2131689501;
        public static final int app_name = 2131689502;
        public static final int banner_id = 2131689504;
        public static final int frames_count = 2131689534;
        public static final int frames_folder = 2131689535;
        public static final int interstitial_id = 2131689538;
        public static final int sticker_count = 2131689633;
        public static final int sticker_folder = 2131689634;

        private string() {
        }
    }

    public static final class style {
        public static final int BottomBarIcon = 2131755277;
        public static final int FilterIcon = 2131755282;
        public static final int PauseDialog = 2131755302;
        public static final int PauseDialogAnimation = 2131755303;
        public static final int SeekBarImageEditor = 2131755335;
        public static final int Theme_FrameApp = 2131755545;

        private style() {
        }
    }
}

package com.taldabex.qddialog;

public final class R {

    public static final class attr {
        public static final int actionSheetBackground = 2130903073;
        public static final int actionSheetPadding = 2130903074;
        public static final int actionSheetStyle = 2130903075;
        public static final int actionSheetTextSize = 2130903076;
        public static final int asItemTextColor = 2130903092;
        public static final int bottomItemBackground = 2130903122;
        public static final int cancelButtonBackground = 2130903166;
        public static final int cancelButtonMarginTop = 2130903167;
        public static final int cancelButtonTextColor = 2130903168;
        public static final int middleItemBackground = 2130903544;
        public static final int qdd_itemSpacing = 2130903754;
        public static final int singleItemBackground = 2130903804;
        public static final int titleColor = 2130904010;
        public static final int topItemBackground = 2130904029;
    }

    public static final class color {
        public static final int c_333333 = 2131034155;
        public static final int c_666666 = 2131034156;
        public static final int c_fe5f36 = 2131034159;
        public static final int color_dialog_content = 2131034168;
        public static final int color_dialog_content_prompt = 2131034169;
        public static final int color_dialog_gray = 2131034170;
        public static final int color_dialog_title = 2131034171;
        public static final int color_type_help = 2131034172;
        public static final int color_type_info = 2131034173;
        public static final int color_type_success = 2131034174;
        public static final int color_type_warning = 2131034175;
        public static final int color_type_wrong = 2131034176;
        public static final int kprogresshud_default_color = 2131034217;
        public static final int kprogresshud_grey_color = 2131034218;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099726;
        public static final int activity_vertical_margin = 2131099727;
    }

    public static final class drawable {
        public static final int actionsheet_bottom_normal = 2131165277;
        public static final int actionsheet_bottom_pressed = 2131165278;
        public static final int actionsheet_button1 = 2131165279;
        public static final int actionsheet_button1_normal = 2131165280;
        public static final int actionsheet_button1_press = 2131165281;
        public static final int actionsheet_button_bottom = 2131165282;
        public static final int actionsheet_button_bottom_n = 2131165283;
        public static final int actionsheet_button_bottom_p = 2131165284;
        public static final int actionsheet_button_center = 2131165285;
        public static final int actionsheet_button_center_n = 2131165286;
        public static final int actionsheet_button_center_p = 2131165287;
        public static final int actionsheet_button_single = 2131165288;
        public static final int actionsheet_button_single_n = 2131165289;
        public static final int actionsheet_button_single_p = 2131165290;
        public static final int actionsheet_button_top = 2131165291;
        public static final int actionsheet_button_top_n = 2131165292;
        public static final int actionsheet_button_top_p = 2131165293;
        public static final int actionsheet_middle_normal = 2131165294;
        public static final int actionsheet_middle_pressed = 2131165295;
        public static final int actionsheet_single_normal = 2131165296;
        public static final int actionsheet_single_pressed = 2131165297;
        public static final int actionsheet_top_normal = 2131165298;
        public static final int actionsheet_top_pressed = 2131165299;
        public static final int as_bg_ios6 = 2131165301;
        public static final int as_cancel_bt_bg = 2131165302;
        public static final int as_other_bt_bg = 2131165303;
        public static final int btn_more = 2131165324;
        public static final int kprogresshud_spinner = 2131165379;
        public static final int sel_btn = 2131165745;
        public static final int sel_btn_help = 2131165746;
        public static final int sel_btn_info = 2131165747;
        public static final int sel_btn_success = 2131165748;
        public static final int sel_btn_warning = 2131165749;
        public static final int sel_btn_wrong = 2131165750;
        public static final int sel_def_gray = 2131165751;
        public static final int sel_def_gray_left = 2131165752;
        public static final int sel_def_gray_right = 2131165753;
        public static final int shape_bg_ffffff_line_e4e4e4_corner_2dp = 2131165755;
        public static final int shape_corners_bottom = 2131165756;
        public static final int shape_corners_bottom_normal = 2131165757;
        public static final int shape_left_bottom = 2131165758;
        public static final int shape_left_bottom_normal = 2131165759;
        public static final int shape_right_bottom = 2131165760;
        public static final int shape_right_bottom_normal = 2131165761;
        public static final int shape_top = 2131165762;
        public static final int slt_as_ios7_cancel_bt = 2131165765;
        public static final int slt_as_ios7_other_bt_bottom = 2131165766;
        public static final int slt_as_ios7_other_bt_middle = 2131165767;
        public static final int slt_as_ios7_other_bt_single = 2131165768;
        public static final int slt_as_ios7_other_bt_top = 2131165769;
    }

    public static final class id {
        public static final int action_sheet_container = 2131230787;
        public static final int background = 2131230812;
        public static final int btnNegative = 2131230852;
        public static final int btnPositive = 2131230853;
        public static final int container = 2131230913;
        public static final int details_label = 2131230942;
        public static final int divider = 2131230949;
        public static final int flContent = 2131230982;
        public static final int ivContent = 2131231070;
        public static final int label = 2131231123;
        public static final int llBkg = 2131231153;
        public static final int llBtnGroup = 2131231154;
        public static final int llContent = 2131231155;
        public static final int llTop = 2131231156;
        public static final int loading = 2131231180;
        public static final int logoIv = 2131231187;
        public static final int prompt_content = 2131231286;
        public static final int topLayout = 2131231572;
        public static final int tvContent = 2131231586;
        public static final int tvTitle = 2131231587;
    }

    public static final class layout {
        public static final int kprogresshud_hud = 2131427393;
        public static final int layout_colordialog = 2131427395;
        public static final int layout_promptdialog = 2131427396;
        public static final int prompt_dialog_edit = 2131427442;
    }

    public static final class mipmap {
        public static final int ic_help = 2131558412;
        public static final int ic_info = 2131558413;
        public static final int ic_success = 2131558416;
        public static final int ic_wrong = 2131558417;
        public static final int icon_warning = 2131558421;
    }

    public static final class string {
        public static final int app_name = 2131689500;
    }

    public static final class style {
        public static final int ActionSheetStyleIOS6 = 2131755008;
        public static final int ActionSheetStyleIOS7 = 2131755009;
        public static final int color_dialog = 2131755565;
        public static final int dialog_base = 2131755566;
    }

    public static final class styleable {
        public static final int[] ActionSheet = {2130903073, 2130903074, 2130903076, 2130903092, 2130903122, 2130903166, 2130903167, 2130903168, 2130903544, 2130903754, 2130903804, 2130904010, 2130904029};
        public static final int ActionSheet_actionSheetBackground = 0;
        public static final int ActionSheet_actionSheetPadding = 1;
        public static final int ActionSheet_actionSheetTextSize = 2;
        public static final int ActionSheet_asItemTextColor = 3;
        public static final int ActionSheet_bottomItemBackground = 4;
        public static final int ActionSheet_cancelButtonBackground = 5;
        public static final int ActionSheet_cancelButtonMarginTop = 6;
        public static final int ActionSheet_cancelButtonTextColor = 7;
        public static final int ActionSheet_middleItemBackground = 8;
        public static final int ActionSheet_qdd_itemSpacing = 9;
        public static final int ActionSheet_singleItemBackground = 10;
        public static final int ActionSheet_titleColor = 11;
        public static final int ActionSheet_topItemBackground = 12;
        public static final int[] ActionSheets = {2130903075};
        public static final int ActionSheets_actionSheetStyle = 0;
    }
}

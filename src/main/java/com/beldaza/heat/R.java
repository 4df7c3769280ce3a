package com.beldaza.heat;

public final class R {
    public static final class attr {
        /** Size of inner padding around random points
         */
        public static final int Inside_Interval=0x7f010004;
        /** Color of background
         */
        public static final int Paint_BG_Color=0x7f010005;
        /** Color of random point
         */
        public static final int Paint_Color=0x7f010003;
        /** Size of random point 
         */
        public static final int Paint_Width=0x7f010002;
        /**  whether the rectangle of random point are filled
         */
        public static final int fill=0x7f010001;
        /** Max value of random point
         */
        public static final int max=0x7f010000;
        /**  text size in circle
         */
        public static final int text_size=0x7f010007;
        /** text color in circle
         */
        public static final int value_text_color=0x7f010006;
        public static final int value_text_size=0x7f010008;
        public static final int percentLineColorLow=0x7f01000c;
        public static final int percentLineColorHight=0x7f01000d;
        public static final int allLineColor=0x7f01000b;
        public static final int currentNumber=0x7f010009;
        public static final int configNumber=0x7f01000a;
        public static final int currentColor=0x7f01000e;
        public static final int configColor=0x7f01000f;
        /** size of color point
         */
        public static final int lineHeight=0x7f010010;
        public static final int textSize=0x7f010011;
        public static final int back_color=0x7f010012;
        public static final int front_color1=0x7f010013;
        public static final int front_color2=0x7f010014;
        public static final int front_color3=0x7f010015;
        public static final int back_width=0x7f010016;
        public static final int front_width=0x7f010017;
        public static final int is_need_title=0x7f010018;
        public static final int is_need_content=0x7f010019;
        public static final int is_need_unit=0x7f01001a;
        public static final int is_need_dial=0x7f01001b;
        public static final int string_title=0x7f01001c;
        public static final int string_unit=0x7f01001d;
        public static final int total_engle=0x7f01001e;
        public static final int current_value=0x7f01001f;
        public static final int max_value=0x7f010020;
        public static final int thumb = 0x7f010021;
        public static final int thumbOffset = 0x7f010022;
        //  max value
        public static final int maxProgress = 0x7f010023;
        /** The width of the progress line for this SeekArc.
         */
        public static final int progressWidth = 0x7f010024;
        public static final int arcWidth = 0x7f010025;
        public static final int progress = 0x7f010026;
        public static final int rotation = 0x7f010027;
        public static final int startAngle = 0x7f010028;
        public static final int sweepAngle = 0x7f010029;
                
        public static final int arrayId = 0x7f010032;

        public static final int seekArcStyle = 0x7f010031;
        
        public static final int arcColor=0x7f01002a;
        public static final int progressColor = 0x7f01002b;
        public static final int roundEdges=0x7f01002c;
        public static final int touchInside=0x7f01002d;
        public static final int clockwise=0x7f01002e;
        public static final int enabled=0x7f01002f;
        public static final int arcTextSize=0x7f010030;
        
        public static final int gif=0x7f010033;
        public static final int auto_play=0x7f010034;
        
        public static final int gifViewStyle=0x7f010035;
      
    }
    
    
    
    public static final class styleable {
        public static final int[] custom = { 0x7f010032 };
        
        public static final int[] ShowPercentView={
        	0x7f010009,
        	0x7f01000a,
        	0x7f01000b,
        	0x7f01000c,
        	0x7f01000d,
        	0x7f01000e,
        	0x7f01000f,
        	0x7f010010,
        	0x7f010011 };
        
        public static final int ShowPercentView_currentNumber=0;  
        public static final int ShowPercentView_configNumber=1;  
        public static final int ShowPercentView_allLineColor=2;  
        public static final int ShowPercentView_percentLineColorLow=3;
        public static final int ShowPercentView_percentLineColorHight=4;
        public static final int ShowPercentView_currentColor=5;  
        public static final int ShowPercentView_configColor=6;  
        public static final int ShowPercentView_lineHeight=7;  
        public static final int ShowPercentView_textSize=8;  

        public static final int[] ColorArcProgressBar={
        	0x7f010012,
        	0x7f010013,
        	0x7f010014,
        	0x7f010015,
        	0x7f010016,
        	0x7f010017,
        	0x7f010018,
        	0x7f010019,
        	0x7f01001a,
        	0x7f01001b,
        	0x7f01001c,
        	0x7f01001d,
        	0x7f01001e,
        	0x7f01001f,
        	0x7f010020
        	};
        
        public static final int ColorArcProgressBar_back_color = 0;
        public static final int ColorArcProgressBar_front_color1 = 1;
        public static final int ColorArcProgressBar_front_color2 = 2;
        public static final int ColorArcProgressBar_front_color3 = 3;
        public static final int ColorArcProgressBar_back_width = 4;
        public static final int ColorArcProgressBar_front_width = 5;
        public static final int ColorArcProgressBar_is_need_title = 6;
        public static final int ColorArcProgressBar_is_need_content = 7;
        public static final int ColorArcProgressBar_is_need_unit = 8;
        public static final int ColorArcProgressBar_is_need_dial = 9;
        public static final int ColorArcProgressBar_string_title = 10;
        public static final int ColorArcProgressBar_string_unit = 11;
        public static final int ColorArcProgressBar_total_engle = 12;
        public static final int ColorArcProgressBar_current_value = 13;
        public static final int ColorArcProgressBar_max_value = 14;
        
        
        public static final int[] SeekArcTheme={0x7f010031};
        
        public static final int SeekArcTheme_seekArcStyle = 0;
        
        public static final int[] SeekArc = {
        	/**  The drawable for the seek thumb
             */
            0x7f010021,
        	/**
             * The overall thumb Offset for this SeekArc.
             */
            0x7f010022,
            // The max progress for this SeekArc.
            0x7f010023,
            /** The width of the progress line for this SeekArc.*/
            0x7f010024,
        	0x7f010025,
            /** Sets the progress of the SeekArc. */
        	0x7f010026,
            0x7f010027,
            0x7f010028,
            0x7f010029,
            0x7f01002a,
            0x7f01002b,
            0x7f01002c,
            0x7f01002d,
            0x7f01002e,
            0x7f01002f,
            0x7f010030
        };
        public static final int SeekArc_thumb = 0;
        public static final int SeekArc_thumbOffset = 1;
        public static final int SeekArc_maxProgress = 2;
        public static final int SeekArc_progressWidth = 3;
        public static final int SeekArc_arcWidth = 4;
        public static final int SeekArc_progress = 5;
        public static final int SeekArc_rotation = 6;
        public static final int SeekArc_startAngle = 7;
        public static final int SeekArc_sweepAngle = 8;
        public static final int SeekArc_arcColor = 9;
        public static final int SeekArc_progressColor = 10;
        public static final int SeekArc_roundEdges = 11;
        public static final int SeekArc_touchInside = 12;
        public static final int SeekArc_clockwise = 13;
        public static final int SeekArc_enabled = 14;
        public static final int SeekArc_arcTextSize = 15;
        
        public static final int[] CustomTheme={0x7f010035};
        
        public static final int CustomTheme_gifViewStyle = 0;
        
        public static final int[] GifView={0x7f010033,0x7f010034};
        
        public static final int GifView_gif=0;
        public static final int GifView_auto_play=1;
        
        
        public static final int custom_arrayId = 0;
    }
    
    public static final class anim {
        public static final int beok_animation=0x7f040000;
        public static final int loading_animation=0x7f040001;
    }
    public static final class array {
		public static final int chose_picture_array=0x7f060000;
		public static final int air_array=0x7f060001;
		public static final int more_hang_array=0x7f060002;
		public static final int more_cabinet_array=0x7f060003;
		public static final int week_array=0x7f060004;
		public static final int add_timer_array=0x7f060005;
		public static final int loop_mode=0x7f060006;
    }
    
	public static final class string {
		public static final int action_settings=0x7f0a000a;
		public static final int Centigrade = 0x7f0a0052;
		public static final int add = 0x7f0a0036;
		public static final int add_device = 0x7f0a0037;
		public static final int advance_setting_adj_text = 0x7f0a006e;
		public static final int advance_setting_cancel = 0x7f0a0056;
		public static final int advance_setting_complete = 0x7f0a0054;
		public static final int advance_setting_dif_text = 0x7f0a006b;
		public static final int advance_setting_fre1 = 0x7f0a005a;
		public static final int advance_setting_fre2 = 0x7f0a005b;
		public static final int advance_setting_fre_text = 0x7f0a006f;
		public static final int advance_setting_message = 0x7f0a0060;
		public static final int advance_setting_ok = 0x7f0a0055;
		public static final int advance_setting_osv_text = 0x7f0a006a;
		public static final int advance_setting_parameter_error = 0x7f0a005f;
		public static final int advance_setting_pon_text = 0x7f0a0070;
		public static final int advance_setting_poweron1 = 0x7f0a005c;
		public static final int advance_setting_poweron2 = 0x7f0a005d;
		public static final int advance_setting_query_fail = 0x7f0a005e;
		public static final int advance_setting_retry = 0x7f0a0061;
		public static final int advance_setting_retry_title = 0x7f0a0062;
		public static final int advance_setting_sen1 = 0x7f0a0057;
		public static final int advance_setting_sen2 = 0x7f0a0058;
		public static final int advance_setting_sen3 = 0x7f0a0059;
		public static final int advance_setting_sen_text = 0x7f0a0069;
		public static final int advance_setting_settemp = 0x7f0a0063;
		public static final int advance_setting_settemp1 = 0x7f0a0064;
		public static final int advance_setting_settemp2 = 0x7f0a0065;
		public static final int advance_setting_settemp3 = 0x7f0a0066;
		public static final int advance_setting_settemp4 = 0x7f0a0067;
		public static final int advance_setting_svh_text = 0x7f0a006c;
		public static final int advance_setting_svl_text = 0x7f0a006d;
		public static final int advance_setting_title = 0x7f0a0053;
		public static final int advance_setting_title2 = 0x7f0a0068;
		public static final int app_name = 0x7f0a0001;
		public static final int auto_update = 0x7f0a0044;
		public static final int auto_update_hint = 0x7f0a0045;
		public static final int btn_EasyConfig_v1 = 0x7f0a0012;
		public static final int btn_EasyConfig_v2 = 0x7f0a0011;
		public static final int btn_init_network_lib = 0x7f0a000b;
		public static final int btn_probe_list = 0x7f0a000c;
		public static final int btn_sp2_switch_off = 0x7f0a000e;
		public static final int btn_sp2_switch_on = 0x7f0a000d;
		public static final int cancel = 0x7f0a0003;
		public static final int click_open = 0x7f0a0041;
		public static final int close = 0x7f0a0005;
		public static final int config_device_add_fail = 0x7f0a0072;
		public static final int config_device_add_waiting = 0x7f0a0071;
		public static final int config_device_check = 0x7f0a0073;
		public static final int config_device_check2 = 0x7f0a0074;
		public static final int config_device_help_info = 0x7f0a0075;
		public static final int config_fail = 0x7f0a003f;
		public static final int config_page_hint = 0x7f0a0038;
		public static final int config_success = 0x7f0a0040;
		public static final int configing_hint = 0x7f0a003e;
		public static final int control_device_auto = 0x7f0a007d;
		public static final int control_device_auto_temp = 0x7f0a007e;
		public static final int control_device_fre_fail = 0x7f0a0079;
		public static final int control_device_hand = 0x7f0a007c;
		public static final int control_device_intemp = 0x7f0a0082;
		public static final int control_device_lock_fail = 0x7f0a0078;
		public static final int control_device_mode_fail = 0x7f0a007f;
		public static final int control_device_out_fail = 0x7f0a008c;
		public static final int control_device_outtemp = 0x7f0a0083;
		public static final int control_device_poweron_fail = 0x7f0a0077;
		public static final int control_device_query_fail = 0x7f0a0081;
		public static final int control_device_refresh_fail = 0x7f0a0076;
		public static final int control_device_settemp = 0x7f0a0084;
		public static final int control_device_sv_fail = 0x7f0a0080;
		public static final int control_device_time_fail = 0x7f0a007a;
		public static final int control_device_time_suc = 0x7f0a007b;
		public static final int delete_device_hint = 0x7f0a0009;
		public static final int device_button_auto = 0x7f0a00b2;
		public static final int device_button_power = 0x7f0a00b0;
		public static final int device_button_senior = 0x7f0a00b1;
		public static final int device_list = 0x7f0a0008;
		public static final int device_lock = 0x7f0a0032;
		public static final int device_reset = 0x7f0a002b;
		public static final int display_password = 0x7f0a003b;
		public static final int double_click_exit = 0x7f0a0019;
		public static final int edit_name = 0x7f0a0034;
		public static final int err_auth_fail = 0x7f0a0026;
		public static final int err_default = 0x7f0a00bb;
		public static final int err_network = 0x7f0a001e;
		public static final int err_network_ont_wifi = 0x7f0a0021;
		public static final int err_no_memory = 0x7f0a0029;
		public static final int err_not_access = 0x7f0a0024;
		public static final int err_not_auth = 0x7f0a0025;
		public static final int err_not_exist = 0x7f0a002a;
		public static final int err_not_init = 0x7f0a0028;
		public static final int err_not_network_pause = 0x7f0a0027;
		public static final int err_not_support = 0x7f0a0023;
		public static final int err_on_network = 0x7f0a001d;
		public static final int err_system = 0x7f0a001f;
		public static final int error_get_skin = 0x7f0a0020;
		public static final int every_day = 0x7f0a004a;
		public static final int exit = 0x7f0a0004;
		public static final int firmware_update = 0x7f0a0042;
		public static final int firmware_version = 0x7f0a0043;
		public static final int force_update = 0x7f0a0046;
		public static final int format_version = 0x7f0a0049;
		public static final int fre_mode = 0x7f0a004f;
		public static final int hint = 0x7f0a0030;
		public static final int landing = 0x7f0a002f;
		public static final int loading_dialog = 0x7f0a0051;
		public static final int local_state = 0x7f0a002e;
		public static final int loop_mode = 0x7f0a004d;
		public static final int mac = 0x7f0a0035;
		public static final int main_change_edit = 0x7f0a00a5;
		public static final int main_change_move = 0x7f0a00a4;
		public static final int main_config = 0x7f0a00af;
		public static final int main_delete = 0x7f0a0091;
		public static final int main_edit = 0x7f0a008d;
		public static final int main_lock = 0x7f0a008e;
		public static final int main_modify = 0x7f0a0090;
		public static final int main_modify_fail = 0x7f0a0092;
		public static final int main_search = 0x7f0a00ae;
		public static final int main_unlock = 0x7f0a008f;
		public static final int max_16_task = 0x7f0a004c;
		public static final int name = 0x7f0a0031;
		public static final int new_off_line = 0x7f0a0007;
		public static final int new_off_remote = 0x7f0a002d;
		public static final int poweron_mode = 0x7f0a0050;
		public static final int probe_list_code_error_1 = 0x7f0a00a6;
		public static final int probe_list_code_error_2 = 0x7f0a00a7;
		public static final int probe_list_code_error_3 = 0x7f0a00a8;
		public static final int probe_list_code_error_4 = 0x7f0a00a9;
		public static final int probe_list_code_error_5 = 0x7f0a00aa;
		public static final int probe_list_code_error_6 = 0x7f0a00ab;
		public static final int probe_list_code_error_7 = 0x7f0a00ac;
		public static final int refresh_hint = 0x7f0a00ad;
		public static final int remind_reset = 0x7f0a00b4;
		public static final int remind_sv = 0x7f0a00b5;
		public static final int remind_sv_degree = 0x7f0a00ba;
		public static final int remind_sv_svherror = 0x7f0a00b7;
		public static final int remind_sv_svlerror = 0x7f0a00b6;
		public static final int remind_svh_error = 0x7f0a00b8;
		public static final int remind_svh_svlerror = 0x7f0a00b9;
		public static final int remind_title = 0x7f0a00b3;
		public static final int reset = 0x7f0a0006;
		public static final int run_one_time = 0x7f0a004b;
		public static final int save = 0x7f0a0022;
		public static final int saving = 0x7f0a0033;
		public static final int sen_mode = 0x7f0a004e;
		public static final int setting_set_temps1 = 0x7f0a0093;
		public static final int setting_set_temps2 = 0x7f0a0094;
		public static final int setting_set_temps3 = 0x7f0a0095;
		public static final int setting_set_temps4 = 0x7f0a0096;
		public static final int setting_set_temps5 = 0x7f0a0097;
		public static final int setting_set_temps6 = 0x7f0a0098;
		public static final int setting_set_temps_no1 = 0x7f0a0099;
		public static final int setting_set_temps_no2 = 0x7f0a009a;
		public static final int ssid = 0x7f0a0039;
		public static final int start = 0x7f0a003c;
		public static final int start_cancel = 0x7f0a003d;
		public static final int time_schedule_time1 = 0x7f0a009d;
		public static final int time_schedule_time2 = 0x7f0a009e;
		public static final int time_schedule_time3 = 0x7f0a009f;
		public static final int time_schedule_time4 = 0x7f0a00a0;
		public static final int time_schedule_time5 = 0x7f0a00a1;
		public static final int time_schedule_time6 = 0x7f0a00a2;
		public static final int time_schedule_title = 0x7f0a009b;
		public static final int time_schedule_workday_config = 0x7f0a009c;
		public static final int time_schedule_workend_config = 0x7f0a00a3;
		public static final int title_activity_my_test = 0x7f0a0000;
		public static final int toast_lib_init_fail = 0x7f0a0017;
		public static final int toast_lib_init_success = 0x7f0a0016;
		public static final int toast_probe_no_device = 0x7f0a0014;
		public static final int toast_probe_to_show_new_device = 0x7f0a0013;
		public static final int tv_warn = 0x7f0a000f;
		public static final int tv_warn_probe_to_find_device = 0x7f0a0015;
		public static final int tv_warn_wifi_ssid_password = 0x7f0a0010;
		public static final int update_content = 0x7f0a001c;
		public static final int update_success = 0x7f0a0048;
		public static final int update_title = 0x7f0a001b;
		public static final int url = 0x7f0a0047;
		public static final int use_rom = 0x7f0a001a;
		public static final int warn_sdcard_miss = 0x7f0a0018;
		public static final int wating = 0x7f0a002c;
		public static final int week_fri = 0x7f0a0089;
		public static final int week_mon = 0x7f0a0085;
		public static final int week_sat = 0x7f0a008a;
		public static final int week_sun = 0x7f0a008b;
		public static final int week_thu = 0x7f0a0088;
		public static final int week_tue = 0x7f0a0086;
		public static final int week_wed = 0x7f0a0087;
		public static final int wifi_password = 0x7f0a003a;
		public static final int yes = 0x7f0a0002;
    }
    
    
    
    public static final class id {
        public static final int qr_message=0x7f090020;
        public static final int state=0x7f090021;
        public static final int device_list_view = 0x7f090022;
        public static final int add_device_layout = 0x7f090023;
        public static final int device_icon = 0x7f09001e;
        public static final int device_name = 0x7f09001f;
        
        public static final int config_layout = 0x7f090011;
        public static final int config_start_layout = 0x7f090012;
        public static final int cropImageView = 0x7f090017;
        public static final int btn_start = 0x7f090016;
        public static final int btn_cancel = 0x7f090018;
        public static final int btn_rotate = 0x7f090019;
        public static final int btn_save = 0x7f09001a;
        
        public static final int popup_layout = 0x7f09000f;
        public static final int popup_text = 0x7f090010;
        public static final int cancel_text = 0x7f09000e;
        public static final int content_list = 0x7f09000d;
        public static final int pickdate = 0x7f09000c;  
        public static final int showdate = 0x7f09000b;  
        public static final int cmd_data = 0x7f09000a;
       
        public static final int btn_enable = 0x7f090009;
        public static final int weeks = 0x7f09001c;
        public static final int delay_time = 0x7f09001d;
        
        public static final int showtime = 0x7f090000;  
        public static final int picktime = 0x7f090001;  
        public static final int week_7 = 0x7f090002;  
        public static final int week_1 = 0x7f090003;  
        public static final int week_2 = 0x7f090004;  
        public static final int week_3 = 0x7f090005;  
        public static final int week4 = 0x7f090006;
        public static final int week_5 = 0x7f090007;
        public static final int week_6 = 0x7f090008;
        
        public static final int timer = 0x7f09001b;
        
       
        public static final int device_lock_layout = 0x7f090025;
        public static final int lock = 0x7f090026;
        public static final int mac = 0x7f090027;
        public static final int firmware_version = 0x7f090028;
        public static final int remote_version = 0x7f090029;
        public static final int btn_auto_update = 0x7f09002a;
        public static final int edit_name_bg = 0x7f09002b;
        public static final int force_update_url = 0x7f09002c;
        public static final int btn_force_update = 0x7f09002d;
        public static final int progressBar1 = 0x7f09002e;
        public static final int message = 0x7f09002f;
        public static final int notify_icon = 0x7f090030;
        public static final int notify_text = 0x7f090031;
        public static final int notify_pb = 0x7f090032;
        public static final int btn_update = 0x7f090035;
        public static final int send_button = 0x7f090034;
        public static final int timer_button = 0x7f090036;
        public static final int send_data = 0x7f090037;
        public static final int receive_data = 0x7f090038;
        public static final int body = 0x7f09003d;
        public static final int delay_listview = 0x7f09003a;
        public static final int timer_listview = 0x7f090039;
        public static final int cycle_listview = 0x7f09003b;
        public static final int title = 0x7f090040;
        public static final int title_layout = 0x7f09003e;
        public static final int btn_return = 0x7f09003f;
        public static final int back = 0x7f090033;
        public static final int btn_right = 0x7f090041;
        public static final int imageView = 0x7f090042;
        
        public static final int body_bg = 0x7f09003c;
        public static final int txt_probe = 0x7f090045;
        public static final int txt_refresh = 0x7f090043;
        public static final int ll_probe = 0x7f090044;
        public static final int iv_refresh = 0x7f090049;
        public static final int ll_config = 0x7f090046;
        public static final int txt_config = 0x7f090047;
        public static final int scrollView1 = 0x7f09004c;
        public static final int ll_power = 0x7f090061;
        public static final int txt_power = 0x7f090063;
        public static final int img_power = 0x7f090062;
        public static final int ll_mode = 0x7f090064;
        public static final int imageView1 = 0x7f09005c;
        public static final int txt_mode = 0x7f090066;
        public static final int img_mode = 0x7f090065;
        public static final int ll_lock = 0x7f090058;
        public static final int imageView2 = 0x7f09005d;
        public static final int img_lock = 0x7f090059;
        public static final int ll_fre = 0x7f090056;
        public static final int imageView3 = 0x7f090087;
        public static final int img_fre = 0x7f090057;
        public static final int ll_time = 0x7f09005b;
        public static final int imageView4 = 0x7f090088;
        public static final int txt_time = 0x7f09006a;
        public static final int txt_pv = 0x7f09005a;
        
        public static final int ll_setting = 0x7f090067;
        public static final int imageView5 = 0x7f090089;
        public static final int txt_setting = 0x7f090069;
        public static final int img_setting = 0x7f090068;
        public static final int set_temp = 0x7f09005f;
        public static final int txt_set_temp = 0x7f09005e;
        public static final int time_schedule = 0x7f090060;
        public static final int spinner_sen = 0x7f09004d;
        
        public static final int txt_osv = 0x7f09004e;
        public static final int txt_dif = 0x7f09004f;
        public static final int txt_svh = 0x7f090050;
        public static final int txt_svl = 0x7f090051;
        public static final int spinner_poweron = 0x7f090054;
        
        public static final int txt_sc = 0x7f090052;
        public static final int tv_help = 0x7f090055;
        public static final int spinner_fre = 0x7f090053;
        public static final int txt_week = 0x7f09006b;
        
        public static final int room_temp = 0x7f09007d;
   	 	public static final int power_onoff = 0x7f09007c;
   	 	public static final int seekBar1 = 0x7f090082;
   	 	public static final int tipTextView = 0x7f090080;
   	 	public static final int name = 0x7f090081;

   	 	public static final int imageView6 = 0x7f09008a;
   	 	public static final int ll_misc = 0x7f090078;
   	 	public static final int tv_name = 0x7f090079;
   	 	public static final int tv_type = 0x7f09007a;
   	 	public static final int tv_mac = 0x7f09007b;
   	 	
   	 	public static final int ll_test = 0x7f090096;
   	 	public static final int txt_sv1 = 0x7f090098;
   	 	public static final int spinner1 = 0x7f090095;
   	 	public static final int txt_timer1 = 0x7f090097;
   	 	public static final int txt_sv2 = 0x7f09009a;
   	 	public static final int txt_timer2 = 0x7f090099;
   	 	public static final int txt_sv3 = 0x7f09009c;
   	 	public static final int txt_timer3 = 0x7f09009b;
   	 	public static final int txt_sv4 = 0x7f09009e;
   	 	public static final int txt_timer4 = 0x7f09009d;
   	 	public static final int txt_sv5 = 0x7f0900a0;
   	 	public static final int txt_timer5 = 0x7f09009f;
   	 	public static final int txt_sv6 = 0x7f0900a2;
   	 	public static final int txt_timer6 = 0x7f0900a1;
   	 	public static final int txt_sv7 = 0x7f0900a4;
   	 	public static final int txt_timer7 = 0x7f0900a3;
   	 	public static final int txt_sv8 = 0x7f0900a6;
   	 	public static final int txt_timer8 = 0x7f0900a5;
   	 	public static final int txt_wordend = 0x7f0900a7;
   	 	public static final int imageView7 = 0x7f090092;
   	 	public static final int imageView8 = 0x7f090094;
   	 	public static final int tableRow1 = 0x7f09008b;
   	 	public static final int tableRow2 = 0x7f09008c;
   	 	public static final int tableRow3 = 0x7f09008d;
   	 	public static final int tableRow4 = 0x7f09008e;
   	 	public static final int tableRow5 = 0x7f09008f;
   	 	public static final int tableRow6 = 0x7f090090;
   	 	public static final int tableRow7 = 0x7f090091;
   	 	public static final int tableRow8 = 0x7f090093;
   	 	
   	 	public static final int dialog_view = 0x7f09007e;
   	 	public static final int img = 0x7f09007f;

   	 	public static final int ssid = 0x7f090013;
   	 	public static final int password = 0x7f090014;
   	 	public static final int pass_show = 0x7f090015;
   	 	public static final int user_name = 0x7f090024;
   	 	public static final int txt_drag_menu = 0x7f090048;
   	 	public static final int swipeRefreshLayout = 0x7f09004a;
   	 	public static final int btn_refresh = 0x7f09004b;
   	 	public static final int img_valve = 0x7f09006c;
   	 	public static final int toggleButton1 = 0x7f09006d;
   	 	public static final int img_temp_sub = 0x7f09006e;
   	 	public static final int img_temp_add = 0x7f09006f;
   	 	public static final int myArcView = 0x7f090070;
   	 	public static final int ll_sv = 0x7f090071;
   	 	public static final int txt_set_temp1 = 0x7f090072;
   	 	public static final int ll_time_list = 0x7f090073;
   	 	public static final int ll_device_list = 0x7f090074;
   	 	public static final int syncHorizontalScrollView = 0x7f090075;
   	 	public static final int viewpager = 0x7f090076;
   	 	public static final int txt_set_temp111 = 0x7f090077;
   	 	public static final int close = 0x7f090083;
   	 	public static final int rl_nav = 0x7f090084;
   	 	public static final int rg_nav_content = 0x7f090085;
   	 	public static final int iv_nav_indicator = 0x7f090086;
    }
    
    
    public static final class drawable {
        public static final int launch_bg= 0x7f020095;
        public static final int switch_on=0x7f0200d7;
        public static final int switch_off=0x7f0200d5;
        public static final int thumb=0x7f0200dd;
        
        public static final int launch_bgd = 0x7f020096;
        public static final int launch_bge = 0x7f020097;
        public static final int launch_bgf = 0x7f020098;
        public static final int home_logo=0x7f020090;
        public static final int icon = 0x7f020093;
        public static final int btn_bg = 0x7f020041;
        public static final int btn_fun = 0x7f02004c;
        public static final int btn_hand = 0x7f02004d;
        public static final int btn_power = 0x7f020057;
        public static final int btn_refresh = 0x7f020058;
        public static final int btn_setting = 0x7f020059;
        public static final int house = 0x7f020091;
        public static final int line_long = 0x7f02009b;
        public static final int point1 = 0x7f0200b0;
        public static final int point2 = 0x7f0200b1;
        public static final int timer1 = 0x7f0200df;
        public static final int timer2 = 0x7f0200e0;
        public static final int timer3 = 0x7f0200e1;
        public static final int timer4 = 0x7f0200e2;
        public static final int timer5 = 0x7f0200e3;
        public static final int timer6 = 0x7f0200e4;
        public static final int beok_a = 0x7f02000d;
        public static final int beok_b = 0x7f02000f;
        public static final int beok_c = 0x7f020011;
        public static final int beok_d = 0x7f020013;
        public static final int beok_e = 0x7f020015;
        public static final int beok_f = 0x7f020017;
        public static final int beok_g = 0x7f020019;
        public static final int beok_h = 0x7f02001b;
        public static final int beok_i = 0x7f02001d;
        public static final int beok_j = 0x7f02001f;
        public static final int beok_k = 0x7f020021;
        public static final int beok_l = 0x7f020023;
        public static final int beok_m = 0x7f020025;
        public static final int beok_n = 0x7f020027;
        public static final int beok_o = 0x7f020029;
        public static final int beok_p = 0x7f02002b;
        public static final int beok_q = 0x7f02002d;
        public static final int beok_r = 0x7f02002f;
        public static final int beok_s = 0x7f020031;
        public static final int beok_t = 0x7f020033;
        public static final int beok_u = 0x7f020035;
        public static final int beok_aa = 0x7f02000e;
        public static final int beok_v = 0x7f020037;
        public static final int beok_bb = 0x7f020010;
        public static final int beok_w = 0x7f020038;
        public static final int beok_cc = 0x7f020012;
        public static final int beok_x = 0x7f020039;
        public static final int beok_dd = 0x7f020014;
        public static final int beok_y = 0x7f02003a;
        public static final int beok_ee = 0x7f020016;
        public static final int beok_z = 0x7f02003b;
        public static final int beok_ff = 0x7f020018;
        public static final int beok_gg = 0x7f02001a;
        public static final int beok_hh = 0x7f02001c;
        public static final int beok_ii = 0x7f02001e;
        public static final int beok_jj = 0x7f020020;
        public static final int beok_kk = 0x7f020022;
        public static final int beok_ll = 0x7f020024;
        public static final int beok_mm = 0x7f020026;
        public static final int beok_nn = 0x7f020028;
        public static final int beok_oo = 0x7f02002a;
        public static final int beok_pp = 0x7f02002c;
        public static final int beok_qq = 0x7f02002e;
        public static final int beok_rr = 0x7f020030;
        public static final int beok_ss = 0x7f020032;
        public static final int beok_tt = 0x7f020034;
        public static final int beok_uu = 0x7f020036;
        public static final int device_icon = 0x7f02007f;
        public static final int left = 0x7f020099;
        public static final int right = 0x7f0200bd;
        
        
        public static final int d0 = 0x7f020073;
        public static final int d1 = 0x7f020074;
        public static final int d2 = 0x7f020075;
        public static final int d3 = 0x7f020076;
        public static final int d4 = 0x7f020077;
        public static final int d5 = 0x7f020078;
        public static final int d6 = 0x7f020079;
        public static final int d7 = 0x7f02007a;
        public static final int d8 = 0x7f02007b;
        public static final int d9 = 0x7f02007c;
        
        
        public static final int dpoint = 0x7f020084;
        public static final int auto = 0x7f02000b;
        public static final int manual = 0x7f0200a5;
        public static final int power = 0x7f0200b3;
        public static final int gb_w = 0x7f02008b;
        public static final int mm_trans = 0x7f0200a8;
        
        public static final int blue_line = 0x7f02003f;
        public static final int blue_add = 0x7f02003e;
        public static final int blue_sub = 0x7f020040;
        public static final int enter = 0x7f02008a;

        public static final int ab = 0x7f020000;
        public static final int add_btn = 0x7f020001;
        public static final int alert_item_bar = 0x7f020002;
        public static final int alert_item_bar_2 = 0x7f020003;
        public static final int alert_item_normal = 0x7f020004;
        public static final int alert_item_press = 0x7f020005;
        public static final int alert_item_selector = 0x7f020006;
        public static final int analog_clock = 0x7f020007;
        public static final int app_icon = 0x7f020008;
        public static final int arrow_down = 0x7f020009;
        public static final int arrow_up = 0x7f02000a;
        public static final int auto3 = 0x7f02000c;
        public static final int bl_alert_item_cancel_selector = 0x7f02003c;
        public static final int bl_alert_item_selector = 0x7f02003d;
        public static final int btn_bg_2 = 0x7f020042;
        public static final int btn_bg_2new = 0x7f020043;
        public static final int btn_bg_new = 0x7f020044;
        public static final int btn_cancel = 0x7f020045;
        public static final int btn_cancel2 = 0x7f020046;
        public static final int btn_cancel_selector = 0x7f020047;
        public static final int btn_check = 0x7f020048;
        public static final int btn_close_normal = 0x7f020049;
        public static final int btn_close_press = 0x7f02004a;
        public static final int btn_close_selector = 0x7f02004b;
        public static final int btn_mode_normal = 0x7f02004e;
        public static final int btn_mode_press = 0x7f02004f;
        public static final int btn_mode_selector = 0x7f020050;
        public static final int btn_normal = 0x7f020051;
        public static final int btn_open_normal = 0x7f020052;
        public static final int btn_open_press = 0x7f020053;
        public static final int btn_open_selector = 0x7f020054;
        public static final int btn_open_timer_selector = 0x7f020055;
        public static final int btn_point = 0x7f020056;
        public static final int btn_tem = 0x7f02005a;
        public static final int btn_tem_add = 0x7f02005b;
        public static final int btn_tem_red = 0x7f02005c;
        public static final int btn_time_moral = 0x7f02005d;
        public static final int btn_time_press = 0x7f02005e;
        public static final int btn_timer = 0x7f02005f;
        public static final int btn_timer2 = 0x7f020060;
        public static final int btn_timer_pressed = 0x7f020061;
        public static final int btn_timer_selector = 0x7f020062;
        public static final int btn_weed = 0x7f020063;
        public static final int check_box = 0x7f020064;
        public static final int check_normal = 0x7f020065;
        public static final int check_press = 0x7f020066;
        public static final int circle_input_bg = 0x7f020067;
        public static final int clean_valid = 0x7f020068;
        public static final int clean_valid_pressed = 0x7f020069;
        public static final int config_progress_bg = 0x7f02006a;
        public static final int control_device_bg = 0x7f02006b;
        public static final int control_device_bottom_bg = 0x7f02006c;
        public static final int control_device_top_bg = 0x7f02006d;
        public static final int cool_valid = 0x7f02006e;
        public static final int cool_valid2 = 0x7f02006f;
        public static final int coper_confim = 0x7f020070;
        public static final int coper_return = 0x7f020071;
        public static final int coper_rotate = 0x7f020072;
        public static final int dehumidification_valid = 0x7f02007d;
        public static final int dehumidification_valid2 = 0x7f02007e;
        public static final int device_icon2 = 0x7f020080;
        public static final int device_icon2old = 0x7f020081;
        public static final int dish_search = 0x7f020082;
        public static final int dish_search2 = 0x7f020083;
        public static final int eco_valid = 0x7f020085;
        public static final int eco_valid_pressed = 0x7f020086;
        public static final int edit_text_bg = 0x7f020087;
        public static final int electric_heating_valid = 0x7f020088;
        public static final int electric_heating_valid_pressed = 0x7f020089;
        public static final int healthy_valid = 0x7f02008c;
        public static final int healthy_valid_pressed = 0x7f02008d;
        public static final int heat_valid = 0x7f02008e;
        public static final int heat_valid2 = 0x7f02008f;
        public static final int ico_launcher = 0x7f020092;
        public static final int input_bg = 0x7f020094;
        public static final int left_new = 0x7f02009a;
        public static final int list_item_white_selector = 0x7f02009c;
        public static final int loading = 0x7f02009d;
        public static final int loading2 = 0x7f02009e;
        public static final int loading_bg = 0x7f02009f;
        public static final int logo_aux = 0x7f0200a0;
        public static final int main_bottom_bg1 = 0x7f0200a1;
        public static final int main_bottom_bg2 = 0x7f0200a2;
        public static final int main_top_bg = 0x7f0200a3;
        public static final int maintab_toolbar_bg = 0x7f0200a4;
        public static final int manual3 = 0x7f0200a6;
        public static final int map_pinb_lack = 0x7f0200a7;
        public static final int more_device_add = 0x7f0200a9;
        public static final int off = 0x7f0200aa;
        public static final int on = 0x7f0200ab;
        public static final int open_anim_image = 0x7f0200ac;
        public static final int open_bg = 0x7f0200ad;
        public static final int open_bg_fragment = 0x7f0200ae;
        public static final int point = 0x7f0200af;
        public static final int point_check_box = 0x7f0200b2;
        public static final int power2 = 0x7f0200b4;
        public static final int power2_off = 0x7f0200b5;
        public static final int power_off = 0x7f0200b6;
        public static final int power_on_off = 0x7f0200b7;
        public static final int power_on_off_gray = 0x7f0200b8;
        public static final int progress_dialog_bg = 0x7f0200b9;
        public static final int refresh = 0x7f0200ba;
        public static final int refresh2 = 0x7f0200bb;
        public static final int reply_btn_normal = 0x7f0200bc;
        public static final int s_init = 0x7f0200be;
        public static final int s_local = 0x7f0200bf;
        public static final int s_new = 0x7f0200c0;
        public static final int s_off_line = 0x7f0200c1;
        public static final int s_remote = 0x7f0200c2;
        public static final int s_remote2 = 0x7f0200c3;
        public static final int scrubber_control_disabled_holo = 0x7f0200c4;
        public static final int scrubber_control_focused_holo = 0x7f0200c5;
        public static final int scrubber_control_normal_holo = 0x7f0200c6;
        public static final int scrubber_control_pressed_holo = 0x7f0200c7;
        public static final int seek_arc_control_selector = 0x7f0200c8;
        public static final int seek_bar_nor = 0x7f0200c9;
        public static final int seek_img = 0x7f0200ca;
        public static final int setting_blue = 0x7f0200cb;
        public static final int setting_blue2 = 0x7f0200cc;
        public static final int setting_blue3 = 0x7f0200cd;
        public static final int setting_blue4 = 0x7f0200ce;
        public static final int setting_blue5 = 0x7f0200cf;
        public static final int sleep_valid = 0x7f0200d0;
        public static final int sleep_valid_pressed = 0x7f0200d1;
        public static final int spark = 0x7f0200d2;
        public static final int spark_gray = 0x7f0200d3;
        public static final int start_config = 0x7f0200d4;
        public static final int switch_off_normal = 0x7f0200d6;
        public static final int tabswitcher_long = 0x7f0200d8;
        public static final int tabswitcher_short = 0x7f0200d9;
        public static final int tem0_0 = 0x7f0200da;
        public static final int tem0_5 = 0x7f0200db;
        public static final int tem_unit = 0x7f0200dc;
        public static final int time_schedule = 0x7f0200de;
        public static final int ventilation_valid = 0x7f0200e5;
        public static final int ventilation_valid2 = 0x7f0200e6;
        public static final int wait = 0x7f0200e7;
        public static final int white_map_pin = 0x7f0200e8;
        public static final int wind_swinging_valid = 0x7f0200e9;
        public static final int wind_swinging_valid_pressed = 0x7f0200ea;
        
    }
    
    
    public static final class color {
    	public static final int viewfinder_mask = 0x7f07000c;
    	public static final int viewfinder_frame= 0x7f07000a;
    	public static final int viewfinder_laser = 0x7f07000b;
    	public static final int eair_item_press = 0x7f070013;
    	
      	public static final int default_blue_light = 0x7f070016;
    	
    	public static final int possible_result_points=0x7f07000d;
    	
    	public static final int result_view=0x7f07000e;

       /**弧形背景颜色**/
       public static final int arc_color = 0x7f070017;
       /**弧形进度颜色**/
       public static final int arc_select_orange = 0x7f070018;
       
       public static final int btn_text_color_selector = 0x7f07001a;
       
       public static final int progress_color=0x7f070019;

	public static final int color_black = 0x7f070000;
	public static final int color_gray = 0x7f070001;
	public static final int color_air_bad = 0x7f070002;
	public static final int color_air_normal = 0x7f070003;
	public static final int color_air_good = 0x7f070004;
	public static final int color_air_best = 0x7f070005;
	public static final int color_standby = 0x7f070006;
	public static final int green_360 = 0x7f070007;
	public static final int color_filter_text = 0x7f070008;
	public static final int color_filter_warn_text = 0x7f070009;
	
	
	public static final int color_blue=0x7f070010;
	public static final int color_black_gray=0x7f07000f;
	public static final int color_white=0x7f070011;
	public static final int color_orange=0x7f070012;
	
	public static final int progress_gray=0x7f070014;
	public static final int progress_gray_dark=0x7f070015;
	
}
    public static final class style {
        public static final int AppBaseTheme = 0x7f0b0000;
        public static final int AppTheme = 0x7f0b0001;
        public static final int loading_dialog=0x7f0b0002;
        public static final int SeekArc=0x7f0b0003;
        public static final int SeekArcLight=0x7f0b0004;
        public static final int Widget_GifView=0x7f0b0006;
        
        public static final int Theme_Start=0x7f0b0005;
       
        
    }
    
    
    public static final class layout {
        public static final int activity_main = 0x7f030001;
        public static final int activity_main2 = 0x7f030002;
        public static final int device_list_layout = 0x7f030011;
        public static final int control_device_layout = 0x7f030007;
        public static final int device_list_item = 0x7f03000d;
        
        public static final int popup = 0x7f030014;
        public static final int advance_setting = 0x7f030003;
        
        public static final int config_device_layout = 0x7f030004;
        public static final int loading_dialog = 0x7f030012;
        
        
        public static final int modify_device_name = 0x7f030013;
        
        public static final int device_list_item_layout = 0x7f03000e;
        
        public static final int control_device_layout2 = 0x7f030008;
        public static final int control_device_layout3 = 0x7f030009;
        public static final int control_device_layout33 = 0x7f03000a;
        public static final int device_list_item_layout2 = 0x7f03000f;
        public static final int device_list_item_layout3 = 0x7f030010;
        
        public static final int config_device_layout2 = 0x7f030005;
    	public static final int config_device_layout3 = 0x7f030006;
    	public static final int control_device_layout4_lrf = 0x7f03000b;
    	public static final int control_device_layout5_lrf = 0x7f03000c;
    	public static final int time_schedule_setting = 0x7f03001b;
    	public static final int time_schedule_setting2 = 0x7f03001c;
    	public static final int time_schedule_setting3 = 0x7f03001d;
    	public static final int time_schedule_setting4 = 0x7f03001e;
    	public static final int time_schedule_setting5 = 0x7f03001f;
    	public static final int time_schedule_setting6 = 0x7f030020;
    	public static final int simple_spinner_item = 0x7f030015;
    	public static final int simple_spinner_item2 = 0x7f030016;
    	public static final int sv_alertdialog = 0x7f030017;
    	public static final int sv_alertdialog2 = 0x7f030018;
    	public static final int sync_hsv_item = 0x7f030019;
    	public static final int sync_nav_radiogroup_item = 0x7f03001a;
    	public static final int activity_loading = 0x7f030000;
    	public static final int title_layout = 0x7f030021;
    	
    }
    
    
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        
    }
    
    public static final class raw {
    	public static final int aa = 0x7f050000;
    	public static final int bb = 0x7f050001;
    	public static final int beok = 0x7f050002;
    	public static final int fatpo = 0x7f050003;
    	public static final int house = 0x7f050004;
    	public static final int isok = 0x7f050005;
    }
}

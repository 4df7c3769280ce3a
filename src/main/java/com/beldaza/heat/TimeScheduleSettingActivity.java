/*
 * Lets the user view and edit a heating controller's schedule and send it to the device. The
 * schedule has eight switch times, eight preset temperatures and a week-split mode. Values are
 * copied from the shared MyApplication.ret buffer into local arrays, shown as text, and changed in
 * a time picker or a half-degree seekbar dialog. Both dialogs read txt_no and a target TextView
 * that the click listener sets just before opening them. The back key and the return button call
 * Synchronize, which writes the mode and then the schedule over BLNetwork passthrough, copies
 * accepted values into MyApplication.ret and finishes. Refresh rereads the device and redraws.
 */
package com.beldaza.heat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.com.broadlink.blnetwork.BLNetwork;

import com.beldaza.heat.modbus.MyApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class TimeScheduleSettingActivity extends Activity{
	
	/**
	 * Taken from MyApplication; every device exchange goes through its requestDispatch, which
	 * takes a JSON string and returns a JSON string.
	 */
	private BLNetwork mBlNetwork;
	
	/**
	 * Key names for the passthrough request and reply; a reply code of 0 is treated as success.
	 */
	private String api_id="api_id";
	private String command="command";
	private String CODE="code";
	private String MSG="msg";
	
	/**
	 * Spinner labels; spinner position 0..2 corresponds to mode value 1..3, since initView
	 * subtracts 1 and Synchronize adds 1.
	 */
	private String[] loop_mode;
	/**
	 * Low nibble of status byte 7; while it is 0, Synchronize keeps it 0 and changes only the high
	 * nibble.
	 */
	private byte loop;
	/**
	 * High nibble of status byte 7, the selected week-split mode, expected to be 1..3 so it maps
	 * to a spinner position.
	 */
	private byte loop_backup;
	/**
	 * Byte 8 of the status buffer, sent back unchanged as the low byte of the mode frame.
	 */
	private byte sen;
	/**
	 * Upper and lower preset limits from bytes 11 and 12, in whole degrees; they are doubled
	 * wherever they are compared with sv3.
	 */
	private byte svh;
	private byte svl;
	/**
	 * Eight switch times taken from hour/minute byte pairs starting at offset 23; they are edited
	 * in place and sent back in the same order.
	 */
	private byte timer_hour[];
	private byte timer_min[];
	/**
	 * Eight preset temperatures from bytes 39..46 in half-degree units, so 45 means 22.5 degrees;
	 * the dialog treats 0 as a separate unset state.
	 */
	private byte sv3[];
	/**
	 * Bytes of the latest reply decoded by Refresh or Synchronize, kept apart from
	 * MyApplication.ret.
	 */
	private byte[] ret;
	
	/**
	 * MAC copied in onCreate; Refresh and the schedule write address the device with it.
	 */
	static String selectDeviceMac;
	
	private ImageButton mReturnButton;//返回按键
	private ImageButton mRefreshButton;//刷新按键
	private Spinner spinner;//定点星期模式选择
	private TextView txt_timer1;//定点1时分
	private TextView txt_timer2;
	private TextView txt_timer3;
	private TextView txt_timer4;
	private TextView txt_timer5;
	private TextView txt_timer6;
	private TextView txt_timer7;
	private TextView txt_timer8;
	private TextView txt_sv31;//预设温度1
	private TextView txt_sv32;
	private TextView txt_sv33;
	private TextView txt_sv34;
	private TextView txt_sv35;
	private TextView txt_sv36;
	private TextView txt_sv37;
	private TextView txt_sv38;
	
	/**
	 * This activity, used as the context of the warning and retry dialogs.
	 */
	private Context context=TimeScheduleSettingActivity.this;
	
	//设置对话框的seekbar，ImageView
	private SeekBar seekbar;
	private ImageView img_temp_sub;
	private ImageView img_temp_add;
	/**
	 * Value being edited in the temperature dialog, in half-degree units; it reaches sv3 only when
	 * the confirm button is pressed.
	 */
	int set_temp;	
	/**
	 * Label prefix shown before the temperature in the dialog, chosen by each temperature click
	 * listener.
	 */
	String set_temps;
	AlertDialog.Builder builder;
	
	//当前正在编辑的textview控件
	TextView txt_sv3;
	/**
	 * Widget the time picker callback updates; txt_no below gives the slot index 0..7 shared by
	 * both dialogs.
	 */
	TextView txt_timer;
	
	//txt_sv3,txt_timer1~8识别码
	int txt_no;
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        // A non-null bundle means the activity is being recreated from saved state; in that case
        // the process is killed instead of rebuilding the screen.
        if(savedInstanceState != null){
    		android.os.Process.killProcess(android.os.Process.myPid());
    	}
		
		// requestWindowFeature has to run before setContentView, or Android rejects it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.time_schedule_setting6);
        
    	// Both values, and MyApplication.ret with at least 47 bytes (offsets up to 46 are read
    	// below), must already be set before this screen opens.
    	mBlNetwork=MyApplication.mBlNetwork;//设备的mBlNetwork值
    	selectDeviceMac=MyApplication.selectDeviceMac;//选中设备的mac值
  
        findView();
             
        //下拉菜单设置
        loop_mode=new String[3];
        loop_mode[0]="12345,67";
        loop_mode[1]="123456,7";
        loop_mode[2]="1234567";

        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.simple_spinner_item,loop_mode);
        adapter.setDropDownViewResource(R.layout.simple_spinner_item2);
        spinner.setAdapter(adapter);
        
        //变量初始化
        loop=(byte) (MyApplication.ret[7]&0x0f);
        // Byte 7 packs two modes, e.g. 0x23 gives loop 3 and loop_backup 2; the mask after the
        // shift removes sign bits carried in from a negative byte.
        loop_backup=(byte) ((MyApplication.ret[7]>>4)&0x0f);
        sen=MyApplication.ret[8];
        svh=MyApplication.ret[11];
        svl=MyApplication.ret[12];
        
        timer_hour=new byte[8];
        timer_min=new byte[8];
        sv3=new byte[8];
        // Hours and minutes alternate from offset 23, so slot 0 is at 23/24 and slot 7 at 37/38;
        // the temperatures follow at 39..46.
        for(int i=0;i<8;i++){
        	timer_hour[i]=MyApplication.ret[23+i*2];
            timer_min[i]=MyApplication.ret[24+i*2];
            sv3[i]=MyApplication.ret[39+i];
        }
        
        // Listeners are attached only after the arrays exist, because every handler reads them.
        setListener();
    }
 
    @Override
	protected void onResume() {
    	// Redraws from the arrays each time the screen comes to the front, so values edited
    	// earlier are shown again.
    	initView();
		
		super.onResume();
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean ret = false;		    
	    switch( keyCode ) {
	        case KeyEvent.KEYCODE_BACK:
	        	// Back is consumed and does not close the screen itself; Synchronize finishes it
	        	// after both writes succeed or when the user cancels its retry dialog.
	        	Synchronize();
	            ret = true;
	            break;
	        default:
	            ret = super.onKeyDown(keyCode, event);
	            break;
	    }
	    return ret;
	}
	
    @Override  
    protected void onSaveInstanceState(Bundle outState) {  
    	
        // Stored under the same keys that onRestoreInstanceState reads back.
        outState.putByteArray("timer_hour", timer_hour);
        outState.putByteArray("timer_min", timer_min);
        outState.putByteArray("sv3", sv3);
        
        super.onSaveInstanceState(outState);  
    }  
    @Override  
    protected void onRestoreInstanceState(Bundle savedInstanceState) {  
    	
        timer_hour=savedInstanceState.getByteArray("timer_hour");
        timer_min=savedInstanceState.getByteArray("timer_min");
        sv3=savedInstanceState.getByteArray("sv3");
        
        super.onRestoreInstanceState(savedInstanceState);  
    } 

    private void findView() {
        mReturnButton=(ImageButton) this.findViewById(R.id.btn_return);
        mRefreshButton=(ImageButton) this.findViewById(R.id.btn_refresh);
        spinner=(Spinner) findViewById(R.id.spinner1);
        txt_timer1=(TextView)findViewById(R.id.txt_timer1);
        txt_timer2=(TextView)findViewById(R.id.txt_timer2);
        txt_timer3=(TextView)findViewById(R.id.txt_timer3);
        txt_timer4=(TextView)findViewById(R.id.txt_timer4);
        txt_timer5=(TextView)findViewById(R.id.txt_timer5);
        txt_timer6=(TextView)findViewById(R.id.txt_timer6);
        txt_timer7=(TextView)findViewById(R.id.txt_timer7);
        txt_timer8=(TextView)findViewById(R.id.txt_timer8);
        txt_sv31=(TextView)findViewById(R.id.txt_sv1);
        txt_sv32=(TextView)findViewById(R.id.txt_sv2);
        txt_sv33=(TextView)findViewById(R.id.txt_sv3);
        txt_sv34=(TextView)findViewById(R.id.txt_sv4);
        txt_sv35=(TextView)findViewById(R.id.txt_sv5);
        txt_sv36=(TextView)findViewById(R.id.txt_sv6);
        txt_sv37=(TextView)findViewById(R.id.txt_sv7);
        txt_sv38=(TextView)findViewById(R.id.txt_sv8);
    	
    } 
    
    /**
     * Writes the arrays into the spinner and the sixteen text fields; mode 1..3 selects spinner
     * position 0..2.
     */
    private void initView(){
		//下拉菜单设置
    	spinner.setSelection(loop_backup-1);
    	
        String temps[]=new String[8];
        int p;
        
        // Formats each slot as the hour, a colon and a two-digit minute: hour 7 and minute 5 give
        // 7:05, and the hour is never padded.
        for(int i=0;i<8;i++){
        	p=timer_hour[i];
        	temps[i]=Integer.toString(p);
        	temps[i]=temps[i]+":";
        	String s=Integer.toString(timer_min[i]);
        	if(s.length()==1){
        		s='0'+s;
        	}
        	temps[i]=temps[i]+s;
        }
        txt_timer1.setText(temps[0]);
        txt_timer2.setText(temps[1]);
        txt_timer3.setText(temps[2]);
        txt_timer4.setText(temps[3]);
        txt_timer5.setText(temps[4]);
        txt_timer6.setText(temps[5]);
        txt_timer7.setText(temps[6]);
        txt_timer8.setText(temps[7]);
        
        // sv3 counts half degrees: 45 gives 45/2 = 22 with an odd remainder, so 22.5; 44 gives
        // 22.0.
        for(int i=0;i<8;i++){
        	p=sv3[i];
        	if(p%2==0){
        		temps[i]=Integer.toString(p/2)+".0";
        	}else{
        		temps[i]=Integer.toString(p/2)+".5";
        	}
        	temps[i]=temps[i]+getString(R.string.Centigrade);
        }
        txt_sv31.setText(temps[0]);
        txt_sv32.setText(temps[1]);
        txt_sv33.setText(temps[2]);
        txt_sv34.setText(temps[3]);
        txt_sv35.setText(temps[4]);
        txt_sv36.setText(temps[5]);
        txt_sv37.setText(temps[6]);
        txt_sv38.setText(temps[7]);
	}
    
    /**
     * Opens a 24-hour time picker at slot txt_no's current time; the callback writes the chosen
     * hour and minute into the arrays and into txt_timer, so both must be set before this call.
     * Nothing reaches the device until Synchronize.
     */
    private void setting_timer() {  
        TimePickerDialog setListener = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {   
            @Override  
            public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {
            	
            	timer_hour[txt_no]=(byte)hourOfDay;
            	timer_min[txt_no]=(byte)minute;
            	
				String temps = Integer.toString(hourOfDay);
				temps=temps+":";
				
				String s=Integer.toString(minute);
	        	if(s.length()==1){
	        		s='0'+s;
	        	}
	        	temps=temps+s;
	        	
				txt_timer.setText(temps);
            }  
        }, timer_hour[txt_no], timer_min[txt_no], true); 
        setListener.show();  
    }
    
    /**
     * Opens a dialog that sets slot txt_no's temperature in half-degree steps between svl and svh.
     * Seekbar progress p stands for p + svl*2: with svl 5 and svh 35 the bar runs 0..60, and
     * progress 35 means 45, or 22.5 degrees. The minus and plus images each step by one half
     * degree.
     */
    private void setting_sv3(){
	    builder=new AlertDialog.Builder(this);  
        builder.setTitle(R.string.advance_setting_title);  
        
        LinearLayout ll=(LinearLayout)this.getLayoutInflater().inflate(R.layout.sv_alertdialog2,null); 
        TextView txt_set_temp=(TextView)ll.findViewById(R.id.txt_pv);
        
        // set_temp starts as the stored value, so confirming without any change writes the same
        // value back.
        set_temp=sv3[txt_no];//取出用户test控件预设温度并转换到对应值刻度
        if(set_temp % 2 == 0){
        	txt_set_temp.setText(set_temps+set_temp/2+".0"+getString(R.string.Centigrade));
        }else{
        	txt_set_temp.setText(set_temps+set_temp/2+".5"+getString(R.string.Centigrade));
        }
        
        builder.setView(ll);
        seekbar=(SeekBar)ll.findViewById(R.id.seekBar1);
        img_temp_sub = (ImageView)ll.findViewById(R.id.img_temp_sub);
        img_temp_add = (ImageView)ll.findViewById(R.id.img_temp_add);
        
        //seekbar初始位置设置
        if((sv3[txt_no] < svl*2 || sv3[txt_no] >svh*2) && !(sv3[txt_no]==0 && svh>=svl)){
			// One sentence is added for each rule that fails: below the minimum, above the
			// maximum, or limits in the wrong order.
			String message="";
			if(sv3[txt_no] < svl*2){
				message=message+getString(R.string.remind_sv)+(float)sv3[txt_no]/2+getString(R.string.remind_sv_svlerror)+svl+getString(R.string.remind_sv_degree);
			}
			if(sv3[txt_no] > svh*2){
				message=message+getString(R.string.remind_sv)+(float)sv3[txt_no]/2+getString(R.string.remind_sv_svherror)+svh+getString(R.string.remind_sv_degree);
			}
			if(svh < svl){
				message=message+getString(R.string.remind_svh_error)+svh+getString(R.string.remind_svh_svlerror)+svl+getString(R.string.remind_sv_degree);
			}
			message=message+getString(R.string.remind_reset);
			AlertDialog.Builder builder = 
					new AlertDialog.Builder(context).setTitle(getString(R.string.remind_title));
			builder.setMessage(message);
			builder.setPositiveButton(getString(R.string.yes), null);
						
			builder.create().show();
			// After the warning, the limits widen to 5..99 for this dialog and later ones until
			// Refresh reloads them, giving a bar of 188 steps from 10 (5.0 degrees) to 198 (99.0
			// degrees).
			svh=99;
			svl=5;
			seekbar.setMax((svh-svl)*2);//算法是设置步长为0.5
	        seekbar.setProgress(sv3[txt_no]-svl*2);	
	        seekbar.setEnabled(true);
        }else if(sv3[txt_no] != 0){//不等于0实际上就是第二种情况，将seekbar移到对应值的位置
	        seekbar.setMax((svh-svl)*2);//算法是设置步长为0.5
	        seekbar.setProgress(sv3[txt_no]-svl*2);	
	        seekbar.setEnabled(true);
		}else{//等于0就是第一种情况，将seekbar的拖动键初始化
	        seekbar.setMax((svh-svl)*2);//算法是设置步长为0.5
	        seekbar.setProgress(0);	    
	        // A disabled bar marks the unset value 0; the plus image enables it again at the
	        // minimum.
	        seekbar.setEnabled(false);
		}
        
        //设置seekbar的减图标的监听事件
        img_temp_sub.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
				// Converts the position back to half degrees. Above the minimum it steps down by
				// one; at the minimum it drops to the unset value 0 and disables the bar. set_temp
				// is assigned before setProgress, and any progress callback in the step-down case
				// computes the same value.
				int progress=seekbar.getProgress();
				set_temp=progress+svl*2;
				if(set_temp>svl*2){//seekbar的拖动键其实为低于用户设置的预设最低温度*2
					set_temp--;
					seekbar.setProgress(progress-1);
				}else{
					set_temp=0;
					seekbar.setProgress(0);
					seekbar.setEnabled(false);
				}
            	
                if(set_temp % 2 == 0){
                	txt_set_temp.setText(set_temps+set_temp/2+".0"+getString(R.string.Centigrade));
                }else{
                	txt_set_temp.setText(set_temps+set_temp/2+".5"+getString(R.string.Centigrade));
                }
        	}
        });
        
        //设置seekbar的加图标的监听事件
        img_temp_add.setOnClickListener(new OnClickListener(){        	
        	public void onClick(View v){
        		// These defaults model the disabled state as one step below the minimum at
        		// progress -1, so one increment lands on svl*2 at progress 0: with svl 5, unset
        		// becomes 10, shown as 5.0.
        		set_temp=svl*2-1;
        		int progress=-1;
        		if(seekbar.isEnabled() == true){
    				progress=seekbar.getProgress();
        			set_temp=progress+svl*2;
        		}else{
        			seekbar.setEnabled(true);
        		}
        		
				// At the maximum, svh*2, the press changes nothing.
				if(set_temp<svh*2){
					set_temp++;
					seekbar.setProgress(progress+1);
			        if(set_temp % 2 == 0){
			        	txt_set_temp.setText(set_temps+set_temp/2+".0"+getString(R.string.Centigrade));
			        }else{
			        	txt_set_temp.setText(set_temps+set_temp/2+".5"+getString(R.string.Centigrade));
			        }
				}
            	
        	}
        });
        
        //设置seekbar的滑动监听事件
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
        	
			// Dragging maps progress straight back to half degrees; the listener is registered
			// after the initial setProgress calls above, so opening the dialog does not overwrite
			// set_temp.
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser){
				set_temp=progress+svl*2;
		        if(set_temp % 2 == 0){
		        	txt_set_temp.setText(set_temps+set_temp/2+".0"+getString(R.string.Centigrade));
		        }else{
		        	txt_set_temp.setText(set_temps+set_temp/2+".5"+getString(R.string.Centigrade));
		        }
			}
			
			public void onStartTrackingTouch(SeekBar seekBar){
				
			}
			
			public void onStopTrackingTouch(SeekBar seekBar){
				
			}
		});
        
        builder.setPositiveButton(getString(R.string.advance_setting_complete),new DialogInterface.OnClickListener(){
        	
			public void onClick(DialogInterface dialog,int which){
				String temps;
				if(set_temp % 2 == 0){
					temps=set_temp/2+".0";
				}else{
					temps=set_temp/2+".5";
				}
				temps=temps+getString(R.string.Centigrade);
				// Only this button commits a value; the byte cast keeps set_temp's low eight bits,
				// and txt_sv3 has to be the widget for slot txt_no.
				sv3[txt_no]=(byte)set_temp;//写到用户预设温度变量
				txt_sv3.setText(temps);
			}
		});    
        builder.create().show();
    }
    
    /**
     * Reads the device's current settings with a fixed hex request, checks the reply's CRC,
     * reloads every field and redraws. Any other outcome, including a bad CRC, shows a failure
     * dialog and leaves the fields unchanged. MyApplication.ret is not updated here.
     */
    private void Refresh(){
      	  
      	  JsonObject in =new JsonObject();
      	  in.addProperty(api_id, 9000);
      	  in.addProperty(command, "passthrough");
      	  in.addProperty("mac", selectDeviceMac);
      	  in.addProperty("format", "string");
      	  in.addProperty("data", "010300000016c404");
      	  String spoutstring=mBlNetwork.requestDispatch(in.toString());//发送请求到检测
      	  JsonParser parser = new JsonParser();  
      	  JsonObject out=parser.parse(spoutstring).getAsJsonObject();//获取返回的探测数据
      	  
      	  // A nonzero code skips decoding and falls through to the failure dialog.
      	  int code=out.get(CODE).getAsInt();

      	  if(code==0){
      		  
      		  System.out.println("设备查询成功");
      		  
      		String data=out.get("data").getAsString();//获取默认设置
    		// Every two hex characters become one byte: "1f" becomes 31, and "ff" becomes -1 after
    		// the cast; an odd trailing character is dropped by the integer division.
    		ret =new byte[data.length()/2];
    		for(int i=0;i<data.length()/2;i++){
    			ret[i]=(byte)Integer.parseInt(data.substring(i*2,i*2+2),16);//存储初始数据
    		}
    		
    		// The CRC covers every byte except the last two, which carry it low byte first: a CRC
    		// of 0x1234 arrives as 0x34 and then 0x12.
    		int check_CRC=MyApplication.Modbus_CRC16(ret, ret.length-2);
    		
      		int CRChi=ret[ret.length-1]&0xff;
      		int CRClo=ret[ret.length-2]&0xff;
      		if (check_CRC==((CRChi<<8) | CRClo)){
      			System.out.println("校验正确");
              
                //变量初始化
                loop=(byte) (ret[7]&0x0f);
                // Same offsets as in onCreate, so the reply must hold at least 47 bytes.
                loop_backup=(byte) ((ret[7]>>4)&0x0f);
                sen=ret[8];
                svh=ret[11];
                svl=ret[12];
                
                timer_hour=new byte[8];
                timer_min=new byte[8];
                sv3=new byte[8];
                for(int i=0;i<8;i++){
                	timer_hour[i]=ret[23+i*2];
                    timer_min[i]=ret[24+i*2];
                    sv3[i]=ret[39+i];
                } 

          	    initView();
      		  
          	    // Returning here skips the failure dialog below.
          	    return;
      		}        		  
      	}
      	System.out.println("设备查询失败");
      	AlertDialog.Builder builder = 
      			new AlertDialog.Builder(TimeScheduleSettingActivity.this).setTitle(R.string.control_device_query_fail);
      	builder.setPositiveButton(getString(R.string.yes), null);
      	
      	builder.create().show();
      	return;
    }
    
    /**
     * Writes the mode frame and then the schedule frame, checking each reply's code and CRC. Only
     * when both pass are the values copied into MyApplication.ret and the screen finished. A
     * failure at either step shows a retry dialog: retry only closes it, so the user presses back
     * or return again, and cancel finishes the screen with no further writes.
     */
    private void Synchronize(){
    	
        // Holds the 8-byte mode frame; bytes 8 and 9 are never sent.
        byte test[]=new byte[10];//用来检验同步操作的命令
    	
        //同步
    	test[0]=0x01;
    	// Fixed header of the mode frame, followed by the new mode byte, sen and the two CRC
    	// bytes.
    	test[1]=0x06;
    	test[2]=0x00;
    	test[3]=0x02;
    	// Spinner position 0..2 becomes mode 1..3, because ArrayAdapter item ids equal positions.
    	// With loop nonzero both nibbles carry it (position 1 gives 0x22); otherwise only the high
    	// nibble does (0x20).
    	if(loop != 0){
    		test[4]=(byte)(((spinner.getSelectedItemId()+1)<<4) | (spinner.getSelectedItemId()+1));
    	}else{
    		test[4]=(byte)((spinner.getSelectedItemId()+1)<<4);
    	}
    	test[5]=sen;
    	// CRC over the first six bytes, placed low byte first, the same order in which replies are
    	// checked.
    	test[6]=(byte) (MyApplication.Modbus_CRC16(test,6)&0xff);
    	test[7]=(byte) ((MyApplication.Modbus_CRC16(test,6)>>8)&0xff);
            
        String data = "";
    	// Two lowercase hex digits per byte with zero padding, so 0x06 gives 06 and the string is
    	// always 16 characters.
    	for(int i=0;i<8;i++){
    		String temp=Integer.toHexString(test[i] & 0xff);
    		if(temp.length()==1){
    			data += "0";
    		}
    		data+=temp;
    	}

    	JsonObject in =new JsonObject();

    	in.addProperty(api_id, 9000);
    	in.addProperty(command, "passthrough");
    	in.addProperty("mac", ControlDeviceActivity.selectDeviceMac);
    	in.addProperty("format", "string");

    	System.out.println(data);
    						
    	in.addProperty("data", data);
    	String sp2outString=mBlNetwork.requestDispatch(in.toString());//发送请求到检测
    	JsonParser parser = new JsonParser();  
    	JsonObject out=parser.parse(sp2outString).getAsJsonObject();//获取返回的探测数据
    	System.out.println(out.toString());    								

    	int code= out.get("code").getAsInt();
    	// Reply handling matches Refresh: decode the hex, then compare the CRC.
    	if(code==0){
    			System.out.println("模式切换成功");
    			data=out.get("data").getAsString();//获取返回数据
    			ret =new byte[data.length()/2];
    			for(int i=0;i<data.length()/2;i++){
    				ret[i]=(byte)Integer.parseInt(data.substring(i*2,i*2+2),16);
    			}
        		int check_CRC=MyApplication.Modbus_CRC16(ret, ret.length-2);
        		
        		int CRChi=ret[ret.length-1]&0xff;
        		int CRClo=ret[ret.length-2]&0xff;
        		if (check_CRC==((CRChi<<8) | CRClo)){
        			System.out.println("模式切换,校验正确");
        			
        			// The mode is saved locally only after the device accepted it. It also goes
        			// into byte 7 of the shared buffer, so the next opening of this screen starts
        			// from it even if the schedule write below then fails.
        			loop_backup=(byte) (spinner.getSelectedItemId()+1);
        			if(loop != 0){
        				loop=loop_backup;
        			}
        			//数据备份
        			MyApplication.ret[7]=(byte)((loop_backup<<4)|loop);
        			
        	    // Second frame: 7 header bytes, 24 data bytes in the same order as
        	    // MyApplication.ret[23..46] (eight hour/minute pairs, then eight temperatures) and
        	    // 2 CRC bytes, 33 in all; header byte 0x18 equals those 24 data bytes.
        	    test=new byte[33];
                test[0]=0x01;
                test[1]=0x10;
                test[2]=0x00;
                test[3]=0x0a;
                test[4]=0x00;
                test[5]=0x0c;
                test[6]=0x18;
                test[7]=timer_hour[0];
                test[8]=timer_min[0];
                test[9]=timer_hour[1];
                test[10]=timer_min[1];
                test[11]=timer_hour[2];
                test[12]=timer_min[2];
                test[13]=timer_hour[3];
                test[14]=timer_min[3];
                test[15]=timer_hour[4];
                test[16]=timer_min[4];
                test[17]=timer_hour[5];
                test[18]=timer_min[5];
                test[19]=timer_hour[6];
                test[20]=timer_min[6];
                test[21]=timer_hour[7];
                test[22]=timer_min[7];
                test[23]=sv3[0];
                test[24]=sv3[1];
                test[25]=sv3[2];
                test[26]=sv3[3];
                test[27]=sv3[4];
                test[28]=sv3[5];
                test[29]=sv3[6];
                test[30]=sv3[7];
                // CRC over the first 31 bytes, again low byte first.
                test[31]=(byte) (MyApplication.Modbus_CRC16(test,31)&0xff);
                test[32]=(byte) ((MyApplication.Modbus_CRC16(test,31)>>8)&0xff);
                
                data = "";
            	// Encoded the same way as the mode frame, giving 66 hex characters.
            	for(int i=0;i<33;i++){
            		String temp=Integer.toHexString(test[i] & 0xff);
            		if(temp.length()==1){
            			data += "0";
            		}
            		data+=temp;
            	}
            	
            	System.out.println(data);
            	
            	JsonObject in1 =new JsonObject();
            	in1.addProperty(api_id, 9000);
            	in1.addProperty(command, "passthrough");
            	in1.addProperty("mac", selectDeviceMac);
            	in1.addProperty("format", "string");
            	in1.addProperty("data", data);
            	
            	String outString=mBlNetwork.requestDispatch(in1.toString());
            	JsonParser parser1 = new JsonParser();  
            	JsonObject out1=parser1.parse(outString).getAsJsonObject();//获取返回的探测数据
            	System.out.println(out1.toString());
            	
            	code=out1.get("code").getAsInt();
            	if(code==0){
            		  System.out.println("参数写入成功");
            		  data=out1.get("data").getAsString();//获取默认设置
            		
            		ret =new byte[data.length()/2];
            		for(int i=0;i<data.length()/2;i++){
            			ret[i]=(byte)Integer.parseInt(data.substring(i*2,i*2+2),16);//存储初始数据
            		}
            		
            		check_CRC=MyApplication.Modbus_CRC16(ret, ret.length-2);
            		
              		CRChi=ret[ret.length-1]&0xff;
              		CRClo=ret[ret.length-2]&0xff;
              		if (check_CRC==((CRChi<<8) | CRClo)){
              			System.out.println("校验正确");
              			//数据备份
              			MyApplication.ret[23]=timer_hour[0];
              			MyApplication.ret[24]=timer_min[0];
              			MyApplication.ret[25]=timer_hour[1];
              			MyApplication.ret[26]=timer_min[1];
              			MyApplication.ret[27]=timer_hour[2];
              			MyApplication.ret[28]=timer_min[2];
              			MyApplication.ret[29]=timer_hour[3];
              			MyApplication.ret[30]=timer_min[3];
              			MyApplication.ret[31]=timer_hour[4];
              			MyApplication.ret[32]=timer_min[4];
              			MyApplication.ret[33]=timer_hour[5];
              			MyApplication.ret[34]=timer_min[5];
              			MyApplication.ret[35]=timer_hour[6];
              			MyApplication.ret[36]=timer_min[6];
              			MyApplication.ret[37]=timer_hour[7];
              			MyApplication.ret[38]=timer_min[7];
              			MyApplication.ret[39]=sv3[0];
              			MyApplication.ret[40]=sv3[1];
              			MyApplication.ret[41]=sv3[2];
              			MyApplication.ret[42]=sv3[3];
              			MyApplication.ret[43]=sv3[4];
              			MyApplication.ret[44]=sv3[5];
              			MyApplication.ret[45]=sv3[6];
              			MyApplication.ret[46]=sv3[7];
              			
              			
              			// Returning here skips the retry dialog below.
              			TimeScheduleSettingActivity.this.finish();
            	        return;
              		}
              		// A bad CRC and a nonzero code both fall through to the same retry dialog.
              		System.out.println("参数写入失败");
            	}
            	System.out.println("参数写入失败");
        		AlertDialog.Builder builder = 
        				new AlertDialog.Builder(context).setTitle(R.string.advance_setting_retry_title);
        		// Retry only dismisses; the edited arrays stay in memory, so pressing back or
        		// return again calls Synchronize with them.
        		builder.setPositiveButton(getString(R.string.advance_setting_retry), new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							//仅关闭对话框
							}	
        			});
        		// Cancel leaves without a schedule write, and MyApplication.ret keeps the old
        		// schedule, so the edits are lost.
        		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TimeScheduleSettingActivity.this.finish();
					}
				});
        		
        		builder.create().show();
        		return;
            }else{
            	System.out.println("模式切换,校验失败");
            }
    		}
    	
		// Reached when the mode frame fails or its reply CRC is wrong; nothing has been written to
		// MyApplication.ret yet.
		System.out.println("模式切换失败");
		AlertDialog.Builder builder = 
				new AlertDialog.Builder(context).setTitle(R.string.advance_setting_retry_title);
		builder.setPositiveButton(getString(R.string.advance_setting_retry), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				//仅关闭对话框
				}	
			});
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				TimeScheduleSettingActivity.this.finish();
			}
		});
		
		builder.create().show();
    }
    
    private void setListener(){
    	
        // The return button does the same as the back key.
        mReturnButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	Synchronize();
            }
        });
        
        // Refresh replaces any unsent edits with the device's values once its reply passes the CRC
        // check.
        mRefreshButton.setOnClickListener(new OnClickListener() {
        	
        	public void onClick(View v){
        		
        		Refresh();
        	}
        });
        
     // 为下拉列表定义监听器  
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
    		  
    		@Override
    		public void onItemSelected(AdapterView<?> parent, View view, int position,
    				long id) {
    			// The weekend row is hidden only for the 1234567 mode, with INVISIBLE so the
    			// layout keeps its space; the other two modes show it.
    			LinearLayout weekend=(LinearLayout) findViewById(R.id.txt_wordend);
    			String sInfo=parent.getItemAtPosition(position).toString();//获取选择列表项
    			if(sInfo.equalsIgnoreCase(loop_mode[2])){
    				weekend.setVisibility(View.INVISIBLE);
    			}else if(sInfo.equalsIgnoreCase(loop_mode[0])){
    				weekend.setVisibility(View.VISIBLE);
    			}else{
    				weekend.setVisibility(View.VISIBLE);
    			}
    		}  
    		@Override  
    		public void onNothingSelected(AdapterView<?> parent) {  
    		   
    		}  
    	});
        
        // Each time slot listener sets txt_no and txt_timer before opening the picker, because
        // setting_timer and its callback read both.
        txt_timer1.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=0;
        		txt_timer=(TextView) findViewById(R.id.txt_timer1);
        		setting_timer();
        	}
        	
        });
        
        txt_timer2.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=1;
        		txt_timer=(TextView) findViewById(R.id.txt_timer2);
        		setting_timer();
        	}
        	
        });
        
        txt_timer3.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=2;
        		txt_timer=(TextView) findViewById(R.id.txt_timer3);
        		setting_timer();
        	}
        	
        });
        
        txt_timer4.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=3;
        		txt_timer=(TextView) findViewById(R.id.txt_timer4);
        		setting_timer();
        	}
        	
        });
        
        txt_timer5.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=4;
        		txt_timer=(TextView) findViewById(R.id.txt_timer5);
        		setting_timer();
        	}
        	
        });
        
        txt_timer6.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=5;
        		txt_timer=(TextView) findViewById(R.id.txt_timer6);
        		setting_timer();
        	}
        	
        });
        
        txt_timer7.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=6;
        		txt_timer=(TextView) findViewById(R.id.txt_timer7);
        		setting_timer();
        	}
        	
        });
        
        txt_timer8.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=7;
        		txt_timer=(TextView) findViewById(R.id.txt_timer8);
        		setting_timer();
        	}
        	
        });
        
        // Each temperature listener sets txt_no, txt_sv3 and the label prefix before setting_sv3,
        // which reads all three; slots 7 and 8 use different label strings from slots 1..6.
        txt_sv31.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=0;
        		txt_sv3=(TextView) findViewById(R.id.txt_sv1);
        		set_temps=getString(R.string.setting_set_temps1);
        		setting_sv3();
        	}
        	
        });
        
        txt_sv32.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=1;
        		txt_sv3=(TextView) findViewById(R.id.txt_sv2);
        		set_temps=getString(R.string.setting_set_temps2);
        		setting_sv3();
        	}
        	
        });
        
        txt_sv33.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=2;
        		txt_sv3=(TextView) findViewById(R.id.txt_sv3);
        		set_temps=getString(R.string.setting_set_temps3);
        		setting_sv3();
        	}
        	
        });
        
        txt_sv34.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=3;
        		txt_sv3=(TextView) findViewById(R.id.txt_sv4);
        		set_temps=getString(R.string.setting_set_temps4);
        		setting_sv3();
        	}
        	
        });
        
        txt_sv35.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=4;
        		txt_sv3=(TextView) findViewById(R.id.txt_sv5);
        		set_temps=getString(R.string.setting_set_temps5);
        		setting_sv3();
        	}
        	
        });
        
        txt_sv36.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=5;
        		txt_sv3=(TextView) findViewById(R.id.txt_sv6);
        		set_temps=getString(R.string.setting_set_temps6);
        		setting_sv3();
        	}
        	
        });
        
        txt_sv37.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=6;
        		txt_sv3=(TextView) findViewById(R.id.txt_sv7);
        		set_temps=getString(R.string.setting_set_temps_no1);
        		setting_sv3();
        	}
        	
        });
        
        txt_sv38.setOnClickListener(new OnClickListener(){
        	
        	public void onClick(View v){
        		
        		txt_no=7;
        		txt_sv3=(TextView) findViewById(R.id.txt_sv8);
        		set_temps=getString(R.string.setting_set_temps_no2);
        		setting_sv3();
        	}
        	
        });

    }
}

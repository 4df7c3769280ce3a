/*
 * Plays a one-shot splash animation, loads the saved device list and registers each device with
 * MyApplication. A Timer task then polls every device's state and posts a handoff message to the
 * handler once no device reports NOT_INIT, or after enough tries. The handler stops the timer,
 * frees the animation frames and starts MainActivity for a result. When MainActivity returns
 * result 222 for request 111, the process is ended.
 */
package com.beldaza.heat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.com.broadlink.blnetwork.BLNetwork;

import com.beldaza.heat.data.FileManager;
import com.beldaza.heat.modbus.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends Activity {

	private BLNetwork mBlNetwork;
	private AnimationDrawable animation;
	private ImageView imageView;
	Handler myHandler;
	Timer main_timer = null;
	/**
	 * Counts timer runs. It is reset to 0 in onCreate, and the timer task stops waiting once it
	 * passes 5.
	 */
	int state_no;
	InputCheck_TimerTask inputcheck_timertask;

	private String api_id = "api_id";
	private String command = "command";

	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	ArrayList<DeviceInfo> deviceArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate");
		setContentView(R.layout.activity_loading);
		mBlNetwork = MyApplication.mBlNetwork;

		imageView = (ImageView) findViewById(R.id.imageView);
		imageView.setImageResource(R.anim.beok_animation);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		animation = (AnimationDrawable) imageView.getDrawable();
		animation.setOneShot(true);
		if (animation.isRunning()) {
			animation.stop();
		}
		animation.start();
		imageView.clearAnimation();

		findView();

		deviceArrayList = new ArrayList<DeviceInfo>();
		deviceArrayList.clear();

		// If the read throws IOException, the fresh empty list is kept and the first timer run
		// hands off straight away.
		try {
			deviceArrayList = (ArrayList<DeviceInfo>) FileManager
					.readObjectFromFile("device_list");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Every saved device is registered before the timer's state checks begin.
		if (deviceArrayList.size() != 0) {
			if (deviceArrayList.size() > 0) {
				for (int i = 0; i < deviceArrayList.size(); i++) {
					DeviceInfo device = deviceArrayList.get(i);
					MyApplication.addDevice(device);
				}
			}
		}

		// myHandler实例化,创建一个处理消息的handler
		myHandler = new Handler() {
			public void handleMessage(Message msg) {
				// Only a message carrying 123 under "asdf" starts the handoff, and the timer task
				// is its only sender.
				if (msg.getData().getInt("asdf") == 123) {
					// 延时线程关闭
					main_timer.cancel();
					// 当跳转到主页后关闭imageview动画
					if (animation != null) {
						animation.stop();
						// Recycles each bitmap frame and detaches the callbacks so the splash
						// frames are released before MainActivity opens. The animation cannot be
						// drawn again after this.
						for (int i = 0; i < animation.getNumberOfFrames(); i++) {
							Drawable frame = animation.getFrame(i);
							if (frame instanceof BitmapDrawable) {
								((BitmapDrawable) frame).getBitmap().recycle();
							}
							frame.setCallback(null);
						}
						animation.setCallback(null);
					}
					// 启动main页
					Intent localIntent = new Intent();
					localIntent.setClass(LoadingActivity.this,
							MainActivity.class);
					LoadingActivity.this.startActivityForResult(localIntent,
							111);
				}
			}
		};
		inputcheck_timertask = new InputCheck_TimerTask();
		if (main_timer == null) {
			main_timer = new Timer();
		}
		state_no = 0;
		// The first check runs at 3200 ms, then every 1000 ms. Example: with a device stuck in
		// NOT_INIT, runs 1 to 5 (3.2 s to 7.2 s) return early, and run 6 at about 8.2 s hands off
		// anyway. An empty list hands off at 3.2 s.
		main_timer.schedule(inputcheck_timertask, 3200, 1000);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash stops its checks and drops a handoff that is already posted.
		main_timer.cancel();
		myHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// MainActivity signals exit with result 222, so the splash finishes and the process is
		// killed rather than showing the splash again.
		if (requestCode == 111 && resultCode == 222) {
			System.out.println("loading result");
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private class InputCheck_TimerTask extends TimerTask {
		@Override
		public void run() {
			// 处理时间逻辑
			System.out.println("test查询设备状态...");
			state_no++;
			if (deviceArrayList.size() > 0) {
				int i = 0;
				for (i = 0; i < deviceArrayList.size(); i++) {
					DeviceInfo device = deviceArrayList.get(i);
					String state = MyApplication.stateDevice(device);
					System.out.println(state);
					if (state.equals("NOT_INIT")) {
						break;
					}
				}
				// i ends below the list size only when some device reported NOT_INIT, and that
				// case waits while state_no is 5 or less.
				if (i != deviceArrayList.size() && state_no <= 5) {
					return;
				}

				Message msg = myHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("asdf", 123);
				msg.setData(bundle);
				msg.sendToTarget();
			} else {
				Message msg = myHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("asdf", 123);
				msg.setData(bundle);
				msg.sendToTarget();
			}

		}
	}

	private void findView() {
	}
}

/*
 * Drives the barcode scan loop on the main thread. The constructor starts a decode thread and the
 * camera preview, and each preview frame goes to that thread's handler under decode. Its
 * decode_succeeded or decode_failed reply comes back here, and this handler either hands the text
 * to the activity or asks the camera for another frame. The private state decides whether
 * autofocus is requested again and whether a restart may begin a new cycle, and quitSynchronously
 * ends the loop.
 */
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.Message;

import com.xjmty.bozhourmt.R;
import com.zbar.lib.CaptureActivity;
import com.zbar.lib.camera.CameraManager;

public final class CaptureActivityHandler extends Handler {

	CaptureActivity captureActivity = null;
	DecodeThread decodeThread = null;
	private DecodeState state;
	
	/**
	 * Setting DONE first makes any auto_focus message still arriving skip its re-request. Clearing
	 * the queue drops replies the activity should no longer receive.
	 */
	public void quitSynchronously(){
		state = DecodeState.DONE;
		CameraManager.get().stopPreview();
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
	}
	
	/**
	 * 判断解码的状态
	 */
	private enum DecodeState{
		
		/** 预览 */
		PREVIEW,
		/** 成功 */
		SUCCESS,
		/** 完成 */
		DONE
	}
	
	public CaptureActivityHandler(CaptureActivity captureActivity) {
		this.captureActivity = captureActivity;
		decodeThread = new DecodeThread(captureActivity);
		decodeThread.start();
		// SUCCESS is set so that the guard in startPreview lets the first frame and autofocus
		// request through.
		state = DecodeState.SUCCESS;
		
		// start camera
		CameraManager.get().startPreview();
		startPreview();
	}

	private void startPreview() {
		if( state == DecodeState.SUCCESS){
			state = DecodeState.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.get().requestAutoFocus(this,R.id.auto_focus);
		}
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.restart_preview:
			startPreview();
			break;
		case R.id.decode_succeeded:
			state = DecodeState.SUCCESS;
			captureActivity.handleDecode((String) message.obj);
			break;
		case R.id.decode_failed:  	//相机解码失败，继续执行解码操作
			state = DecodeState.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			break;
		case R.id.auto_focus:
			if(this.state == DecodeState.PREVIEW){
				CameraManager.get().requestAutoFocus(this,R.id.auto_focus);
			}
			break;
		default:
			break;
		}
	}
}

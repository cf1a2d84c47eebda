/*
 * Runs on the decode thread. Each decode message carries one preview frame, with its width in arg1
 * and its height in arg2. decodeFrame turns the frame's luminance plane a quarter turn and asks
 * ZbarManager for text inside the activity's crop box. It can also write the cropped area to a
 * JPEG on external storage, then reports decode_succeeded with the text, or decode_failed, to the
 * activity's handler. A quit message stops this thread's looper.
 */
package com.zbar.lib.decode;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xjmty.bozhourmt.R;
import com.zbar.lib.CaptureActivity;
import com.zbar.lib.ZbarManager;
import com.zbar.lib.bitmap.YuvLuminanceSource;

import java.io.File;
import java.io.FileOutputStream;

final class DecodeHandler extends Handler {

	CaptureActivity context = null;

	DecodeHandler(CaptureActivity context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message message) {
		  switch (message.what) {
		  case R.id.decode:  //执行解码操作
		    try {
		      // Exceptions are printed and swallowed, and then neither a success nor a failure
		      // reply is sent for this frame.
		      decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
		    } catch (Exception e) {
		      e.printStackTrace();
		    }
		    break;
		  case R.id.quit:  //退出解码操作
			  Looper.myLooper().quit();
			  break;
		  }
		}

	private void decodeFrame(byte[] imgs, int width, int height) {
		byte[] data = new byte[imgs.length];
		// Rotates clockwise: source pixel (x, y) lands in row x, column height-1-y of an image
		// that is height pixels wide. With width 4 and height 3, pixel (0,0) goes to index 2, the
		// top-right corner. Only the first width*height bytes are written.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				data[x * height + height - y - 1] = imgs[x + y * width];
			}
		}

		ZbarManager zm = new ZbarManager();
		// Width and height are passed swapped because the rotated image is height pixels wide and
		// width pixels tall.
		String result = zm.decode(data, height, width, true,
								   context.getX(), context.getY(),
								   context.getCropWidth(), context.getCropHeight());

		if (result != null) {
			if( context.isSaveBitmap() ) {
				YuvLuminanceSource source = new YuvLuminanceSource(data, height,width, 
						context.getX(), context.getY(), 
						context.getCropWidth(), context.getCropHeight(), false);
				
				Bitmap bmp = Bitmap.createBitmap(source.getPixels(),0,source.getWidth(), source.getWidth(), 
						source.getHeight(), Bitmap.Config.ARGB_8888);
				try {
					String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Qrcode/";
					File file = new File(path);
					if( !file.exists() ) file.mkdirs();
					
					file = new File(path+"Qrcode.jpg");
					if( file.exists() )	file.delete();
					
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
					bmp.compress(Bitmap.CompressFormat.JPEG,100, fos);
					fos.flush();
					fos.close();
				} catch( Exception e ) {
					e.printStackTrace();
				}
			}
			// The activity may have no handler at this point, and then the result is dropped.
			if (context.getHandler() != null) {
	            Message message = new Message();
	            message.obj = result;
	            message.what = R.id.decode_succeeded;
	            context.getHandler().sendMessage(message);
	        }
		} else {
			if (context.getHandler() != null) {
				 context.getHandler().sendEmptyMessage(R.id.decode_failed);
			}
		}
	}

}

/*
 * Static helpers for sharing and saving images. The constructor stores the context and the
 * save-folder name in static fields, and every static method reads them, so one instance must be
 * built before any call. shareFile opens a share chooser for a file that already exists.
 * SaveImageToGallery decodes an image from the app's internal files folder, writes it as PNG under
 * external storage, and then opens the same chooser for the copy.
 */
package evgs.jnihelper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.obtavel.onetdeluxe.animal.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class NativeFile {
	/*Khai báo context*/
	private static Context m_Context;
	//Folder lưu hình share
	private static String FOLDER_SAVE_IMAGE = "";

	/*
	* Contructor khởi tạo NativeFile
	* Khởi tạo FOLDER_SAVE_IMAGE
	*/
	public NativeFile(Context pContext){
		m_Context = pContext;
		FOLDER_SAVE_IMAGE = m_Context.getResources().getString(R.string.folder_save_image);
	}

	/*Hàm lấy đường dẫn lưu*/
	public static String getWritePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/*Hàm mở Dialog chia sẽ file*/
	public static void shareFile(String strPath){
		File _Path = new File(strPath);
		// If the file is absent, nothing happens and no error is raised.
		if (_Path.exists()){
			Intent _IntentShare = new Intent();
			Uri screenshotUri = Uri.fromFile(_Path);
			_IntentShare.setAction(Intent.ACTION_SEND);
			_IntentShare.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			_IntentShare.setType("image/png");
			m_Context.startActivity(Intent.createChooser(_IntentShare, "Share Image"));
		}
	}

	public static void SaveImageToGallery(String strFileName) {
		ContextWrapper cw = new ContextWrapper(m_Context);
		String path = cw.getFilesDir().getPath() + "/" + strFileName;
		System.out.println("Path to check --" + path);

		File imgFile = new File(path);
		// If the file is missing or is not an image, decodeFile gives null, compress then throws
		// inside the try, and the method returns before sharing.
		Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

		File filepath = Environment.getExternalStorageDirectory();
		File dir = new File(filepath.getAbsolutePath() + FOLDER_SAVE_IMAGE);
		dir.mkdirs();
		File file = new File(dir, strFileName);
		// Try-with-resources closes the stream even when compress or flush throws.
		try (OutputStream outStream = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument 100 has no effect.
			myBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// Returning here means a failed write never opens the share chooser.
			return;
		}

		//--Share Image
		Intent _IntentShare = new Intent();
		Uri screenshotUri = Uri.fromFile(file);
		_IntentShare.setAction(Intent.ACTION_SEND);
		_IntentShare.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		_IntentShare.setType("image/png");
		m_Context.startActivity(Intent.createChooser(_IntentShare, "Share Image"));
	}
}

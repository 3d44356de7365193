/*
 * The constructor keeps the context in a static field used by isPackageInstalled. exitApplication
 * ends the process.
 */
package evgs.jnihelper;

import android.content.Context;
import android.content.pm.PackageManager;

public class NativeSystem {

	private static Context m_context;

	public NativeSystem(Context pContext){
		m_context = pContext;
	}

	/*Hàm hủy activity*/
	public static void exitApplication(){
		// Ends the whole process at once with status 0.
		System.exit(0);
	}

	public static boolean isPackageInstalled(String strPackage) {
		PackageManager pm = m_context.getPackageManager();
		try {
			// Only the exception matters. The returned info is discarded.
			pm.getPackageInfo(strPackage, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}
}

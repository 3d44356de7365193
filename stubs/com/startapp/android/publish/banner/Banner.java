/* Stand-in for StartApp's banner: a solid 320x50 dp bar in place of the ad, shown or hidden. */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class Banner extends View {
	public Banner(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(255, 140, 0));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (320 * density), widthMeasureSpec),
				resolveSize((int) (50 * density), heightMeasureSpec));
	}

	public void showBanner() { Log.i("Banner", "show"); setVisibility(VISIBLE); }

	public void hideBanner() { Log.i("Banner", "hide"); setVisibility(GONE); }
}

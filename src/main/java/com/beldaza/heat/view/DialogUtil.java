/*
 * Builds a progress dialog from the loading_dialog layout, starting the spin animation on its
 * image and putting the message in its text view.
 */
package com.beldaza.heat.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldaza.heat.R;

public class DialogUtil {

	/** A loading dialog with a turning image and the message; not cancelable. */
	public static Dialog createLoadingDialog(Context context, String msg) {
		// Inflated with no parent because the Dialog becomes the view's parent through
		// setContentView.
		View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		ImageView img = (ImageView) v.findViewById(R.id.img);
		img.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.loading_animation));
		((TextView) v.findViewById(R.id.tipTextView)).setText(msg);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// Back presses do not close it, so the caller must dismiss it when its work ends.
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(v);
		return loadingDialog;
	}
}

/*
 * Shows a comment box at the bottom of an Activity. It shows an AlertDialog, then swaps in the
 * input_comments layout, caps input at maxCount characters, keeps a "characters left" counter,
 * renders emoji through EmojiManager and reports the text to OnInputOKListener on confirm. The
 * static initContent carries a draft between openings: on dismiss it takes whatever text is left
 * in the box. Confirming clears the box first, so a confirmed comment leaves an empty draft, while
 * a cancel keeps the typed text.
 */
package com.cytedor.train.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.platform.util.TelephoneInfoHelper;

public class InputDialog {
	/**
	 * Shared by every dialog and used for both the LengthFilter and the counter, so a change
	 * affects the next dialog opened.
	 */
	public static int maxCount = 500;

	public interface OnInputOKListener {
		void OnInputOK(String result);
	}

	public static String initContent = null;

	public static void getKeyboardInput(final Activity activity,
			final OnInputOKListener onInputOKListener) {
		getKeyboardInput(activity, onInputOKListener, null);
	}

	public static void getKeyboardInput(final Activity activity, final OnInputOKListener onInputOKListener, final DialogInterface.OnDismissListener onDismissListener) {
		final View view = View.inflate(activity,
				R.layout.input_comments, null);
		// Full screen width, so the box spans the bottom edge.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(TelephoneInfoHelper
				.getTelephoneHelper().getScreenWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		final AlertDialog dialog = new AlertDialog.Builder(activity,
				R.style.AlertDialog_custom_style).create();
		EditText editText = new EditText(activity);
		dialog.setView(editText);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface arg0) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Opens the soft keyboard as soon as the dialog appears.
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		dialog.setCanceledOnTouchOutside(true); // Sets whether this dialog is
												// canceled when touched outside
												// the window's bounds. If set
												// to true, the dialog is set
												// to be cancelable if not
												// already set.
		dialog.show();
		dialog.getWindow().setContentView(view, layoutParams);// 必须在show()之后加载
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		final EditText input = (EditText) view.findViewById(R.id.input);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxCount) });
		final TextView input_left = (TextView) view.findViewById(R.id.input_left);
		input_left.setText(activity.getString(R.string.comment_left,
				maxCount));
		final TextView input_sure = (TextView)view.findViewById(R.id.input_sure);
		input.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				// With maxCount 500, the counter shows 488 after 12 characters; the confirm button
				// stays disabled while the box is empty.
				input_left.setText(activity.getString(R.string.comment_left,
						maxCount - s.length()));
				if (s.length() <= 0) {
					input_sure.setEnabled(false);
				} else {
					input_sure.setEnabled(true);
				}

				// 处理表情
                final int selectionStart = input.getSelectionStart();
                final int selectionEnd = input.getSelectionEnd();
                // The listener is removed while setText runs, because setText would otherwise call
                // afterTextChanged again and loop. The saved selection is then put back because
                // setText moves the cursor.
                input.removeTextChangedListener(this);
                CharSequence emojiText = EmojiManager.parse(s.toString(), input.getTextSize());
                input.setText(emojiText, TextView.BufferType.SPANNABLE);
                input.setSelection(selectionStart, selectionEnd);
                input.addTextChangedListener(this);
			}
		});
		// The text listener is already attached, so a restored draft also updates the counter and
		// enables the confirm button.
		if (StringUtil.isNotBlank(initContent)) {
			input.setText(initContent);
			input.setSelection(input.getText().length());
		}
		((TextView) view.findViewById(R.id.input_cancel))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		input_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onInputOKListener != null) {
					onInputOKListener.OnInputOK(input.getText().toString());
				}

				// Clearing before dismiss makes the dismiss listener save an empty draft after a
				// confirm.
				input.getText().clear();
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Runs for confirm, cancel and outside taps alike, then forwards to the caller's
				// dismiss listener if one was given.
				initContent = input.getText().toString();

				if (onDismissListener != null) {
					onDismissListener.onDismiss(dialogInterface);
				}
			}
		});
	}

}

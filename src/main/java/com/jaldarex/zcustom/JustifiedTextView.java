package com.jaldarex.zcustom;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text view that justifies its text, stretching the spaces of every line but the last to the full
 * width. Justification is a framework setting from API 26; older versions show the text aligned.
 */
public class JustifiedTextView extends TextView {

	public JustifiedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
		}
	}

	/**
	 * Extra space between lines, in pixels.
	 */
	public void setLineSpacing(int spacing) {
		setLineSpacing(spacing, 1f);
	}

	/**
	 * Side that the last line of each paragraph keeps.
	 */
	public void setAlignment(Paint.Align align) {
		if (align == Paint.Align.RIGHT) {
			setGravity(Gravity.RIGHT);
		} else if (align == Paint.Align.CENTER) {
			setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			setGravity(Gravity.LEFT);
		}
	}
}

/*
 * An AppCompatTextView subclass with no behaviour of its own; its three constructors only pass
 * their arguments through, so it can be inflated from XML, with or without a style attribute.
 */
package com.teltario.fjsh.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 基类Textview
 */
public class HomeTextView extends AppCompatTextView {

	public HomeTextView(Context context) {
		super(context);
	}

	public HomeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}

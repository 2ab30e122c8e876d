/*
 * Compound view that inflates the selected_view layout into itself and keeps its divider image and
 * text label in package-private fields for callers in the same package.
 */
package com.lanranix.galrilix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirevex.galrilix2.R;

public class ArrowSelectView extends RelativeLayout {
	
	Context context;
	ImageView divider;
	TextView label;

	public ArrowSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;		
		init();
		
	}

	public ArrowSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	/**
	 * Relies on the context field, which is why both constructors assign it before calling init.
	 */
	private void init(){
		
		LayoutInflater inflater =(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.selected_view, this);
		divider = (ImageView)findViewById(R.id.selected_view_div);
		label = (TextView)findViewById(R.id.selected_view_textview);
	}
}

/*
 * Tab bar item that inflates its layout into itself and exposes an icon and a title. Each of the
 * three constructors stores the context and runs initViews, which looks up the two child views the
 * setters use.
 */
package com.lanranix.galrilix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirevex.galrilix2.R;

public class TabItemView extends RelativeLayout {
    
    Context context;
    ImageView imageView;
    TextView titleView;
    
    public TabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be assigned before initViews, which reads it to get the inflater.
        this.context = context;
        initViews();
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TabItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) 
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views directly under this layout, so the
        // findViewById calls below find them.
        inflater.inflate(R.layout.menutabitem, this);
        this.imageView = (ImageView) findViewById(R.id.tab_bar_imageview);
        this.titleView = (TextView) findViewById(R.id.tab_bar_textview);
    }
    
    public final void setImageRes(int imageResId) {
        this.imageView.setImageResource(imageResId);
    }
    
    public final void setTitle(String title) {
        // An empty title hides the text view and any other title shows it again, so a reused item
        // updates correctly. The title must not be null, since equals is called on it.
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(title);
        if (title.equals("")) this.titleView.setVisibility(View.GONE);
    }
}

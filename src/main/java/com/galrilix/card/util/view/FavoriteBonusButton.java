/*
 * A clickable composite button made of an icon, a label and an expiry-date line, filled from XML
 * attributes. Each part without a value is hidden: the label when its text is empty, the icon when
 * no resource is given, and the date through setExpireDate. Code can call setExpireDate again
 * later to change the date.
 */
package com.galrilix.card.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilix.card.R;

public class FavoriteBonusButton
    extends RelativeLayout {
    private ImageView iconView;
    private TextView labelView;
    private TextView expireDateView;

    public FavoriteBonusButton(Context context) {
        // The shorter constructors forward to the three-argument one with null attributes and
        // style 0. With no attributes, nothing is read, so the icon, label and date all end up
        // hidden.
        this(context, null, 0);
    }

    public FavoriteBonusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteBonusButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaches the inflated views to this layout, so the findViewById calls below can find
        // them.
        LayoutInflater.from(getContext()).inflate(R.layout.gomajicard_btn_favorite_bonus, this, true);

        setBackgroundResource(R.drawable.gomajicard_btn_favorite_bonus);
        setClickable(true);

        TypedArray
            typeA =
            context.obtainStyledAttributes(attrs, R.styleable.Gomajicard_Favorite_Bonus_Button);
        // 0 when the attribute is absent; the icon check below treats that as no icon.
        int iconRes = typeA.getResourceId(R.styleable.Gomajicard_Favorite_Bonus_Button_gomajicard_icon, 0);
        String
            labelText =
            typeA.getString(
                R.styleable.Gomajicard_Favorite_Bonus_Button_gomajicard_label);
        String
            expireDate =
            typeA.getString(
                R.styleable.Gomajicard_Favorite_Bonus_Button_gomajicard_expire_date);
        // Every value has been read by this point; the TypedArray must not be used after
        // recycling.
        typeA.recycle();

        labelView = (TextView) findViewById(R.id.favorite_bonuse_button_label);
        expireDateView = (TextView) findViewById(R.id.favorite_bonuse_button_expiredate);
        iconView = (ImageView) findViewById(R.id.favorite_bonuse_button_icon);

        // Must come after expireDateView is assigned, since setExpireDate writes to that view.
        setExpireDate(expireDate);

        if (!TextUtils.isEmpty(labelText)) {
            labelView.setText(labelText);
        } else {
            labelView.setVisibility(View.GONE);
        }

        // Only a positive resource id is shown; 0 hides the icon.
        if (iconRes > 0) {
            iconView.setImageResource(iconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null hides the date view. A later non-empty date sets the text and makes the view
     * visible again.
     */
    public final void setExpireDate(String expireDate) {

        if (!TextUtils.isEmpty(expireDate)) {
            expireDateView.setText(expireDate);
            expireDateView.setVisibility(View.VISIBLE);
        } else {
            expireDateView.setVisibility(View.GONE);
        }
    }

}

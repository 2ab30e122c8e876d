/*
 * Works out pixel sizes for a push message layout and a favourites layout from a fixed 720 by 1280
 * reference design. getInstance creates one shared instance from the first activity's display
 * metrics. setScreen stores the density and the pixel size, writes the reference values and then
 * rescales them in place. Most entries are multiplied by the ratio of screen width to 720, while
 * text sizes follow the display density instead. Callers then read each result with getSize, keyed
 * by a LayoutID constant.
 */
package com.galrilix.push;

import android.app.Activity;
import android.util.DisplayMetrics;

public class LayoutManager {

    /**
     * Raw values from the display; scale is screenWidth / 720.0 and is greater than or equal to 1
     * on screens at least 720 pixels wide.
     */
    public float screenDensity;
    public int screenWidth;
    public int screenHeight;
    public double scale;
    /**
     * One slot per LayoutID, indexed by its ordinal and sized from the enum's length, so every
     * constant has a slot; a slot that is never set reads as 0.
     */
    public int sizes[] = new int[LayoutID.values().length];

    /**
     * The shared instance, created on the first call to getInstance and never replaced there.
     */
    public static LayoutManager instance = null;


    /**
     * The activity is only used on the first call; later calls return the sizes worked out for the
     * first activity's display, even if the display is different. The method is synchronized, so
     * two threads racing on the first call cannot build two instances.
     */
    public static synchronized LayoutManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new LayoutManager();

            DisplayMetrics disp = new DisplayMetrics();
            // Fills disp with the default display's density and its width and height in pixels,
            // which setScreen takes as-is.
            activity.getWindowManager().getDefaultDisplay().getMetrics(disp);

            instance.setScreen(disp.density, disp.widthPixels, disp.heightPixels);
        }

        return instance;
    }

    public final void scaleDown(LayoutID id) {
        // Multiplies the stored value by scale and rounds down. For example, on a 1080-pixel-wide
        // screen the scale is 1.5, so BODY_WIDTH goes from 600 to 900. Because it works on the
        // current value, calling it twice on the same id scales twice.
        sizes[id.ordinal()] = (int)Math.floor(sizes[id.ordinal()] * scale);
    }

    public final void setScreen(float density, int width, int height) {
        this.screenDensity = density;
        this.screenWidth = width;
        this.screenHeight = height;

        // Floating-point division keeps the fraction; for example, a width of 1080 gives a scale
        // of 1.5, not 1.
        scale = width / 720.0;

        // The reference values must be rewritten before scaling, because scaleAllSizes changes the
        // array in place; this order means repeated calls to setScreen always start again from the
        // 720-wide reference values.
        setDefaultSizes();

        scaleAllSizes();
    }

    public final void setDefaultSizes() {
        // Pixel values for the 720 by 1280 reference screen; scaleAllSizes overwrites the two
        // screen entries with the real dimensions rather than scaling them.
        setSize(LayoutID.SCREEN_WIDTH,					 720);
        setSize(LayoutID.SCREEN_HEIGHT,					1280);
        setSize(LayoutID.BODY_WIDTH,                	 600);
        setSize(LayoutID.BODY_HEIGHT,                	 500);
        setSize(LayoutID.IMG_WIDTH,                 	 600);
        setSize(LayoutID.IMG_HEIGHT,                 	 400);
        setSize(LayoutID.BLUR_WIDTH,                	 600);
        setSize(LayoutID.BLUR_HEIGHT,               	 146);
        setSize(LayoutID.BTN_WIDTH,                 	 300);
        setSize(LayoutID.BTN_HEIGHT,                	 100);
        setSize(LayoutID.ICON_MARGIN_TOP,              24);
        setSize(LayoutID.ICON_WIDTH,                 	  65);
        setSize(LayoutID.ICON_HEIGHT,                 	  36);
        setSize(LayoutID.TITLE_MARGIN_LEFT,               20);
        setSize(LayoutID.TITLE_MARGIN_TOP,           	  25);
        setSize(LayoutID.TITLE_TEXT_SIZE,            	  30);
        setSize(LayoutID.TIME_MARGIN_TOP,               29);
        setSize(LayoutID.TIME_TEXT_SIZE,            	  26);
        setSize(LayoutID.GRAY_LINE_HEIGHT,               2);
        setSize(LayoutID.MESSAGE_MARGIN_TOP,            16);
        setSize(LayoutID.MESSAGE_TEXT_SIZE,          	  28);
        setSize(LayoutID.CONTENT_MARGIN_LEFT,           36);
        setSize(LayoutID.CONTENT_MARGIN_RIGHT,          36);

        setSize(LayoutID.FAVORITE_WIDTH,				  300);
        setSize(LayoutID.FAVORITE_HEIGHT,				  250);

        setSize(LayoutID.FAV_IMG_WIDTH,                 300);
        setSize(LayoutID.FAV_IMG_HEIGHT,                 200);

        setSize(LayoutID.FAV_MARGIN_IMG,                  15);

        setSize(LayoutID.FAV_TEXT_NOR_WIDTH,             380);
        setSize(LayoutID.FAV_TEXT_CHK_WIDTH,             300);

        setSize(LayoutID.FAV_TITLE_TEXT_SIZE,         32);
        setSize(LayoutID.FAV_STATUS_TEXT_SIZE,        24);
        setSize(LayoutID.FAV_SPOT_TEXT_SIZE,          24);
        setSize(LayoutID.FAV_TIME_TEXT_SIZE,          24);

        setSize(LayoutID.FAV_PIRCE_TEXT_HEIGHT,      40);
        setSize(LayoutID.FAV_PRICE_TEXT_SIZE,         30);
        setSize(LayoutID.FAV_ORG_PRICE_TEXT_SIZE,     24);
        setSize(LayoutID.FAV_ORG_PRICE_MARGIN_LEFT,   10);
        setSize(LayoutID.FAV_RIGHTAREA_WIDTH,        100);
        setSize(LayoutID.FAV_BADGE_SIZE,              16);

        setSize(LayoutID.FAV_IMG_MARGIN_TOP_BTM,      36);
        setSize(LayoutID.FAV_STATUS_IMG_WIDTH,        200);
        setSize(LayoutID.FAV_STATUS_IMG_HEIGHT,       200);
        setSize(LayoutID.FAV_STATUS_DESC_MARGIN_TOP,  3);

        setSize(LayoutID.FAV_TEXT_MARGIN_TOP,         10);
        setSize(LayoutID.FAV_TEXT_AREA_HEIGHT, 	     200);

        setSize(LayoutID.FAV_TEXT_AREA_TOP,           10);
        setSize(LayoutID.FAV_TEXT_AREA_BOTTOM,        10);

        setSize(LayoutID.FAV_CHECK_WIDTH,             120);
        setSize(LayoutID.FAV_CHECK_HEIGHT,            220);
        setSize(LayoutID.FAV_CHECK_IMG_SIZE,           54);
        setSize(LayoutID.FAV_DELETE_HEIGHT,           110);
        setSize(LayoutID.FAV_SPOT_MARGIN,              5);

        setSize(LayoutID.PUSH_BUTTON_ADD_FAV_WIDTH,     166);
        setSize(LayoutID.PUSH_BUTTON_ADD_FAV_HEIGHT,     50);
        setSize(LayoutID.PUSH_BUTTON_ADD_FAV_MARGIN_BOTTOM, 64);


    }

    public final void scaleForDensity(LayoutID id) {
        if( scale >= 1 ) {
            // On screens 720 pixels wide or wider, the value is halved and multiplied by the
            // density: TITLE_TEXT_SIZE 30 at density 3 becomes floor(15 * 3) = 45.
            sizes[id.ordinal()] = (int)Math.floor(sizes[id.ordinal()] / 2f * this.screenDensity);
        } else {
            // On narrower screens, an extra factor ((scale + 1) / 2 + 1) / 2, which lies between
            // 0.75 and 1, shrinks the result. For example, at width 540 the scale is 0.75 and the
            // factor is 0.9375, so 30 at density 1.5 becomes floor(22.5 * 0.9375) = 21.
            sizes[id.ordinal()] = (int)Math.floor(sizes[id.ordinal()] / 2f * this.screenDensity * ((((scale+1)/2 + 1d) / 2)));
        }
    }

    public final void scaleAllSizes() {
        // The screen entries take the real pixel dimensions in place of the reference values.
        setSize(LayoutID.SCREEN_WIDTH, this.screenWidth);
        setSize(LayoutID.SCREEN_HEIGHT, this.screenHeight);
        scaleDown(LayoutID.BODY_WIDTH);
        scaleDown(LayoutID.BODY_HEIGHT);
        scaleDown(LayoutID.IMG_WIDTH);
        scaleDown(LayoutID.IMG_HEIGHT);
        scaleDown(LayoutID.BLUR_WIDTH);
        scaleDown(LayoutID.BLUR_HEIGHT);
        scaleDown(LayoutID.BTN_WIDTH);
        scaleDown(LayoutID.BTN_HEIGHT);
        scaleDown(LayoutID.ICON_MARGIN_TOP);
        scaleDown(LayoutID.ICON_WIDTH);
        scaleDown(LayoutID.ICON_HEIGHT);
        scaleDown(LayoutID.TITLE_MARGIN_TOP);
        scaleDown(LayoutID.TITLE_MARGIN_LEFT);
        // Text sizes use scaleForDensity rather than scaleDown, so they follow the display density
        // instead of the plain width ratio.
        scaleForDensity(LayoutID.TITLE_TEXT_SIZE);
        scaleDown(LayoutID.TIME_MARGIN_TOP);
        scaleForDensity(LayoutID.TIME_TEXT_SIZE);
        scaleDown(LayoutID.GRAY_LINE_HEIGHT);
        scaleDown(LayoutID.MESSAGE_MARGIN_TOP);
        scaleForDensity(LayoutID.MESSAGE_TEXT_SIZE);
        scaleDown(LayoutID.CONTENT_MARGIN_LEFT);
        scaleDown(LayoutID.CONTENT_MARGIN_RIGHT);

        scaleDown(LayoutID.FAVORITE_WIDTH);
        scaleDown(LayoutID.FAVORITE_HEIGHT);
        scaleDown(LayoutID.FAVORITE_MARGIN_BOTTOM);
        scaleDown(LayoutID.FAV_IMG_WIDTH);
        scaleDown(LayoutID.FAV_IMG_HEIGHT);
        scaleDown(LayoutID.FAV_MARGIN_IMG);

        scaleForDensity(LayoutID.FAV_TITLE_TEXT_SIZE);
        scaleForDensity(LayoutID.FAV_STATUS_TEXT_SIZE);
        scaleForDensity(LayoutID.FAV_TIME_TEXT_SIZE);

        scaleDown(LayoutID.FAV_PIRCE_TEXT_HEIGHT);
        scaleForDensity(LayoutID.FAV_PRICE_TEXT_SIZE);
        scaleForDensity(LayoutID.FAV_ORG_PRICE_TEXT_SIZE);
        scaleDown(LayoutID.FAV_ORG_PRICE_MARGIN_LEFT);
        scaleForDensity(LayoutID.FAV_SPOT_TEXT_SIZE);

        scaleDown(LayoutID.FAV_TEXT_NOR_WIDTH);
        scaleDown(LayoutID.FAV_TEXT_CHK_WIDTH);


        scaleDown(LayoutID.FAV_RIGHTAREA_WIDTH);
        scaleDown(LayoutID.FAV_BADGE_SIZE);

        scaleDown(LayoutID.FAV_IMG_MARGIN_TOP_BTM);
        scaleDown(LayoutID.FAV_STATUS_IMG_WIDTH);
        scaleDown(LayoutID.FAV_STATUS_IMG_HEIGHT);
        scaleDown(LayoutID.FAV_STATUS_DESC_MARGIN_TOP);

        scaleDown(LayoutID.FAV_TEXT_MARGIN_TOP);
        scaleDown(LayoutID.FAV_TEXT_AREA_HEIGHT);

        scaleDown(LayoutID.FAV_TEXT_AREA_TOP);
        scaleDown(LayoutID.FAV_TEXT_AREA_BOTTOM);

        scaleDown(LayoutID.FAV_CHECK_WIDTH);
        scaleDown(LayoutID.FAV_CHECK_IMG_SIZE);
        scaleDown(LayoutID.FAV_DELETE_HEIGHT);
        scaleDown(LayoutID.FAV_CHECK_HEIGHT);
        scaleDown(LayoutID.FAV_SPOT_MARGIN);

        scaleDown(LayoutID.PUSH_BUTTON_ADD_FAV_WIDTH);
        scaleDown(LayoutID.PUSH_BUTTON_ADD_FAV_HEIGHT);
        scaleDown(LayoutID.PUSH_BUTTON_ADD_FAV_MARGIN_BOTTOM);

    }

    public int getSize(LayoutID id) {
        // Returns the stored value unchanged; before setScreen has run, every slot reads 0.
        return getRawSize(id);
    }

    public final int getRawSize(LayoutID id) {
        return sizes[id.ordinal()];
    }

    public final void setSize(LayoutID id, int size) {
        // Writes the value as given, with no scaling; after setScreen, a value set here is read
        // back exactly unless a later scaleAllSizes changes it.
        sizes[id.ordinal()] = size;
    }

    public enum LayoutID {
        SCREEN_WIDTH,
        SCREEN_HEIGHT,
        BODY_WIDTH,
        BODY_HEIGHT,
        IMG_WIDTH,
        IMG_HEIGHT,
        BLUR_WIDTH,
        BLUR_HEIGHT,
        BTN_WIDTH,
        BTN_HEIGHT,
        ICON_WIDTH,
        ICON_HEIGHT,
        ICON_MARGIN_TOP,
        TITLE_MARGIN_TOP,
        TITLE_MARGIN_LEFT,
        TITLE_TEXT_SIZE,
        TIME_MARGIN_TOP,
        TIME_TEXT_SIZE,
        GRAY_LINE_HEIGHT,
        MESSAGE_MARGIN_TOP,
        MESSAGE_TEXT_SIZE,
        CONTENT_MARGIN_LEFT,
        CONTENT_MARGIN_RIGHT,

        FAVORITE_WIDTH,
        FAVORITE_HEIGHT,
        FAVORITE_MARGIN_BOTTOM,
        FAV_IMG_WIDTH,
        FAV_IMG_HEIGHT,

        FAV_TEXT_NOR_WIDTH,
        FAV_TEXT_CHK_WIDTH,
        FAV_MARGIN_IMG,

        FAV_TITLE_TEXT_SIZE,
        FAV_STATUS_TEXT_SIZE,
        FAV_SPOT_TEXT_SIZE,
        FAV_TIME_TEXT_SIZE,

        FAV_PIRCE_TEXT_HEIGHT,
        FAV_PRICE_TEXT_SIZE,
        FAV_ORG_PRICE_TEXT_SIZE,
        FAV_ORG_PRICE_MARGIN_LEFT,
        FAV_RIGHTAREA_WIDTH,
        FAV_BADGE_SIZE,

        FAV_IMG_MARGIN_TOP_BTM,
        FAV_STATUS_IMG_WIDTH,
        FAV_STATUS_IMG_HEIGHT,
        FAV_STATUS_DESC_MARGIN_TOP,

        FAV_TEXT_MARGIN_TOP,

        FAV_CHECK_WIDTH,
        FAV_CHECK_HEIGHT,
        FAV_CHECK_IMG_SIZE,
        FAV_DELETE_HEIGHT,
        FAV_SPOT_MARGIN,
        FAV_TEXT_AREA_HEIGHT,

        FAV_TEXT_AREA_TOP,
        FAV_TEXT_AREA_BOTTOM,

        PUSH_BUTTON_ADD_FAV_WIDTH,
        PUSH_BUTTON_ADD_FAV_HEIGHT,
        PUSH_BUTTON_ADD_FAV_MARGIN_BOTTOM,
    }
}

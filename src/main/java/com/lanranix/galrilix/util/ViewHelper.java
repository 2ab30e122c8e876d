package com.lanranix.galrilix.util;

/** The view helpers (dp sizes, rating stars, releasing drawables) under the name DetailedItemInfoActivity imports: ViewUtils. */
public class ViewHelper extends ViewUtils {
}

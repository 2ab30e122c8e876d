package com.lanranix.galrilix.h;

import android.content.Context;

/**
 * {@link com.lanranix.galrilix.task.ProductUpdateTask} under the name this package's callers use.
 */
public class ProductUpdateTask extends com.lanranix.galrilix.task.ProductUpdateTask {

    public ProductUpdateTask(Context context, int channelId, int productId) {
        super(context, channelId, productId);
    }
}

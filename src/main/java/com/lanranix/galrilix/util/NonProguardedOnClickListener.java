package com.lanranix.galrilix.util;

import android.view.View;

/** Click listeners that WebviewActivity instantiates by class name (the "FuncClass" extra). */
public interface NonProguardedOnClickListener extends View.OnClickListener {
}

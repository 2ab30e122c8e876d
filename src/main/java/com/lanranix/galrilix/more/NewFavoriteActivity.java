package com.lanranix.galrilix.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanranix.galrilix.favorite.BadgeCounter;

/**
 * The member's favourites: one row per favourite product id. Written from its callers (the deal
 * list's favourites button, WebviewActivity), which only start it.
 */
public class NewFavoriteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, BadgeCounter.getIds()));
        setContentView(list);
    }
}

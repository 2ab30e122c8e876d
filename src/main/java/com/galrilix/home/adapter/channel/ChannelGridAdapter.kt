/*
 * Turns each channel entry into one ChannelIconModel_, in list order, all sharing the same title
 * colour, footer flag and click listener; the models are added once in the constructor.
 */
package com.galrilix.home.adapter.channel

import com.airbnb.epoxy.EpoxyAdapter
import com.galrilix.model.HomeCategoryList
import com.galrilix.view.epoxy.models.ChannelIconModel
import com.galrilix.view.epoxy.models.ChannelIconModel_

class ChannelGridAdapter(channelsListBeanList: List<HomeCategoryList.ChannelsListBean?>, titleColorRes: Int,
                         onChannelClickListener: ChannelIconModel.OnChannelClickListener?, footer: Boolean) : EpoxyAdapter() {
    init {
        // Any null entry, or a null listener with a non-empty list, throws at the !! calls; an
        // empty list yields an adapter with no models.
        for (channelBean in channelsListBeanList) {
            addModel(ChannelIconModel_()
                    .setChannelsListBean(channelBean!!)
                    .setTitleColorRes(titleColorRes)
                    .setFooter(footer)
                    .setOnChannelClickListener(onChannelClickListener!!))
        }
    }
}

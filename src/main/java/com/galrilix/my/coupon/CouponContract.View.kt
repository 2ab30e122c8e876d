package com.galrilix.my.coupon

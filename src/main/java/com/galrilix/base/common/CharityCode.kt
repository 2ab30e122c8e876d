/*
 * Charity codes as strings; DEFAULT reuses CODE_51588's code, and OTHER uses -1.
 */
package com.galrilix.base.common

enum class CharityCode(val code: String) {
    CODE_51588("51588"),
    CODE_510("510"),
    CODE_2009515("2009515"),
    OTHER("-1"),
    DEFAULT(CODE_51588.code);
}

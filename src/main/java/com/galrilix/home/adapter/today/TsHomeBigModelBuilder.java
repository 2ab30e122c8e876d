/*
 * Declares an empty builder interface; it adds no methods or behavior.
 */
package com.galrilix.home.adapter.today;

public interface TsHomeBigModelBuilder {
}

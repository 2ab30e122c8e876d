/*
 * Empty interface; implementing it requires no methods and adds no behavior.
 */
package com.galrilix.view.epoxy.models;

public interface HomeLikeModelBuilder {
}

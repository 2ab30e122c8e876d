/*
 * Marker type for the snapshots that a countdown helper passes to its listener.
 */
package com.galrilix.view.epoxy.countdown

interface CountdownViewInfo

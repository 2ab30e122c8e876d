/*
 * Marker interface for MVVM data models; it declares no members.
 */
package com.galrilix.base.fragment.mvvm

interface BaseDataModel

/*
 * Declares a member-less interface; implementing it requires nothing and adds no behavior.
 */
package com.galrilix.model

interface WebTokenData {}

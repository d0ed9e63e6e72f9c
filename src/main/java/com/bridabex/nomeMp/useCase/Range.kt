/*
 * Holds an optional lower and upper float bound, either of which may be null.
 */
package com.bridabex.nomeMp.useCase

data class Range(val min: Float?, val max: Float?)

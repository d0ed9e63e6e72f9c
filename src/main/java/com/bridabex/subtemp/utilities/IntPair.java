/*
 * Mutable holder for two int values, both zero until assigned.
 */
package com.bridabex.subtemp.utilities;

/**
 * @exclude
 */
class IntPair {
    public int first;
    public int second;
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.bridabex.subtemp.nome.useCases;

public final class UseCaseMarker {

}

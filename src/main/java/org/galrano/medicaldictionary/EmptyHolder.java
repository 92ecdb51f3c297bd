/*
 * Final class with no fields, methods or behavior of its own.
 */
package org.galrano.medicaldictionary;

public final class EmptyHolder {

}

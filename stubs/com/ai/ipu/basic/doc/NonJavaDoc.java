// Stand-in for the maker's own library, which is not fetched: only what this library uses.
package com.ai.ipu.basic.doc;

/**
 * Marks a type that is left out of the published API documentation.
 */
public @interface NonJavaDoc {
}

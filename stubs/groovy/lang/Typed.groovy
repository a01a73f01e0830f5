/*
 * Stand-in for Groovy++'s @Typed, which no registry serves: a marker with no members, so the
 * classes that carry it compile as plain dynamic Groovy.
 */
package groovy.lang

@interface Typed {
}

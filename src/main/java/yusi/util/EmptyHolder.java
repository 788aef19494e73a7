/*
 * Declares an empty package-private class with no members.
 */
package yusi.util;

class EmptyHolder{

}

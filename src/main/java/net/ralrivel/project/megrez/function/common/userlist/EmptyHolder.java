/*
 * Declares an empty package-private class with no fields, constructors or methods of its own.
 */
package net.ralrivel.project.megrez.function.common.userlist;

class EmptyHolder{
    }

/*
 * Declares an empty package-private class with no fields or behavior.
 */
package net.ralrivel.project.megrez.navigation;

@SuppressWarnings("unused")
class NavigationPlaceholder {
}

/*
 * An empty package-private class with no fields or methods.
 */
package net.ralrivel.project.megrez.function.team.adapter;

class TeamPlaceholder {
}

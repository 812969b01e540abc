/*
 * Empty interface with no members or methods.
 */
package net.ralrivel.project.megrezlib.http;

public interface ResponseMarker
{
}

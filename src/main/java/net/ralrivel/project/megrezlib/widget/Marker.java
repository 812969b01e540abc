/*
 * Empty marker interface that declares no methods for implementers.
 */
package net.ralrivel.project.megrezlib.widget;

public interface Marker {

}

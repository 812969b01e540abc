/*
 * Callback interface for drawing onto a Canvas, given a percentOpen value.
 */
package net.ralrivel.project.megrez.widget.slidemenu;

import android.graphics.Canvas;

public interface CanvasDrawer {
	
	public void drawContent(Canvas canvas, float percentOpen);

}
